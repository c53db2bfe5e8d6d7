package remoteconfig;

import monitoring.LogMonitor;

import com.solraren.android.core.features.config.model.JsonConfig;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

/**
 * Holds the replay SDK's remote project configuration. The last JSON received is kept in the SDK's
 * preferences (RAW_CONFIGURATION_AS_JSON), so a new process starts with it before a fresh download.
 */
public class ConfigProvider {
    private static final long DEFAULT_SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
    private final PreferencesStore preferencesStore;
    private volatile JsonConfig.ProjectConfiguration projectConfiguration;
    private volatile LogMonitor logMonitor;

    public ConfigProvider(PreferencesStore preferencesStore) {
        this.preferencesStore = preferencesStore;
        readStored();
    }

    /** The stored copy, which another provider of the process may have written since. */
    private void readStored() {
        String stored = preferencesStore.getString(FeatureFlags.RAW_CONFIGURATION_AS_JSON, null);
        if (stored != null) {
            try {
                projectConfiguration = JsonConfig.ProjectConfiguration.parse(new JSONObject(stored));
            } catch (JSONException ignored) {
                // a broken stored copy counts as none
            }
        }
    }

    /** Takes a downloaded configuration; keeps it and its JSON. */
    public void setConfiguration(String json) throws JSONException {
        projectConfiguration = JsonConfig.ProjectConfiguration.parse(new JSONObject(json));
        preferencesStore.putString(FeatureFlags.RAW_CONFIGURATION_AS_JSON, json);
    }

    /** The configuration, or null while none was ever loaded. */
    public JsonConfig.ProjectConfiguration getProjectConfiguration() {
        if (projectConfiguration == null) {
            readStored();
        }
        return projectConfiguration;
    }

    /** Where problems with the configuration are reported (set before each download). */
    public void attachLogMonitor(LogMonitor logMonitor) {
        this.logMonitor = logMonitor;
    }

    public LogMonitor getLogMonitor() {
        return logMonitor;
    }

    public JsonConfig.ProjectConfiguration getLoadedConfig() {
        return getProjectConfiguration();
    }

    /** Whether the project configuration turns this feature flag on. */
    public boolean isEnabled(String featureFlagName) {
        JsonConfig.ProjectConfiguration config = getProjectConfiguration();
        return config != null && config.getFeatureFlags().contains(featureFlagName);
    }

    public long getSessionTimeout() {
        JsonConfig.ProjectConfiguration config = getProjectConfiguration();
        return config != null ? config.getSessionTimeoutMs() : DEFAULT_SESSION_TIMEOUT_MS;
    }
}
