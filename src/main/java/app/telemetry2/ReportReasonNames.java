/*
 * Maps the reason codes 1 to 6 returned by the report conditions to short names.
 */
package app.telemetry2;

public final class ReportReasonNames {
    public static String toName(int reason) {
        switch (reason) {
            case 1:
                return "install";
            case 2:
                return "update";
            case 3:
                return "fortnightly";
            case 4:
                return "forced";
            case 5:
                return "config";
            case 6:
                return "rejected";
            default:
                // Any other code throws a NullPointerException, because throw null throws NPE.
                throw null;
        }
    }
}
