package eventbus;

import events.Event;

/** Told of every recorded event; reset when its count starts over. */
public interface EventSubscriber {
    void onEvent(Event event);

    void reset();
}
