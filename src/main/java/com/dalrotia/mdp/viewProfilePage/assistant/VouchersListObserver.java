/*
 * Bridges the service's voucher-list callback to VouchersAssistant.setupVouchersList. invoke casts
 * its argument to ArrayList, checks that it is not null and passes it to the assistant held as
 * receiver.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import java.util.ArrayList;

import kotlin.Unit;

import app.passenger2.Voucher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class VouchersListObserver extends FunctionReferenceImpl implements Function1 {
    VouchersListObserver(Object obj) {
        super(1, obj, VouchersAssistant.class, "setupVouchersList", "setupVouchersList(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onVouchersLoaded((ArrayList) obj);
        return Unit.INSTANCE;
    }

    public final void onVouchersLoaded(ArrayList<Voucher> p0) {
        // A null list throws here before it reaches the assistant.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((VouchersAssistant) receiver).setupVouchersList(p0);
    }
}
