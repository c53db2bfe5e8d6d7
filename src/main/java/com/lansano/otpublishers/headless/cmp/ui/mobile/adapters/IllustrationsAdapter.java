/*
 * Builds a vertical list for the illustrations screen from a JSON array of purpose strings, framed
 * by two summary rows on top and a powered-by row at the bottom. Every row is inflated from the
 * same layout, and onBindViewHolder chooses the role of a row by its position, hiding the views
 * that role does not use. Summary rows are styled from uiProperty and purpose rows from
 * vendorDetailsUiProperty. Both styles resolve fonts the same way: a typeface mapped in
 * OTConfiguration comes first, then a font family, then the view's current typeface. Bind errors
 * are caught and logged per row, so one bad row does not stop the list.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.CommonUtils;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper;
import com.lansano.otpublishers.headless.UI.Helper.TypefaceHelper;
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty;
import com.lansano.otpublishers.headless.cmp.ui.PcViewBinder;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

/**
 * Adapter for the purpose items in the illustrations screen
 */
public final class IllustrationsAdapter extends RecyclerView.Adapter {

    /**
     * Both summary strings are fixed in the constructor rather than passed in. They decide whether
     * the rows at positions 0 and 1 show any text.
     */
    public final String detailsSummaryTitle;
    public final String detailsSummaryDescription;
    public final PcDataModel pcData;
    /**
     * Passed to Color.parseColor for every purpose row and the description row, so it must be a
     * form parseColor accepts, such as "#FF333333". Any other value throws inside the bind, and
     * the catch logs it.
     */
    public final String textColor;
    /**
     * Holds one string per purpose, shown at adapter positions 2 through length + 1.
     */
    public final JSONArray items;
    public final Context context;
    public final OTConfiguration oTConfiguration;
    /**
     * Styles the summary title and description rows. The constructor checks it for null, and the
     * bind code reads it without another check.
     */
    public final UIProperty uiProperty;
    /**
     * Styles the purpose rows and may be null; in that case purpose rows keep the layout's own
     * text size and font.
     */
    public final UIProperty vendorDetailsUiProperty;

    /**
     * The argument named uiProperty is stored in vendorDetailsUiProperty, and the one named
     * UIProperty is stored in uiProperty. Only the latter is null-checked. otConfiguration is not
     * checked, and every typeface lookup guards it against null.
     */
    public IllustrationsAdapter(Context context, JSONArray jsonArray, String textColor, UIProperty uiProperty, OTConfiguration otConfiguration,   UIProperty UIProperty, PcDataModel pcData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        Intrinsics.checkNotNullParameter(UIProperty, "uiProperty");
        Intrinsics.checkNotNullParameter(pcData, "pcData");

        this.context = context;
        this.items = jsonArray;
        this.textColor = textColor;
        this.vendorDetailsUiProperty = uiProperty;
        this.oTConfiguration = otConfiguration;
        this.detailsSummaryTitle = "";
        this.uiProperty = UIProperty;
        this.detailsSummaryDescription = "";
        this.pcData = pcData;
    }

    @Override
    public final int getItemCount() {
        // Adds two summary rows and one footer to the purpose count, so 4 purposes give 7 rows:
        // positions 0 and 1 are summaries, 2 to 5 are purposes, and 6 is the footer.
        return items.length() + 3;
    }

    // Position 0 is the summary description, 1 the summary title, then the purposes, then the powered-by footer.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        IllustrationViewHolder holder = (IllustrationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Keeps this holder from being reused for another position, so views set to GONE for one
        // role never leak into a row of a different role.
        holder.setIsRecyclable(false);

        // Any exception from parsing, JSON access or styling is caught once here, and the row
        // stays as far as it got when the exception was thrown.
        try {
            // The last position, length + 2, is the footer. It hides every text view except the
            // powered-by view, which PcViewBinder then fills from the configuration.
            if (position == items.length() + 2) {
                holder.purposeText.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.description.setVisibility(View.GONE);

                PcViewBinder.applyPoweredBy(holder.poweredByLogo, oTConfiguration, pcData.pcDataConfig);
            } else if (position > 1) {
                // Position 2 is the first purpose row, so it hides its divider while later purpose
                // rows keep theirs.
                if (position == 2) {
                    holder.divider.setVisibility(View.GONE);
                }
                holder.header.setVisibility(View.VISIBLE);
                // Maps the adapter position back to an array index: position 2 reads index 0, and
                // position 5 reads index 3.
                String string = items.getString(position - 2);
                Intrinsics.checkNotNullExpressionValue(string, "jsonArray.getString(position - 2)");
                BottomSheetHelper.setTextWithContext(context,holder.purposeText,string);
                holder.purposeText.setTextColor(Color.parseColor(this.textColor));
                // Purpose styling is applied only when a vendor-details property was supplied.
                // Without one, the row keeps the text and color set above.
                if (vendorDetailsUiProperty != null) {
                    applyVendorDetailsStyle(holder);
                }

            } else if (position == 0) {
                holder.purposeText.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.poweredByLogo.setVisibility(View.GONE);
                // The description row is shown only when the summary description is non-empty.
                // Otherwise the whole row collapses to nothing.
                if (!CommonUtils.isEmpty(detailsSummaryDescription)) {
                    holder.description.setVisibility(View.VISIBLE);
                    BottomSheetHelper.setTextWithContext(context, holder.description, detailsSummaryDescription);
                    holder.description.setTextColor(Color.parseColor(this.textColor));
                    FontProperty fontProperty = uiProperty.detailsSummaryDescriptionTextProperty.fontProperty;
                    Intrinsics.checkNotNullExpressionValue(fontProperty, "uiProperty.detailsSummar…TextProperty.fontProperty");
                    TextView textView = holder.description;
                    OTConfiguration oTConfiguration2 = this.oTConfiguration;
                    String str = fontProperty.fontName;
                    Typeface otTypeFaceMap;
                    // Font order: a typeface that the configuration maps for fontName wins. The
                    // assignment inside the condition runs only after fontName is non-empty and
                    // the configuration is non-null.
                    if (!CommonUtils.isEmpty(str) && oTConfiguration2 != null && (otTypeFaceMap = oTConfiguration2.getOtTypeFaceMap(str)) != null) {
                        textView.setTypeface(otTypeFaceMap);
                    } else {
                        // Fallback: the configured style is applied either to the named font
                        // family or, when no family is set, to the view's current typeface.
                        int resolveFontStyle = FontProperty.resolveFontStyle(textView, fontProperty.fontStyle);
                        if (!CommonUtils.isEmpty(fontProperty.fontFamily)) {
                            textView.setTypeface(Typeface.create(fontProperty.fontFamily, resolveFontStyle));
                        } else {
                            textView.setTypeface(Typeface.create(textView.getTypeface(), resolveFontStyle));
                        }
                    }

                    TextProperty textProperty = uiProperty.detailsSummaryDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(textProperty, "uiProperty.detailsSummaryDescriptionTextProperty");
                    // Runs after the text, color and typeface above, and is followed by the size,
                    // so the size from the text property is applied last.
                    BottomSheetHelper.setText(holder.description, textProperty.text);

                    TextProperty textProperty2 = uiProperty.detailsSummaryDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(textProperty2, "uiProperty.detailsSummaryDescriptionTextProperty");
                    setTextSizeFromProperty(holder.description,textProperty2);
                } else {
                    holder.description.setVisibility(View.GONE);
                }
            } else if (position == 1) {
                holder.purposeText.setVisibility(View.GONE);
                holder.description.setVisibility(View.GONE);
                holder.poweredByLogo.setVisibility(View.GONE);
                if (!CommonUtils.isEmpty(detailsSummaryTitle)) {
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(detailsSummaryTitle);
                    // Unlike the description row, the title is given a fully transparent color
                    // instead of textColor.
                    holder.title.setTextColor(Color.TRANSPARENT);
                    // Marks the title as a heading for accessibility services, so screen readers
                    // can jump to it.
                    ViewCompat.setAccessibilityHeading(holder.title, true);
                    FontProperty fontProperty = uiProperty.detailsSummaryTitleTextProperty.fontProperty;
                    Intrinsics.checkNotNullExpressionValue(fontProperty, "uiProperty.detailsSummar…TextProperty.fontProperty");
                    TextView textView = holder.title;
                    OTConfiguration oTConfiguration2 = this.oTConfiguration;
                    String str = fontProperty.fontName;
                    Typeface otTypeFaceMap;
                    if (!CommonUtils.isEmpty(str) && oTConfiguration2 != null && (otTypeFaceMap = oTConfiguration2.getOtTypeFaceMap(str)) != null) {
                        textView.setTypeface(otTypeFaceMap);
                    } else {
                        int resolveFontStyle = FontProperty.resolveFontStyle(textView, fontProperty.fontStyle);
                        if (!CommonUtils.isEmpty(fontProperty.fontFamily)) {
                            textView.setTypeface(Typeface.create(fontProperty.fontFamily, resolveFontStyle));
                        } else {
                            textView.setTypeface(Typeface.create(textView.getTypeface(), resolveFontStyle));
                        }
                    }

                    TextProperty textProperty = uiProperty.detailsSummaryTitleTextProperty;
                    Intrinsics.checkNotNullExpressionValue(textProperty, "uiProperty.detailsSummaryTitleTextProperty");
                    BottomSheetHelper.setText(holder.title, textProperty.text);

                    TextProperty textProperty2 = uiProperty.detailsSummaryTitleTextProperty;
                    Intrinsics.checkNotNullExpressionValue(textProperty2, "uiProperty.detailsSummaryTitleTextProperty");
                    setTextSizeFromProperty(holder.title,textProperty2);
                } else {
                    holder.title.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            OTLogger.log(e, new StringBuilder("error while rendering purpose items in Illustrations screen "), 6, "OneTrust");
        }
    }




    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passes false for attachToRoot because RecyclerView attaches item views itself. The
        // parent is still used to resolve the layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.illustrationsItem, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …pose_item, parent, false)");
        return new IllustrationViewHolder(inflate);
    }

    /**
     * Caches the views of one inflated row so that binding does not search the view tree again.
     * All roles share these same six views.
     */
    public static final class IllustrationViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout header;
        public final TextView description;
        public final TextView poweredByLogo;
        public final TextView purposeText;
        public final TextView title;
        public final View divider;

        public IllustrationViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Each lookup throws through the Intrinsics check if the inflated layout lacks that
            // view id, so the layout must contain all six.
            View findViewById = view.findViewById(ViewIds.illustrationPurposeItem);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…llustration_purpose_item)");
            this.purposeText = (TextView) findViewById;

            View findViewById0  = view.findViewById(ViewIds.illustrationItemHeader);
            Intrinsics.checkNotNullExpressionValue(findViewById0, "itemView.findViewById(R.…illustration_item_header)");
            this.header = (RelativeLayout) findViewById0;

            View findViewById2 = view.findViewById(ViewIds.purposeItemDivider);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…ion_purpose_item_divider)");
            this.divider = (View) findViewById2;

            View findViewById1 = view.findViewById(ViewIds.vendorDescription);
            Intrinsics.checkNotNullExpressionValue(findViewById1, "itemView.findViewById(R.…neral_vendor_description)");
            this.description = (TextView) findViewById1;

            View findViewById3 = view.findViewById(ViewIds.vendorSdkListTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…al_vendor_sdk_list_title)");
            this.title = (TextView) findViewById3;

            View findViewById4 = view.findViewById(ViewIds.viewPoweredByLogo);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.view_powered_by_logo)");
            this.poweredByLogo = (TextView) findViewById4;
        }
    }



    /**
     * Applies the vendor-details text property to a purpose row in three steps: size, then text
     * when it is non-null, then typeface. When the property or its description text property is
     * null, it leaves the row unchanged. The null check on the field only logs; the real guard is
     * the condition that follows.
     */
    public final void applyVendorDetailsStyle(IllustrationViewHolder item) {
        Intrinsics.checkNotNullParameter("vendorDetailsUIProperty", "name");
        if (vendorDetailsUiProperty == null) {
            OTLogger.log("SafeUnWrapUtil", 6, "Null value detected: vendorDetailsUIProperty");
        }
        if ((vendorDetailsUiProperty != null) && vendorDetailsUiProperty.detailsSummaryDescriptionTextProperty != null) {
            TextProperty textProperty = vendorDetailsUiProperty.detailsSummaryDescriptionTextProperty;
            setTextSizeFromProperty(item.purposeText,textProperty);

            if (textProperty.text != null) {
                BottomSheetHelper.setText(item.purposeText,textProperty.text);
            }

            FontProperty fontProperty = textProperty.fontProperty;
            TextView textView = item.purposeText;
            OTConfiguration oTConfiguration2 = oTConfiguration;
            String str = fontProperty.fontName;
            // A mapped typeface ends the method at once, so the style fallback below runs only
            // when fontName is empty, the configuration is null, or no typeface is mapped for that
            // name.
            if (!CommonUtils.isEmpty(str)) {
                if (oTConfiguration2 != null) {
                    Typeface otTypeFaceMap = oTConfiguration2.getOtTypeFaceMap(str);
                    if (otTypeFaceMap != null) {
                        textView.setTypeface(otTypeFaceMap);
                        return;
                    }
                }
            }
            int resolveFontStyle = FontProperty.resolveFontStyle(textView, fontProperty.fontStyle);
            if (!CommonUtils.isEmpty(fontProperty.fontFamily)) {
                textView.setTypeface(Typeface.create(fontProperty.fontFamily, resolveFontStyle));
            } else {
                // Without a font family, the resolved style goes through TypefaceHelper rather
                // than Typeface.create, unlike the summary rows.
                TypefaceHelper.applyStyle(textView, resolveFontStyle);
            }
        }
    }

    /**
     * Sets the text size in scaled pixels from the font size string of the property, and skips the
     * call when the string is empty. textProperty and its fontProperty must be non-null, since
     * both are read without a check.
     */
    public static void setTextSizeFromProperty(TextView textView, TextProperty textProperty) {
        String fontSize = textProperty.fontProperty.fontSize;
        if (!CommonUtils.isEmpty(fontSize)) {
            String fontSize2 = textProperty.fontProperty.fontSize;
            Intrinsics.checkNotNullParameter("uiProperty.fontProperty.fontSize", "name");
            if (fontSize2 == null) {
                OTLogger.log("SafeUnWrapUtil", 6, "Null value detected: uiProperty.fontProperty.fontSize");
            }
            String fontSize3 = textProperty.fontProperty.fontSize;
            if (fontSize3 != null) {
                // Parses strictly: "14" gives 14sp and "12.5" gives 12.5sp, but a value such as
                // "large" throws NumberFormatException. During a bind, the caller's catch logs
                // that exception.
                textView.setTextSize(Float.parseFloat(fontSize3));
            }
        }

    }
}
