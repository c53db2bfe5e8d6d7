/*
 * Keeps a weak reference to the most recently resumed activity, so this tracker does not keep it
 * in memory. A resume replaces the reference. A stop clears it only if the stopped activity is the
 * one held, so a late stop from an older activity leaves the newer one in place. clearActivity
 * drops it on demand. The other callbacks only check their arguments for null.
 */
package app.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts as an empty reference, so currentActivity.get() returns null instead of the field
     * being null before any resume.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (Intrinsics.areEqual(currentActivity.get(), activity)) {
            currentActivity.clear();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void clearActivity() {
        currentActivity.clear();
    }
}
