package events;

/** An event the replay SDK records; the session-tracking subscribers read its time. */
public interface Event {
    long getTimestamp();
}
