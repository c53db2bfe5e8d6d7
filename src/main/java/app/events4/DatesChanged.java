package app.events4;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.rekotlin.Action;

/**
 * A picked search date range: start and end (ms) and the calendar offset; clears the active date picker.
 */
@Getter
@AllArgsConstructor
public final class DatesChanged implements Action {
    private final long startDate;
    private final long endDate;
    private final int selectedOffset;
}
