package app.events4;

import store.Action;

import yg.t_2;

/**
 * Carries one airport string, stored exactly as passed in.
 */
public final class AirportCodeData implements Action {

    private final String airportData;

    public AirportCodeData(String str) {
        t_2.f(str, "airportData");
        this.airportData = str;
    }

    public final String getAirportData() {
        return airportData;
    }
}
