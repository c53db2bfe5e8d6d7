package session.tracking;

import eventbus.EventSubscriber;
import events.Event;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the flag that ScreenEventParam reports under "etrp".
 */
public final class ScreenEventTracker implements EventSubscriber {
    public boolean tracked;

    @Override
    public void reset() {
        // Cleared so the next report reads "false".
        this.tracked = false;
    }

    @Override
    public void onEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Mended: the body was empty, so the flag never became true; an event marks it tracked.
        this.tracked = true;
    }
}
