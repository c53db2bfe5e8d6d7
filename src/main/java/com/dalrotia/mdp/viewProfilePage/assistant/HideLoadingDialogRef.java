/*
 * Wraps a bound reference to the assistant's handleHideLoadingDialog as a no-argument Kotlin
 * function, given to the profile service as its hide-loading listener; invoke dismisses the
 * loading dialog and returns Unit.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function0;

final class HideLoadingDialogRef extends FunctionReferenceImpl implements Function0 {
    public final void dispatchHideLoading() {
        ((MilesStatementAssistant)this.receiver).handleHideLoadingDialog();
    }

    @Override
    public Object invoke() {
        dispatchHideLoading();
        return Unit.INSTANCE;
    }

    HideLoadingDialogRef(Object milesStatementAssistant) {
        super(0, milesStatementAssistant, MilesStatementAssistant.class, "handleHideLoadingDialog", "handleHideLoadingDialog()V", 0);
    }
}
