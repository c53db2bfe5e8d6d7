package app.events3;

import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import events.Event;

/**
 * A recorded event that has a session-replay form: its subclasses give the proto event that the
 * batch sends (custom and JavaScript errors).
 */
public abstract class SrEvent implements Event {
    private long timestamp;

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    protected final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The event as it is sent in the recording. */
    public abstract SessionRecordingV1.Event toProto();
}
