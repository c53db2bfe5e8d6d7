/*
 * Adapts the list service's one-argument loading callback to VouchersAssistant. Each Boolean
 * passed to invoke is unboxed and sent through the static dispatchDialogLoading accessor to the
 * assistant's private handleDialogLoading.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoadingObserver extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        onLoadingChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void onLoadingChanged(boolean z) {
        VouchersAssistant.dispatchDialogLoading((VouchersAssistant) receiver, z);
    }

    LoadingObserver(Object obj) {
        super(1, obj, VouchersAssistant.class, "handleDialogLoading", "handleDialogLoading(Z)V", 0);
    }
}
