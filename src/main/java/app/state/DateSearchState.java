package app.state;

import app.model2.FlightStatusData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the flight status search: its data.
 */
@Data
@AllArgsConstructor
public final class DateSearchState {
    private FlightStatusData flightStatusData;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public DateSearchState(FlightStatusData flightStatusData, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new FlightStatusData() : flightStatusData);
    }

    public DateSearchState withFlightStatusData(FlightStatusData flightStatusData) {
        return new DateSearchState(flightStatusData);
    }
}
