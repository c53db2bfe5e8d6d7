package app.events4;

import store.Action;

import yg.t_2;

/**
 * Carries voucher JSON as one raw string; nothing here parses it.
 */
public final class VoucherJsonData implements Action {

    private final String voucherJSON;

    public VoucherJsonData(String str) {
        t_2.f(str, "voucherJSON");
        this.voucherJSON = str;
    }

    public final String getVoucherJSON() {
        return voucherJSON;
    }
}
