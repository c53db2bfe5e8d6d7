/*
 * Immutable action carrying a single long timestamp, fixed at construction; the class itself
 * defines no unit or epoch.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Action class
 */
public final class TimestampEvent implements Action {
    private final long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
