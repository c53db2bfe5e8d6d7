/*
 * Immutable action carrying a single long duration, fixed at construction; the class itself
 * defines no unit.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Action class
 */
public final class DurationEvent implements Action {
    private final long duration;

    public DurationEvent(long duration) {
        this.duration = duration;
    }

    public final long getDuration() {
        return duration;
    }
}
