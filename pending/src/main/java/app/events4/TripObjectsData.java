package app.events4;

import store.Action;
import app.booking.model2.TripObject;

import java.util.List;

import yg.t_2;

/**
 * Keeps the caller's list of TripObject as given, so the caller's later changes show through.
 */
public final class TripObjectsData implements Action {

    private final List<TripObject> tripObjects;

    public TripObjectsData(List<TripObject> list) {
        t_2.f(list, "tripObjects");
        this.tripObjects = list;
    }

    public final List<TripObject> getTripObjects() {
        return tripObjects;
    }
}
