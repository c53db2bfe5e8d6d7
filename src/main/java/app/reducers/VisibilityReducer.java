/*
 * Turns a visibility flag on when a close-dialog action arrives, starting from a false default;
 * every other action returns null instead of the state.
 */
package app.reducers;

import app.events4.CloseDialogData;
import app.states.VisibilityState;

import org.rekotlin.Action;
import kotlin.jvm.internal.Intrinsics;

public final class VisibilityReducer {
    public static final VisibilityState reduce(Action action, VisibilityState visibilityState) {
        Intrinsics.checkNotNullParameter(action, "action");
        VisibilityState state = visibilityState == null ? new VisibilityState(false, 1, null) : visibilityState;
        if (action instanceof CloseDialogData) {
            return state.copy(true);
        }
        return null;
    }
}
