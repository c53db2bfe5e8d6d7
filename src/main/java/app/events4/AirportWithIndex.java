/*
 * Action pairing an airport data string with an int index. Only the string is null-checked; the
 * index has no bounds check, so negative values pass through.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class AirportWithIndex implements Action {

    private final String airportData;

    private final int index;

    public AirportWithIndex(String airportData, int index) {
        Intrinsics.checkNotNullParameter(airportData, "airportData");
        this.airportData = airportData;
        this.index = index;
    }

    public final String getAirportData() {
        return airportData;
    }

    public final int getIndex() {
        return index;
    }
}
