/*
 * Wraps a bound reference to the assistant's handleShowLoadingDialog as a no-argument Kotlin
 * function, given to the profile service as its show-loading listener; invoke shows the loading
 * dialog and returns Unit.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function0;

final class ShowLoadingDialogRef extends FunctionReferenceImpl implements Function0 {

    public final void dispatchShowLoading() {
        ((MilesStatementAssistant)this.receiver).handleShowLoadingDialog();
    }

    @Override
    public Object invoke() {
        dispatchShowLoading();
        return Unit.INSTANCE;
    }

    ShowLoadingDialogRef(Object milesStatementAssistant) {
        super(0, milesStatementAssistant, MilesStatementAssistant.class, "handleShowLoadingDialog", "handleShowLoadingDialog()V", 0);
    }
}
