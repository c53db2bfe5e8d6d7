package tracking;

import app.events2.EventsBuildersFactory;

import queue.EventQueue;

/** Where the started SDK's events are made (the builders of the current session) and queued. */
public final class EventStore {
    public final EventsBuildersFactory session;
    public final EventQueue queue;

    public EventStore(EventsBuildersFactory session, EventQueue queue) {
        this.session = session;
        this.queue = queue;
    }
}
