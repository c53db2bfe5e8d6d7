package monitoring;

import events.Event;

/** Takes the events an EventRecorder records, while it is enabled. */
public interface EventProcessor {
    boolean isEnabled();

    void process(Event event);
}
