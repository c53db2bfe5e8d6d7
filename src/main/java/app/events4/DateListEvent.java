package app.events4;

import app.airport.Airport;
import org.rekotlin.Action;
import java.util.List;

/*
 * <h1> Date List Event</h1>
 * <p> A class which contains a list of airports </p>
 */
public final class DateListEvent implements Action {
    private final List<Airport> items;

    /**
     * The airport list is kept by reference, so the sender's later edits show through getItems().
     */
    public DateListEvent(List<Airport> items) {
        this.items = items;
    }

    public final List<Airport> getItems() {
        return items;
    }
}
