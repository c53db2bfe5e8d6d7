package com.dalrotia.mdp.viewProfilePage.assistant;

import lang.Unit;

import runtime.FunctionReference;

import functions.ConsumableEvent;

/**
 * Wraps handleHideLoadingDialog as a no-argument function with the assistant as receiver.
 */
final class HideLoadingDialogRef extends FunctionReference implements ConsumableEvent {
    public final void dispatchHideLoading() {
        ((MilesStatementAssistant)this.receiver).handleHideLoadingDialog();
    }

    @Override
    public Object invoke() {
        dispatchHideLoading();
        return Unit.INSTANCE;
    }

    HideLoadingDialogRef(Object milesStatementAssistant) {
        // Arity 0: the service calls it without arguments.
        super(0, milesStatementAssistant, MilesStatementAssistant.class, "handleHideLoadingDialog", "handleHideLoadingDialog()V", 0);
    }
}
