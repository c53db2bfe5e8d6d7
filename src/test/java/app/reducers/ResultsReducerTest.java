/*
 * TripObjectsData sets the upcoming list to the trips that are not past, ascending by time, 10
 * then 30. TripListData sets the trip list to the past trips, descending, 5 then 1, leaves out the
 * upcoming trip it carries and keeps the earlier upcoming list.
 */
package app.reducers;

import static org.junit.Assert.assertEquals;

import app.booking.model2.TripObject;
import app.events4.TripListData;
import app.events4.TripObjectsData;
import app.state.ResultsState;
import java.util.Arrays;
import org.junit.Test;

public class ResultsReducerTest {
    private static TripObject trip(long time, boolean past) {
        TripObject trip = new TripObject();
        trip.setTime(time);
        trip.setPastTrip(past);
        return trip;
    }

    @Test
    public void upcomingTripsAscendAndPastTripsDescend() {
        TripObject late = trip(30, false), early = trip(10, false), old = trip(5, true), older = trip(1, true);
        ResultsState state = ResultsReducer.reduceResultsList(new TripObjectsData(Arrays.asList(late, old, early)), null);
        assertEquals(Arrays.asList(early, late), state.getUpcomingTrips());
        state = ResultsReducer.reduceResultsList(new TripListData(Arrays.asList(older, late, old)), state);
        assertEquals(Arrays.asList(old, older), state.getTripObjects());
        assertEquals(Arrays.asList(early, late), state.getUpcomingTrips());
    }
}
