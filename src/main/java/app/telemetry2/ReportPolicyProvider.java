/*
 * Holds two report policies built lazily from the same preferences and device info: the full
 * ReportPolicyImpl and the telemetry-only FallbackReportPolicy. Neither is created until its Lazy
 * value is first read, and Kotlin's default lazy mode synchronizes that first read so each is
 * created at most once.
 */
package app.telemetry2;

import app.device.DeviceInfo;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import preferences.PreferencesStore;

public final class ReportPolicyProvider {
    public final PreferencesStore preferencesStore;
    public final DeviceInfo deviceInfo;

    /**
     * Raw Lazy types: policy yields a ReportPolicyImpl and fallbackPolicy a FallbackReportPolicy,
     * so callers must cast the value.
     */
    public final Lazy policy;
    public final Lazy fallbackPolicy;

    public ReportPolicyProvider(PreferencesStore preferencesStore, DeviceInfo deviceInfo) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        this.preferencesStore = preferencesStore;
        this.deviceInfo = deviceInfo;
        // The local initializer classes read the enclosing instance's fields when invoked, which
        // is after the constructor has assigned them.
        final class PolicyInitializer extends Lambda implements Function0 {
            public PolicyInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new ReportPolicyImpl(ReportPolicyProvider.this.preferencesStore, ReportPolicyProvider.this.deviceInfo);
            }
        }
        this.policy = LazyKt.lazy(new PolicyInitializer());
        final class FallbackPolicyInitializer extends Lambda implements Function0 {
            public FallbackPolicyInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new FallbackReportPolicy(ReportPolicyProvider.this.preferencesStore);
            }
        }
        this.fallbackPolicy = LazyKt.lazy(new FallbackPolicyInitializer());
    }
}
