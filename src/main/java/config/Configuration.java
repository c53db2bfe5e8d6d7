package config;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

/** Whether the SDK may record: the user's consent, kept as TRACKING_ENABLE in the SDK's preferences. */
public final class Configuration {
    private final PreferencesStore preferencesStore;
    public volatile boolean enabled;

    public Configuration(PreferencesStore preferencesStore) {
        this.preferencesStore = preferencesStore;
        this.enabled = preferencesStore.getBoolean(FeatureFlags.TRACKING_ENABLE, false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        preferencesStore.putBoolean(FeatureFlags.TRACKING_ENABLE, enabled);
    }
}
