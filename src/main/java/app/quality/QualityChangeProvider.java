/*
 * Holds a quality level and a connection type, along with a logger and the events-provider manager
 * it was given; the level starts at HIGH and the connection type at whatever the device reports.
 */
package app.quality;

import app.device.ConnectionType;
import app.device.DeviceInfo;

import app.events.EventsProvidersManager;
import app.log.AppLog;

import com.solraren.android.core.features.config.model.QualityLevel;

import kotlin.jvm.internal.Intrinsics;

public final class QualityChangeProvider {

    public QualityLevel qualityLevel;

    public ConnectionType connectionType;

    public final AppLog logger;

    public final EventsProvidersManager eventsProvidersManager;

    public QualityChangeProvider(DeviceInfo deviceInfo, EventsProvidersManager eventsProvidersManager) {
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(eventsProvidersManager, "eventsProvidersManager");

        this.eventsProvidersManager = eventsProvidersManager;
        this.qualityLevel = QualityLevel.HIGH;
        // Read once at construction, so it reflects the connection at that moment.
        this.connectionType = deviceInfo.getConnectionType();
        this.logger = new AppLog("QualityChangeProvider");
    }
}
