/*
 * Loads a named remote configuration and reports it to one callback. startListening stores the
 * callback and observes the app lifecycle. Each start of the lifecycle owner runs fetchConfig,
 * which attaches the log monitor, builds a downloader for the configuration and hands it the
 * config name, the package name and the ConfigResultDispatcher. The dispatcher runs on every stop
 * as well. It calls the callback only once a config is loaded, then drops the callback.
 */
package remoteconfig;

import android.app.Application;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import download.ConfigDownloaderFactory;

import monitoring.LogMonitor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigLoader {
    private final Application application;
    private final LifecycleOwner appLifecycleOwner;
    private final ConfigDownloaderFactory configDownloaderFactory;
    private final String configName;
    private final ConfigProvider configuration;
    private final LogMonitor logMonitor;
    /**
     * Written by startListening and cleared by the dispatcher right after delivery, so one
     * registration is notified at most once.
     */
    private ConfigRetrieverCallback retrieverCallback;
    /**
     * Holds the ConfigResultDispatcher. It is passed to every download and also run from onStop,
     * so a config loaded while nothing was delivered still reaches the callback when the owner
     * stops.
     */
    private final Function0<Unit> retryTask;
    private final DefaultLifecycleObserver lifecycleObserver;

    public RemoteConfigLoader(LifecycleOwner appLifecycleOwner, Application application, ConfigDownloaderFactory configDownloaderFactory, String configName, ConfigProvider configuration, LogMonitor logMonitor) {
        Intrinsics.checkNotNullParameter(appLifecycleOwner, "appLifecycleOwner");
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(configDownloaderFactory, "configDownloaderFactory");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(logMonitor, "logMonitor");
        this.appLifecycleOwner = appLifecycleOwner;
        this.application = application;
        this.configDownloaderFactory = configDownloaderFactory;
        this.configName = configName;
        this.configuration = configuration;
        this.logMonitor = logMonitor;
        this.retryTask = new ConfigResultDispatcher();
        this.lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                // Every start of the lifecycle owner fetches again, so returning to the foreground
                // repeats the download.
                RemoteConfigLoader.onAppStarted(RemoteConfigLoader.this);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                RemoteConfigLoader.this.retryTask.invoke();
            }
        };
    }

    // Hands a loaded configuration to the pending callback once, then forgets the callback.
    private final class ConfigResultDispatcher extends Lambda<Unit> implements Function0<Unit> {
        ConfigResultDispatcher() {
            super(0);
        }

        @Override
        public Unit invoke() {
            // With no loaded config nothing happens, and the callback stays pending for a later
            // run.
            if (RemoteConfigLoader.this.configuration.getLoadedConfig() != null) {
                ConfigRetrieverCallback callback = RemoteConfigLoader.this.retrieverCallback;
                if (callback != null) {
                    callback.onConfigRetrieved();
                }
                // Clearing happens only inside this branch, after a delivery attempt, so later
                // runs and stops cannot notify the same callback twice.
                RemoteConfigLoader.this.retrieverCallback = null;
            }
            return Unit.INSTANCE;
        }
    }

    public static final void onAppStarted(RemoteConfigLoader remoteConfigLoader) {
        remoteConfigLoader.fetchConfig();
    }

    public final void startListening(ConfigRetrieverCallback configRetrieverCallback) {
        Intrinsics.checkNotNullParameter(configRetrieverCallback, "configRetrieverCallback");
        // The callback is set before the observer is added. Adding an observer to an already
        // started lifecycle replays onStart at once, which fetches and may dispatch.
        this.retrieverCallback = configRetrieverCallback;
        this.appLifecycleOwner.getLifecycle().addObserver(this.lifecycleObserver);
    }

    private final void fetchConfig() {
        this.configuration.attachLogMonitor(this.logMonitor);
        // A new downloader is created on each fetch, built from the current configuration object.
        this.configDownloaderFactory.createDownloader(this.configuration).download(this.configName, this.application.getPackageName(), this.retryTask);
    }
}
