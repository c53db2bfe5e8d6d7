/*
 * Wraps a bound reference to the assistant's showExpiringMilesText as a one-argument Kotlin
 * function, which registerListeners gives the profile service as its expiring-miles text listener;
 * invoke casts the argument to String and returns Unit.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

final class ShowExpiringMilesTextRef extends FunctionReferenceImpl implements Function1 {

    public final void dispatchExpiringMilesText(String p0) {
        MilesStatementAssistant.access$showExpiringMilesText((MilesStatementAssistant)this.receiver, p0);
    }

    @Override
    public Object invoke(Object p0) {
        dispatchExpiringMilesText((String)p0);
        return Unit.INSTANCE;
    }

    ShowExpiringMilesTextRef(Object milesStatementAssistant) {
        super(1, milesStatementAssistant, MilesStatementAssistant.class, "showExpiringMilesText", "showExpiringMilesText(Ljava/lang/String;)V", 0);
    }
}
