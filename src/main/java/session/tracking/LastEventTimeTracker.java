/*
 * Records the largest event timestamp seen since the last reset.
 */
package session.tracking;

import eventbus.EventSubscriber;
import events.Event;
import kotlin.jvm.internal.Intrinsics;

public final class LastEventTimeTracker implements EventSubscriber {
    public long lastEventTime;

    @Override
    public void reset() {
        this.lastEventTime = 0L;
    }

    @Override
    public void onEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Keeps the maximum, so late events never move it back: timestamps 100 then 50 leave 100.
        if (event.getTimestamp() > this.lastEventTime) {
            this.lastEventTime = event.getTimestamp();
        }

    }
}
