/*
 * Orders Voucher objects by expireDateMillis, earliest first; sortVouchers applies it to vouchers
 * that are not expired.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import app.passenger2.Voucher;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class VoucherAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Voucher) first).getExpireDateMillis(), ((Voucher) second).getExpireDateMillis());
    }
}
