package com.dalrotia.dxapi.helpers.common;

import java.math.BigDecimal;

import booking.model.CurrencyInfo;

/** Turns a DX amount (minor units of the currency) into its decimal value, e.g. 123450 with 2 decimal places gives 1234.50. */
public final class CurrencyFormatter {
    private static final CurrencyFormatter INSTANCE = new CurrencyFormatter();

    public static CurrencyFormatter getInstance() {
        return INSTANCE;
    }

    /** A currency without decimalPlaces is taken as having none. */
    public BigDecimal formatCurrencyValue(long value, CurrencyInfo currencyInfo) {
        Integer places = currencyInfo != null ? currencyInfo.getDecimalPlaces() : null;
        return BigDecimal.valueOf(value, places != null ? places : 0);
    }
}
