/*
 * Process-wide entry point, reached through Companion.getInstance(), that forwards events to an
 * optional EventProcessor. Until setProcessor supplies one, isEnabled reports false and record
 * drops events without notice. Passing null to setProcessor returns it to that state.
 */
package core.events;

import monitoring.EventProcessor;

import events.Event;

import kotlin.jvm.internal.Intrinsics;

public final class EventRecorder {
    public static final Companion Companion = new Companion();
    private static final EventRecorder instance = new EventRecorder();
    private EventProcessor processor;

    public final boolean isEnabled() {
        EventProcessor eventProcessor = this.processor;
        return eventProcessor != null ? eventProcessor.isEnabled() : false;
    }

    public final void record(Event rawEvent) {
        Intrinsics.checkNotNullParameter(rawEvent, "rawEvent");
        // Reading the field once keeps the null check and the call on the same processor.
        EventProcessor eventProcessor = this.processor;
        if (eventProcessor != null) {
            eventProcessor.process(rawEvent);
        }
    }

    public final void setProcessor(EventProcessor processor) {
        this.processor = processor;
    }

    public static final class Companion {
        private Companion() {
        }

        public final EventRecorder getInstance() {
            return EventRecorder.instance;
        }
    }
}
