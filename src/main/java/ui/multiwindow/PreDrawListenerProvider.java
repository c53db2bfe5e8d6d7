/*
 * Lazy factory producing the pre-draw listener for one WindowCallbacks, which calls onDraw just
 * before each draw of the view tree.
 */
package ui.multiwindow;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PreDrawListenerProvider extends Lambda<ViewTreeObserver.OnPreDrawListener>
        implements Function0<ViewTreeObserver.OnPreDrawListener> {
    public final WindowCallbacks callbacks;

    public PreDrawListenerProvider(WindowCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final ViewTreeObserver.OnPreDrawListener invoke() {
        WindowCallbacks callbacks = this.callbacks;
        return () -> {
            callbacks.onDraw.invoke();
            // Returning true lets the pending draw go ahead; false would cancel that frame.
            return true;
        };
    }
}
