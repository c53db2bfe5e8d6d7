package app.events4;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.rekotlin.Action;

/**
 * Flight status travel dates: start and end (ms) and the number of days.
 */
@Getter
@AllArgsConstructor
public final class TravelDatesEvent implements Action {
    private final long startMillis;
    private final long endMillis;
    private final int days;
}
