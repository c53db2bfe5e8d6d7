/*
 * Keeps a map from root views to their WindowCallbacks, hooking each pair into the view tree's
 * layout and pre-draw listeners and the phone window's touch interceptors on register, and
 * unhooking them on unregister. register, unregister and removeAll lock the map, and visibleViews
 * returns the registered roots that can currently be seen, sorted from lowest to highest Z.
 */
package ui.multiwindow;

import android.view.View;
import android.view.ViewStub;
import android.view.Window;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import curtains.TouchEventInterceptor;
import curtains.WindowsKt;
import kotlin.comparisons.ComparisonsKt;

public final class WindowCallbacksRegistry {
    /**
     * Insertion ordered, so views with equal Z come out of visibleViews in registration order.
     */
    public final LinkedHashMap<View, WindowCallbacks> callbacksByView = new LinkedHashMap<>();

    public final void removeAll() {
        synchronized (callbacksByView) {
            // Iterate over a copy, unregister removes entries from the map
            for (View view : new ArrayList<>(callbacksByView.keySet())) {
                unregister(view);
            }
        }
    }

    /** Hooks the callbacks to the view's draws and layouts and to the touches of its window. */
    public final void register(View view, WindowCallbacks callbacks) {
        synchronized (callbacksByView) {
            // A view already registered keeps its first callbacks; the new ones are neither stored
            // nor attached.
            if (callbacksByView.containsKey(view)) {
                return;
            }
            callbacksByView.put(view, callbacks);
            view.getViewTreeObserver().addOnGlobalLayoutListener(callbacks.globalLayoutListener.getValue());
            view.getViewTreeObserver().addOnPreDrawListener(callbacks.preDrawListener.getValue());
            // A view without a phone window gets only the layout and draw hooks.
            Window window = WindowsKt.getPhoneWindow(view);
            if (window != null) {
                WindowsKt.getTouchEventInterceptors(window).add(callbacks.motionEventListener.getValue());
            }
        }
    }

    public final void unregister(View view) {
        synchronized (callbacksByView) {
            // An unknown view is a no-op; the listeners removed are the lazies' cached instances,
            // the same ones register added.
            WindowCallbacks callbacks = callbacksByView.remove(view);
            if (callbacks != null) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(callbacks.globalLayoutListener.getValue());
                view.getViewTreeObserver().removeOnPreDrawListener(callbacks.preDrawListener.getValue());
                Window window = WindowsKt.getPhoneWindow(view);
                if (window != null) {
                    List<TouchEventInterceptor> touchListeners = WindowsKt.getTouchEventInterceptors(window);
                    if (touchListeners != null) {
                        touchListeners.remove(callbacks.motionEventListener.getValue());
                    }
                }
            }
        }
    }

    public final List<View> visibleViews() {
        List<View> visible = new ArrayList<>();
        for (View view : callbacksByView.keySet()) {
            // Alpha below 0.001 counts as invisible, and a ViewStub is skipped even when it passes
            // the size checks.
            if (view.isAttachedToWindow()
                    && view.getVisibility() == View.VISIBLE
                    && view.getWidth() > 0
                    && view.getHeight() > 0
                    && view.getAlpha() >= 0.001
                    && !(view instanceof ViewStub)) {
                visible.add(view);
            }
        }
        // The sort is stable, so for Z values 0, 4, 0 on views registered in that order the result
        // is first, third, second.
        return CollectionsKt.sortedWith(CollectionsKt.toList(visible), new ZOrderComparator());
    }

    public static final class ZOrderComparator implements Comparator<View> {
        @Override
        public final int compare(View view1, View view2) {
            return ComparisonsKt.compareValues(view1.getZ(), view2.getZ());
        }
    }
}
