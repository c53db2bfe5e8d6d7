/*
 * A BaseSubscriber whose payload for every telemetry report is an empty JSON object; the
 * constructor hands the device info and configuration to the base class and rejects null for
 * either.
 */
package telemetry2;

import app.log.AppLog;

import app.device.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import remoteconfig.ConfigProvider;

import reports.TelemetryReport;

public final class TelemetrySubscriber extends BaseSubscriber {
    public TelemetrySubscriber(DeviceInfo deviceInfo, ConfigProvider configuration) {
        // super first (Java 17); the null checks follow it
        super(deviceInfo, configuration);
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        new AppLog("TelemetryLocalSubscriber");
    }

    @Override
    public final JSONObject buildPayload(TelemetryReport telemetryReport) {
        // The report is only null-checked; none of its content reaches the returned object.
        Intrinsics.checkNotNullParameter(telemetryReport, "telemetryReport");
        return new JSONObject();
    }
}
