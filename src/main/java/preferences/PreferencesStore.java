/*
 * Wraps one SharedPreferences file and stores each value under the name of its FeatureFlags
 * constant. Reads go straight to the file. Every write goes through changed, which applies the
 * edit and then calls every Listener and then every ChangeListener with the key.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session-replay SDK's own preferences: values kept under FeatureFlags keys in a preferences
 * file of their own; every listener hears of each key that changes.
 */
public class PreferencesStore {
    public interface Listener {
        void onConfigChanged(FeatureFlags key);
    }

    public interface ChangeListener {
        void onPreferenceChanged(FeatureFlags key);
    }

    private final SharedPreferences preferences;
    /**
     * CopyOnWriteArrayList iterates over a snapshot. A listener added while changed is notifying
     * is not called for that change, and the loop cannot throw ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();

    public PreferencesStore(Context context) {
        preferences = context.getSharedPreferences("solraren_preferences", Context.MODE_PRIVATE);
    }

    public void addListener(Listener listener) { listeners.add(listener); }

    public void addListener(ChangeListener listener) { changeListeners.add(listener); }

    /**
     * The stored key is the enum constant's name(), so renaming a constant leaves values saved
     * under the old name unreachable.
     */
    public boolean contains(FeatureFlags key) { return preferences.contains(key.name()); }

    public boolean getBoolean(FeatureFlags key, boolean defaultValue) { return preferences.getBoolean(key.name(), defaultValue); }

    public int getInt(FeatureFlags key, int defaultValue) { return preferences.getInt(key.name(), defaultValue); }

    public long getLong(FeatureFlags key, long defaultValue) { return preferences.getLong(key.name(), defaultValue); }

    public String getString(FeatureFlags key, String defaultValue) { return preferences.getString(key.name(), defaultValue); }

    public Set<String> getStringSet(FeatureFlags key, Set<String> defaultValue) { return preferences.getStringSet(key.name(), defaultValue); }

    public void putBoolean(FeatureFlags key, boolean value) { changed(key, preferences.edit().putBoolean(key.name(), value)); }

    public void putInt(FeatureFlags key, int value) { changed(key, preferences.edit().putInt(key.name(), value)); }

    public void put(FeatureFlags key, long value) { putLong(key, value); }

    public void putLong(FeatureFlags key, long value) { changed(key, preferences.edit().putLong(key.name(), value)); }

    public void putString(FeatureFlags key, String value) { changed(key, preferences.edit().putString(key.name(), value)); }

    public void putStringSet(FeatureFlags key, Set<String> value) { changed(key, preferences.edit().putStringSet(key.name(), value)); }

    /**
     * Each key gets its own editor and apply, so listeners are called once per key. Removing two
     * keys gives two notifications, and calling with no keys does nothing.
     */
    public void remove(FeatureFlags... keys) {
        for (FeatureFlags key : keys) changed(key, preferences.edit().remove(key.name()));
    }

    private void changed(FeatureFlags key, SharedPreferences.Editor editor) {
        // apply updates the in-memory values before returning, so a listener that reads the store
        // in its callback sees the new value.
        editor.apply();
        // Listeners are called even when the written value equals the stored one, since nothing is
        // compared.
        for (Listener listener : listeners) listener.onConfigChanged(key);
        for (ChangeListener listener : changeListeners) listener.onPreferenceChanged(key);
    }
}
