package app.trip.service;

import jg.J_2;

import xg.l_2;

import yg.u_2;

// Passes the stored value on to the callback.
final class TripListCallback extends u_2 implements l_2 {
    final l_2<String, J_2> callback;

    TripListCallback(l_2<? super String, J_2> callback) {
        super(1);
        this.callback = (l_2<String, J_2>) callback;
    }

    public final void onResult(String it) {
        this.callback.k(it);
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
