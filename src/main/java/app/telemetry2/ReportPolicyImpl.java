/*
 * Decides whether a telemetry report is due and why, by chaining condition objects built over the
 * shared PreferencesStore and DeviceInfo. resolveCondition picks the first satisfied trigger among
 * not yet reported, app version changed and last report expired, then rejects it unless telemetry
 * is enabled. getCode and shouldReport each call resolveCondition again, so each re-reads
 * preferences, and the two can disagree if preferences change between the calls.
 */
package app.telemetry2;

import app.device.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;
import preferences.PreferencesStore;

public final class ReportPolicyImpl implements ReportPolicy {

    public final PreferencesStore preferencesStore;
    public final DeviceInfo deviceInfo;

    public ReportPolicyImpl(PreferencesStore preferencesStore, DeviceInfo deviceInfo) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        this.preferencesStore = preferencesStore;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final int getCode() {
        return resolveCondition().getCode();
    }

    @Override
    public final boolean shouldReport() {
        // Intrinsics.areEqual falls back to identity here, because the NEVER object does not
        // override equals.
        return !Intrinsics.areEqual(resolveCondition(), ReportConditions.NEVER);
    }

    public final ReportCondition resolveCondition() {
        PreferencesStore preferencesStore = this.preferencesStore;
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        NotReportedCondition notReportedCondition = new NotReportedCondition(preferencesStore);
        PreferencesStore preferencesStore2 = this.preferencesStore;
        DeviceInfo deviceInfo = this.deviceInfo;
        Intrinsics.checkNotNullParameter(preferencesStore2, "preferencesStore");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        AppVersionChangedCondition appVersionChangedCondition = new AppVersionChangedCondition(deviceInfo, preferencesStore2);
        Intrinsics.checkNotNullParameter(notReportedCondition, "<this>");
        Intrinsics.checkNotNullParameter(appVersionChangedCondition, "other");
        // Install takes priority over update: the version check is consulted only when a report
        // has already been sent.
        ReportCondition predicate1 = notReportedCondition.isSatisfied()
                ? notReportedCondition
                : appVersionChangedCondition.isSatisfied()
                ? appVersionChangedCondition
                : ReportConditions.NEVER;

        PreferencesStore preferencesStore3 = this.preferencesStore;
        Intrinsics.checkNotNullParameter(preferencesStore3, "preferencesStore");
        LastReportExpiredCondition lastReportExpiredCondition = new LastReportExpiredCondition(preferencesStore3);
        Intrinsics.checkNotNullParameter(predicate1, "<this>");
        Intrinsics.checkNotNullParameter(lastReportExpiredCondition, "other");

        // The 14-day expiry is checked only when neither install nor update holds. predicate1 is
        // evaluated again here, so preferences are read a second time.
        ReportCondition predicate2 = predicate1.isSatisfied()
                ? predicate1
                : lastReportExpiredCondition.isSatisfied()
                ? lastReportExpiredCondition
                : ReportConditions.NEVER;

        PreferencesStore preferencesStore4 = this.preferencesStore;
        Intrinsics.checkNotNullParameter(preferencesStore4, "preferencesStore");
        TelemetryEnabledCondition telemetryEnabledCondition = new TelemetryEnabledCondition(preferencesStore4);
        Intrinsics.checkNotNullParameter(predicate2, "<this>");
        Intrinsics.checkNotNullParameter(telemetryEnabledCondition, "other");
        // Telemetry gating comes last. For example, a fresh install with telemetry opted out
        // yields NEVER (code 6), while the same install with telemetry enabled yields the
        // not-reported condition (code 1). The enabled condition's own code 5 is never returned
        // from here.
        return !predicate2.isSatisfied() || !telemetryEnabledCondition.isSatisfied()
                ? ReportConditions.NEVER
                : predicate2;
    }
}
