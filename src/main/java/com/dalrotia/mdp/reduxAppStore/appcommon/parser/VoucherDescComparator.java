package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import app.passenger2.Voucher;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Arguments are swapped to give descending expireDateMillis.
 */
public final class VoucherDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Voucher) obj2).getExpireDateMillis(), ((Voucher) obj).getExpireDateMillis());
    }
}
