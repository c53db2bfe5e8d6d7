// Stand-in for the consent SDK core's bottom-sheet UI helper (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.Helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent;
import com.lansano.otpublishers.headless.Internal.Event.EventTracker;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.UI.UIProperty.BaseProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty;

public class BottomSheetHelper {
    public BottomSheetHelper() {
    }

    /** The sheet opens fully expanded, as tall as its content. */
    public static void fitBottomSheet(Activity activity, BottomSheetDialog dialog) {
        FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) return;
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static void configureBottomSheet(Activity activity, BottomSheetDialog dialog) {
        fitBottomSheet(activity, dialog);
    }

    public static void configure(Activity activity, BottomSheetDialog dialog) {
        fitBottomSheet(activity, dialog);
    }

    public static void setupDialog(Context context, BottomSheetDialog dialog) {
        fitBottomSheet(null, dialog);
    }

    /** The purposes a vendor list can be filtered by: the groups (id, name, and their IAB purpose ids as "purposes"). */
    public static java.util.ArrayList<org.json.JSONObject> getPurposeList(org.json.JSONArray groups) {
        java.util.ArrayList<org.json.JSONObject> purposes = new java.util.ArrayList<>();
        for (int i = 0; i < groups.length(); i++) {
            org.json.JSONObject group = groups.optJSONObject(i);
            if (group != null && group.optJSONArray("iabPurposes") != null) purposes.add(group);
        }
        return purposes;
    }

    public static void trackEvent(ConsentEvent event, EventTracker tracker) {
        sendEvent(event, tracker);
    }

    /** The text with its HTML (links, bold) shown. */
    public static void setFormattedText(Context context, TextView textView, String text) {
        textView.setText(HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public static void sendEvent(ConsentEvent event, EventTracker tracker) {
        if (tracker != null) tracker.track(event);
    }

    /** 0: the light theme (the only one this SDK has). */
    public static int getThemeMode(Context context, OTConfiguration configuration) {
        return 0;
    }

    public static void applyTypeface(Context context, TextView textView, String text) {
        textView.setText(text);
    }

    public static void applyAlignment(TextView textView, String alignment) {
        textView.setGravity("center".equals(alignment) ? Gravity.CENTER_HORIZONTAL : "end".equals(alignment) ? Gravity.END : Gravity.START);
    }

    public static void applyBaseText(TextView textView, BaseProperty property, OTConfiguration configuration) {
        if (property != null && property.getTextSize() != null && !property.getTextSize().isEmpty()) textView.setTextSize(Float.parseFloat(property.getTextSize()));
    }

    public static void applyBaseButton(Button button, BaseProperty property, OTConfiguration configuration) {
        applyBaseText(button, property, configuration);
    }

    public static void applyButtonLayout(Context context, Button button, ButtonProperty property, String backgroundColor, int gravity) {
        if (backgroundColor != null && !backgroundColor.isEmpty()) button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(backgroundColor)));
        button.setGravity(gravity);
    }

    public static void copyToClipboard(Context context, TextView source, String value) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("DSID", value != null ? value : String.valueOf(source.getText())));
    }

    public static View inflate(Context context, LayoutInflater inflater, ViewGroup parent, int layoutId) {
        return inflater.cloneInContext(context).inflate(layoutId, parent, false);
    }

    public static void setupFooter(LinearLayout footer, Context context) {
        footer.setElevation(8 * context.getResources().getDisplayMetrics().density);
    }

    public static void applyTint(ImageView imageView, String color) {
        imageView.setColorFilter(Color.parseColor(color));
    }

    /** The screen's width (true) or height (false) in pixels. */
    public static int getDimension(Activity activity, boolean width) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return width ? metrics.widthPixels : metrics.heightPixels;
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** The sheet is sized again (shown, or the configuration changed): fully expanded. */
    public static void updateBottomSheet(Activity activity, BottomSheetDialog dialog) {
        if (dialog != null) fitBottomSheet(activity, dialog);
    }

    /** The SDK's sheets take the app's configured style; with no configuration the theme's own stays. */
    public static void applyBottomSheetStyle(Context context, OTConfiguration configuration) {
    }

    public static void applyTextProperty(Context context, TextView textView, String text) {
        textView.setText(text);
    }

    public static void adjustBottomSheet(Activity activity, BottomSheetDialog dialog) {
        updateBottomSheet(activity, dialog);
    }

    public static void setTextAlignment(TextView textView, String alignment) {
        applyAlignment(textView, alignment);
    }

    /** A typeface registered in the configuration under the font's name, else the family in the font's style. */
    public static void applyFont(TextView textView, FontProperty font, OTConfiguration configuration) {
        Typeface registered = font.fontName == null || configuration == null ? null : configuration.getOtTypeFaceMap(font.fontName);
        int style = FontProperty.resolveFontStyle(textView, font.fontStyle);
        textView.setTypeface(registered != null ? registered : font.fontFamily != null && !font.fontFamily.isEmpty() ? Typeface.create(font.fontFamily, style) : Typeface.create(textView.getTypeface(), style));
    }

    /** Text that may hold HTML markup (the data's purpose names do). */
    public static void setTextWithContext(Context context, TextView textView, String text) {
        textView.setText(text == null ? null : HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /** Sets the text when there is one; null keeps the view's. */
    public static void setText(TextView textView, String text) {
        if (text != null) textView.setText(text);
    }

    /** The switch's thumb and track colours. */
    public static void setSwitchColors(Context context, SwitchCompat toggle, String thumbColor, String trackColor) {
        if (thumbColor != null && !thumbColor.isEmpty()) toggle.getThumbDrawable().setTint(Color.parseColor(thumbColor));
        if (trackColor != null && !trackColor.isEmpty()) toggle.getTrackDrawable().setTint(Color.parseColor(trackColor));
    }

    public static void applyTextStyle(Context context, TextView textView, String text) {
        setTextWithContext(context, textView, text);
    }

    public static void setText(Context context, TextView textView, String text) {
        setTextWithContext(context, textView, text);
    }
}
