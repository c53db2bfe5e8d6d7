package app.events4;

import org.rekotlin.Action;
import app.booking.model.StopoverData;

/**
 * Wraps a StopoverData; no check is made on it, so it may be null.
 */
public final class DetailsDataHolder implements Action {

    private final StopoverData datePickerTarget;

    public DetailsDataHolder(StopoverData datePickerTarget) {
        this.datePickerTarget = datePickerTarget;
    }

    public final StopoverData getDatePickerTarget() {
        return datePickerTarget;
    }
}
