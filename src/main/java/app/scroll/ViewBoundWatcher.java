/*
 * Base for watchers tied to one view. The view is held weakly, and update runs the inherited
 * NodeStyle update only while that view is still reachable, so after the view is collected,
 * updates become no-ops.
 */
package app.scroll;

import android.view.View;

import app.core.StyleContext;
import app.watcher.NodeStyle;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewBoundWatcher<V extends View> extends NodeStyle {
    /**
     * Weak so a watcher cached after its view is gone does not keep the view alive.
     */
    public final WeakReference<V> viewRef;

    public ViewBoundWatcher(V v, StyleContext styleContext) {
        super(styleContext);
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(styleContext, "debouncer");
        this.viewRef = new WeakReference<>(v);
    }

    // Runs the body with the view while it is still alive, otherwise returns null.
    public final <T> T forView(Function1<? super V, ? extends T> function1) {
        Intrinsics.checkNotNullParameter(function1, "body");
        V view = this.viewRef.get();
        if (view != null) {
            return function1.invoke(view);
        }
        return null;
    }

    /**
     * The lambda ignores its argument; it only gates the superclass update on the view still
     * existing.
     */
    @Override
    public final void update() {
        forView(new Function1<V, Unit>() {
            @Override
            public final Unit invoke(V v) {
                Intrinsics.checkNotNullParameter(v, "$this$forView");
                ViewBoundWatcher.super.update();
                return Unit.INSTANCE;
            }
        });
    }
}
