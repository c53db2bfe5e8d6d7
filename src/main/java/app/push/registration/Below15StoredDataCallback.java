/*
 * Decides from the stored record whether a request for one booking needs to be sent, and hands it
 * to the registrar if so.
 */
package app.push.registration;

import app.booking.model2.BookingReferenceData;
import app.booking.model2.TripObject;

import com.google.gson.Gson;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class Below15StoredDataCallback extends Lambda implements Function1 {
    final TripObject tripObject;
    final String type;

    Below15StoredDataCallback(TripObject tripObject, String type) {
        super(1);
        this.tripObject = tripObject;
        this.type = type;
    }

    
    public final void handleStoredData(String it) {
        BookingReferenceData refData;
        // With no stored record, every type is sent, PUT or DELETE alike.
        if (it == null || it.length() == 0) {
            Below15Registrar.registerBelow15Static(Below15Registrar.INSTANCE, tripObject, type);
            return;
        }
        refData = (BookingReferenceData) new Gson().fromJson(it, BookingReferenceData.class);

        // Register when a PUT targets a booking reference that is not stored yet
        boolean containsKey = refData.getBookingReferenceMap().containsKey(tripObject.getBookingRef());
        
        // Example: with stored {"ABC":"SUCCESS"}, a PUT for ABC sends nothing while a PUT for XYZ
        // sends. Once a record exists, a type that is neither PUT nor DELETE sends nothing.
        if (!containsKey && Intrinsics.areEqual(type, "PUT")) {
            Below15Registrar.registerBelow15Static(Below15Registrar.INSTANCE, tripObject, type);
        }
        // Always call the API if request is DELETE
        
        if (Intrinsics.areEqual(type, "DELETE")) {
            Below15Registrar.registerBelow15Static(Below15Registrar.INSTANCE, tripObject, type);
        }
    }

    @Override

    public Object invoke(Object obj) {
        // The argument is the stored JSON string, which may be null.
        handleStoredData((String) obj);
        
        return Unit.INSTANCE;
    }
}
