/*
 * Immutable action carrying a departure code and an arrival code, both fixed at construction and
 * read back through plain getters.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Action class
 */
public final class AirportPairEvent implements Action {

    private final String departureCode;
    
    private final String arrivalCode;

    /**
     * Argument order is departure first, then arrival.
     */
    public AirportPairEvent(String departureCode, String arrivalCode) {
        this.departureCode = departureCode;
        this.arrivalCode = arrivalCode;
    }

    public final String getArrivalCode() {
        return arrivalCode;
    }

    public final String getDepartureCode() {
        return departureCode;
    }
}
