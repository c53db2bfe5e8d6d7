/*
 * Runs once the stored booking references are read. It turns the JSON into a BookingReference,
 * lets TripPushHelper compare it with the parsed trips, and passes the resulting array and flag on
 * to the next callback.
 */
package app.push.registration;

import app.booking.model2.BookingReference;
import app.booking.model2.TripObject;

import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripPushHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.Pair;

import org.json.JSONArray;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

final class TripListCallback extends Lambda implements Function1 {
    /**
     * Shared holder created by loadBookingData with an empty default, so there is always a
     * reference to compare against.
     */
    final ObjectRef<BookingReference> bookingRef;
    final ArrayList<TripObject> tripList;
    final Function2<JSONArray, Boolean, Unit> callback;

    TripListCallback(ObjectRef<BookingReference> bookingRef, ArrayList<TripObject> tripList, Function2<? super JSONArray, ? super Boolean, Unit> callback) {
        super(1);
        this.bookingRef = bookingRef;
        this.tripList = tripList;
        this.callback = (Function2<JSONArray, Boolean, Unit>) callback;
    }

    @lombok.SneakyThrows
    public final void handleLoadedData(String it) {
        // A non-empty entry replaces the holder's default; both branches then call syncTrips the
        // same way.
        if (!(it == null || it.length() == 0)) {
            this.bookingRef.element = (BookingReference) new Gson().fromJson(it, BookingReference.class);
            Pair pair = TripPushHelper.INSTANCE.syncTrips(tripList, bookingRef.element);
            // The pair holds the flag first and the array second, while the callback takes them in
            // the opposite order, array then flag.
            boolean boolValue = ((Boolean) pair.component1()).booleanValue();
            this.callback.invoke((JSONArray) pair.component2(), boolValue);
            return;
        }
        Pair pair = TripPushHelper.INSTANCE.syncTrips(tripList, bookingRef.element);
        boolean boolValue = ((Boolean) pair.component1()).booleanValue();
        this.callback.invoke((JSONArray) pair.component2(), boolValue);
    }

    @Override

    public Object invoke(Object obj) {
        handleLoadedData((String) obj);
        
        return Unit.INSTANCE;
    }
}
