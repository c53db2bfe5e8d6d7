/*
 * Checks EntryStore's asynchronous save and fetch against the app database. Each test installs
 * AppDatabase in DatabaseHolder, saves a JSON string under a key, and waits with
 * NotificationStoreTest.await until the callback reports a row id. It then reads the value back
 * the same way. Results arrive in callbacks, so they travel through atomic references, and the
 * asserts run once the polled condition holds or the wait gives up.
 */
package com.dalrotia.mdp.androidCommon.mdpstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.booking.model2.TripObject;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An entry saved through EntryStore reads back; a key never saved reads back as null; stored trips read back by booking. */
@RunWith(RobolectricTestRunner.class)
public class EntryStoreTest {
    @Test
    public void savedEntryReadsBackAndMissingKeyIsNull() throws Exception {
        // The database is installed before the first EntryStore call of the test.
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        AtomicReference<Long> rowId = new AtomicReference<>();
        // The callback receives the new row id, and waiting for it means the write is done before
        // the fetches below begin.
        EntryStore.instance.saveEntry("search_data_key", "{\"origin\":\"AMS\"}", id -> { rowId.set(id); return Unit.INSTANCE; });
        NotificationStoreTest.await(() -> rowId.get() != null);

        AtomicReference<String> stored = new AtomicReference<>();
        EntryStore.instance.fetchEntry("search_data_key", value -> { stored.set(value); return Unit.INSTANCE; });
        AtomicBoolean missingDone = new AtomicBoolean();
        // Starting at "unset" makes a null delivered by the callback distinguishable from no
        // callback at all.
        AtomicReference<String> missing = new AtomicReference<>("unset");
        // This test saves nothing under DB_TRIPLIST, and the read is expected to return null;
        // missingDone is what the wait checks, because null alone cannot signal that the read
        // finished.
        EntryStore.instance.fetchEntry("DB_TRIPLIST", value -> { missing.set(value); missingDone.set(true); return Unit.INSTANCE; });
        NotificationStoreTest.await(() -> stored.get() != null && missingDone.get());

        assertEquals("{\"origin\":\"AMS\"}", stored.get());
        assertTrue(missingDone.get());
        assertNull(missing.get());
    }

    @Test
    public void tripListReadsBackTheTripsOfOneBooking() throws Exception {
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        // The JSON holds two bookings under newList; fetchTripList("ABC123") is expected to return
        // only the list keyed ABC123, so the size is 1, not 2.
        String trips = "{\"newList\":{\"ABC123\":[{\"bookingRef\":\"ABC123\",\"depCity\":\"Oslo\",\"segments\":[{\"flightNumber\":\"812\","
                + "\"flightStatus\":\"DELAYED\",\"mbpList\":[{\"seatNumber\":\"12A\"}]}]}],\"XYZ789\":[{\"bookingRef\":\"XYZ789\"}]}}";
        AtomicReference<Long> rowId = new AtomicReference<>();
        EntryStore.instance.saveEntry("DB_TRIPLIST", trips, id -> { rowId.set(id); return Unit.INSTANCE; });
        NotificationStoreTest.await(() -> rowId.get() != null);

        AtomicReference<ArrayList<TripObject>> read = new AtomicReference<>();
        EntryStore.instance.fetchTripList("ABC123", list -> { read.set(list); return Unit.INSTANCE; });
        NotificationStoreTest.await(() -> read.get() != null);

        assertEquals(1, read.get().size());
        TripObject trip = read.get().get(0);
        assertEquals("Oslo", trip.getDepCity());
        assertEquals("812", trip.getSegments().get(0).getFlightNumber());
        // Checking the segment's toString for seat and status shows that nested fields such as
        // mbpList and flightStatus survive parsing.
        assertTrue(trip.getSegments().get(0).toString().contains("seatNumber=12A"));
        assertTrue(trip.getSegments().get(0).toString().contains("flightStatus=DELAYED"));
    }
}
