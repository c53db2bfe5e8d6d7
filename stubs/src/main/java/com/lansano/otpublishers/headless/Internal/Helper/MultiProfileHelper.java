// Stand-in for the consent SDK core's flag reader (outside code no registry serves): a flag stored
// as a boolean or as its text.
package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.SharedPreferences;

public final class MultiProfileHelper {
    private MultiProfileHelper() {
    }

    public static boolean getBoolean(boolean defaultValue, SharedPreferences preferences, String key) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof String) return Boolean.parseBoolean((String) value);
        return defaultValue;
    }

    public static boolean readBoolean(Boolean defaultValue, SharedPreferences preferences, String key) {
        return getBoolean(defaultValue != null && defaultValue, preferences, key);
    }
}
