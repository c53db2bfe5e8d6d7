/*
 * Tracks the activity that is currently resumed through a weak reference. The constructor
 * registers the tracker with the application, so creating one is enough to start tracking. A
 * resume stores the activity, and any pause replaces the reference with an empty one. Between a
 * pause and the next resume, currentActivity.get() therefore returns null.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    public WeakReference<Activity> currentActivity;

    public static CurrentActivityTracker instance;

    public CurrentActivityTracker(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Set to an empty reference before registering, so get() returns null rather than the
        // field itself being null.
        currentActivity = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clears on every pause without comparing activities. If A is resumed and then B is
        // paused, A is still dropped.
        currentActivity = new WeakReference<>(null);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
