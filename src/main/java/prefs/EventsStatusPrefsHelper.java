package prefs;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

/** The per-session event statuses kept in the SDK's preferences (whether it is tracked, its last segment). */
public final class EventsStatusPrefsHelper {
    private final PreferencesStore preferencesStore;

    public EventsStatusPrefsHelper(PreferencesStore preferencesStore) {
        this.preferencesStore = preferencesStore;
    }

    /** A new session starts with no status of the previous one. */
    public void clearSessionStatus() {
        preferencesStore.remove(FeatureFlags.IS_TRACKABLE, FeatureFlags.LAST_SEGMENT);
    }
}
