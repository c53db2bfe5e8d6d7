/*
 * Builds the bodies and URLs for push-notification requests, and merges the user's trips with the
 * booking references already stored on the device. The type strings "REGISTRATION", "UPDATION" and
 * "DELETE" pick the body fields in buildRequestBody, and in buildEndpointUrl they pick between the
 * registration and tracking-update endpoints. syncTrips returns a JSONArray of {id, lname, fname}
 * objects, the type that buildRequestBody places under "trackPNR". Preference and remote-config
 * values are read fresh on every call. syncTrips also saves the merged references under
 * "BOOKING_REFERENCE_DATA" when it finds new bookings.
 */
package com.dalrotia.mdp.triplistpage.triplistpage.helper;

import android.net.Uri;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig;
import com.google.gson.Gson;

import app.booking.model2.BookingReference;
import app.booking.model2.PassengerName;
import app.booking.model2.TripObject;
import app.session2.SessionInfo;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import preferences.AppPreferences;

import strings.RemoteConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TripPushHelper {
    /**
     * Shared singleton; the class holds no state, so every call works only from its arguments,
     * preferences, remote config and the clock.
     */
    public static final TripPushHelper INSTANCE = new TripPushHelper();

    private TripPushHelper() {}   // Prevent instantiation

    // Build the request parameters for the given operation
    public final Map<String, Object> buildRequestBody(String type, JSONArray pnr, String packageId) {
        // A missing profile ID or FCM token becomes "", so the maps below never hold null for
        // these two keys.
        String profileID = AppPreferences.instance.getPreferences().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "");
        if (profileID == null) profileID = "";
        String deviceTS = String.valueOf(System.currentTimeMillis());

        String appName = RemoteConfig.instance.getLocalizedText("tx_merciapps_company");
        String apiKey = RemoteConfig.instance.getKeyValue("fcmKeyId");
        String deviceID = AppPreferences.instance.getPreferences().getString("FCM_TOKEN", "");
        if (deviceID == null) deviceID = "";

        // type must be non-null, because a switch on a null String throws NullPointerException.
        // REGISTRATION sends no profileID or operation, since no profile exists yet. UPDATION and
        // DELETE send the same fields and differ only in operation ("ADD" or "DELETE").
        switch (type) {
            case "REGISTRATION":
                return MapsKt.mapOf(
                        new Pair<>("appName", appName),
                        new Pair<>("apiKey", apiKey),
                        new Pair<>("platform", "ANDROID"),
                        new Pair<>("profileType", "MOBILE_DEVICE"),
                        new Pair<>("deviceID", deviceID),
                        new Pair<>("deviceTS", deviceTS),
                        new Pair<>("trackPNR", pnr),
                        new Pair<>("packageID", packageId)
                );
            case "UPDATION":
                return MapsKt.mapOf(
                        new Pair<>("appName", appName),
                        new Pair<>("profileID", profileID),
                        new Pair<>("apiKey", apiKey),
                        new Pair<>("deviceID", deviceID),
                        new Pair<>("platform", "ANDROID"),
                        new Pair<>("profileType", "MOBILE_DEVICE"),
                        new Pair<>("operation", "ADD"),
                        new Pair<>("deviceTS", deviceTS),
                        new Pair<>("trackPNR", pnr),
                        new Pair<>("packageID", packageId)
                );
            case "DELETE":
                return MapsKt.mapOf(
                        new Pair<>("appName", appName),
                        new Pair<>("profileID", profileID),
                        new Pair<>("apiKey", apiKey),
                        new Pair<>("deviceID", deviceID),
                        new Pair<>("platform", "ANDROID"),
                        new Pair<>("profileType", "MOBILE_DEVICE"),
                        new Pair<>("operation", "DELETE"),
                        new Pair<>("deviceTS", deviceTS),
                        new Pair<>("trackPNR", pnr),
                        new Pair<>("packageID", packageId)
                );
            // An unknown type yields an empty map rather than an exception, so the caller gets no
            // request fields.
            default:
                return MapsKt.emptyMap();
        }
    }

    // Build endpoint URL with site and language
    public final String buildEndpointUrl(String type) {
        String host = RemoteConfig.instance.getConfigValue("host");
        String siteCode = RemoteConfig.instance.getConfigValue("siteCode");
        String protocol = AppConfig.instance.getProtocol();

        StringBuilder builder = new StringBuilder();
        builder.append(protocol);
        builder.append("://");
        builder.append(host);
        builder.append("/");

        // Only "REGISTRATION" reaches registerCemUser; every other value, including "DELETE" and
        // "UPDATION", goes to updateTracking.
        if (type.equals("REGISTRATION")) {
            builder.append("merciClientWS/api/mobile/registerCemUser?");
        } else {
            builder.append("merciClientWS/api/mobile/updateTracking?");
        }
        // The base ends in "?" with an empty query, and appendSiteAndLanguage adds the SITE and
        // LANGUAGE parameters to that query.
        String endpoint = Uri.parse(builder.toString()).toString();
        return appendSiteAndLanguage(endpoint, siteCode);
    }

    /**
     * Uri.Builder encodes each value, so a site code or session value with spaces or '&' cannot
     * break the query. LANGUAGE is filled from SessionInfo.getUserAgent().
     */
    private String appendSiteAndLanguage(String baseUrl, String siteCode) {
        return Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("SITE", siteCode)
                .appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent())
                .toString();
    }

    /**
     * Returns the stored bookings first, then each new trip booking, plus a flag that is true only
     * if at least one new booking was added. For example, stored {A} with trips [A, B] gives
     * (true, [A, B]) and saves {A, B}; trips [A] alone gives (false, [A]) and saves nothing.
     */
    public final Pair<Boolean, JSONArray> syncTrips(ArrayList<TripObject> trips, BookingReference bookingReferenceData) throws JSONException {
        boolean isDifference = false;
        BookingReference bookingReference = new BookingReference(null, 1, null);
        JSONArray tripListArray = new JSONArray();

        LinkedHashMap<String, PassengerName> passengerIdMap = new LinkedHashMap<>();

        // Add the bookingReferenceData to tripListArray
        tripListArray = addBookingEntries(bookingReferenceData, passengerIdMap, tripListArray);

        // Process the trips list
        for (int i = 0; i < trips.size(); i++) {
            String pnr = trips.get(i).getBookingRef();
            String lname = trips.get(i).getLastName();
            // A null or empty first name becomes ""; a null last name is mapped to "" below, so no
            // JSON entry carries null names from trips.
            String fname = (trips.get(i).getFirstName() == null || trips.get(i).getFirstName().length() == 0) ? "" : trips.get(i).getFirstName();

            // Trips without a PNR are skipped. The check is against the stored map only, so a PNR
            // that appears in two trips adds two array entries, while the map keeps one entry
            // holding the later trip's names.
            if (pnr != null && !bookingReferenceData.getBookingReferenceMap().containsKey(pnr)) {
                PassengerName passengerId = new PassengerName(null, null, 3, null);
                passengerId.setFirstName((fname == null) ? "" : fname);
                passengerId.setLastName((lname == null) ? "" : lname);
                passengerIdMap.put(pnr, passengerId);
                tripListArray = addPassengerEntry(pnr, (lname == null) ? "" : lname, (fname == null) ? "" : fname, tripListArray);
                isDifference = true;
                bookingReference.setBookingReferenceMap(passengerIdMap);
            }
        }

        // Persisting only on a difference keeps unchanged launches from rewriting storage. The
        // saved object holds the full merged map, stored entries included, because passengerIdMap
        // was seeded by addBookingEntries.
        if (isDifference) {
            // Third argument left to its default value
            EntryStore.Accessor.saveEntry$default(EntryStore.instance, "BOOKING_REFERENCE_DATA", new Gson().toJson(bookingReference), null, 4, null);
        }

        return new Pair<>(isDifference, tripListArray);
    }

    /**
     * Mutates and returns the same array that was passed in, so callers may either reassign the
     * result or ignore it.
     */
    public final JSONArray addPassengerEntry(String pnr, String lastName, String firstName, JSONArray tripListArray) throws JSONException {
        JSONObject tripList = new JSONObject();
        tripList.put("id", pnr);
        tripList.put("lname", lastName);
        tripList.put("fname", firstName);
        tripListArray.put(tripList);

        return tripListArray;
    }

    /**
     * Copies each stored name into a new PassengerName, so the merged map does not share name
     * objects with bookingReferenceData. It also writes one array entry per stored PNR, in the
     * map's iteration order.
     */
    private JSONArray addBookingEntries(BookingReference bookingReferenceData, LinkedHashMap<String, PassengerName> passengerIdMap, JSONArray tripListArray) throws JSONException {
        PassengerName passengerId;
        String pnrBook;
        for (Map.Entry<String, PassengerName> entry : bookingReferenceData.getBookingReferenceMap().entrySet()) {
            passengerId = new PassengerName(null, null, 3, null);
            pnrBook = entry.getKey();
            String fnameBook = entry.getValue().getFirstName();
            String lnameBook = entry.getValue().getLastName();
            passengerId.setFirstName(fnameBook);
            passengerId.setLastName(lnameBook);
            passengerIdMap.put(pnrBook, passengerId);
            tripListArray = INSTANCE.addPassengerEntry(pnrBook, lnameBook, fnameBook, tripListArray);
        }
        return tripListArray;
    }

}
