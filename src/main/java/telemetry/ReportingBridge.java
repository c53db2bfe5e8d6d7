/*
 * Implements the library interface by forwarding each call to the app's singletons. Session data
 * comes from AutoStart, logs go to LogWriter, breadcrumbs and crash bytes go to BreadcrumbStore,
 * network and crash events go to event queues, and API errors go to the error reporter. Most
 * lookups go through singleton getters that may return null, and the methods then fall back to
 * null, false or doing nothing. The constructor registers the bridge with the preferences store so
 * config changes reach onConfigChanged, which passes some of them to the listeners added through
 * addListener.
 */
package telemetry;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

import errors.ApiErrorEvent;
import errors.CrashEvent;

import network.NetworkEvent;

import autostart.AutoStart;

import app.events.EventsManagerHolder;
import app.events.EventsProvidersManager;

import app.events2.EventsBuildersFactory;

import app.screen.ScreenTracker;

import app.telemetry.TelemetryManager;

import tracking.EventStore;
import tracking.FeatureCheck;

import reporting.ErrorReporter;

import breadcrumbs.BreadcrumbStore;

import logging.LogWriter;

import records.CrashRecord;
import records.NetworkRecord;

import library.LibraryInterface;

import app.component.AppComponent;

import remoteconfig.ConfigProvider;
import remoteconfig.FeatureFlagUtils;

import analytics.session.SessionIdentity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReportingBridge implements LibraryInterface, PreferencesStore.Listener {

    /**
     * Created lazily in getSessionRecorder and then reused. It stays null while no preferences
     * store is available.
     */
    private ScreenTracker sessionRecorder;
    /**
     * Listeners are appended in order with no duplicate check, so a listener added twice is
     * notified twice.
     */
    private final List<LibraryInterface.ConfigListener> listeners = new ArrayList<>();

    public ReportingBridge() {
        AppComponent component = AppComponent.Companion.getInstance();
        // If the app component or its store is missing at construction time, the bridge is never
        // registered and receives no config changes.
        PreferencesStore store = component != null ? component.getPreferencesStore() : null;
        if (store != null) {
            store.addListener(this);
        }
    }

    private final boolean isLocalFeatureEnabled(String feature) {
        AppComponent component = AppComponent.Companion.getInstance();
        // Evaluates the flag against the current app component, which is passed as it is even when
        // null.
        return FeatureFlagUtils.isFeatureEnabled(component, feature);
    }

    @Override
    public String getSessionId() {
        AutoStart manager = AutoStart.getInstance();
        SessionIdentity sessionIdentity = manager != null ? manager.getSessionIdentity() : null;
        // Null when either the manager or its session identity is missing.
        return sessionIdentity != null ? sessionIdentity.getUserId() : null;
    }

    @Override
    public Integer getSessionCounter() {
        AutoStart manager = AutoStart.getInstance();
        SessionIdentity sessionIdentity = manager != null ? manager.getSessionIdentity() : null;
        return sessionIdentity != null ? sessionIdentity.getSessionNumber() : null;
    }

    @Override
    public void logEvent(LibraryInterface.LogLevel logLevel, String description, String errorType, String errorMessage, String stacktrace, Map<String, ? extends Object> attrs) {
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        Intrinsics.checkNotNullParameter(stacktrace, "stacktrace");
        // Only WARN, ERROR and CRITICAL are written, and any other level is dropped. Warnings keep
        // only the description and attributes, and critical entries drop the error type and
        // message.
        switch (logLevel) {
            case WARN:
                LogWriter.INSTANCE.logWarning(description, attrs);
                return;
            case ERROR:
                LogWriter.INSTANCE.logError(description, errorType, errorMessage, stacktrace, attrs);
                return;
            case CRITICAL:
                LogWriter.INSTANCE.logCritical(description, stacktrace, attrs);
                return;
            default:
                break;
        }
    }

    @Override
    public List<String> getBreadcrumbs() {
        return BreadcrumbStore.INSTANCE.getAll();
    }

    @Override
    public void recordNetworkEvent(NetworkRecord networkEvent) {
        Intrinsics.checkNotNullParameter(networkEvent, "networkEvent");
        AutoStart autoStart = AutoStart.getInstance();
        EventStore eventStore = autoStart != null ? autoStart.getEventStore() : null;
        if (eventStore != null) {
            Intrinsics.checkNotNullParameter(networkEvent, "event");
            // Event type 21 yields a network event builder for the current session.
            NetworkEvent.Builder builder = (NetworkEvent.Builder) EventsBuildersFactory.Companion.<NetworkEvent>builderForCurrentSession(eventStore.session, 21);
            builder.url = networkEvent.getUrl();
            builder.method = networkEvent.getMethod();
            builder.statusCode = networkEvent.getStatusCode();
            builder.requestSize = networkEvent.getRequestSize();
            builder.responseSize = networkEvent.getResponseSize();
            builder.duration = networkEvent.getDuration();
            builder.timestamp = networkEvent.getTimestamp();
            builder.responseBodyAttributes = networkEvent.getResponseBodyAttributes();
            eventStore.queue.enqueue(builder);
        }
    }

    @Override
    public boolean isFeatureEnabled(String featureFlag) {
        Intrinsics.checkNotNullParameter(featureFlag, "featureFlag");
        AutoStart manager = AutoStart.getInstance();
        FeatureCheck featureCheck = manager != null ? manager.getFeatureCheck() : null;
        // The global feature check must exist and be enabled before the single flag is looked up.
        // Otherwise every flag reads as false.
        if (featureCheck == null || !featureCheck.isEnabled()) {
            return false;
        }
        return isLocalFeatureEnabled(featureFlag);
    }

    @Override
    public void onConfigChanged(FeatureFlags key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Iterator<LibraryInterface.ConfigListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            LibraryInterface.ConfigListener listener = it.next();
            // Only configuration and tracking changes are forwarded to listeners.
            if (key == FeatureFlags.RAW_CONFIGURATION_AS_JSON || key == FeatureFlags.TRACKING_ENABLE) {
                listener.onConfigKeyChanged(key);
            }
        }
    }

    @Override
    public ScreenTracker getSessionRecorder() {
        AppComponent component = AppComponent.Companion.getInstance();
        PreferencesStore store = component != null ? component.getPreferencesStore() : null;
        // Once created, the recorder is kept even if a different store is returned later.
        if (sessionRecorder == null && store != null) {
            this.sessionRecorder = new ScreenTracker(store);
        }
        return this.sessionRecorder;
    }

    @Override
    public <T> void setCustomAttribute(String name, T value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        TelemetryManager.INSTANCE.trackCustomEvent(name, value);
    }

    @Override
    public boolean isVisualizerEnabled() {
        AppComponent component = AppComponent.Companion.getInstance();
        PreferencesStore store = component != null ? component.getPreferencesStore() : null;
        if (store != null) {
            // Reads the local visualizer flag with a default of false. A missing store also gives
            // false.
            return store.getBoolean(FeatureFlags.LOCAL_LOG_VISUALIZER_MODE, false);
        }
        return false;
    }

    @Override
    public ConfigProvider getHostInfo() {
        AppComponent component = AppComponent.Companion.getInstance();
        if (component != null) {
            return component.getConfigProvider();
        }
        return null;
    }

    @Override
    public void sendCrashData(byte[] crashData) {
        Intrinsics.checkNotNullParameter(crashData, "crashData");
        BreadcrumbStore.INSTANCE.sendCrash(crashData);
    }

    @Override
    public void recordCrash(CrashRecord crash) {
        Intrinsics.checkNotNullParameter(crash, "crash");
        ErrorReporter errorReporter = ErrorReporter.instance;
        if (errorReporter != null) {
            // The event is built from the record's timestamp plus its data's crash id, relative
            // time and error source. With no reporter instance, the crash is dropped.
            long timestamp = crash.getTimestamp();
            long crashId = crash.getData().getCrashId();
            long relativeTime = crash.getData().getRelativeTime();
            String errorSource = crash.getData().getContext().getErrorSource();
            Intrinsics.checkNotNullExpressionValue(errorSource, "crash.data.context.errorSource");
            CrashEvent event = new CrashEvent(timestamp, crashId, relativeTime, errorSource);
            Intrinsics.checkNotNullParameter(event, "event");
            errorReporter.eventQueue.enqueue(event);
        }
    }

    @Override
    public void addListener(LibraryInterface.ConfigListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.add(listener);
    }

    @Override
    public void logCrash(CrashRecord crash) {
        Intrinsics.checkNotNullParameter(crash, "crash");
        // Only the crash data is recorded as a breadcrumb, and the record's own timestamp is not
        // passed.
        BreadcrumbStore.INSTANCE.record(crash.getData());
    }

    @Override
    public void reportApiError(NetworkRecord networkEvent) {
        Intrinsics.checkNotNullParameter(networkEvent, "networkEvent");
        ErrorReporter reporter = ErrorReporter.instance;
        if (reporter != null) {
            ApiErrorEvent event = new ApiErrorEvent(networkEvent);
            Intrinsics.checkNotNullParameter(event, "event");
            EventsManagerHolder eventsManagerHolder = reporter.eventsManager;
            Intrinsics.checkNotNullParameter(event, "newEvent");
            StringBuilder errorLog = new StringBuilder();
            // For example, a 500 POST to URL U starts the log with "API Error Details - U 500
            // POST", followed by the header and attribute sections.
            errorLog.append("API Error Details - " + event.networkEvent.getUrl() + " " + event.networkEvent.getStatusCode() + " " + event.networkEvent.getMethod());
            ApiErrorEvent.appendHeaders(", Request Headers", errorLog, event.networkEvent.getRequestHeaders(), event.networkEvent.getRequestHeaderValues());
            ApiErrorEvent.appendHeaders(", Response Headers", errorLog, event.networkEvent.getResponseHeaders(), event.networkEvent.getResponseHeaderValues());
            ApiErrorEvent.appendHeaders(", Request Body Attributes", errorLog, event.networkEvent.getRequestBodyAttributes(), event.networkEvent.getRequestBodyAttributeValues());
            ApiErrorEvent.appendHeaders(", Response Body Attributes", errorLog, event.networkEvent.getResponseBodyAttributes(), event.networkEvent.getResponseBodyAttributeValues());
            // Bodies and query parameters are only flagged, never written to the log.
            if (event.networkEvent.getRequestBody() != null) {
                errorLog.append(", Request Body: (encrypted)");
            }
            if (event.networkEvent.getResponseBody() != null) {
                errorLog.append(", Response Body: (encrypted)");
            }
            if (event.networkEvent.getQueryParameters() != null) {
                errorLog.append(", Query Parameters (encrypted)");
            }
            // The summary is logged first, and only then is the event added to the provider
            // manager's list.
            event.logger.log(errorLog.toString());
            EventsProvidersManager eventsManager = eventsManagerHolder.eventsProvidersManager;
            // Adding under the manager's monitor keeps this add in step with other code that locks
            // the same manager.
            synchronized (eventsManager) {
                Intrinsics.checkNotNullParameter(event, "event");
                eventsManager.events.add(event);
            }
        }
    }
}
