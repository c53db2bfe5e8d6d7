/*
 * Adapts a login result to a caller callback that may be null, acting as a one-argument Kotlin
 * function.
 */
package app.bootstrap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Forwards the login result to an optional callback.
 */
final class LoginResultCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final Function1<Boolean, Unit> callback;

    LoginResultCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        // The cast lets a callback typed for any supertype of Boolean be stored and called with a
        // Boolean.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public Unit invoke(Boolean result) {
        this.onLoginResult(result);
        return Unit.INSTANCE;
    }

    public final void onLoginResult(boolean result) {
        Function1<Boolean, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
