/*
 * Decides whether a flight has already departed by comparing its departure time with the current
 * clock.
 */
package app.flight2;

import flights.FlightInfo;

import kotlin.jvm.internal.Intrinsics;

public final class FlightStatusKt {
    public static final boolean isExpired(FlightInfo flightInfo) {
        Intrinsics.checkNotNullParameter(flightInfo, "flightID");
        Long departureInMillis = flightInfo.getDepartureInMillis();
        // A missing departure time counts as not expired, and so does a departure exactly equal to
        // now.
        return departureInMillis != null && departureInMillis.longValue() < System.currentTimeMillis();
    }
}
