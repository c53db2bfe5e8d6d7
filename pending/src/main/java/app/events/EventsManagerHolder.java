package app.events;

import yg.t_2;

public final class EventsManagerHolder {
    public final EventsProvidersManager eventsProvidersManager;

    /**
     * Only holds the manager; it adds no behaviour of its own.
     */
    public EventsManagerHolder(EventsProvidersManager eventsProvidersManager) {
        t_2.f(eventsProvidersManager, "eventsProvidersManager");
        this.eventsProvidersManager = eventsProvidersManager;
    }
}
