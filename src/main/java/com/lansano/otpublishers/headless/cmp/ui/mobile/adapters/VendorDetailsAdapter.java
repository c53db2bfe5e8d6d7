/*
 * Builds the list of vendor purposes and details in the preference center from a JSON array of
 * purpose strings, with two summary rows on top and an empty footer row. Every row uses one
 * layout, and onBindViewHolder picks the role of a row by its position and hides the views that
 * role does not use. Purpose text is colored and its compound drawables are tinted with the same
 * color string. Fonts resolve through OTConfiguration, then a font family, then the current
 * typeface. Text sizes are parsed leniently, so a malformed size is skipped rather than thrown.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;

/**
 * Adapter for the vendor purpose and details in pc
 */
public final class VendorDetailsAdapter extends RecyclerView.Adapter {

    /**
     * The summary title and description come straight from constructor arguments. When either is
     * empty, its header row collapses.
     */
    public final String detailsSummaryTitle;
    public final String detailsSummaryDescription;
    /**
     * Must be non-null, as the constructor checks. Color.parseColor and the drawable tint both use
     * it, so it must be a color string that parseColor accepts, such as "#FF000000".
     */
    public final String textColor;
    public final JSONArray items;
    public final Context context;
    public final OTConfiguration oTConfiguration;
    public final UIProperty uiProperty;
    public final UIProperty vendorDetailsUiProperty;

    /**
     * The argument named uiProperty is stored in vendorDetailsUiProperty, which styles the purpose
     * rows, and UIProperty is stored in uiProperty, which styles the summary rows. The str
     * argument becomes the summary title and summaryDescription becomes the description. Neither
     * string is null-checked.
     */
    public VendorDetailsAdapter(Context context, JSONArray jsonArray, String textColor, UIProperty uiProperty, OTConfiguration otConfiguration, String str, UIProperty UIProperty, String summaryDescription) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
        Intrinsics.checkNotNullParameter(textColor, "textColor");
        String vendorMode = "general";
        Intrinsics.checkNotNullParameter(vendorMode, "vendorMode");
        Intrinsics.checkNotNullParameter(UIProperty, "uiProperty");
        this.context = context;
        this.items = jsonArray;
        this.textColor = textColor;
        this.vendorDetailsUiProperty = uiProperty;
        this.oTConfiguration = otConfiguration;
        this.detailsSummaryTitle = str;
        this.uiProperty = UIProperty;
        this.detailsSummaryDescription = summaryDescription;
    }

    @Override
    public final int getItemCount() {
        // Adds two summary rows and a footer, so an empty array still gives 3 rows, and 5 purposes
        // give 8 rows with the footer at position 7.
        return items.length() + 3;
    }

    // Position 0 is the summary description, 1 the summary title, then the purposes, then a blank footer.
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextProperty textProperty;
        VendorPurposeViewHolder vendorPurposeViewHolder = (VendorPurposeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(vendorPurposeViewHolder, "holder");
        // Disables reuse of this holder, so that visibility set for one role does not carry over
        // into another position.
        vendorPurposeViewHolder.setIsRecyclable(false);
        try {
            // The footer hides three text views but leaves the powered-by view as the layout
            // inflated it.
            if (position == items.length() + 2) {
                vendorPurposeViewHolder.purposeText.setVisibility(View.GONE);
                vendorPurposeViewHolder.title.setVisibility(View.GONE);
                vendorPurposeViewHolder.description.setVisibility(View.GONE);
            } else if (position > 1) {
                // Position 2 reads array index 0. The text is set directly on the view, without
                // the context helper used for the description.
                vendorPurposeViewHolder.purposeText.setText(items.getString(position - 2));
                vendorPurposeViewHolder.purposeText.setTextColor(Color.parseColor(this.textColor));
                // Tints the drawables with the same string used for the text color, so the icons
                // match the text.
                TextViewTintHelper.tintDrawables(vendorPurposeViewHolder.purposeText, this.textColor);
                if (vendorDetailsUiProperty != null) {
                    applyVendorDetailsStyle(vendorPurposeViewHolder);
                }
            } else if (position == 0) {
                vendorPurposeViewHolder.purposeText.setVisibility(View.GONE);
                vendorPurposeViewHolder.title.setVisibility(View.GONE);
                vendorPurposeViewHolder.poweredByLogo.setVisibility(View.GONE);
                // The description row is shown only for a non-empty summary description.
                if (!CommonUtils.isEmpty(this.detailsSummaryDescription)) {
                    vendorPurposeViewHolder.description.setVisibility(View.VISIBLE);
                    BottomSheetHelper.setTextWithContext(context, vendorPurposeViewHolder.description, this.detailsSummaryDescription);
                    vendorPurposeViewHolder.description.setTextColor(Color.parseColor(this.textColor));
                    textProperty = uiProperty.detailsSummaryDescriptionTextProperty;
                    FontProperty fontProperty = textProperty.fontProperty;
                    Intrinsics.checkNotNullExpressionValue(fontProperty, "uiProperty.detailsSummar…TextProperty.fontProperty");
                    TextView textView = vendorPurposeViewHolder.description;
                    OTConfiguration oTConfiguration2 = this.oTConfiguration;
                    String str = fontProperty.fontName;
                    Typeface otTypeFaceMap;
                    // A mapped typeface from the configuration is used first. Otherwise the
                    // configured style is applied to the font family, or to the current typeface
                    // when no family is set.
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

                    textProperty = uiProperty.detailsSummaryDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(textProperty, "uiProperty.detailsSummaryDescriptionTextProperty");
                    BottomSheetHelper.setText(vendorPurposeViewHolder.description, textProperty.text);
                    textProperty = uiProperty.detailsSummaryDescriptionTextProperty;
                    Intrinsics.checkNotNullExpressionValue(textProperty, "uiProperty.detailsSummaryDescriptionTextProperty");
                    // Sets the size last and leniently, so a size that cannot be parsed leaves the
                    // layout size in place.
                    setTextSizeFromProperty(vendorPurposeViewHolder.description,textProperty);
                } else {
                    vendorPurposeViewHolder.description.setVisibility(View.GONE);
                }
            } else if (position == 1) {
                vendorPurposeViewHolder.purposeText.setVisibility(View.GONE);
                vendorPurposeViewHolder.description.setVisibility(View.GONE);
                vendorPurposeViewHolder.poweredByLogo.setVisibility(View.GONE);
                if (!CommonUtils.isEmpty(this.detailsSummaryTitle)) {
                    vendorPurposeViewHolder.title.setVisibility(View.VISIBLE);
                    vendorPurposeViewHolder.title.setText(this.detailsSummaryTitle);
                    String str2 = this.textColor;
                    // The title color is set only when textColor is non-empty. Otherwise the title
                    // keeps the color from the layout.
                    if (!(str2 == null || str2.length() == 0)) {
                        vendorPurposeViewHolder.title.setTextColor(Color.parseColor(this.textColor));
                    }

                    // Marks the title as a heading for accessibility services.
                    ViewCompat.setAccessibilityHeading(vendorPurposeViewHolder.title, true);
                    textProperty = uiProperty.detailsSummaryTitleTextProperty;
                    FontProperty fontProperty = textProperty.fontProperty;
                    Intrinsics.checkNotNullExpressionValue(fontProperty, "uiProperty.detailsSummar…TextProperty.fontProperty");
                    TextView textView2 = vendorPurposeViewHolder.title;
                    OTConfiguration oTConfiguration2 = this.oTConfiguration;
                    String str3 = fontProperty.fontName;
                    Typeface otTypeFaceMap2;
                    if (!CommonUtils.isEmpty(str3) && oTConfiguration2 != null && (otTypeFaceMap2 = oTConfiguration2.getOtTypeFaceMap(str3)) != null) {
                        textView2.setTypeface(otTypeFaceMap2);
                    } else {
                        int resolveFontStyle = FontProperty.resolveFontStyle(textView2, fontProperty.fontStyle);
                        if (!CommonUtils.isEmpty(fontProperty.fontFamily)) {
                            textView2.setTypeface(Typeface.create(fontProperty.fontFamily, resolveFontStyle));
                        } else {
                            textView2.setTypeface(Typeface.create(textView2.getTypeface(), resolveFontStyle));
                        }
                    }

                    textProperty = uiProperty.detailsSummaryTitleTextProperty;
                    Intrinsics.checkNotNullExpressionValue(textProperty, "uiProperty.detailsSummaryTitleTextProperty");
                    BottomSheetHelper.setText(vendorPurposeViewHolder.title, textProperty.text);
                    textProperty = uiProperty.detailsSummaryTitleTextProperty;
                    Intrinsics.checkNotNullExpressionValue(textProperty, "uiProperty.detailsSummaryTitleTextProperty");
                    setTextSizeFromProperty(vendorPurposeViewHolder.title,textProperty);
                } else {
                    vendorPurposeViewHolder.title.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Catches any failure of a row, for example a bad color string or a JSON index error,
            // and logs it so that the rest of the list still binds.
            OTLogger.log(e, new StringBuilder("error while rendering purpose items in Vendor detail screen "), 6, "OneTrust");
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row layout is inflated without attaching it, because RecyclerView adds item views to
        // the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.vendorPurposeItem, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …pose_item, parent, false)");
        return new VendorPurposeViewHolder(inflate);
    }

    /**
     * Holds the four views that each row role shows or hides. Construction throws if the inflated
     * layout lacks any of these ids.
     */
    public static final class VendorPurposeViewHolder extends RecyclerView.ViewHolder {

        public final TextView description;
        public final TextView poweredByLogo;
        public final TextView purposeText;
        public final TextView title;

        public VendorPurposeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(ViewIds.vdPurposeItem);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.vd_purpose_item)");
            this.purposeText = (TextView) findViewById;
            View findViewById2 = view.findViewById(ViewIds.vendorDescription);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…neral_vendor_description)");
            this.description = (TextView) findViewById2;
            View findViewById3 = view.findViewById(ViewIds.vendorSdkListTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…al_vendor_sdk_list_title)");
            this.title = (TextView) findViewById3;
            View findViewById4 = view.findViewById(ViewIds.viewPoweredByLogo);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.view_powered_by_logo)");
            this.poweredByLogo = (TextView) findViewById4;
        }
    }

    /**
     * Styles a purpose row from the vendor-details description text property: size first, then the
     * text, then the typeface. The text is passed on even when it is null. Nothing happens when
     * the property or its description text property is null.
     */
    public final void applyVendorDetailsStyle(VendorPurposeViewHolder item) {
        if ((vendorDetailsUiProperty != null) && vendorDetailsUiProperty.detailsSummaryDescriptionTextProperty != null) {
            TextProperty textProperty = vendorDetailsUiProperty.detailsSummaryDescriptionTextProperty;
            setTextSizeFromProperty(item.purposeText,textProperty);

            BottomSheetHelper.setText(item.purposeText,textProperty.text);

            FontProperty fontProperty = textProperty.fontProperty;
            Intrinsics.checkNotNullExpressionValue(fontProperty, "textProperty.fontProperty");
            TextView textView = item.purposeText;
            OTConfiguration oTConfiguration2 = oTConfiguration;
            String str = fontProperty.fontName;
            if (!CommonUtils.isEmpty(str)) {
                if (oTConfiguration2 != null) {
                    Typeface otTypeFaceMap = oTConfiguration2.getOtTypeFaceMap(str);
                    if (otTypeFaceMap != null) {
                        textView.setTypeface(otTypeFaceMap);
                        // Returning here skips the style fallback, so the mapped typeface is used
                        // as it is.
                        return;
                    }
                }
            }
            int resolveFontStyle = FontProperty.resolveFontStyle(textView, fontProperty.fontStyle);
            if (!CommonUtils.isEmpty(fontProperty.fontFamily)) {
                textView.setTypeface(Typeface.create(fontProperty.fontFamily, resolveFontStyle));
            } else {
                // Without a font family, the resolved style is applied through TypefaceHelper.
                TypefaceHelper.applyStyle(textView, resolveFontStyle);
            }
        }
    }

    /**
     * Parses the size leniently: "16.5" gives 16.5sp, while an empty string is turned into null
     * and "large" parses to null, so in both of those cases the view is left unchanged and nothing
     * throws.
     */
    public static void setTextSizeFromProperty(TextView textView, TextProperty textProperty) {
        Float parseFloatOrNull;
        String fontSize = textProperty.fontProperty.fontSize;
        if (fontSize != null) {
            if (fontSize.length() <= 0) {
                fontSize = null;
            }
            if (fontSize != null && (parseFloatOrNull = StringsKt.toFloatOrNull(fontSize)) != null) {
                textView.setTextSize(parseFloatOrNull.floatValue());
            }
        }
    }

    public static final class TextViewTintHelper {
        /**
         * Tints every non-null start, top, end and bottom drawable with SRC_IN, which keeps each
         * drawable's shape and alpha but replaces its colors with color. An unparsable color throws at
         * the first non-null drawable.
         */
        public static final void tintDrawables(TextView textView, String color) {
            int i =DEFAULT_FLAG;
        Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(compoundDrawablesRelative, "textView.compoundDrawablesRelative");
        int length = compoundDrawablesRelative.length;
        int index = 0;
        while (index < length) {
            Drawable drawable = compoundDrawablesRelative[index];
            index++;
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN));
            }
        }
        }
    }
    public static final int DEFAULT_FLAG = 0;
}
