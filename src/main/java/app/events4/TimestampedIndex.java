/*
 * Action pairing an int index with a long timestamp; neither is checked, so the caller decides the
 * timestamp's unit and origin.
 */
package app.events4;

import org.rekotlin.Action;

public final class TimestampedIndex implements Action {

    private final int index;

    private final long timestamp;

    public TimestampedIndex(int index, long timestamp) {
        this.index = index;
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final int getIndex() {
        return index;
    }
}
