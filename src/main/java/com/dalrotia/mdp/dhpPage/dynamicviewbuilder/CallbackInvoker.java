/*
 * Invoking the wrapper runs the stored callback and returns Unit. DynamicHomeRepository uses it to
 * run ErrorLogAndReload once the filtered result entry has been deleted.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a Function0 to serve as the completion of EntryStore.deleteEntry.
 */
final class CallbackInvoker extends Lambda implements Function0 {
    final Function0<Unit> callback;

    CallbackInvoker(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    public final void runCallback() {
        callback.invoke();
    }

    @Override
    public Object invoke() {
        runCallback();
        return Unit.INSTANCE;
    }
}
