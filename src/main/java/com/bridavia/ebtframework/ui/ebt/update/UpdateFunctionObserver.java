/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each emitted value
 * straight to that function.
 */
package com.bridavia.ebtframework.ui.ebt.update;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

final class UpdateFunctionObserver implements Observer {
    private final Function1 function;

    UpdateFunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }
}
