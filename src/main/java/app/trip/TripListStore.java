/*
 * Entry point for deleting one booking from the stored trip list: deleteTrip fetches the entry
 * stored under DB_TRIPLIST and hands it to TripListDeleteHandler, which reports success or failure
 * through the callback.
 */
package app.trip;

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Trip List Store to delete the trips in the trip list
 */
public final class TripListStore {
    public static final TripListStore instance = new TripListStore();

    private TripListStore() {
    }

    public final void deleteTrip(String bookingRef, Function2<? super Boolean, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
        Intrinsics.checkNotNullParameter(callback, "callback");

        EntryStore.instance.fetchEntry("DB_TRIPLIST", new TripListDeleteHandler(callback, bookingRef));
    }
}
