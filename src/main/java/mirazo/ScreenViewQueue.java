package mirazo;

import autostart.AutoStart;

import config.Configuration;

import java.util.concurrent.ConcurrentLinkedQueue;

import screenview.ScreenView;

/**
 * ScreenViewQueue holds screen views that have not been sent yet and hands the queue to the
 * registered listener.
 */

public final class ScreenViewQueue {

    public static final ScreenViewQueue INSTANCE = new ScreenViewQueue();
    public static final ConcurrentLinkedQueue pendingViews = new ConcurrentLinkedQueue<>();
    public static ScreenEventSender listener;

    /**
     * Stores the view if tracking is enabled in the configuration, then passes the queue to the
     * listener while an activity is available.
     *
     * @param screenView The view being stored
     */
    public static void trackScreenView(ScreenView screenView) {
        // Views are dropped, not queued, when AutoStart or its configuration is missing or
        // tracking is disabled.
        AutoStart autoStart = AutoStart.getInstance();
        if (autoStart != null) {
            Configuration configManager = autoStart.getConfiguration();
            if (configManager != null && configManager.enabled) {
                ConcurrentLinkedQueue queue = pendingViews;
                // The view is queued before the listener check. Views stored while no listener or
                // activity exists stay pending for a later send.
                queue.add(screenView);
                // Reading the static field once keeps the null check and the call on the same
                // sender.
                ScreenEventSender sender = listener;
                if (sender != null) {
                    if (sender.activityTracker.currentActivity.get() != null) {
                        sender.sendPending(queue);
                    }
                }
            }
        }
    }
}
