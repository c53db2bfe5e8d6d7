/*
 * Adapts a no-argument callback into a Kotlin Function0 so that KeyboardObserver.whenLaidOut can
 * pass it to doOnLayout; invoking the wrapper runs the callback and returns Unit.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Wraps the callback passed to [whenLaidOut].
 */
final class CallbackWrapper extends Lambda<Unit> implements Function0<Unit> {

    final Function0<Unit> callback;

    CallbackWrapper(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    public final void runCallback() {
        this.callback.invoke();
    }

    @Override
    public Unit invoke() {
        runCallback();
        return Unit.INSTANCE;
    }

}
