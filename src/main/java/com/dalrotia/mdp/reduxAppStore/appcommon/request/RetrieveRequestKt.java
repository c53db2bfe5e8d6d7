/*
 * Builds the URL and POST parameters for retrieving a booking by record locator and last name.
 * buildRetrieveRequest takes the base URI from RequestHelper and adds
 * EMBEDDED_TRANSACTION=RetrievePNRServices as a query parameter. It then fills a new map with
 * common, device and retrieve fields in that order, so the retrieve keys overwrite any earlier
 * entries with the same names.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class RetrieveRequestKt {
    /**
     * Writes into the caller's map, replacing any existing values for these four keys.
     */
    public static final void addRetrieveParams(String bookingRef, String lastName, Map<String, String> postParamMap) {
        postParamMap.put("DIRECT_RETRIEVE_LASTNAME", lastName);
        postParamMap.put("DIRECT_RETRIEVE", "TRUE");
        postParamMap.put("ACTION", "MODIFY");
        postParamMap.put("REC_LOC", bookingRef);
    }

    public static final Pair<String, HashMap<String, String>> buildRetrieveRequest(Context context, String bookingRef, String lastName) {
        RequestHelper tripListCallbacks = RequestHelper.INSTANCE;
        String value = tripListCallbacks.makeBaseUri(context).buildUpon().appendQueryParameter("EMBEDDED_TRANSACTION", "RetrievePNRServices").toString();
        HashMap hashMap = new HashMap();
        tripListCallbacks.addCommonParams(context, hashMap);
        tripListCallbacks.addDeviceParams(hashMap);
        addRetrieveParams(bookingRef, lastName, hashMap);
        return new Pair<>(value, hashMap);
    }
}
