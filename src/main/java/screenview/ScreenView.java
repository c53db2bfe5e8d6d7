package screenview;

import events.Event;

/** One screen the user saw, waiting in ScreenViewQueue until it is sent. */
public final class ScreenView implements Event {
    public final String name;
    public final long timestamp;

    public ScreenView(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ScreenView(name=" + name + ", timestamp=" + timestamp + ")";
    }
}
