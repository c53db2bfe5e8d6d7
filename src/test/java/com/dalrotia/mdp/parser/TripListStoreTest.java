/*
 * Feeds trip-list JSON of the form {"newList": {bookingKey: [trip objects]}} to
 * TripListStore.parseTripList and removeTripFromList, then checks which bookings survive. Trips
 * come either from AirTripParser output serialised with Gson or from hand-written JSON. The tests
 * show that entries without a watchData field are dropped, that the saved list is reported through
 * AppEvents.onTripListChanged, and that the upcoming-trip count is written to preferences.
 * saveTripKey reports through a callback, so its test polls the main looper until the callback
 * runs.
 */
package com.dalrotia.mdp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.booking.model2.TripObject;

import booking.model.OrderReply;

import com.dalrotia.dxapi.invoker.TripListCallbacks;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppEvents;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.PreferenceKey;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/** The stored trip list: a booking's two bounds read as one round trip, and a booking removed. */
@RunWith(RobolectricTestRunner.class)
public class TripListStoreTest {

    @Before
    public void setUp() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void roundTripBoundsMergeIntoOneTripAndARemovedBookingLeavesTheList() throws Exception {
        // Reuses AirTripParserTest's private static ORDER by reflection; get(null) works because
        // the field is static.
        Field orderField = AirTripParserTest.class.getDeclaredField("ORDER");
        orderField.setAccessible(true);
        OrderReply order = new TripListCallbacks().deserialize((String) orderField.get(null), OrderReply.class);
        List<TripObject> bounds = AirTripParser.INSTANCE.parseOrder(order);
        JSONArray stored = new JSONArray();
        for (TripObject bound : bounds) {
            // Every stored bound gets a watchData value. The later tests show that entries stored
            // without any watchData field are dropped.
            bound.setWatchData("watch");
            // Both bounds stored under QX7TR2 are marked "R", so the list reads them as one round
            // trip.
            stored.put(new JSONObject(new Gson().toJson(bound)).put("tripType", "R"));
        }
        // A second booking, ZZ9ONE, reuses the first bound with its recLoc changed and its type
        // set to "O".
        String list = new JSONObject().put("newList", new JSONObject().put("QX7TR2", stored)
                .put("ZZ9ONE", new JSONArray().put(new JSONObject(new Gson().toJson(bounds.get(0))).put("recLoc", "ZZ9ONE").put("tripType", "O")))).toString();

        ArrayList<TripObject> trips = TripListStore.INSTANCE.parseTripList(list, false, false);
        // The three stored entries give two trips: QX7TR2's two bounds merge into one, and ZZ9ONE
        // stays on its own.
        assertEquals(2, trips.size());
        // The test does not rely on the order of the result, so it picks the round trip by its
        // type.
        TripObject roundTrip = "R".equals(trips.get(0).getTripType()) ? trips.get(0) : trips.get(1);
        assertEquals("QX7TR2", roundTrip.getBookingRef());
        // The merged trip holds each bound's single segment and flight, so 1 + 1 = 2 of each.
        assertEquals(2, roundTrip.getSegments().size());
        assertEquals(2, roundTrip.getFlights().size());

        // removeTripFromList returns the whole list as a JSON string with the booking's key
        // removed and the other keys left in place.
        JSONObject left = new JSONObject(TripListStore.INSTANCE.removeTripFromList("QX7TR2", list, false)).getJSONObject("newList");
        assertFalse(left.has("QX7TR2"));
        assertTrue(left.has("ZZ9ONE"));
    }

    @Test
    public void aBookingWithoutWatchDataIsDroppedUnderItsKeyWithoutSavingTheListAgainAndAgain() throws Exception {
        // Stored under its bookingRef, upper-cased: its recLoc is absent, so removal must go by the key.
        String list = "{\"newList\":{\"AB12CD\":[{\"bookingRef\":\"ab12cd\",\"tripType\":\"O\"}],"
                + "\"QX7TR2\":[{\"bookingRef\":\"QX7TR2\",\"watchData\":\"\",\"tripType\":\"O\",\"localbdatetime\":209912011000,\"localedatetime\":209912011200,"
                + "\"bdatetimeGMT\":\"4100000000000\",\"edatetimeGMT\":\"4100000000000\"}]}}";
        ArrayList<TripObject> trips = TripListStore.INSTANCE.parseTripList(list, false, false);
        // AB12CD has no watchData field and is dropped, leaving only QX7TR2.
        assertEquals(1, trips.size());
        assertEquals("QX7TR2", trips.get(0).getBookingRef());
        // The upcoming-trip count is stored as the string "1", counting only the booking that
        // remains.
        assertEquals("1", AppPreferences.INSTANCE.get().getString(PreferenceKey.NUMBEROF_UPCOMINGTRIPS.key(), null));
    }

    @Test
    public void everyDroppedBookingLeavesTheSavedList() throws Exception {
        String[] saved = new String[1];
        // Keeps the last list the store reports as changed. The lambda returns Unit.INSTANCE
        // because the listener is a Kotlin function type.
        AppEvents.INSTANCE.onTripListChanged(list -> { saved[0] = list; return Unit.INSTANCE; });
        String list = "{\"newList\":{\"AB12CD\":[{\"bookingRef\":\"AB12CD\",\"tripType\":\"O\"}],"
                + "\"EF34GH\":[{\"bookingRef\":\"EF34GH\",\"tripType\":\"O\"}],"
                + "\"QX7TR2\":[{\"bookingRef\":\"QX7TR2\",\"watchData\":\"\",\"tripType\":\"O\",\"localbdatetime\":209912011000,\"localedatetime\":209912011200,"
                + "\"bdatetimeGMT\":\"4100000000000\",\"edatetimeGMT\":\"4100000000000\"}]}}";
        TripListStore.INSTANCE.parseTripList(list, false, false);
        // If nothing was reported, saved[0] stays null and this line throws. Both bookings that
        // lack watchData are missing from the saved list, while QX7TR2 is kept.
        JSONObject left = new JSONObject(saved[0]).getJSONObject("newList");
        assertFalse(left.has("AB12CD"));
        assertFalse(left.has("EF34GH"));
        assertTrue(left.has("QX7TR2"));
    }

    @Test
    public void aTripSavedWithNothingStoredIsMergedAndReported() throws Exception {
        String[] reported = new String[1];
        // A single booking, QX7TR2, with one trip entry that carries a recLoc and the type "O".
        String trip = new JSONObject().put("QX7TR2", new JSONArray().put(new JSONObject().put("recLoc", "QX7TR2").put("tripType", "O"))).toString();
        // The callback receives a success flag and the resulting list, which are joined into one
        // string.
        TripListStore.saveTripKey("QX7TR2", trip, (ok, data) -> { reported[0] = ok + " " + data; return Unit.INSTANCE; });
        // Polls for up to 10 s, idling the main looper each round so the callback can run.
        long end = System.currentTimeMillis() + 10000;
        while (reported[0] == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Expects success and a list that opens with newList holding QX7TR2. The message argument
        // prints whatever was actually reported.
        assertTrue(String.valueOf(reported[0]), String.valueOf(reported[0]).startsWith("true {\"newList\":{\"QX7TR2\""));
    }
}
