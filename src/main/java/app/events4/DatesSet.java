package app.events4;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.rekotlin.Action;

/**
 * A picked timetable date range: start and end (ms) and the offset in days.
 */
@Getter
@AllArgsConstructor
public final class DatesSet implements Action {
    private final long startDate;
    private final long endDate;
    private final int selectedOffset;
}
