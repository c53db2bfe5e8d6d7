/*
 * Adapts a Kotlin one-argument function to a LiveData Observer; the boarding passes fragment
 * forwards each bag state through it.
 */
package com.bridavia.ebtframework.ui.ready_to_check_in_boarding_passes;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

final class BoardingPassesFunctionObserver implements Observer {
    private final Function1 function;

    BoardingPassesFunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }
}
