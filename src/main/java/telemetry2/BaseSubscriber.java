/*
 * A template for report jobs: onReport passes each report through the subclass's buildPayload and
 * then deliver, whose default only logs the payload; a subclass may override deliver to send it
 * instead.
 */
package telemetry2;

import app.device.DeviceInfo;
import app.log.AppLog;

import org.json.JSONObject;

import remoteconfig.ConfigProvider;

import reports.TelemetryReport;

/** A report job: builds its payload from the report and delivers it (by default to the log). */
public abstract class BaseSubscriber implements TelemetryJob {
    protected final DeviceInfo deviceInfo;
    protected final ConfigProvider configuration;
    private final AppLog logger = new AppLog("TelemetrySubscriber");

    protected BaseSubscriber(DeviceInfo deviceInfo, ConfigProvider configuration) {
        this.deviceInfo = deviceInfo;
        this.configuration = configuration;
    }

    /**
     * Must return the JSON to deliver; called once per report.
     */
    public abstract JSONObject buildPayload(TelemetryReport telemetryReport);

    @Override
    public void onReport(TelemetryReport report) {
        deliver(buildPayload(report));
    }

    protected void deliver(JSONObject payload) {
        logger.debug("Telemetry report: " + payload);
    }
}
