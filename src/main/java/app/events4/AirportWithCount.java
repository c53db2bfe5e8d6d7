/*
 * Action pairing an airport data string with an int count. Only the string is null-checked; the
 * count is stored as given, so zero or negative values pass through.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class AirportWithCount implements Action {

    private final String airportData;

    private final int count;

    public AirportWithCount(String airportData, int count) {
        Intrinsics.checkNotNullParameter(airportData, "airportData");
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
