package app.events4;

import org.rekotlin.Action;
import app.booking.model.DatePickerTarget;

/**
 * Wraps a DatePickerTarget; no check is made on it, so it may be null.
 */
public final class DetailsDataHolder implements Action {

    private final DatePickerTarget datePickerTarget;

    public DetailsDataHolder(DatePickerTarget datePickerTarget) {
        this.datePickerTarget = datePickerTarget;
    }

    public final DatePickerTarget getDatePickerTarget() {
        return datePickerTarget;
    }
}
