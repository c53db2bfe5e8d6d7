/*
 * Listens for lifecycle stop events and, when the "log_monitoring" feature flag is enabled,
 * launches a StopMonitorTask coroutine for the LifecycleMonitor given at construction.
 */
package monitoring.lifecycle;

import remoteconfig.FeatureFlagUtils;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import preferences.FeatureFlags;

import app.component.AppComponent;

public final class StopMonitorObserver implements DefaultLifecycleObserver {
    public final LifecycleMonitor monitor;

    public StopMonitorObserver(LifecycleMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        LifecycleMonitor lifecycleMonitor = this.monitor;
        if (FeatureFlagUtils.isFeatureEnabled(AppComponent.getInstance(), "log_monitoring")) {
            // The flag is read again on every stop, and the coroutine runs in the monitor's own
            // scope, so its lifetime follows that scope rather than this observer.
            BuildersKt.launch(lifecycleMonitor.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StopMonitorTask(lifecycleMonitor, null));
        }
    }
}
