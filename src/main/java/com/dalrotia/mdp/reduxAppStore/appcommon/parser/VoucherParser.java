/*
 * Parses a vouchers JSON object into Voucher models and orders them for display. parseVouchers
 * reads each optional field, then parseDateMillis turns the first eight characters of each date,
 * read as yyyyMMdd, into epoch milliseconds; isExpired compares that value with the current time
 * to set the expired and used flags. sortVouchers relies on expireDateMillis filled this way,
 * listing non-expired vouchers by earliest expiry, then expired ones latest first.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import kotlin.text.StringsKt;

import app.text.StringUtilsKt;

import com.google.gson.JsonParseException;

import app.passenger2.Voucher;

import java.util.ArrayList;
import java.util.Date;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherParser {
    public static final VoucherParser INSTANCE = new VoucherParser();

    private VoucherParser() {
    }

    /**
     * Only the first eight characters are parsed, so anything after the date part is ignored. A
     * missing date maps to Long.MAX_VALUE, so an active voucher without expiry sorts after all
     * dated ones.
     */
    private final long parseDateMillis(String value) {
        Date date;
        if (value != null && value.length() > 0) {
            String prefix = StringsKt.take(value, 8);
            if (prefix != null && (date = StringUtilsKt.parseDate$default(prefix, "yyyyMMdd", null, false, 6, null)) != null) {
                return date.getTime();
            }
        }
        // Missing dates map to the latest possible time, unparseable ones to 0
        return value != null && value.length() > 0 ? 0L : Long.MAX_VALUE;
    }

    /**
     * An empty date is never expired; otherwise it counts as expired once the current time passes
     * its millis, and text that doesn't parse yields 0 and so always counts as expired.
     */
    public final boolean isExpired(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        if (date.length() <= 0 || System.currentTimeMillis() <= parseDateMillis(date)) {
            return false;
        }
        return true;
    }

    /**
     * Empty input, a malformed top-level object or a missing "vouchers" array all give an empty
     * list, while a failure inside one entry drops only that voucher.
     */
    public final ArrayList<Voucher> parseVouchers(String voucherJSON) {
        Intrinsics.checkNotNullParameter(voucherJSON, "voucherJSON");
        ArrayList<Voucher> arrayList = new ArrayList<>();
        if (voucherJSON.length() > 0) {
            try {
                JSONArray jsonArray = new JSONObject(voucherJSON).getJSONArray("vouchers");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    try {
                    Voucher voucher = new Voucher(null, null, 0L, null, 0L, null, 0L, null, false, false, 1023, null);
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("definition")) {
                        voucher.setDefinition(jsonObject.getString("definition"));
                    }
                    if (jsonObject.has("expireDate")) {
                        voucher.setExpireDate(jsonObject.getString("expireDate"));
                        voucher.setExpired(INSTANCE.isExpired(String.valueOf(voucher.getExpireDate())));
                    }
                    if (jsonObject.has("usedDate")) {
                        voucher.setUsedDate(jsonObject.getString("usedDate"));
                        // usedDate goes through the same past-date test, so used is true only when
                        // that date is before now or doesn't parse.
                        voucher.setUsed(INSTANCE.isExpired(String.valueOf(voucher.getUsedDate())));
                    }
                    if (jsonObject.has("issueDate")) {
                        voucher.setIssueDate(jsonObject.getString("issueDate"));
                    }
                    if (jsonObject.has("barcode")) {
                        // A barcode that is not numeric throws. Only that voucher is dropped.
                        voucher.setBarcode(jsonObject.getLong("barcode"));
                    }
                    VoucherParser voucherParser = INSTANCE;
                    // Millis are set for all three dates even when the key was absent, so absent
                    // ones become Long.MAX_VALUE.
                    voucher.setExpireDateMillis(voucherParser.parseDateMillis(voucher.getExpireDate()));
                    voucher.setIssueDateMillis(voucherParser.parseDateMillis(voucher.getIssueDate()));
                    voucher.setUsedDateMillis(voucherParser.parseDateMillis(voucher.getUsedDate()));
                    arrayList.add(voucher);
                    } catch (JSONException entryException) {
                        Logger2.d(entryException);
                    }
                }
            } catch (JSONException e) {
                Logger2.d(e);
            } catch (JsonParseException e2) {
                Logger2.d(e2);
            }
        }
        return arrayList;
    }

    /**
     * Returns a new list without changing the input: vouchers not flagged expired come first by
     * ascending expireDateMillis, then expired ones by descending. Active millis 300 and 100 with
     * expired 50 and 80 give 100, 300, 80, 50.
     */
    public final ArrayList<Voucher> sortVouchers(ArrayList<Voucher> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList activeVouchers = new ArrayList();
        ArrayList inactiveVouchers = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).isExpired()) {
                inactiveVouchers.add(list.get(i));
            } else {
                activeVouchers.add(list.get(i));
            }
        }
        if (activeVouchers.size() > 1) {
            CollectionsKt.sortWith(activeVouchers, new VoucherAscComparator());
        }
        if (inactiveVouchers.size() > 1) {
            CollectionsKt.sortWith(inactiveVouchers, new VoucherDescComparator());
        }
        activeVouchers.addAll(inactiveVouchers);
        return activeVouchers;
    }
}
