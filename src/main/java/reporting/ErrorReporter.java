package reporting;

import app.events.EventsManagerHolder;

import queue.EventQueue;

/**
 * The error-analysis side of the SDK: crash events go to its queue, API errors to the SDK's event
 * buffer. The started SDK makes it (instance).
 */
public final class ErrorReporter {
    public static volatile ErrorReporter instance;

    public final EventQueue eventQueue;
    public final EventsManagerHolder eventsManager;

    public ErrorReporter(EventQueue eventQueue, EventsManagerHolder eventsManager) {
        this.eventQueue = eventQueue;
        this.eventsManager = eventsManager;
    }
}
