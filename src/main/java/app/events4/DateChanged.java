package app.events4;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.rekotlin.Action;

/**
 * Search dates changed from the calendar: start and end (ms) and the calendar offset.
 */
@Getter
@AllArgsConstructor
public final class DateChanged implements Action {
    private final long startDate;
    private final long endDate;
    private final int selectedOffset;
}
