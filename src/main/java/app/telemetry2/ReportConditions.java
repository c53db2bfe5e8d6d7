/*
 * Holds NEVER, a condition that is never satisfied and has code 6, which the policies use as their
 * rejected result.
 */
package app.telemetry2;

public final class ReportConditions {
    public static final ReportCondition NEVER = new ReportCondition() {
        @Override
        public final boolean isSatisfied() {
            return false;
        }

        @Override
        public final int getCode() {
            return 6;
        }
    };
}
