/*
 * Bundles three hooks (draw, layout and touch) for one window root with the framework listeners
 * that drive them. Each listener is built lazily, once, from its provider, so the registry hands
 * the same instance to the add call and later to the remove call. Equality and hashing use only
 * the three functions, not the listeners.
 */
package ui.multiwindow;

import android.view.ViewTreeObserver;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.view.MotionEvent;

import curtains.TouchEventInterceptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class WindowCallbacks {
    public final Function0<Unit> onDraw;
    public final Function0<Unit> onLayout;
    public final Function1<MotionEvent, Unit> onMotionEvent;

    public final Lazy<TouchEventInterceptor> motionEventListener;
    public final Lazy<ViewTreeObserver.OnPreDrawListener> preDrawListener;
    public final Lazy<ViewTreeObserver.OnGlobalLayoutListener> globalLayoutListener;

    public WindowCallbacks(Function0<Unit> onDraw, Function0<Unit> onLayout, Function1<MotionEvent, Unit> onMotionEvent) {
        this.onDraw = onDraw;
        this.onLayout = onLayout;
        this.onMotionEvent = onMotionEvent;
        // The providers only store this; each lazy runs its provider at the first getValue, after
        // construction ends, and then returns that same listener on every later call, which
        // removal by identity relies on.
        motionEventListener = LazyKt.lazy(new MotionEventListenerProvider(this));
        preDrawListener = LazyKt.lazy(new PreDrawListenerProvider(this));
        globalLayoutListener = LazyKt.lazy(new GlobalLayoutListenerProvider(this));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindowCallbacks)) {
            return false;
        }
        // Two instances wrapping the same functions are equal even though each holds its own
        // listener objects.
        WindowCallbacks callbacks = (WindowCallbacks) other;
        if (!Intrinsics.areEqual(onDraw, callbacks.onDraw)) {
            return false;
        }
        if (!Intrinsics.areEqual(onLayout, callbacks.onLayout)) {
            return false;
        }
        if (!Intrinsics.areEqual(onMotionEvent, callbacks.onMotionEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = onDraw.hashCode() * 31;
        result = (onLayout.hashCode() + result) * 31;
        return onMotionEvent.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "WindowCallbacks(onDraw=" + onDraw + ", onLayout=" + onLayout + ", onMotionEvent=" + onMotionEvent + ")";
    }
}
