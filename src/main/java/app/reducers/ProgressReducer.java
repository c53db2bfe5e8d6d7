/*
 * Reduces ProgressState from footer, idle, label and visibility actions, each writing a value from
 * the action or a fixed flag into a copy.
 */
package app.reducers;

import app.events4.EmptyStateIdle;
import app.events4.FooterViewData;
import app.events4.LabelEvent;
import app.events4.VisibilityEvent;
import app.state.ProgressState;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressReducer {
    public static final ProgressState reduce(org.rekotlin.Action action, ProgressState progressState) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (progressState == null) {
            // A null state starts from ProgressState built with default arguments.
            progressState = new ProgressState(false, null, false, 7, null);
        }
        // FooterViewData passes true and EmptyStateIdle false as the first value; LabelEvent
        // supplies the label and VisibilityEvent the visible flag.
        return action instanceof FooterViewData ? ProgressState.copy$default(progressState, true, null, false, 6, null) : action instanceof EmptyStateIdle ? ProgressState.copy$default(progressState, false, null, false, 6, null) : action instanceof LabelEvent ? ProgressState.copy$default(progressState, false, ((LabelEvent) action).getLabel(), false, 5, null) : action instanceof VisibilityEvent ? ProgressState.copy$default(progressState, false, null, ((VisibilityEvent) action).getVisible(), 3, null) : ProgressState.copy$default(progressState, false, null, false, 7, null);
    }
}
