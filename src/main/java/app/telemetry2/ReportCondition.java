/*
 * A report trigger: whether it currently holds, plus its reason code.
 */
package app.telemetry2;

public interface ReportCondition {
    boolean isSatisfied();
    int getCode();
}
