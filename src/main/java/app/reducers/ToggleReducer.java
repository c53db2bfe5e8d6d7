/*
 * Reduces a two-field toggle state: retry sets the flag, header clears it, and an error clears it
 * while storing the message. Each match rebuilds both fields, so retry and header drop any stored
 * message.
 */
package app.reducers;

import app.events4.ErrorEvent;
import app.events4.HeaderViewData;
import app.events4.RetryViewData;
import app.states.ToggleState;

import org.rekotlin.Action;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleReducer {
    public static final ToggleState reduce(Action action, ToggleState toggleState) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (toggleState == null) {
            toggleState = new ToggleState(false, null, 3, null);
        }
        if (action instanceof RetryViewData) {
            return toggleState.copy(true, null);
        }
        if (action instanceof HeaderViewData) {
            return toggleState.copy(false, null);
        }
        if (action instanceof ErrorEvent) {
            return toggleState.copy(false, ((ErrorEvent) action).getErrorMessage());
        }
        // An unmatched action returns null.
        return null;
    }
}
