package app.timing;

import events.Event;

/** A bare time mark: it carries no recording event of its own, only moves the session's last-event time. */
public final class TimestampEvent implements Event {
    public final long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
