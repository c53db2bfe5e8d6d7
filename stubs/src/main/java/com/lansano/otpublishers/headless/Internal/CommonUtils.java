// Stand-in for the consent SDK core's common helpers (outside code no registry serves).
package com.lansano.otpublishers.headless.Internal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class CommonUtils {
    public static final CommonUtils uiUtils = new CommonUtils();

    private CommonUtils() {
    }

    /** The app asked for its own theme over the SDK's (SDK preference OT_UX_THEME_OVERRIDE). */
    public static boolean isThemeOverrideEnabled(Context context) {
        return context.getSharedPreferences(OTPublishersHeadlessSDK.PREFERENCE_FILE, Context.MODE_PRIVATE).getBoolean("OT_UX_THEME_OVERRIDE", false);
    }

    /** The start parameters the app gave startSDK (an anonymous set when it gave none). */
    public static OTSdkParams getSdkParams(Context context) {
        OTSdkParams params = OTPublishersHeadlessSDK.getSdkParams();
        return params != null ? params : new OTSdkParams(null);
    }

    /** The TV screens inflate through their own theme unless the app asked for its own. */
    public static boolean useThemeWrapper(Context context) {
        return !isThemeOverrideEnabled(context);
    }

    public static boolean useCustomTheme(Context context) {
        return useThemeWrapper(context);
    }

    /** A TV inflates its screens through the SDK's TV theme. */
    public static boolean shouldUseThemedContext(Context context) {
        return isTvDevice(context);
    }

    public static boolean isDarkTheme(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty() || "null".equals(value);
    }

    public static boolean isEmpty(String value) {
        return isNullOrEmpty(value);
    }

    public static boolean isEmptyOrNull(String value) {
        return isNullOrEmpty(value);
    }

    public static boolean isTvDevice(Context context) {
        return OTPublishersHeadlessSDK.isTv(context);
    }

    public static boolean isTv(Context context) {
        return isTvDevice(context);
    }

    /** Opens the URL in the browser. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A sub-group of an IAB feature: shown, never consented to (always active). */
    public static boolean isStandardType(String type) {
        return "IAB2_FEATURE".equals(type);
    }

    /** A sub-group of an IAB special purpose: rests on legitimate interest, never consented to (always active). */
    public static boolean isCustomType(String type) {
        return "IAB2_SPL_PURPOSE".equals(type);
    }

    public static boolean shouldUseThemeOverlay(Context context) {
        return useThemeWrapper(context);
    }
}
