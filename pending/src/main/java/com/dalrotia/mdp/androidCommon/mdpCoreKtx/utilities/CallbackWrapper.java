package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import jg.Unit;

import xg.ConsumableEvent;

import yg.Lambda;

/**
 * Wraps the callback passed to [whenLaidOut].
 */
final class CallbackWrapper extends Lambda<Unit> implements ConsumableEvent {

    final ConsumableEvent<Unit> callback;

    CallbackWrapper(ConsumableEvent<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    public final void runCallback() {
        this.callback.invoke();
    }

    /**
     * Built with arity 0 (super(0)). Runs the wrapped callback and returns Unit.INSTANCE, as a
     * Unit-returning function must.
     */
    @Override
    public Object invoke() {
        runCallback();
        return Unit.INSTANCE;
    }

}
