/*
 * Holds the SDK's shared services. The constructor builds the preferences store first and the
 * config provider on top of it, plus device info and a monotonic clock, and the getters hand out
 * those same objects. A static volatile field caches one component, made lazily under a class
 * lock. Companion and Factory only forward to the static getters or to the constructor.
 */
package app.component;

import android.app.Application;
import android.content.Context;

import app.core.MonotonicClock;
import app.device.DeviceInfo;
import preferences.PreferencesStore;
import remoteconfig.ConfigProvider;

/**
 * The replay SDK's dependency root: one per process (getInstance), made on first use from the
 * application; the factory makes a fresh one over the same stored state.
 */
public final class AppComponent {
    public static final Companion Companion = new Companion();
    /**
     * Both names refer to the same Companion object.
     */
    public static final Companion companion = Companion;
    public static final Factory factory = new Factory();

    private static volatile AppComponent instance;

    private final Application application;
    private final PreferencesStore preferencesStore;
    private final ConfigProvider configProvider;
    private final MonotonicClock clock = new MonotonicClock();
    private final DeviceInfo deviceInfo;

    AppComponent(Application application) {
        this.application = application;
        this.preferencesStore = new PreferencesStore(application);
        this.configProvider = new ConfigProvider(preferencesStore);
        this.deviceInfo = new DeviceInfo(application);
    }

    /** The process's component, or null before the SDK made it. */
    public static AppComponent getInstance() {
        return instance;
    }

    public static AppComponent getInstance(Context context) {
        // Double-checked locking: the volatile field makes a fully built component visible to
        // other threads, and the second read under the lock stops two threads that both saw null
        // from making two components.
        AppComponent component = instance;
        if (component == null) {
            synchronized (AppComponent.class) {
                component = instance;
                if (component == null) {
                    // The application context is cast to Application, and the component keeps that
                    // application rather than the context passed in.
                    component = new AppComponent((Application) context.getApplicationContext());
                    instance = component;
                }
            }
        }
        return component;
    }

    public Application getApplication() {
        return application;
    }

    public PreferencesStore getPreferencesStore() {
        return preferencesStore;
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    /** The remote feature flags (the project configuration's list). */
    public ConfigProvider getFeatureToggles() {
        // Returns the same provider as getConfigProvider.
        return configProvider;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public MonotonicClock getClock() {
        return clock;
    }

    public static final class Companion {
        Companion() {
        }

        public AppComponent getInstance() {
            return AppComponent.getInstance();
        }

        public AppComponent getInstance(Context context) {
            return AppComponent.getInstance(context);
        }
    }

    public static final class Factory {
        Factory() {
        }

        public AppComponent create(Application application) {
            // Does not set or replace the cached instance that getInstance returns.
            return new AppComponent(application);
        }
    }
}
