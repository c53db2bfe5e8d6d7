// Stand-in for the consent SDK core's mobile UI helpers (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class MobileDataUtils {
    private MobileDataUtils() {
    }

    /** Every UI feature of this SDK (OT_PC, OT_PConCreateDialog ...) is on while there is a context. */
    public static boolean isFeatureEnabled(Context context, String feature) {
        return context != null;
    }

    /** A screen's dialog is set up only while its activity is there. */
    public static boolean isActivityAvailable(Activity activity, String feature) {
        return activity != null;
    }

    public static boolean shouldShowDialog(Activity activity, String feature) {
        return isActivityAvailable(activity, feature);
    }

    public static boolean shouldSetupDialog(Activity activity, String feature) {
        return isActivityAvailable(activity, feature);
    }

    /** The QR code of a screen's policy link is drawn while there is a context. */
    public static boolean isQrCodeEnabled(Context context, String feature) {
        return context != null;
    }

    public static void setupContainer(Fragment fragment, Activity activity, String feature) {
        setup(fragment, activity, feature);
    }

    public static void setup(Fragment fragment, Activity activity, String feature) {
        OTLogger.log("OTMobileUI", 3, feature + " set up for " + fragment.getClass().getSimpleName());
    }

    public static void setDividerColor(String color, View divider) {
        if (color != null && !color.isEmpty()) divider.setBackgroundColor(Color.parseColor(color));
    }

    /** The screen shown last, kept for the SDK's logs. */
    public static void storeScreenName(Fragment fragment, Activity activity, String screenName) {
        if (activity != null) activity.getSharedPreferences(OTPublishersHeadlessSDK.PREFERENCE_FILE, Context.MODE_PRIVATE).edit().putString("OT_LAST_SCREEN", screenName).apply();
        OTLogger.log("OTMobileUI", 3, screenName + " shown by " + fragment.getClass().getSimpleName());
    }

    /** The back key, on its release. */
    public static boolean isBackKeyPressed(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
    }

    /** A screen reader is on. */
    public static boolean isAccessibilityEnabled(Context context) {
        android.view.accessibility.AccessibilityManager manager = (android.view.accessibility.AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }

    /** The view's spoken label gains the name (e.g. which vendor a switch is for). */
    public static void describeWithName(Context context, String name, View layout, int viewId) {
        View view = layout.findViewById(viewId);
        if (view != null) view.setContentDescription(name + " " + (view.getContentDescription() == null ? "" : view.getContentDescription()));
    }

    public static boolean isTrackingEnabled(Context context, String feature) {
        return isFeatureEnabled(context, feature);
    }

    public static boolean isFragmentPresent(Context context, String feature) {
        return isFeatureEnabled(context, feature);
    }
}
