package app.events;

import app.model.Event;

import app.sdk.SdkState;

import yg.t_2;

public final class GlobalEventDispatcher<T extends Event> {
    public static void dispatch(Event event) {
        t_2.f(event, "event");
        // Events are dropped while no instance exists
        if (SdkState.instance != null) {
            t_2.f(event, "event");
            EventsProvidersManager eventsProvidersManager = SdkState.eventsProvidersManager;
            // Locking the manager itself matches its synchronized methods, so this direct add
            // cannot race takeEvents.
            synchronized (eventsProvidersManager) {
                t_2.f(event, "event");
                eventsProvidersManager.events.add(event);
            }
        }
    }
}
