/*
 * Static entry points that route events into the EventsProvidersManager held by SdkState. The
 * builder overload builds a record and calls submit on it.
 */
package app.events;

import events.Event;

import app.scroll4.CaptureRecord;
import app.sdk.SdkState;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalEventDispatcher<T extends Event> {
    /** Builds the record and submits it (to dispatch(Event)). */
    public static void dispatch(CaptureRecord.RecordBuilder<?> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.build().submit();
    }

    public static void dispatch(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events are dropped while no instance exists
        if (SdkState.instance != null) {
            Intrinsics.checkNotNullParameter(event, "event");
            EventsProvidersManager eventsProvidersManager = SdkState.eventsProvidersManager;
            // This locks the manager itself, the same monitor its synchronized methods use, so
            // this direct append cannot interleave with the copy and clear in takeEvents.
            synchronized (eventsProvidersManager) {
                Intrinsics.checkNotNullParameter(event, "event");
                eventsProvidersManager.events.add(event);
            }
        }
    }
}
