/*
 * Report condition that holds when the remote "telemetry" feature flag is on for the app component
 * instance and the user has not opted out. Its code is 5 ("config").
 */
package app.telemetry2;

import app.component.AppComponent;
import remoteconfig.FeatureFlagUtils;
import preferences.FeatureFlags;
import preferences.PreferencesStore;

public final class TelemetryEnabledCondition implements ReportCondition {
    public final PreferencesStore preferences;

    public TelemetryEnabledCondition(PreferencesStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public final boolean isSatisfied() {
        boolean featureEnabled = FeatureFlagUtils.isFeatureEnabled(AppComponent.companion.getInstance(), "telemetry");
        // A missing opt-out preference defaults to true, so telemetry stays off until the flag is
        // stored as false.
        boolean optedOut = this.preferences.getBoolean(FeatureFlags.IS_OPT_OUT, true);
        return featureEnabled && !optedOut;
    }

    @Override
    public final int getCode() {
        return 5;
    }
}
