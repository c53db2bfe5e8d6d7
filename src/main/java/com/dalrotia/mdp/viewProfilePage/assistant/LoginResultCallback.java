/*
 * Handles the result of the voucher request started in VouchersAssistant.authenticate. The list is
 * always cleared first. On success the returned data string is dispatched for voucher loading, and
 * on failure the empty state is shown.
 */
package com.dalrotia.mdp.viewProfilePage.assistant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import views.ListView;

final class LoginResultCallback extends Lambda implements Function2 {
    final VouchersAssistant assistant;

    public final void onResult(boolean success, String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Clearing before branching means a failed login leaves no earlier vouchers behind the
        // empty state.
        VouchersAssistant.getVouchersInterface(assistant).getService().clearList();
        if (success) {
            ListView vouchersInterface = VouchersAssistant.getVouchersInterface(assistant);
            vouchersInterface.getService().fetchVouchers(data);
        } else {
            assistant.showEmptyState();
        }
    }

    @Override
    public Object invoke(Object success, Object data) {
        onResult(((Boolean) success).booleanValue(), (String) data);
        return Unit.INSTANCE;
    }

    LoginResultCallback(VouchersAssistant vouchersAssistant) {
        super(2);
        this.assistant = vouchersAssistant;
    }
}
