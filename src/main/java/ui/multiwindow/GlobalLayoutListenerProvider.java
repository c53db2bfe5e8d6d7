/*
 * Lazy factory that builds the global layout listener for one WindowCallbacks; the listener
 * forwards each layout pass to that object's onLayout function.
 */
package ui.multiwindow;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GlobalLayoutListenerProvider extends Lambda<ViewTreeObserver.OnGlobalLayoutListener>
        implements Function0<ViewTreeObserver.OnGlobalLayoutListener> {
    public final WindowCallbacks callbacks;

    public GlobalLayoutListenerProvider(WindowCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final ViewTreeObserver.OnGlobalLayoutListener invoke() {
        // The listener returns nothing, so the layout pass itself is unaffected.
        return () -> {
            this.callbacks.onLayout.invoke();
        };
    }
}
