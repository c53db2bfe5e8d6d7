/*
 * Adapts the session result from refreshProfile to a caller callback that may be null, acting as a
 * one-argument Kotlin function.
 */
package app.bootstrap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Forwards the session result to an optional callback.
 */
final class SessionResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final Function1<Boolean, Unit> callback;

    SessionResultCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public Unit invoke(Boolean result) {
        // Unboxes the result, so a null Boolean throws NullPointerException before any callback
        // runs.
        this.onSessionResult(result);
        return Unit.INSTANCE;
    }

    public final void onSessionResult(boolean result) {
        Function1<Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
