/*
 * Report policy that ignores the install, update and timing conditions and depends only on whether
 * telemetry is enabled and not opted out. Each call builds a fresh TelemetryEnabledCondition, so
 * it reads the current feature flag and preference every time.
 */
package app.telemetry2;

import kotlin.jvm.internal.Intrinsics;
import preferences.PreferencesStore;

public final class FallbackReportPolicy implements ReportPolicy {
    public final PreferencesStore preferencesStore;

    public FallbackReportPolicy(PreferencesStore preferencesStore) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        this.preferencesStore = preferencesStore;
    }

    @Override
    public final int getCode() {
        PreferencesStore preferencesStore = this.preferencesStore;
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        TelemetryEnabledCondition telemetryEnabledCondition = new TelemetryEnabledCondition(preferencesStore);
        ReportCondition reportCondition = ReportConditions.NEVER;
        Intrinsics.checkNotNullParameter(telemetryEnabledCondition, "<this>");
        Intrinsics.checkNotNullParameter(reportCondition, "other");
        // Chooses the enabled condition when it holds and NEVER otherwise, so the result is 5
        // ("config") or 6 ("rejected").
        return (telemetryEnabledCondition.isSatisfied() ? telemetryEnabledCondition : reportCondition).getCode();
    }

    @Override
    public final boolean shouldReport() {
        PreferencesStore preferencesStore = this.preferencesStore;
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        TelemetryEnabledCondition telemetryEnabledCondition = new TelemetryEnabledCondition(preferencesStore);
        ReportCondition reportCondition = ReportConditions.NEVER;
        Intrinsics.checkNotNullParameter(telemetryEnabledCondition, "<this>");
        Intrinsics.checkNotNullParameter(reportCondition, "other");
        // True exactly when telemetry is enabled, because only then does the chosen condition
        // differ from NEVER.
        return !Intrinsics.areEqual(telemetryEnabledCondition.isSatisfied() ? telemetryEnabledCondition : reportCondition, reportCondition);
    }
}
