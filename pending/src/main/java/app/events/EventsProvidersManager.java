package app.events;

import app.model.Event;

import java.util.ArrayList;
import java.util.List;

import kg.r_2;

import yg.t_2;

public final class EventsProvidersManager {
    public final ArrayList events = new ArrayList();

    /**
     * Synchronized on this manager, the same monitor GlobalEventDispatcher locks, so adds never
     * interleave with takeEvents.
     */
    public final synchronized void addEvent(Event event) {
        t_2.f(event, "event");
        this.events.add(event);
    }

    // Returns a copy of the collected events and empties the buffer
    public final synchronized List<Event> takeEvents() {
        List snapshot;
        // Copy and clear run under one lock, so no event added in between is lost.
        snapshot = r_2.I0(this.events);
        this.events.clear();
        return snapshot;
    }
}
