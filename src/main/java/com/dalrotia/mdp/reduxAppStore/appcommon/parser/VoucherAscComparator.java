package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import app.passenger2.Voucher;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders by expireDateMillis ascending, so earlier expiry comes first.
 */
public final class VoucherAscComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Voucher) obj).getExpireDateMillis(), ((Voucher) obj2).getExpireDateMillis());
    }
}
