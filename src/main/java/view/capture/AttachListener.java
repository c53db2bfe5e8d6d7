/*
 * Cleans up a view's pre-draw listener once the view leaves its window.
 * PreDrawCache.registerPreDraw attaches it to a view. On detach it unregisters itself, drops the
 * listener stored in the cache's map under its key, and removes that listener from the target
 * view's tree observer. Attaching does nothing beyond the null check.
 */
package view.capture;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final PreDrawCache cache;
    public final long key;
    public final View targetView;

    public AttachListener(View view, PreDrawCache cache, long key, View targetView) {
        this.view = view;
        this.cache = cache;
        this.key = key;
        this.targetView = targetView;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing itself first means this cleanup runs only once for this registration, even if
        // the view is attached and detached again.
        this.view.removeOnAttachStateChangeListener(this);
        ViewTreeObserver.OnPreDrawListener listenerRemove = this.cache.listeners.remove(Long.valueOf(this.key));
        if (listenerRemove != null) {
            ViewTreeObserver viewTreeObserver = this.targetView.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnPreDrawListener(listenerRemove);
            }
            this.cache.logger.debug("View " + this.key + " listener removed");
        }
    }
}
