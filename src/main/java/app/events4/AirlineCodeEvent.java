/*
 * Immutable action carrying a single airline code, exposed through a Lombok-generated getter.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;

/**
 * To select Airline Code
 */
@Getter
public final class AirlineCodeEvent implements Action {
    private final String airlineCode;

    public AirlineCodeEvent(String airlineCode) {
        this.airlineCode = airlineCode;
    }
}
