// Stand-in for the consent SDK core's UI styling/event helper (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.Helper;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent;
import com.lansano.otpublishers.headless.Internal.Event.EventTracker;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.MenuUiProperty;
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils;

public final class EventTrackingHelper {
    private EventTrackingHelper() {
    }

    /** Shows the text as a link in the color. */
    public static void applyLinkText(TextView textView, String color) {
        textView.setTextColor(Color.parseColor(color));
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    // ---- TV keys ----

    /**
     * The TV action of a key, on its release (-1 on the press and for other keys): 21 select
     * (centre/enter), 22 move right, 23 back, 24 move left, 25 move up, 26 move down. The TV screens act on these codes.
     */
    public static int getKeyCode(int keyCode, KeyEvent event) {
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) return -1;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return 21;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 22;
            case KeyEvent.KEYCODE_BACK:
                return 23;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 24;
            case KeyEvent.KEYCODE_DPAD_UP:
                return 25;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 26;
            default:
                return -1;
        }
    }

    public static int mapKeyEvent(int keyCode, KeyEvent event) {
        return getKeyCode(keyCode, event);
    }

    public static int mapKeyCode(int keyCode, KeyEvent event) {
        return getKeyCode(keyCode, event);
    }

    public static int getDpadDirection(int keyCode, KeyEvent event) {
        return getKeyCode(keyCode, event);
    }

    // ---- TV styling ----

    /** "#RRGGBB" from "RRGGBB", "#RGB" or "#RRGGBB" (null stays null). */
    public static String normalizeColor(String color) {
        if (color == null) return null;
        String value = color.trim().startsWith("#") ? color.trim().substring(1) : color.trim();
        if (value.length() == 3) value = "" + value.charAt(0) + value.charAt(0) + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2);
        return "#" + value;
    }

    public static String formatColor(String color) {
        return normalizeColor(color);
    }

    /** A card's colour on the page colour: a third of the way to white. */
    public static String deriveCardColor(String backgroundColor) {
        int lighter = new TVUtils().getLighterColor(normalizeColor(backgroundColor));
        return String.format("#%06X", 0xFFFFFF & lighter);
    }

    /** The button's text, colours and visibility. */
    public static void applyButtonProperty(ButtonProperty property, Button button) {
        if (property == null) return;
        button.setText(property.getText());
        button.setVisibility(property.visibility());
        applyColors(button, property.getBackgroundColor(), property.getTextColor());
    }

    public static void applyButtonStyle(ButtonProperty property, Button button) {
        applyButtonProperty(property, button);
    }

    /** Focused: the focus colours; else the button's own. */
    public static void applyButtonFocusStyle(boolean focused, Button button, ButtonProperty property) {
        if (property == null) return;
        if (focused) applyColors(button, property.focusBackgroundColor, property.focusTextColor);
        else applyColors(button, property.getBackgroundColor(), property.getTextColor());
    }

    public static void applyButtonStyle(boolean focused, Button button, ButtonProperty property) {
        applyButtonFocusStyle(focused, button, property);
    }

    /** An icon button: focused, the focus colours; else no background and the tint colour. */
    public static void applyIconFocusStyle(boolean focused, ButtonProperty property, ImageView icon, String tintColor) {
        if (icon.getBackground() != null) icon.getBackground().setTint(ColorUtils.parseColor(Color.TRANSPARENT, focused ? property.focusBackgroundColor : null));
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ColorUtils.parseColor(Color.GRAY, focused ? property.focusTextColor : tintColor)));
    }

    public static void applyIconStyle(boolean focused, ButtonProperty property, ImageView icon, String tintColor) {
        applyIconFocusStyle(focused, property, icon, tintColor);
    }

    /** A text button shown as a link: the text colour over the page colour, underlined. */
    public static void applyLinkButtonStyle(Button button, String textColor, String backgroundColor) {
        applyColors(button, backgroundColor, textColor);
        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void applyLinkButtonFocusStyle(boolean focused, Button button, ButtonProperty property, String textColor, String backgroundColor) {
        if (focused) applyColors(button, property.focusBackgroundColor, property.focusTextColor);
        else applyLinkButtonStyle(button, textColor, backgroundColor);
    }

    /** An outlined filter: a border in the text colour, filled with the menu's selected colour when selected or focused. */
    public static void applyFilterStyle(boolean focused, View filter, boolean selected, ButtonProperty property, MenuUiProperty menu) {
        if (property == null) return;
        String fill = focused ? property.focusBackgroundColor : selected && menu != null ? menu.selectedBackgroundColor : property.getBackgroundColor();
        String text = focused ? property.focusTextColor : selected && menu != null ? menu.selectedTextColor : property.getTextColor();
        GradientDrawable border = new GradientDrawable();
        border.setColor(ColorUtils.parseColor(Color.TRANSPARENT, fill));
        border.setStroke(2, ColorUtils.parseColor(Color.GRAY, property.getTextColor()));
        filter.setBackground(border);
        if (filter instanceof TextView) ((TextView) filter).setTextColor(ColorUtils.parseColor(Color.GRAY, text));
        else if (filter instanceof ImageView) ImageViewCompat.setImageTintList((ImageView) filter, ColorStateList.valueOf(ColorUtils.parseColor(Color.GRAY, text)));
    }

    private static void applyColors(TextView view, String backgroundColor, String textColor) {
        if (backgroundColor != null && !backgroundColor.isEmpty()) {
            if (view.getBackground() != null) view.getBackground().setTint(ColorUtils.parseColor(Color.TRANSPARENT, backgroundColor));
            else view.setBackgroundColor(ColorUtils.parseColor(Color.TRANSPARENT, backgroundColor));
        }
        view.setTextColor(ColorUtils.parseColor(Color.GRAY, textColor));
    }

    /** The banner's close text drawn as a link over the page colour. */
    public static void applyLinkStyle(Button button, String textColor, String backgroundColor) {
        applyLinkButtonStyle(button, textColor, backgroundColor);
    }

    public static void applyLinkFocusStyle(boolean focused, Button button, ButtonProperty property, String textColor, String backgroundColor) {
        applyLinkButtonFocusStyle(focused, button, property, textColor, backgroundColor);
    }

    /** The banner's close icon: focused, the button's focus colours; else no background and the text colour. */
    public static void applyButtonFocusChangeStyling(boolean focused, ButtonProperty property, ImageView icon, String tintColor) {
        applyIconFocusStyle(focused, property, icon, tintColor);
    }

    // ---- consent actions ----

    /**
     * A vendor-list action taken without a host listening: "VendorList - Allow All" / "- Reject
     * All" / "- Confirm" save consent (events 19/20/14); the close and continue-without-accepting
     * actions save nothing and track event 13.
     */
    public static void handleConsentAction(FragmentActivity activity, OTPublishersHeadlessSDK sdk, EventTracker tracker, String action, TvDataUtils dataUtils) {
        int event;
        switch (action) {
            case "VendorList - Allow All": event = 19; break;
            case "VendorList - Reject All": event = 20; break;
            case "VendorList - Confirm": event = 14; break;
            default: event = 13; break;
        }
        if (event != 13 && sdk != null) sdk.saveConsent(action);
        ConsentEvent consentEvent = new ConsentEvent(event);
        consentEvent.label = action;
        BottomSheetHelper.sendEvent(consentEvent, tracker);
    }

    // ---- the SDK list's and sub-group pages' names for the above ----

    public static int getKeyAction(int keyCode, KeyEvent event) {
        return getKeyCode(keyCode, event);
    }

    public static void applyFilterButtonStyle(boolean focused, View filter, boolean selected, ButtonProperty property, MenuUiProperty menu) {
        applyFilterStyle(focused, filter, selected, property, menu);
    }

    public static void applyIconButtonStyle(boolean focused, ButtonProperty property, ImageView icon, String tintColor) {
        applyIconFocusStyle(focused, property, icon, tintColor);
    }

    public static void applyBackIconStyle(boolean focused, ButtonProperty property, ImageView icon, String tintColor) {
        applyIconFocusStyle(focused, property, icon, tintColor);
    }

    public static void applyButtonFocus(boolean focused, ButtonProperty property, ImageView icon, String tintColor) {
        applyIconFocusStyle(focused, property, icon, tintColor);
    }

    public static void applyDefaultButtonFocus(boolean focused, Button button, ButtonProperty property) {
        applyButtonFocusStyle(focused, button, property);
    }

    public static void applyCloseButtonTextColor(Button button, String textColor, String backgroundColor) {
        applyLinkButtonStyle(button, textColor, backgroundColor);
    }

    public static void applyCloseButtonStyle(boolean focused, Button button, ButtonProperty property, String textColor, String backgroundColor) {
        applyLinkButtonFocusStyle(focused, button, property, textColor, backgroundColor);
    }

    public static String parseColor(String color) {
        return normalizeColor(color);
    }

    public static String toHexColor(String color) {
        return normalizeColor(color);
    }

    /** A row's colour on the page colour (see deriveCardColor). */
    public static String getLighterColor(String backgroundColor) {
        return deriveCardColor(backgroundColor);
    }

    /**
     * An SDK-list action taken without a host listening: "SDKList - Allow All" / "- Reject All" /
     * "- Confirm" save consent (events 21/22/23); SDK_LIST_CLOSE and
     * SDK_LIST_CONTINUE_WITHOUT_ACCEPTING save nothing and track event 13.
     */
    public static void sendConsentEvent(FragmentActivity activity, OTPublishersHeadlessSDK sdk, EventTracker tracker, String action, TvDataUtils dataUtils) {
        int event;
        switch (action) {
            case "SDKList - Allow All": event = 21; break;
            case "SDKList - Reject All": event = 22; break;
            case "SDKList - Confirm": event = 23; break;
            default: event = 13; break;
        }
        if (event != 13 && sdk != null) sdk.saveConsent(action);
        ConsentEvent consentEvent = new ConsentEvent(event);
        consentEvent.label = action;
        BottomSheetHelper.sendEvent(consentEvent, tracker);
    }

    public static void handleClose(FragmentActivity activity, OTPublishersHeadlessSDK sdk, EventTracker tracker, String action, TvDataUtils dataUtils) {
        sendConsentEvent(activity, sdk, tracker, action, dataUtils);
    }
}
