/*
 * Action with one final Flight field; the getter returns the same reference passed to the
 * constructor, not a copy.
 */
package app.events4;

import app.passenger2.Flight;
import org.rekotlin.Action;

/**
 * Action Class
 */
public final class FlightSelectionEvent implements Action {
    private final Flight flight;

    public FlightSelectionEvent(Flight flight) {
        this.flight = flight;
    }

    public final Flight getFlight() {
        return flight;
    }
}
