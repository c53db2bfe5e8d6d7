/*
 * Orders Voucher objects by expireDateMillis, latest first, by swapping the arguments;
 * sortVouchers applies it to expired vouchers.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import app.passenger2.Voucher;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class VoucherDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Voucher) second).getExpireDateMillis(), ((Voucher) first).getExpireDateMillis());
    }
}
