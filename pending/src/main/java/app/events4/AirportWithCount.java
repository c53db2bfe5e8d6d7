package app.events4;

import store.Action;

import yg.t_2;

/**
 * Pairs an airport string with an int count; the count is stored unchecked, so negatives pass.
 */
public final class AirportWithCount implements Action {

    private final String airportData;

    private final int count;

    public AirportWithCount(String airportData, int count) {
        t_2.f(airportData, "airportData");
        this.airportData = airportData;
        this.count = count;
    }

    public final String getAirportData() {
        return airportData;
    }

    public final int getCount() {
        return count;
    }
}
