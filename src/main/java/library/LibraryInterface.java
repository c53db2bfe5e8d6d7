package library;

import app.screen.ScreenTracker;

import java.util.List;
import java.util.Map;

import preferences.FeatureFlags;

import records.CrashRecord;
import records.NetworkRecord;

import remoteconfig.ConfigProvider;

/**
 * What the SDK's add-on libraries (error analysis, network body capture) get from the SDK core:
 * session, logs, breadcrumbs, feature flags, configuration and crash data.
 */
public interface LibraryInterface {
    enum LogLevel {
        DEBUG, INFO, WARN, ERROR, CRITICAL
    }

    /** Told when the configuration or the tracking consent changes. */
    interface ConfigListener {
        void onConfigKeyChanged(FeatureFlags key);
    }

    String getSessionId();

    Integer getSessionCounter();

    void logEvent(LogLevel logLevel, String description, String errorType, String errorMessage, String stacktrace, Map<String, ? extends Object> attrs);

    List<String> getBreadcrumbs();

    boolean isFeatureEnabled(String featureFlag);

    ScreenTracker getSessionRecorder();

    <T> void setCustomAttribute(String name, T value);

    boolean isVisualizerEnabled();

    /** The project configuration's holder (public key, flags ...); null before the SDK runs. */
    ConfigProvider getHostInfo();

    void sendCrashData(byte[] crashData);

    void addListener(ConfigListener listener);

    /** A call the library recorded, as the session's network event. */
    void recordNetworkEvent(NetworkRecord networkEvent);

    /** A crash, queued as the session's crash event. */
    void recordCrash(CrashRecord crash);

    /** A crash, kept in the breadcrumbs. */
    void logCrash(CrashRecord crash);

    /** A failed API call, logged with its details and added to the session's events. */
    void reportApiError(NetworkRecord networkEvent);
}
