package app.events;

import app.batch.EventsToBatchProcessor;

import app.timing.TimestampEvent;

import kg.r_2;

import yg.t_2;

public final class TimestampTracker {
    public final EventsToBatchProcessor eventsToBatchProcessor;

    public TimestampTracker(EventsToBatchProcessor eventsToBatchProcessor) {
        t_2.f(eventsToBatchProcessor, "eventsToBatchProcessor");
        this.eventsToBatchProcessor = eventsToBatchProcessor;
    }

    /**
     * Sends one TimestampEvent straight to the batch processor, bypassing EventsProvidersManager
     * and its buffer.
     */
    public final void record(long timestamp) {
        this.eventsToBatchProcessor.process(r_2.d(new TimestampEvent(timestamp)));
    }
}
