/*
 * Posts each report as JSON to the project's telemetry endpoint. buildPayload copies the report
 * content and adds the reason name, the timestamp and a device block. deliver looks up the
 * endpoint in the remote configuration and sends the payload over HTTP, logging failures rather
 * than throwing.
 */
package telemetry2;

import app.device.DeviceInfo;
import app.log.AppLog;
import app.telemetry2.ReportReasonNames;

import com.solraren.android.core.features.config.model.JsonConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import remoteconfig.ConfigProvider;

import reports.TelemetryReport;

/** Sends each report, with the device and app it comes from, to the project's telemetry endpoint. */
public final class DeviceSubscriber extends BaseSubscriber {
    private final AppLog logger = new AppLog("TelemetryDeviceSubscriber");

    public DeviceSubscriber(DeviceInfo deviceInfo, ConfigProvider configuration) {
        super(deviceInfo, configuration);
    }

    @Override
    public JSONObject buildPayload(TelemetryReport report) {
        try {
            DeviceInfo.AppInfo app = deviceInfo.getAppInfo();
            // Parsing a fresh object from the string form means the added fields leave the
            // report's own content object unchanged.
            return new JSONObject(report.content.toString())
                    .put("reason", ReportReasonNames.toName(report.reasonCode))
                    .put("timestamp", report.timestamp)
                    .put("device", new JSONObject()
                            .put("os", "android")
                            .put("orientation", deviceInfo.getOrientation().name())
                            .put("connection", deviceInfo.getConnectionType().name())
                            .put("appVersion", deviceInfo.formatVersion(deviceInfo.getAppVersion()))
                            .put("appVersionCode", app.getVersionCode()));
        } catch (JSONException e) {
            // Rethrown unchecked because buildPayload declares no exception, so onReport fails for
            // this report instead of delivering part of a payload.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void deliver(JSONObject payload) {
        // A missing configuration or project leaves the endpoint null, and the report is then
        // dropped with a debug log.
        JsonConfig.ProjectConfiguration project = configuration != null ? configuration.getProjectConfiguration() : null;
        String endpoint = project != null ? project.getTelemetryEndpoint() : null;
        if (endpoint == null) {
            logger.debug("No telemetry endpoint configured; report not sent");
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(endpoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // try-with-resources closes the request body before getResponseCode waits for the
            // server's answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.toString().getBytes(StandardCharsets.UTF_8));
            }
            logger.debug("Telemetry report sent, HTTP " + connection.getResponseCode());
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a network error, is logged and the report is
            // lost; nothing here retries.
            logger.error("Telemetry report not sent: " + e);
        } finally {
            // Null when opening the connection failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
