package app.reducers;

import app.events4.SubmitEvent;
import app.events4.ContinueData;
import app.states.Event2;

import org.rekotlin.Action;
import kotlin.jvm.internal.Intrinsics;

public final class FlagReducer {
    /**
     * Submit sets the flag and continue clears it. Any other action keeps the current state.
     */
    public static final Event2 reduce(Action action, Event2 event) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (event == null) {
            event = new Event2(false, 1, null);
        }
        if (action instanceof SubmitEvent) {
            return event.copy(true);
        }
        if (action instanceof ContinueData) {
            return event.copy(false);
        }
        return event;
    }
}
