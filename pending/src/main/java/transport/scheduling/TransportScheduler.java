package transport.scheduling;

import transport.callback.TransportCallback;
import transport.model.EventInternal;
import transport.model.TransportContext;

/**
 * Results are delivered through the callback, since schedule returns nothing.
 */
public interface TransportScheduler {

    /** Schedules an event on the backend named by the context. */
    void schedule(TransportContext context, EventInternal event, TransportCallback callback);
}
