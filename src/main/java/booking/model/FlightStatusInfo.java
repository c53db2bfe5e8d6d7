package booking.model;

/** Holds the status of a flight segment as the trip list reports it. */
public final class FlightStatusInfo {
    private FlightStatusInfo() {
    }

    /** Read back by constant name, so the names match the status keys the flight status page uses. */
    public enum FlightStatus {
        SCHEDULED, DEPARTED, ARRIVED, DELAYED, CANCELLED
    }
}
