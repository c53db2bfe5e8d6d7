/*
 * Wraps a bound reference to the assistant's displayShowLessButton as a one-argument Kotlin
 * function, used as the service's Show less listener; invoke unboxes the argument as a Boolean, so
 * it must be a non-null Boolean.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

final class ShowLessButtonRef extends FunctionReferenceImpl implements Function1 {
    public final void dispatchShowLessButton(boolean p0) {
        MilesStatementAssistant.access$displayShowLessButton((MilesStatementAssistant)this.receiver, p0);
    }

    @Override
    public Object invoke(Object p0) {
        dispatchShowLessButton(((Boolean)p0).booleanValue());
        return Unit.INSTANCE;
    }

    ShowLessButtonRef(Object milesStatementAssistant) {
        super(1, milesStatementAssistant, MilesStatementAssistant.class, "displayShowLessButton", "displayShowLessButton(Z)V", 0);
    }
}
