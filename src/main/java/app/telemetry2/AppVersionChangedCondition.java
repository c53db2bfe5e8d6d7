/*
 * Report condition that holds when the installed app version code differs from the one stored
 * under TELEMETRY_CUSTOMER_APP_CODE_VERSION. Its code 2 maps to "update" in ReportReasonNames.
 */
package app.telemetry2;

import app.device.DeviceInfo;
import preferences.FeatureFlags;
import preferences.PreferencesStore;

public final class AppVersionChangedCondition implements ReportCondition {
    public final DeviceInfo deviceInfo;
    public final PreferencesStore preferences;

    public AppVersionChangedCondition(DeviceInfo deviceInfo, PreferencesStore preferences) {
        this.deviceInfo = deviceInfo;
        this.preferences = preferences;
    }

    @Override
    public final boolean isSatisfied() {
        // A missing stored version reads as -1, so the condition holds unless a matching version
        // code has been saved.
        return this.deviceInfo.getAppInfo().getVersionCode() != this.preferences.getLong(FeatureFlags.TELEMETRY_CUSTOMER_APP_CODE_VERSION, -1L);
    }

    @Override
    public final int getCode() {
        return 2;
    }
}
