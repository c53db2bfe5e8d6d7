/*
 * Immutable action carrying a departure and an arrival code as given; the class itself does not
 * exchange them.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;

/**
 * Action class
 */
@Getter
public final class RouteSwapEvent implements Action {
    private final String departureCode;

    private final String arrivalCode;

    public RouteSwapEvent(String departureCode, String arrivalCode) {
        this.departureCode = departureCode;
        this.arrivalCode = arrivalCode;
    }
}
