/*
 * Bundles what a collector works with: device information, a config provider, a dependency scanner
 * and the Application. Each instance also gets its own empty attribute map and a log named
 * StaticCollector. Every field is final and is set once in the constructor.
 */
package app.collector;

import app.log.AppLog;

import remoteconfig.ConfigProvider;

import app.device.DeviceInfo;

import android.app.Application;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CollectorConfig {
    public final AppLog staticCollector;

    public final HashMap<String, Object> attributes;
    public final Application application;

    public final DependencyScanner dependencyScanner;

    public final DeviceInfo deviceInfo;

    public final ConfigProvider sessionState;

    /**
     * configProvider is the only argument not checked for null, so sessionState may be null.
     */
    public CollectorConfig(DeviceInfo deviceInfo, ConfigProvider configProvider, DependencyScanner dependenciesScanner, Application context) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(dependenciesScanner, "dependenciesScanner");
        Intrinsics.checkNotNullParameter(context, "context");
        this.deviceInfo = deviceInfo;
        this.sessionState = configProvider;
        this.dependencyScanner = dependenciesScanner;
        this.application = context;
        this.attributes = new HashMap<>();
        this.staticCollector = new AppLog("StaticCollector");
    }
}
