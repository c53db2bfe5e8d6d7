// Stand-in for the consent SDK core's CMP-mode flags (outside code no registry serves). This SDK
// always runs the CMP flow (data under .OT_CMP_DEFAULT_USER); the flow version and the
// fetch-required flag live in that file.
package com.lansano.otpublishers.headless.cmp;

import android.content.Context;
import android.content.SharedPreferences;

public final class CmpFlags {
    public static final boolean cmpEnabled = true;
    public static final boolean isCmpEnabled = cmpEnabled;
    public static final boolean isCmpFlow = cmpEnabled;
    public static final boolean useCmpDefaultUser = cmpEnabled;
    public static final boolean useCmpPreferences = cmpEnabled;
    /** The CMP API environment the requests go to. */
    public static final String environment = "production";

    private CmpFlags() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE);
    }

    public static int getVersion(Context context) {
        return prefs(context).getInt("OT_CMP_VERSION", 5);
    }

    public static void setVersion(int version, Context context) {
        prefs(context).edit().putInt("OT_CMP_VERSION", version).apply();
    }

    /** True while the stored preference-center data is offline data and should be fetched again. */
    public static boolean shouldFetchConfig(Context context) {
        return prefs(context).getBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false);
    }

    public static boolean hasOfflineData(Context context) {
        return prefs(context).getBoolean("OTT_LOAD_OFFLINE_DATA", false);
    }

    public static boolean shouldLoadOfflineData(Context context) {
        return hasOfflineData(context);
    }

    /** A failed fetch leaves the stored data; the screen that asked is closed by its callback. */
    public static void onFetchFailed(Context context, Object screen) {
        com.lansano.otpublishers.headless.Internal.Log.OTLogger.log("OTCMP", 6, "Preference center data fetch failed for " + screen.getClass().getSimpleName());
    }

    /** A cookie's maximum age as whole days with the data's unit label ("365 days"). */
    public static String formatLifespan(long seconds, com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData labels) {
        return (seconds / 86400L) + " " + labels.daysLabel;
    }
}
