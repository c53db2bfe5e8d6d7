/*
 * Runs telemetry for the app through one shared instance created in the static block. init,
 * effective only on its first call, records the application and builds a TelemetryCore from
 * AppComponent values, the lazily made event store and collector config, and the lazily made
 * report jobs and CPU and RAM samplers, then starts it. start calls init, opens a session, sets an
 * attribute and registers an observer that, on a stop, launches a flush once unless a preference
 * says it already has, then unregisters. Custom events go straight to the event store; API usage
 * and excluded-key calls reach the core and do nothing before init.
 */
package app.telemetry;

import remoteconfig.ConfigProvider;

import app.device.DeviceInfo;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

import app.core.LifecycleHolder;
import app.core.Store;

import kotlinx.coroutines.BuildersKt;

import telemetry.collector.CollectorBinding;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.collector.CollectorConfig;
import app.collector.DependencyScanner;

import app.component.AppComponent;

import app.lifecycle.EventStore;
import app.lifecycle.ExcludedKeys;

import app.telemetry2.ReportPolicyProvider;

import com.solraren.android.internal.core.telemetry.event.ApiUsageEvent;
import com.solraren.android.internal.core.telemetry.event.CustomEvent;
import com.solraren.android.internal.features.initialize.SolrarenModule;

import telemetry.core.FlushCoroutine;
import telemetry.core.TelemetryCore;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import telemetry.performance.CpuCollector;
import telemetry.performance.RamCollector;

import telemetry.storage.TelemetryStatisticsStorage;

import telemetry2.DeviceSubscriber;
import telemetry2.TelemetryJob;
import telemetry2.TelemetrySubscriber;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TelemetryManager {
    /**
     * Written only by the first init; until then, createConfig and the sampler and metrics
     * factories throw an uninitialized-property exception when they read it.
     */
    private static Application application;
    /**
     * Each Lazy runs its factory on the first getValue and returns the same object afterwards; the
     * store, metrics and event store are shared this way by the factories and init.
     */
    private static final Lazy storeLazy = LazyKt.lazy(StoreFactory.INSTANCE);
    private static final Lazy metricsLazy = LazyKt.lazy(MetricsFactory.INSTANCE);
    /**
     * Samplers and providers are read only in init, so they are built just once, on the first
     * init.
     */
    private static final Lazy samplersLazy = LazyKt.lazy(SamplersFactory.INSTANCE);
    private static final Lazy providersLazy = LazyKt.lazy(ProvidersFactory.INSTANCE);
    /**
     * Null until init builds it; the tracking and excluded-key methods check it and skip their
     * work while it is null.
     */
    private static TelemetryCore core;
    /**
     * Taken from LifecycleHolder.owner when the class loads; start and the observer call it
     * without a null check.
     */
    private static LifecycleOwner lifecycle;
    private static final Lazy eventStoreLazy;

    /**
     * Static bridge letting the nested factory classes reach the private createConfig; each call
     * goes through factory.create again.
     */
    public static final AppComponent getConfigStore(TelemetryManager telemetryManager) {
        return telemetryManager.createConfig();
    }

    /**
     * Static bridge through storeLazy to the shared Store for the nested factories.
     */
    public static final Store getInfoStore(TelemetryManager telemetryManager) {
        return telemetryManager.getStore();
    }
 
    private TelemetryManager() {
    }

    public static final Application getApplication() {
        return application;
    }

    /**
     * Requires init to have run. Before that, application is null and the throwUninitializedPropertyAccessException branch is taken.
     */
    private final AppComponent createConfig() {
        AppComponent.Factory factory = AppComponent.factory;
        Application application = TelemetryManager.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            application = null;
        }
        return factory.create(application);
    }

    private final Store getStore() {
        return (Store) storeLazy.getValue();
    }

    /**
     * Returns the one CollectorConfig built by MetricsFactory, which needs application set.
     */
    private final CollectorConfig createMetrics() {
        return (CollectorConfig) metricsLazy.getValue();
    }

    public final <T> void trackCustomEvent(String key, T t) {
        Intrinsics.checkNotNullParameter(key, "name");
        Intrinsics.checkNotNullParameter(t, "value");
        EventStore eventStore = getEventStore();
        // Example: key "login" with value 42 stores a CustomEvent named "custom.login" with text
        // "42", under that same name.
        String name = "custom." + key;
        String valueText = t.toString();
        CustomEvent customEvent = new CustomEvent(name, valueText);
        // getClass() makes a null event store fail here with a NullPointerException before
        // anything is stored.
        eventStore.getClass();
        Intrinsics.checkNotNullParameter(customEvent, "event");
        eventStore.events.put(name, customEvent);
        eventStore.logger.debug("Telemetry collected custom event: " + name + " with value: " + valueText);
    }

    /**
     * Returns Unit.INSTANCE after recording one use (count 1) of apiName, or null when init has
     * not built the core yet.
     */
    public final Unit trackApiUsage(String apiName) {
        Unit unit = null;
        Intrinsics.checkNotNullParameter(apiName, "apiName");
        TelemetryCore telemetryCore = core;
        if (telemetryCore != null) {
            Intrinsics.checkNotNullParameter(apiName, "name");
            telemetryCore.apiUsageTracker.track(new ApiUsageEvent(apiName, 1L));
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public final EventStore getEventStore() {
        return (EventStore) eventStoreLazy.getValue();
    }

    public final LifecycleOwner getLifecycle() {
        return lifecycle;
    }

    public final TelemetryCore getCore() {
        return core;
    }

    /**
     * Function0 factory for storeLazy; each invocation makes a new Store, but the Lazy invokes it
     * only once.
     */
    public static final class StoreFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final StoreFactory INSTANCE = new StoreFactory();

        public StoreFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new Store();
        }
    }

    public static final class SamplersFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final SamplersFactory INSTANCE = new SamplersFactory();

        public SamplersFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Builds two bindings in a fixed order, CPU then RAM, each pairing a collector with
            // statistics storage over the shared Store and application context, labelled "cpu" and
            // "ram".
            TelemetryManager telemetryManager = TelemetryManager.INSTANCE;
            CpuCollector cpuCollector = new CpuCollector();
            Store infoStore = getInfoStore(telemetryManager);
            Application application = TelemetryManager.getApplication();
            // throwUninitializedPropertyAccessException throws, so the null assignment is never
            // reached and getApplicationContext only runs with an application.
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
                application = null;
            }
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
            TelemetryStatisticsStorage telemetryStatisticsStorage = new TelemetryStatisticsStorage(infoStore, applicationContext, "cpu");
            CollectorBinding collectorBinding = new CollectorBinding(cpuCollector, telemetryStatisticsStorage);
            RamCollector ramCollector = new RamCollector();
            Store infoStore2 = getInfoStore(telemetryManager);
            Application application2 = TelemetryManager.getApplication();
            if (application2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
                application2 = null;
            }
            Context applicationContext2 = application2.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "application.applicationContext");
            TelemetryStatisticsStorage telemetryStatisticsStorage2 = new TelemetryStatisticsStorage(infoStore2, applicationContext2, "ram");
            return kotlin.collections.CollectionsKt.listOf(new CollectorBinding[]{collectorBinding, new CollectorBinding(ramCollector, telemetryStatisticsStorage2)});
        }
    }

    public static final class ProvidersFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final ProvidersFactory INSTANCE = new ProvidersFactory();

        public ProvidersFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            TelemetryManager telemetryManager = TelemetryManager.INSTANCE;

            // Builds the two report jobs, device first, each from the device info and config
            // provider of an AppComponent obtained through a separate createConfig call.
            return kotlin.collections.CollectionsKt.listOf(new TelemetryJob[]{new DeviceSubscriber(getConfigStore(telemetryManager).getDeviceInfo(), getConfigStore(telemetryManager).getConfigProvider()), new TelemetrySubscriber(getConfigStore(telemetryManager).getDeviceInfo(), getConfigStore(telemetryManager).getConfigProvider())});
        }
    }

    public static final class MetricsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final MetricsFactory INSTANCE = new MetricsFactory();

        public MetricsFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Builds the collector config from device info, config provider, a dependency scanner
            // over the application's class loader, and the application itself.
            TelemetryManager telemetryManager = TelemetryManager.INSTANCE;
            DeviceInfo deviceInfo = getConfigStore(telemetryManager).getDeviceInfo();
            ConfigProvider configProvider = getConfigStore(telemetryManager).getConfigProvider();
            Context context = TelemetryManager.getApplication();
            // application stays null only in the branch that throws, so the config is built with
            // the non-null application.
            Application application = null;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
                context = null;
            }
            ClassLoader classLoader = context.getClassLoader();
            Intrinsics.checkNotNullExpressionValue(classLoader, "application.classLoader");
            DependencyScanner dependencyScanner = new DependencyScanner(classLoader);
            Application application1 = TelemetryManager.getApplication();
            if (application1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("application");
            } else {
                application = application1;
            }

            return new CollectorConfig(deviceInfo, configProvider, dependencyScanner, application);
        }
    }

    public static final class EventStoreFactory extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final EventStoreFactory INSTANCE = new EventStoreFactory();

        public EventStoreFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new EventStore();
        }
    }

    public final void init(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Only the first call does anything; later calls, even with a different application, leave
        // the existing core untouched.
        if (TelemetryManager.application == null) {
            // Must be set before createConfig and createMetrics below, since both read it.
            TelemetryManager.application = application;

            // createConfig is called five times in this method, each through
            // AppComponent.factory.create with the same application.
            PreferencesStore preferencesStore = createConfig().getPreferencesStore();
            LifecycleOwner lifecycle = TelemetryManager.lifecycle;
            ReportPolicyProvider reportPolicyProvider = new ReportPolicyProvider(createConfig().getPreferencesStore(), createConfig().getDeviceInfo());
            EventStore eventStore = getEventStore();
            DeviceInfo deviceInfo = createConfig().getDeviceInfo();
            ConfigProvider configProvider = createConfig().getConfigProvider();
            CollectorConfig collectorConfig = createMetrics();
            TelemetryCore telemetryCore = new TelemetryCore(application, preferencesStore, lifecycle, reportPolicyProvider, eventStore, collectorConfig, deviceInfo, configProvider);
            core = telemetryCore;
            // Mended: the report jobs and samplers were made by lazies nothing read; the core gets them here.
            telemetryCore.jobs = (java.util.List) providersLazy.getValue();
            telemetryCore.samplers = (java.util.List) samplersLazy.getValue();
            telemetryCore.start();
        }
    }

    /**
     * Each call starts a new session and registers another observer, even when init skipped
     * because it had already run.
     */
    public final void start(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        init(application);
        TelemetryCore telemetryCore = core;
        if (telemetryCore != null) {
            telemetryCore.startSession();
        }
        TelemetryCore telemetryCore2 = core;
        if (telemetryCore2 != null) {
            // Records is_heap_started = true in the collector config's attributes.
            String key2 = "is_heap_started";
            Boolean v = Boolean.TRUE;
            Intrinsics.checkNotNullParameter(key2, "key");
            Intrinsics.checkNotNullParameter(v, "value");
            CollectorConfig collectorConfig = telemetryCore2.collectorConfig;

            Intrinsics.checkNotNullParameter(key2, "key");
            Intrinsics.checkNotNullParameter(v, "value");
            collectorConfig.attributes.put(key2, v);
        }

        ForceReportObserver forceReportObserver = new ForceReportObserver();

        // The owner must be non-null here, as it is used without a check.
        LifecycleOwner lifecycle = TelemetryManager.lifecycle;
        lifecycle.getLifecycle().addObserver(forceReportObserver);

    }

    /**
     * Both excluded-key methods delegate to ExcludedKeys on the core's excludedKeys and are no-ops
     * before init.
     */
    public final void removeExcludedKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        TelemetryCore telemetryCore = core;
        if (telemetryCore != null) {
            Intrinsics.checkNotNullParameter(key, "key");
            ExcludedKeys.remove(telemetryCore.excludedKeys, key);
        }
    }

    public final void addExcludedKey(String key) {
         Intrinsics.checkNotNullParameter(key, "key");
         TelemetryCore telemetryCore = core;
         if (telemetryCore != null) {
             Intrinsics.checkNotNullParameter(key, "key");
             ExcludedKeys.add(telemetryCore.excludedKeys, key);
         }
    }


    /**
     * Reacts once to the owner's first stop: it may launch the forced report, then always
     * unregisters itself.
     */
    public static final class ForceReportObserver implements DefaultLifecycleObserver {
        @Override
        public final void onStop(LifecycleOwner owner) {
             Intrinsics.checkNotNullParameter(owner, "owner");

            // Proceeds only when SolrarenModule.b() returns null and the forced-report flag is
            // still false in the preferences store.
            if (SolrarenModule.b() == null) {

                if (!TelemetryManager.getConfigStore(TelemetryManager.INSTANCE).getPreferencesStore().getBoolean(
                         FeatureFlags.TELEMETRY_IS_FORCED_REPORT_SENT, false)) {

                    TelemetryManager telemetryManager = TelemetryManager.INSTANCE;
                    TelemetryCore telemetryCore = telemetryManager.getCore();
                    if (telemetryCore != null) {
                        // reportState 2 marks a flush already launched, so a repeated stop does
                        // not start a second FlushCoroutine.
                        if (telemetryCore.reportState != 2) {
                            telemetryCore.reportState = 2;
                            BuildersKt.launch(telemetryCore.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                     new FlushCoroutine(telemetryCore, null));
                        }
                    }

                    // Persist flag in store
                    AppComponent appComponent = TelemetryManager.getConfigStore(telemetryManager);
                    // The flag is written even when core is null, so later stops skip the flush
                    // even if nothing was launched.
                    PreferencesStore store = appComponent.getPreferencesStore();
                    FeatureFlags flag = FeatureFlags.TELEMETRY_IS_FORCED_REPORT_SENT;
                    store.putBoolean(flag, true);
                }
            }

            // Runs on every stop path, so each registered observer handles one stop only.
            TelemetryManager.INSTANCE.getLifecycle().getLifecycle().removeObserver(this);
        }
    }

    static {
        // INSTANCE is set before lifecycle and eventStoreLazy; the earlier static fields were
        // already initialized in declaration order.
        TelemetryManager telemetryManager = new TelemetryManager();
        INSTANCE = telemetryManager;
        lifecycle = LifecycleHolder.owner;
        eventStoreLazy = LazyKt.lazy(EventStoreFactory.INSTANCE);
    }

    /**
     * Assigned in the static block above; the nested factories reach the manager through it.
     */
    public static final TelemetryManager INSTANCE;
}
