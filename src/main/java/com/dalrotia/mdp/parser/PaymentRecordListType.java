/*
 * Gson type token that lets a JSON array decode into a list of PaymentRecord objects.
 */
package com.dalrotia.mdp.parser;

import java.util.List;

import booking.model.PaymentRecord;

import com.google.gson.reflect.TypeToken;

public final class PaymentRecordListType extends TypeToken<List<? extends PaymentRecord>> {
    PaymentRecordListType() {
    }
}
