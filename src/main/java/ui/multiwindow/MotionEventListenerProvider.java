/*
 * Lazy factory producing the touch interceptor for one WindowCallbacks, which reports every motion
 * event to onMotionEvent and then lets the window dispatch it as usual.
 */
package ui.multiwindow;

import curtains.DispatchState;
import curtains.TouchEventInterceptor;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MotionEventListenerProvider extends Lambda<TouchEventInterceptor>
        implements Function0<TouchEventInterceptor> {
    public final WindowCallbacks callbacks;

    public MotionEventListenerProvider(WindowCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }

    @Override
    public final TouchEventInterceptor invoke() {
        WindowCallbacks callbacks = this.callbacks;
        return (event, systemDispatch) -> {
            // The callback sees the event before dispatch, and the dispatch result is returned
            // unchanged, so observing never consumes or alters touches.
            callbacks.onMotionEvent.invoke(event);
            return (DispatchState) systemDispatch.invoke(event);
        };
    }
}
