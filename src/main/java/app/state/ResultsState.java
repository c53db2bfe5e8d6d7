package app.state;

import app.booking.model2.TripObject;
import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the trip lists: upcoming trips, past trips (tripObjects), refreshing, three flags no
 * action sets, closed, success and complete.
 */
@Data
@AllArgsConstructor
public final class ResultsState {
    private ArrayList<TripObject> upcomingTrips;
    private ArrayList<TripObject> tripObjects;
    private boolean refreshing;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;
    private boolean closed;
    private boolean success;
    private boolean complete;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public ResultsState(ArrayList<TripObject> upcomingTrips, ArrayList<TripObject> tripObjects, boolean refreshing, boolean flag4, boolean flag5, boolean flag6, boolean closed, boolean success, boolean complete, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : upcomingTrips, (mask & 2) != 0 ? null : tripObjects, (mask & 4) != 0 ? false : refreshing, (mask & 8) != 0 ? false : flag4, (mask & 16) != 0 ? false : flag5, (mask & 32) != 0 ? false : flag6, (mask & 64) != 0 ? false : closed, (mask & 128) != 0 ? false : success, (mask & 256) != 0 ? false : complete);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static ResultsState copyWithDefaults$default(ResultsState state, ArrayList<TripObject> upcomingTrips, ArrayList<TripObject> tripObjects, boolean refreshing, boolean flag4, boolean flag5, boolean flag6, boolean closed, boolean success, boolean complete, int mask, Object marker) {
        return new ResultsState((mask & 1) != 0 ? state.upcomingTrips : upcomingTrips, (mask & 2) != 0 ? state.tripObjects : tripObjects, (mask & 4) != 0 ? state.refreshing : refreshing, (mask & 8) != 0 ? state.flag4 : flag4, (mask & 16) != 0 ? state.flag5 : flag5, (mask & 32) != 0 ? state.flag6 : flag6, (mask & 64) != 0 ? state.closed : closed, (mask & 128) != 0 ? state.success : success, (mask & 256) != 0 ? state.complete : complete);
    }
}
