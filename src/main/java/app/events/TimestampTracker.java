/*
 * Forwards a single timestamp to the batch processor by wrapping it in a one-element list of
 * TimestampEvent. It therefore goes through the same process call as any other event list.
 */
package app.events;

import app.batch.EventsToBatchProcessor;

import app.timing.TimestampEvent;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TimestampTracker {
    public final EventsToBatchProcessor eventsToBatchProcessor;

    public TimestampTracker(EventsToBatchProcessor eventsToBatchProcessor) {
        Intrinsics.checkNotNullParameter(eventsToBatchProcessor, "eventsToBatchProcessor");
        this.eventsToBatchProcessor = eventsToBatchProcessor;
    }

    public final void record(long timestamp) {
        this.eventsToBatchProcessor.process(CollectionsKt.listOf(new TimestampEvent(timestamp)));
    }
}
