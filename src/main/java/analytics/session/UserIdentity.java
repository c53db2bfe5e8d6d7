/*
 * Keeps one random UUID per user in a PreferencesStore, saved as JSON holding the ID and the time
 * it was saved, and caches it in memory. getUserId returns null while the opt-out flag is set, and
 * the flag counts as set when absent. Otherwise it loads the stored ID, or creates and saves a new
 * one. A stored ID older than the expiry period is removed along with the session ID, screen
 * number and related keys. The instance listens to the store so it can clear its cache when the
 * stored ID key disappears.
 */
package analytics.session;

import app.core.ViewHelper;
import app.log.AppLog;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

import monitoring.LogMonitor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Generates and manages user identifiers.
 */
public final class UserIdentity implements PreferencesStore.ChangeListener {

    // A stored user ID older than 390 days is discarded.
    private static final long USER_ID_EXPIRATION_PERIOD = 33696000000L;
    /**
     * Field names inside the JSON value stored under USER_ID; saveUserId writes both and
     * loadStoredUserId reads both.
     */
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_UID = "uid";

    private final AppLog logger;
    private final PreferencesStore preferences;
    private final LogMonitor logMonitor;
    /**
     * Cached ID; null means not loaded yet, or cleared by opt-out or by removal of the stored key.
     */
    private String userId;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public UserIdentity(PreferencesStore preferencesStore, LogMonitor logMonitor) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        Intrinsics.checkNotNullParameter(logMonitor, "logMonitor");

        this.logger = new AppLog("UserIdHelper");
        this.preferences = preferencesStore;
        this.logMonitor = logMonitor;
        // Registering ties the cache to the store, so removing USER_ID clears userId and the next
        // getUserId reloads or creates one.
        preferencesStore.addListener(this);
    }

    private final String getOrCreateUserId() {
        String stored = loadStoredUserId();
        // A blank stored uid counts as missing, so it is replaced by a new UUID and saved.
        if (stored == null || stored.length() == 0) {
            stored = UUID.randomUUID().toString();
            saveUserId(stored);
        }
        return stored;
    }

    private final boolean isUserIdMissing() {
        return !this.preferences.contains(FeatureFlags.USER_ID);
    }

    private final boolean isOptedOut() {
        // Defaults to true, so with no stored flag the user is opted out and no ID is created.
        return this.preferences.getBoolean(FeatureFlags.IS_OPT_OUT, true);
    }

    public final String getUserId() {
        // Opt-out is checked on every call before the cache, so setting the flag hides a cached ID
        // at once.
        if (isOptedOut()) {
            this.userId = null;
        } else if (this.userId == null) {
            this.userId = getOrCreateUserId();
        }
        return this.userId;
    }

    public final String loadStoredUserId() {
        this.logger.warn("Retrieving last USER ID config from preferences");
        String storedConfigJson = this.preferences.getString(FeatureFlags.USER_ID, null);
        if (storedConfigJson == null || storedConfigJson.length() == 0) {
            this.logger.warn("last USER ID config is null");
            return null;
        }
        try {
            JSONObject JsonObj = new JSONObject(storedConfigJson);
            long timestamp = JsonObj.getLong(KEY_TIMESTAMP);
            // For example, an ID saved 391 days ago is 33,782,400,000 ms old, which is above the
            // 33,696,000,000 ms limit, so it is discarded.
            if (System.currentTimeMillis() - timestamp > USER_ID_EXPIRATION_PERIOD) {
                this.logger.warn("last USER ID is outdated, returning null");
                // Removing the session keys with the ID makes SessionCounter restart at session 1
                // and screen 0 for the new user.
                this.preferences.remove(
                        FeatureFlags.USER_ID,
                        FeatureFlags.SESSION_ID,
                        FeatureFlags.SCREEN_NUMBER,
                        FeatureFlags.LAST_SEGMENT,
                        FeatureFlags.IS_TRACKABLE
                );
                return null;
            }
            String userId = JsonObj.getString(KEY_UID);
            this.logger.warn("last USER ID is valid, returning USER ID from preferences " + userId);
            return userId;
        } catch (JSONException ex2) {
            this.logger.errorWithThrowable(ex2, "Failed to deserialize last USER ID config with an exception");
            LogMonitor logMonitor = this.logMonitor;
            String errorType = ex2.getClass().getName();
            String message = ex2.getMessage();
            LogMonitor.DefaultImpls.reportError(logMonitor, "Failed to deserialize last USER ID config with an exception", errorType, message == null ? "" : message, ViewHelper.stackTraceToString(ex2, 0, 1, null), null, 16, null);
            return null;
        }
    }

    public final void saveUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        JSONObject userIdConfig = new JSONObject();
        try {
            userIdConfig.put(KEY_UID, userId);
            userIdConfig.put(KEY_TIMESTAMP, System.currentTimeMillis());
            // Each call stamps the current time, so saving an ID restarts its expiry period.
            this.preferences.putString(FeatureFlags.USER_ID, userIdConfig.toString());
            this.logger.debug("Saving USER ID config to sharedPrefs.");
        } catch (JSONException ex) {
            this.logger.errorWithThrowable(ex, "Failed to serialize and store the USER ID config.");
            LogMonitor logMonitor = this.logMonitor;
            String errorType = ex.getClass().getName();
            String message = ex.getMessage();
            LogMonitor.DefaultImpls.reportError(logMonitor, "Failed to serialize and store the USER ID config.", errorType, message == null ? "" : message, ViewHelper.stackTraceToString(ex, 0, 1, null), null, 16, null);
        }
    }

    @Override
    public void onPreferenceChanged(FeatureFlags key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Only removal of USER_ID clears the cache, so a changed stored value is not picked up
        // while an ID is cached.
        if (key == FeatureFlags.USER_ID && isUserIdMissing()) {
            this.userId = null;
        }
    }
}
