package app.booking.model;

/** The extra data one calendar day carries; MonthCellDescriptor starts each day with an empty one. */
public class DayCell {
}
