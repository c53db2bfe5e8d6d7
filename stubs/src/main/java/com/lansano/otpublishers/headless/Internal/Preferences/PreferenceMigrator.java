// Stand-in for the consent SDK core's profile migration (outside code no registry serves): a
// profile file still empty gets the default user's entries.
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class PreferenceMigrator {
    @SuppressWarnings("unchecked")
    public PreferenceMigrator(SharedPreferences from, SharedPreferences to) {
        if (!to.getAll().isEmpty()) return;
        SharedPreferences.Editor editor = to.edit();
        for (Map.Entry<String, ?> entry : from.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) editor.putString(entry.getKey(), (String) value);
            else if (value instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Integer) editor.putInt(entry.getKey(), (Integer) value);
            else if (value instanceof Long) editor.putLong(entry.getKey(), (Long) value);
            else if (value instanceof Float) editor.putFloat(entry.getKey(), (Float) value);
            else if (value instanceof Set) editor.putStringSet(entry.getKey(), (Set<String>) value);
        }
        editor.apply();
    }
}
