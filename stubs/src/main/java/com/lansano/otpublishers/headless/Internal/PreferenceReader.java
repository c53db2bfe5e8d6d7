// Stand-in for the consent SDK core's preference reader (outside code no registry serves): the
// profile's value, else the default user's.
package com.lansano.otpublishers.headless.Internal;

import android.content.SharedPreferences;

public final class PreferenceReader {
    private PreferenceReader() {
    }

    public static String readString(SharedPreferences preferences, String key, String defaultValue, SharedPreferences fallback) {
        String value = preferences.getString(key, null);
        return value != null ? value : fallback.getString(key, defaultValue);
    }
}
