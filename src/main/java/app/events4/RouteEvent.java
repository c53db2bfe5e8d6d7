/*
 * Immutable action carrying an int index with a departure and an arrival code; Lombok generates
 * getIndex, getDepartureCode and getArrivalCode.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;

/**
 * Route event class
 */
@Getter
public final class RouteEvent implements Action {
    private final int index;

    private final String departureCode;

    private final String arrivalCode;

    public RouteEvent(int index, String departureCode, String arrivalCode) {
        this.index = index;
        this.departureCode = departureCode;
        this.arrivalCode = arrivalCode;
    }
}
