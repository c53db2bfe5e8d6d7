/*
 * Once registered with the Application, forwards two lifecycle events to one shared controller: a
 * resumed activity is attached and a paused activity is detached. The other callbacks are empty
 * and exist only because the interface requires them.
 */
package app.scroll;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Attaches the scroll watchers to each activity while it is resumed. */
public final class ScrollWatcherAttacher implements Application.ActivityLifecycleCallbacks {
    private final ScrollWatcherController controller;

    public ScrollWatcherAttacher(ScrollWatcherController controller) {
        this.controller = controller;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        controller.attach(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pause comes before stop and destroy, so the watchers are removed before an activity
        // closes.
        controller.detach(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
