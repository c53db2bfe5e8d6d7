/*
 * Buffers events from many threads in one list. addEvent appends and takeEvents drains, both
 * synchronized on the manager, so no event can be added between the copy and the clear.
 */
package app.events;

import events.Event;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class EventsProvidersManager {
    public final ArrayList events = new ArrayList();

    public final synchronized void addEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.events.add(event);
    }

    // Returns a copy of the collected events and empties the buffer
    public final synchronized List<Event> takeEvents() {
        List snapshot;
        snapshot = CollectionsKt.toList(this.events);
        this.events.clear();
        return snapshot;
    }
}
