/*
 * Decides whether a named feature flag is on for an app component, returning false when there is
 * no component. When the developer-override preference is set, the answer is whether the name is
 * in the stored override set. Otherwise the decision goes to the component's feature toggles.
 */
package remoteconfig;

import java.util.Set;

import kotlin.collections.SetsKt;

import preferences.FeatureFlags;

import app.component.AppComponent;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureFlagUtils {
    public static final boolean isFeatureEnabled(AppComponent appComponent, String featureFlagName) {
        boolean contains;
        Set<String> stringSet;
        Intrinsics.checkNotNullParameter(featureFlagName, "featureFlagName");
        if (appComponent == null) {
            return false;
        }
        if (appComponent.getPreferencesStore().getBoolean(FeatureFlags.DEVELOPER_OVERRIDE_FEATURE_FLAGS_ENABLED, false)) {
            stringSet = appComponent.getPreferencesStore().getStringSet(FeatureFlags.DEVELOPER_OVERRIDE_FEATURE_FLAGS_STATES, SetsKt.emptySet());
            // A missing stored set counts as empty, so every flag reads as off while overrides are
            // enabled.
            if (stringSet == null) {
                stringSet = SetsKt.emptySet();
            }
            contains = stringSet.contains(featureFlagName);
        } else {
            contains = appComponent.getFeatureToggles().isEnabled(featureFlagName);
        }
        return contains;
    }
}
