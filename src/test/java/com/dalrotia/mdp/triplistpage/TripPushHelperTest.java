/*
 * Tests TripPushHelper, the singleton that builds trip push request bodies and compares the
 * current trips with stored booking references. Preferences are initialised before each test
 * because the request bodies take the profile ID and FCM token from them. syncTrips returns a flag
 * for whether any trip is new, and a JSON list of trips to send.
 */
package com.dalrotia.mdp.triplistpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.booking.model2.BookingReference;
import app.booking.model2.PassengerName;
import app.booking.model2.TripObject;

import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripPushHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/** The trip push registration request: what each operation sends, and which trips are new to the push back end. */
@RunWith(RobolectricTestRunner.class)
public class TripPushHelperTest {
    private final TripPushHelper helper = TripPushHelper.INSTANCE;

    @Before
    public void setUp() {
        // buildRequestBody reads the profile ID and token from these preferences, so they must be
        // initialised first.
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registrationSendsNoProfileWhileUpdateAndDeleteNameTheirOperation() {
        // commit writes synchronously, so both values are in place before the bodies are built.
        AppPreferences.instance.getPreferences().edit().putString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "P-77").putString("FCM_TOKEN", "tok").commit();
        JSONArray pnrs = new JSONArray().put("QX7TR2");
        // A REGISTRATION body carries the token as deviceID and the PNR array as trackPNR, but
        // holds neither a profileID nor an operation.
        Map<String, Object> register = helper.buildRequestBody("REGISTRATION", pnrs, "pkg");
        assertFalse(register.containsKey("profileID"));
        assertFalse(register.containsKey("operation"));
        assertEquals("tok", register.get("deviceID"));
        assertEquals(pnrs, register.get("trackPNR"));
        // UPDATION maps to the ADD operation with the stored profile ID, and DELETE keeps its own
        // name. Any other operation gives an empty map.
        Map<String, Object> update = helper.buildRequestBody("UPDATION", pnrs, "pkg");
        assertEquals("ADD", update.get("operation"));
        assertEquals("P-77", update.get("profileID"));
        assertEquals("DELETE", helper.buildRequestBody("DELETE", pnrs, "pkg").get("operation"));
        assertTrue(helper.buildRequestBody("OTHER", pnrs, "pkg").isEmpty());
    }

    @Test
    public void onlyTripsNotYetStoredMakeADifferenceAndFollowTheStoredOnes() throws Exception {
        // A LinkedHashMap keeps the stored references in insertion order.
        LinkedHashMap<String, PassengerName> stored = new LinkedHashMap<>();
        stored.put("ABC123", new PassengerName("Ana", "Lind"));
        BookingReference references = new BookingReference(stored);
        ArrayList<TripObject> trips = new ArrayList<>();
        trips.add(trip("ABC123", "Ana", "Lind"));
        // With only the already stored trip present the flag is false, yet the list still holds
        // that one trip.
        Pair<Boolean, JSONArray> same = helper.syncTrips(trips, references);
        assertFalse(same.getFirst());
        assertEquals(1, same.getSecond().length());

        // Adding a trip that has no first name turns the flag true. The list then holds ABC123
        // first and QX7TR2 second, with the missing first name sent as an empty string.
        trips.add(trip("QX7TR2", null, "Lindqvist"));
        Pair<Boolean, JSONArray> added = helper.syncTrips(trips, references);
        assertTrue(added.getFirst());
        assertEquals("ABC123", added.getSecond().getJSONObject(0).getString("id"));
        assertEquals("QX7TR2", added.getSecond().getJSONObject(1).getString("id"));
        assertEquals("", added.getSecond().getJSONObject(1).getString("fname"));
    }

    /**
     * Builds a trip with just the booking reference and passenger names that syncTrips is checked
     * against.
     */
    private static TripObject trip(String pnr, String first, String last) {
        TripObject trip = new TripObject();
        trip.setBookingRef(pnr);
        trip.setFirstName(first);
        trip.setLastName(last);
        return trip;
    }
}
