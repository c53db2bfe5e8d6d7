package booking.model;

import java.io.Serializable;

/** A special keyword of a booking (for example STFS or STFD on staff bookings), filled by Gson. */
public final class SpecialKeyword implements Serializable {
    private String keyword;

    public final String getKeyword() {
        return keyword;
    }
}
