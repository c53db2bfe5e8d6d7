package app.scroll;

import android.view.View;

import app.core.StyleContext;
import app.watcher.NodeStyle;

import java.lang.ref.WeakReference;

import jg.J_2;

import xg.l_2;

import yg.t_2;

public abstract class ViewBoundWatcher<V extends View> extends NodeStyle {
    /**
     * Held weakly so the watcher does not keep the view alive. Once the view is collected, forView
     * returns null and update does nothing.
     */
    public final WeakReference<V> viewRef;

    public ViewBoundWatcher(V v, StyleContext styleContext) {
        super(styleContext);
        t_2.f(v, "view");
        t_2.f(styleContext, "debouncer");
        this.viewRef = new WeakReference<>(v);
    }

    // Runs the body with the view while it is still alive, otherwise returns null.
    public final <T> T forView(l_2<? super V, ? extends T> function1) {
        t_2.f(function1, "body");
        V view = this.viewRef.get();
        if (view != null) {
            return function1.k(view);
        }
        return null;
    }

    /**
     * Skips the inherited update after the view has been collected.
     */
    @Override
    public final void update() {
        forView(new l_2<V, J_2>() {
            @Override
            public final J_2 k(V v) {
                t_2.f(v, "$this$forView");
                ViewBoundWatcher.super.update();
                return J_2.a;
            }
        });
    }
}
