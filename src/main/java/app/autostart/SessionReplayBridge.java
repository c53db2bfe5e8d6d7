/*
 * Registers itself for activity lifecycle callbacks and hooks each activity window at most once,
 * the window of the activity current at construction and the window of each resumed activity. Its
 * touch interceptor passes each event and the window's root view to every registered listener,
 * then forwards the event to the normal dispatch. The interceptor's result is that dispatch's
 * result. Listeners can be added or removed at any time from any thread.
 */
package app.autostart;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.lifecycle2.CurrentActivityTracker;
import app.touch.TouchListener;

import curtains.DispatchState;
import curtains.WindowsKt;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the touches of the app's activity windows to the registered TouchListeners, before the
 * window dispatches them (a curtains touch interceptor on each window, added when its activity
 * resumes). The dispatch itself is left as it is.
 */
public final class SessionReplayBridge implements Application.ActivityLifecycleCallbacks {
    /**
     * A copy-on-write list lets a touch iterate over a snapshot. Registering or unregistering
     * during a dispatch therefore never throws ConcurrentModificationException, though a listener
     * removed mid-dispatch may still receive that one touch.
     */
    private final CopyOnWriteArrayList<TouchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Records the windows already hooked. Weak keys mean the map does not keep a window alive, and
     * its entry goes once the window is collected.
     */
    private final Map<Window, Boolean> hookedWindows = new WeakHashMap<>();

    /**
     * The current activity is hooked at once. If it had already resumed before this constructor
     * ran, it would get no onActivityResumed until its next resume.
     */
    public SessionReplayBridge(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        CurrentActivityTracker tracker = CurrentActivityTracker.instance;
        Activity current = tracker != null ? tracker.currentActivity.get() : null;
        if (current != null) {
            hook(current.getWindow());
        }
    }

    public void register(TouchListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(TouchListener listener) {
        listeners.remove(listener);
    }

    private synchronized void hook(Window window) {
        // put returns the previous value, so a non-null result means the window was already
        // hooked. The window is then skipped and never gets a second interceptor.
        if (window == null || hookedWindows.put(window, Boolean.TRUE) != null) {
            return;
        }
        WindowsKt.getTouchEventInterceptors(window).add((event, dispatch) -> {
            // peekDecorView does not create the decor view, so root is null when the decor view
            // does not exist or is not a ViewGroup.
            View decorView = window.peekDecorView();
            ViewGroup root = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
            for (TouchListener listener : listeners) {
                listener.onTouch(event, root);
            }
            // The event is forwarded unchanged, and the dispatch result is returned as is.
            return (DispatchState) dispatch.invoke(event);
        });
    }

    /**
     * Runs on every resume. The check in hook makes a repeat resume of the same window a no-op.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        hook(activity.getWindow());
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
