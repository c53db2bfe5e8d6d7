package queue;

import app.events.GlobalEventDispatcher;
import app.scroll4.CaptureRecord;

import events.Event;

/** Queues events for the SDK's event buffer (dropped there while the SDK does not run). */
public final class EventQueue {
    /** A builder's record is built and submitted. */
    public void enqueue(CaptureRecord.RecordBuilder<?> builder) {
        GlobalEventDispatcher.dispatch(builder);
    }

    public void enqueue(Event event) {
        GlobalEventDispatcher.dispatch(event);
    }
}
