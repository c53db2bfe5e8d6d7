/*
 * Action carrying a null-checked list of TripObject items, stored as the caller's own reference
 * without copying.
 */
package app.events4;

import org.rekotlin.Action;
import app.booking.model2.TripObject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TripListData implements Action {
    private final List<TripObject> tripObjects;

    public TripListData(List<TripObject> list) {
        Intrinsics.checkNotNullParameter(list, "tripObjects");
        this.tripObjects = list;
    }

    public final List<TripObject> getTripObjects() {
        return tripObjects;
    }
}
