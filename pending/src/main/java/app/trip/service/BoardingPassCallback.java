package app.trip.service;

import app.booking.model2.TripObject;

import jg.J_2;

import xg.l_2;
import xg.p_2;

import yg.u_2;

// Passes the stored value on to the callback together with the trip it was read for.
final class BoardingPassCallback extends u_2 implements l_2 {
    final p_2<String, TripObject, J_2> callback;
    final TripObject tripObject;

    BoardingPassCallback(p_2<? super String, ? super TripObject, J_2> callback, TripObject tripObject) {
        super(1);
        // The cast only narrows the wildcard bounds; the callback still receives a String and this
        // trip.
        this.callback = (p_2<String, TripObject, J_2>) callback;
        this.tripObject = tripObject;
    }

    public final void onResult(String deepLink) {
        this.callback.o(deepLink, this.tripObject);
    }

    /**
     * Casts the raw argument to String, so a value of any other type throws ClassCastException.
     */
    @Override
    public Object k(Object obj) {
        onResult((String) obj);
        return J_2.a;
    }
}
