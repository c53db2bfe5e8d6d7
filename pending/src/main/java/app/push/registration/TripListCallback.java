package app.push.registration;

import app.booking.model2.BookingReference;
import app.booking.model2.TripObject;

import com.dalrotia.mdp.triplistpage.triplistpage.helper.TripPushHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

import core.Unit;

import kotlin.Pair;

import org.json.JSONArray;

import functions.ElementRole;
import functions.Function1;

import runtime.Lambda;
import runtime.ObjectRef;

/**
 * Receives the stored booking references and passes the synced PNR array and the process flag to
 * the next step.
 */
final class TripListCallback extends Lambda implements Function1 {
    final ObjectRef<BookingReference> bookingRef;
    final ArrayList<TripObject> tripList;
    final ElementRole<JSONArray, Boolean, Unit> callback;

    TripListCallback(ObjectRef<BookingReference> bookingRef, ArrayList<TripObject> tripList, ElementRole<? super JSONArray, ? super Boolean, Unit> callback) {
        super(1);
        this.bookingRef = bookingRef;
        this.tripList = tripList;
        this.callback = (ElementRole<JSONArray, Boolean, Unit>) callback;
    }

    public final void handleLoadedData(String it) {
        if (!(it == null || it.length() == 0)) {
            // Stored data replaces the empty default before syncing.
            this.bookingRef.element = (BookingReference) new Gson().fromJson(it, BookingReference.class);
            // syncTrips returns the flag first and the PNR array second.
            Pair pair = TripPushHelper.INSTANCE.syncTrips(tripList, bookingRef.element);
            boolean boolValue = ((Boolean) pair.component1()).booleanValue();
            this.callback.invoke((JSONArray) pair.component2(), boolValue);
            return;
        }
        // When nothing is stored, sync against the empty default reference.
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
