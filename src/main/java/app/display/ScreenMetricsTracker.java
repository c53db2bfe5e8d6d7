/*
 * Tracks the pixel size of the default display and tells registered listeners when a configuration
 * change alters it. The constructor sets the starting width and height. onConfigurationChanged
 * refills the same shared DisplayMetrics object, compares the new size with the stored one, and
 * calls the listeners. onLowMemory releases the callback held by the injected tracking state.
 */
package app.display;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import tracking.CabinData;
import tracking.TrackingCallback;

import java.util.ArrayList;

import kotlin.TuplesKt;

import kotlin.Pair;

import app.component.AppComponent;

import remoteconfig.FeatureFlagUtils;

public final class ScreenMetricsTracker implements ComponentCallbacks {

    public interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    public final CabinData trackingState;
    public final Application application;
    public final DisplayMetrics metrics;
    public final ArrayList<SizeListener> listeners = new ArrayList<>();

    public int width, height;

    public ScreenMetricsTracker(CabinData trackingStateManager, Application application, DisplayMetrics metrics) {
        trackingState = trackingStateManager;
        this.application = application;
        this.metrics = metrics;

        // If the window service is missing or is not a WindowManager, size stays null and width
        // and height keep their default of 0 until a later configuration change sets them.
        Object systemService = application.getSystemService(Context.WINDOW_SERVICE);
        Pair<Integer, Integer> size = null;

        WindowManager wm = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
            size = TuplesKt.to(metrics.widthPixels, metrics.heightPixels);
        }
        if (size != null) {
            width = size.getFirst();
            height = size.getSecond();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // While the exposure_metrics flag is off, the whole update is skipped, including the
        // metrics refresh, so width and height can go stale until another change arrives with the
        // flag on.
        if (!FeatureFlagUtils.isFeatureEnabled(AppComponent.Companion.getInstance(), "exposure_metrics")) {
            return;
        }
        Object systemService = this.application.getSystemService(Context.WINDOW_SERVICE);
        Pair<Integer, Integer> size = null;
        WindowManager wm = systemService instanceof WindowManager ? (WindowManager) systemService : null;
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
            size = TuplesKt.to(metrics.widthPixels, metrics.heightPixels);
        }

        if (size != null) {
            int newWidth = size.getFirst();
            int newHeight = size.getSecond();
            // Listeners fire only when the size really changes. A rotation from 1080x2400 to
            // 2400x1080 calls each listener once with (2400, 1080), and a change that keeps the
            // size calls none. The fields already hold the new size when the listeners run.
            if (width != newWidth || height != newHeight) {
                width = newWidth;
                height = newHeight;
                for (SizeListener listener : listeners) {
                    listener.onSizeChanged(newWidth, newHeight);
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        // Only the callback is released; trackingState keeps its reference to it.
        TrackingCallback trackingCallback = trackingState.callback;
        if (trackingCallback != null) {
            trackingCallback.release();
        }
    }
}
