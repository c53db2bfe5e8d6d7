/*
 * Bridges a one-argument fetch result to a two-argument callback, pairing each fetched string with
 * the trip captured when this callback was built.
 */
package app.trip.service;

import app.booking.model2.TripObject;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

// Passes the stored value on to the callback together with the trip it was read for.
final class BoardingPassCallback extends Lambda implements Function1 {
    final Function2<String, TripObject, Unit> callback;
    final TripObject tripObject;

    BoardingPassCallback(Function2<? super String, ? super TripObject, Unit> callback, TripObject tripObject) {
        // Declares arity 1 to the Kotlin Lambda base class.
        super(1);
        this.callback = (Function2<String, TripObject, Unit>) callback;
        this.tripObject = tripObject;
    }

    public final void onResult(String deepLink) {
        this.callback.invoke(deepLink, this.tripObject);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException on a non-String argument, while null is forwarded
        // unchanged to the callback.
        onResult((String) obj);
        return Unit.INSTANCE;
    }
}
