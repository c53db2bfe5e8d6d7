/*
 * Report condition that holds once more than 14 days have passed since the stored last-report
 * timestamp. Its code 3 maps to "fortnightly".
 */
package app.telemetry2;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

public final class LastReportExpiredCondition implements ReportCondition {
    public final PreferencesStore preferences;

    public LastReportExpiredCondition(PreferencesStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean isSatisfied() {
        // 1209600000 ms is 14 × 24 × 3600 × 1000. A missing timestamp reads as 0, so the elapsed
        // time is the whole clock value and the condition holds.
        return System.currentTimeMillis() - this.preferences.getLong(FeatureFlags.TELEMETRY_LAST_REPORT_SENT_TIME_STAMP, 0L) > 1209600000;
    }

    @Override
    public final int getCode() {
        return 3;
    }
}
