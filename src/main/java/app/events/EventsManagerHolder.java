/*
 * Holds one EventsProvidersManager, checked non-null at construction, so it can be passed along as
 * a single fixed dependency.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class EventsManagerHolder {
    public final EventsProvidersManager eventsProvidersManager;

    public EventsManagerHolder(EventsProvidersManager eventsProvidersManager) {
        Intrinsics.checkNotNullParameter(eventsProvidersManager, "eventsProvidersManager");
        this.eventsProvidersManager = eventsProvidersManager;
    }
}
