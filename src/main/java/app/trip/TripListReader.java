/*
 * Removes the given booking from the stored trip list JSON and returns the resulting string; it
 * takes no arguments, so it can run as deferred work for TripListDeleteHandler.
 */
package app.trip;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Trip List Reader to parse the stored JSON
 */
final class TripListReader extends Lambda<String> implements Function0<String> {
    final String bookingRef;
    final String tripListJson;

    TripListReader(String bookingRef, String tripListJson) {
        super(0);
        this.bookingRef = bookingRef;
        this.tripListJson = tripListJson;
    }

    @Override
    public final String invoke() {
        return com.dalrotia.mdp.parser.TripListStore.removeTripFromListWithDefaults(com.dalrotia.mdp.parser.TripListStore.INSTANCE, this.bookingRef, this.tripListJson, false, 4, null);
    }
}
