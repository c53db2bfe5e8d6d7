/*
 * Builds and wires the SDK's parts once per process. These are an uploader that adds tracking
 * query parameters and runs on one worker thread, a screen-view sender, touch gestures drained in
 * batches on a scheduler thread, the session identity and event store, scroll watchers for each
 * activity, and a remote-configuration listener. getInstance stays null until start finishes its
 * wiring, and later start calls return the same object. Screen views queued while recording is off
 * are sent by flush once Configuration.enabled is set.
 */
package autostart;

import android.app.Application;
import android.content.Context;

import analytics.session.SessionIdentity;
import analytics.session.SessionIdentityProvider;

import app.component.AppComponent;
import app.events2.EventsBuildersFactory;
import app.lifecycle2.CurrentActivityTracker;
import app.log.AppLog;
import app.telemetry.TelemetryManager;

import batch.BatchUploader;

import config.Configuration;

import app.events.EventsManagerHolder;
import app.pipeline2.EventPipeline;
import app.processing.EventCompressor;
import app.processing.EventEncryptor;
import app.processing.UrlProcessor;

import crypto.RsaEncryptor;

import cysatia.CysaTiaBridge;

import heap.HeapBridge;

import prefs.EventsStatusPrefsHelper;

import queue.EventQueue;

import reporting.ErrorReporter;

import telemetry.ReportingBridge;

import tracking.EventStore;
import tracking.FeatureCheck;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.autostart.AutostartModule;
import app.autostart.SessionReplayBridge;
import app.batch.EventsToBatchProcessor;
import app.core.TimeSource;
import app.events.TouchAndLifecycleTracker;
import app.processing.TouchProcessor;
import app.sdk.SdkState;
import app.throttle.ThrottleOperator;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import mirazo.EndOfScreenTracker;
import mirazo.ScreenEventSender;

import ui.gesture.CompositeGestureResolver;
import ui.gesture.ViewGestureResolver;

import android.app.Activity;

import app.core.StyleContext;
import app.scroll.ScrollWatcherAttacher;
import app.scroll.ScrollWatcherController;

import nodes.ViewNode;

import touch.target2.CompositeTargetPositionResolver;
import touch.target2.ViewTargetPositionResolver;
import mirazo.ScreenViewQueue;

import preferences.PreferencesStore;

import remoteconfig.ConfigProvider;
import remoteconfig.RemoteConfigLoader;

import app.core.LifecycleHolder;
import download.ConfigDownloaderFactory;

import sampling.SamplingMode;

import strings.RemoteConfig;

import session.tracking.LastEventTimeParam;
import session.tracking.LastEventTimeTracker;
import session.tracking.ResetCountParam;
import session.tracking.SamplingModeParam;
import session.tracking.ScreenEventParam;
import session.tracking.ScreenEventTracker;
import session.tracking.SessionEventParam;
import session.tracking.SessionEventTracker;
import session.tracking.SessionReplayUrl;

/**
 * The started SDK: made once per process (start), it joins the screen-view queue to the sender that
 * uploads to the session-replay URL; the project configuration comes from the replay config service
 * (site parameter solraRenConfigUrl) before the first upload. Recording waits for consent
 * (Configuration.enabled).
 */
public final class AutoStart {
    private static final AppLog logger = new AppLog("AutoStart");
    /**
     * Volatile, so getInstance and the configuration callback see the object that start publishes
     * without taking start's lock. It is written only near the end of start, after the fields are
     * set.
     */
    private static volatile AutoStart instance;
    /**
     * Handed to the ThrottleOperator that runs on the events scheduler, which paces touch events.
     */
    private static final long TOUCH_THROTTLE_MS = 100;
    /**
     * Both the first delay and the gap between drains. With a fixed delay, a slow batch pushes the
     * next drain back instead of overlapping it.
     */
    private static final long BATCH_INTERVAL_MS = 500;

    private final AppComponent component;
    private final Configuration configuration;
    private final ScreenEventSender sender;
    private final ExecutorService executor;
    /**
     * Not final because start assigns these two after construction, before the instance is
     * published.
     */
    private SessionIdentity sessionIdentity;
    private EventStore eventStore;

    private AutoStart(AppComponent component, Configuration configuration, ScreenEventSender sender, ExecutorService executor) {
        this.component = component;
        this.configuration = configuration;
        this.sender = sender;
        this.executor = executor;
    }

    public static AutoStart getInstance() {
        return instance;
    }

    /**
     * Synchronized with an early return, so concurrent callers wait and every call after the first
     * gets the first instance, whatever context it passes.
     */
    public static synchronized AutoStart start(Context context) {
        AutoStart started = instance;
        if (started != null) {
            return started;
        }
        // The application context must be an Application, or this cast throws and nothing is
        // started.
        Application application = (Application) context.getApplicationContext();
        AppComponent component = AppComponent.getInstance(application);
        PreferencesStore preferences = component.getPreferencesStore();
        ConfigProvider configProvider = component.getConfigProvider();
        // Keeps an existing activity tracker so its record of the current activity survives. The
        // sender and the scroll-watcher code below rely on this field being non-null.
        if (CurrentActivityTracker.instance == null) {
            CurrentActivityTracker.instance = new CurrentActivityTracker(application);
        }
        // One thread runs every upload and every configuration download in submission order. A
        // configuration load inside the URL supplier therefore holds back the uploads queued after
        // it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // These three trackers are both query parameters and subscribers. BatchUploader.send feeds
        // them each batch's events before building the query, so the parameters describe the batch
        // being sent.
        LastEventTimeTracker lastEventTime = new LastEventTimeTracker();
        ScreenEventTracker screenEvents = new ScreenEventTracker();
        SessionEventTracker sessionEvents = new SessionEventTracker();
        BatchUploader uploader = new BatchUploader(
                () -> {
                    // Runs on the upload thread: a first upload loads the project configuration.
                    if (configProvider.getProjectConfiguration() == null) {
                        // Blocks the upload thread until the request ends. On failure the provider
                        // still has no configuration, so the next upload tries again.
                        loadConfiguration(configProvider, application.getPackageName());
                    }
                    return new SessionReplayUrl(preferences, configProvider).url;
                },
                Arrays.asList(new LastEventTimeParam(lastEventTime), new ResetCountParam(), new SamplingModeParam(SamplingMode.FULL_SESSION),
                        new ScreenEventParam(screenEvents), new SessionEventParam(sessionEvents)),
                Arrays.asList(lastEventTime, screenEvents, sessionEvents),
                executor);
        ScreenEventSender sender = new ScreenEventSender(CurrentActivityTracker.instance, preferences, uploader);
        // This Configuration object is shared with the batch processor below. Its enabled flag
        // gates flush and the feature check.
        started = new AutoStart(component, new Configuration(preferences), sender, executor);
        // taps and swipes: touches of the activity windows -> gesture events, collected and sent in batches
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
            // A named daemon thread, so the scheduler never keeps the process from exiting.
            Thread thread = new Thread(runnable, "SdkEvents");
            thread.setDaemon(true);
            return thread;
        });
        EventsToBatchProcessor batchProcessor = new EventsToBatchProcessor(started.configuration, uploader);
        TouchAndLifecycleTracker touches = new TouchAndLifecycleTracker(application, new TimeSource(), new ThrottleOperator(scheduler, TOUCH_THROTTLE_MS),
                new TouchProcessor(application, component.getDeviceInfo(), new CompositeGestureResolver(
                        new compose.ComposeGestureResolver(new ViewNode.ViewNodeFactory(AutostartModule.viewGroupFilter.getValue(), false)), new ViewGestureResolver()),
                        new CompositeTargetPositionResolver(new target.TargetPositionResolver(component.getDeviceInfo()),
                                new ViewTargetPositionResolver(component.getDeviceInfo()))),
                SdkState.eventsProvidersManager, new SessionReplayBridge(application));
        // the session identity (the user's id once consent is given, session and screen numbers, the Heap
        // session along with it) numbers the events; the error-analysis bridge reads it
        SessionIdentityProvider sessionIdentity = new SessionIdentityProvider(application, new EventPipeline(new UrlProcessor(), new EventCompressor(),
                new EventEncryptor(newRsaEncryptor(new ReportingBridge()))), touches, new EventsStatusPrefsHelper(preferences), preferences,
                new HeapBridge(CysaTiaBridge.INSTANCE), (message, throwable) -> logger.error(message + (throwable != null ? ": " + throwable : "")));
        // screen views become screen-view events (with the end of the screen before them); the tracker takes each screen's glass pane
        EventsBuildersFactory eventsBuilders = new EventsBuildersFactory(component.getDeviceInfo(), sessionIdentity, configProvider);
        // Set before the sender becomes the queue's listener on the next line, so it is in place
        // when the first screen view reaches the sender.
        sender.screenTracker = new EndOfScreenTracker(configProvider, null, eventsBuilders, sender, new AppLog("EndOfScreenTracker"));
        ScreenViewQueue.listener = sender;
        started.sessionIdentity = sessionIdentity;
        started.eventStore = new EventStore(eventsBuilders, new EventQueue());
        // Needs the event store from the line above, since error reports go into that store's
        // queue.
        ErrorReporter.instance = new ErrorReporter(started.eventStore.queue, new EventsManagerHolder(SdkState.eventsProvidersManager));
        // scrollers of the resumed activity get watchers (heatmap ids, scroll offsets for tap positions)
        ScrollWatcherController scrollWatchers = new ScrollWatcherController(new ViewNode.ViewNodeFactory(AutostartModule.viewGroupFilter.getValue(), false), new StyleContext());
        application.registerActivityLifecycleCallbacks(new ScrollWatcherAttacher(scrollWatchers));
        // An activity resumed before the callbacks were registered gets no resume callback, so it
        // is attached here directly.
        Activity resumed = CurrentActivityTracker.instance.currentActivity.get();
        if (resumed != null) {
            scrollWatchers.attach(resumed);
        }
        // Every 500 ms, hands whatever the providers manager has collected since the last drain to
        // the batch processor.
        scheduler.scheduleWithFixedDelay(() -> batchProcessor.process(SdkState.eventsProvidersManager.takeEvents()),
                BATCH_INTERVAL_MS, BATCH_INTERVAL_MS, TimeUnit.MILLISECONDS);
        // Published only after the wiring above, so no reader of instance or SdkState sees a
        // half-built SDK.
        instance = started;
        SdkState.instance = started;
        // The project configuration is fetched on every start of the app; once it is there, what
        // waited for it is sent.
        new RemoteConfigLoader(LifecycleHolder.owner, application, new ConfigDownloaderFactory(executor), "solraRenConfigUrl",
                configProvider, (message, throwable) -> logger.error(message + ": " + throwable))
                .startListening(() -> {
                    // Reads the published field on each call, so the callback flushes whatever
                    // instance is current when the configuration arrives.
                    AutoStart current = instance;
                    if (current != null) {
                        current.flush();
                    }
                });
        // the SDK's own telemetry (report policy, forced report on the first stop)
        TelemetryManager.INSTANCE.start(application);
        logger.info("SDK started");
        return started;
    }

    /** GET {solraRenConfigUrl}/{package}: the project configuration, kept by the provider. */
    private static void loadConfiguration(ConfigProvider configProvider, String packageName) {
        // With parameter value V and package P, the request goes to V/P. Because no method is set,
        // HttpURLConnection sends a GET.
        String url = RemoteConfig.getString("solraRenConfigUrl") + "/" + packageName;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // For an HTTP error status getInputStream throws, so the failure lands in the catch
            // below.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                // The whole body is decoded as UTF-8 and handed to the provider as one string.
                configProvider.setConfiguration(out.toString(StandardCharsets.UTF_8.name()));
            } finally {
                // Runs whether or not reading succeeded, so the connection is released on every
                // path.
                connection.disconnect();
            }
        } catch (Exception e) {
            // The stored configuration (if any) stays in use.
            logger.error("Project configuration not loaded: " + e);
        }
    }

    /** Seals with the project configuration's public key (no private key of its own). */
    private static RsaEncryptor newRsaEncryptor(ReportingBridge library) {
        try {
            return new RsaEncryptor(library, null);
        } catch (java.security.GeneralSecurityException e) {
            // A failure here makes start throw before instance is set, so the SDK never runs
            // without its encryptor.
            throw new IllegalStateException(e);
        }
    }

    public SessionIdentity getSessionIdentity() {
        return sessionIdentity;
    }

    /** Recording is allowed (consent). */
    public FeatureCheck getFeatureCheck() {
        // The lambda reads the flag on every call, so holders of the check see a later change of
        // consent.
        return () -> configuration.enabled;
    }

    public EventStore getEventStore() {
        return eventStore;
    }

    public AppComponent getComponent() {
        return component;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public ScreenEventSender getSender() {
        return sender;
    }

    /** Sends what waits in the screen-view queue (after consent is given). */
    public void flush() {
        // While recording is disabled this does nothing, and the queued views are left where they
        // are.
        if (configuration.enabled) {
            sender.sendPending(ScreenViewQueue.pendingViews);
        }
    }
}
