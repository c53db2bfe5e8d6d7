/*
 * Report condition that holds until TELEMETRY_IS_REPORT_SENT is stored as true, and a missing flag
 * counts as not sent. Its code 1 maps to "install".
 */
package app.telemetry2;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

public final class NotReportedCondition implements ReportCondition {
    public final PreferencesStore preferences;

    public NotReportedCondition(PreferencesStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean isSatisfied() {
        return !this.preferences.getBoolean(FeatureFlags.TELEMETRY_IS_REPORT_SENT, false);
    }

    @Override
    public final int getCode() {
        return 1;
    }
}
