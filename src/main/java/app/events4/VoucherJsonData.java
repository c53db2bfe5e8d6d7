/*
 * Action carrying a voucher JSON string; only null is rejected, and the text is not parsed or
 * validated here.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherJsonData implements Action {

    private final String voucherJSON;

    public VoucherJsonData(String str) {
        Intrinsics.checkNotNullParameter(str, "voucherJSON");
        this.voucherJSON = str;
    }

    public final String getVoucherJSON() {
        return voucherJSON;
    }
}
