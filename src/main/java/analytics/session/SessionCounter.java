/*
 * Stores the session ID and the screen number as integers in a PreferencesStore and keeps no copy
 * of either, so every read and write goes to the store. Reading the session ID first writes 1 if
 * the key is absent, so the value is saved from its first read. The screen number has no such step
 * and reads 0 when absent.
 */
package analytics.session;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Manages the session ID and screen number for session tracking.
 */
public final class SessionCounter {

    private final PreferencesStore preferences;

    public SessionCounter(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferences = preferencesStore;
    }

    /**
     * Writing 1 here makes a first read save session 1 and not just return a default.
     */
    private final void ensureSessionId() {
        if (!this.preferences.contains(FeatureFlags.SESSION_ID)) {
            setSessionId(1);
        }
    }

    public final int getScreenNumber() {
        return this.preferences.getInt(FeatureFlags.SCREEN_NUMBER, 0);
    }

    public final int getSessionId() {
        ensureSessionId();
        return this.preferences.getInt(FeatureFlags.SESSION_ID, 1);
    }

    public final void setScreenNumber(int screenNumber) {
        this.preferences.putInt(FeatureFlags.SCREEN_NUMBER, screenNumber);
    }

    public final void setSessionId(int sessionId) {
        this.preferences.putInt(FeatureFlags.SESSION_ID, sessionId);
    }
}
