package reports;

import org.json.JSONObject;

/** One telemetry report: why it is sent (ReportReasonNames code) and what it carries. */
public final class TelemetryReport {
    public final int reasonCode;
    public final long timestamp;
    public final JSONObject content;

    public TelemetryReport(int reasonCode, long timestamp, JSONObject content) {
        this.reasonCode = reasonCode;
        this.timestamp = timestamp;
        this.content = content;
    }
}
