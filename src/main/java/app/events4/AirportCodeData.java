/*
 * Action that carries one non-null airport data string, checked at construction and returned
 * unchanged by its getter.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class AirportCodeData implements Action {

    private final String airportData;

    public AirportCodeData(String str) {
        Intrinsics.checkNotNullParameter(str, "airportData");
        this.airportData = str;
    }

    public final String getAirportData() {
        return airportData;
    }
}
