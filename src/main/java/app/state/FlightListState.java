package app.state;

import flights.FlightInfo;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the boarding-pass flights: all, upcoming (ascending), past (descending), dismissed
 * and visible.
 */
@Data
@AllArgsConstructor
public final class FlightListState {
    private List<FlightInfo> flights;
    private List<FlightInfo> upcomingFlights;
    private List<FlightInfo> pastFlights;
    private boolean dismissed;
    private boolean visible;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public FlightListState(List<FlightInfo> flights, List<FlightInfo> upcomingFlights, List<FlightInfo> pastFlights, boolean dismissed, boolean visible, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : flights, (mask & 2) != 0 ? new ArrayList<>() : upcomingFlights, (mask & 4) != 0 ? new ArrayList<>() : pastFlights, (mask & 8) != 0 ? false : dismissed, (mask & 16) != 0 ? false : visible);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static FlightListState copy$default(FlightListState state, List<FlightInfo> flights, List<FlightInfo> upcomingFlights, List<FlightInfo> pastFlights, boolean dismissed, boolean visible, int mask, Object marker) {
        return new FlightListState((mask & 1) != 0 ? state.flights : flights, (mask & 2) != 0 ? state.upcomingFlights : upcomingFlights, (mask & 4) != 0 ? state.pastFlights : pastFlights, (mask & 8) != 0 ? state.dismissed : dismissed, (mask & 16) != 0 ? state.visible : visible);
    }
}
