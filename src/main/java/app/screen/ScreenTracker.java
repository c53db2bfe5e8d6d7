package app.screen;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the stored screen number and timestamp and remembers the last screen number seen.
 */
public final class ScreenTracker {

    // Preference store holding the screen information
    private final PreferencesStore preferenceStore;

    // Keeps track of the last remembered screen number
    private int lastScreenNumber;

    /**
     * Initializes the ScreenTracker with a preference store.
     *
     * @param preferenceStore The preference store to retrieve screen data from
     */
    public ScreenTracker(PreferencesStore preferenceStore) {
        Intrinsics . checkNotNullParameter(preferenceStore, "preferenceStore");
        this . preferenceStore = preferenceStore;

    }

    /**
     * Get the stored screen number
     * @return Screen number
     */
    public final int getScreenNumber() {
        // A missing key reads as 0, the same value isFirstScreen treats as no screen yet.
        return preferenceStore . getInt(FeatureFlags.SCREEN_NUMBER, 0);
    }

    /**
     * Get the stored screen timestamp
     * @return Timestamp
     */
    public final long getScreenTimestamp() {
        return preferenceStore . getLong(FeatureFlags.SCREEN_TIMESTAMP, 0L);
    }

    /**
     * Check if the screen has changed since the last remembered screen number
     * @return true if the stored screen number differs from the remembered one
     */
    public final boolean hasScreenChanged() {
        // lastScreenNumber is 0 until rememberScreenNumber runs, so before that any stored nonzero
        // screen counts as changed.
        return getScreenNumber() != lastScreenNumber;
    }
    /**
     * Check if no screen has been set yet
     * @return true if this is the first screen (screenNumber is 0)
     */
    public final boolean isFirstScreen() {
        int screenNumber = preferenceStore . getInt(FeatureFlags.SCREEN_NUMBER, 0);
        return screenNumber == 0;
    }
    /**
     * Remember the current screen number
     */
    public final void rememberScreenNumber() {
        // Re-reads the store, so the value may differ from the one an earlier hasScreenChanged
        // call saw.
        this.lastScreenNumber = getScreenNumber();
    }
}
