package telemetry2;

import reports.TelemetryReport;

/** Takes each telemetry report (to send or log it). */
public interface TelemetryJob {
    void onReport(TelemetryReport report);
}
