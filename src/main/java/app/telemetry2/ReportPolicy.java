/*
 * A telemetry policy: whether to report now and the reason code for that decision.
 */
package app.telemetry2;

public interface ReportPolicy {
    int getCode();
    boolean shouldReport();
}
