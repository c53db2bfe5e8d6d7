/*
 * Reduces a three-field filter state: a spacer action sets the first flag, a name action stores
 * the name, and a notifications action stores formatted text, with the last two clearing the flag.
 */
package app.reducers;

import app.events4.SpacerViewData;
import app.events4.NameEvent;
import app.events4.NotificationsEvent;
import app.state.FilterState;

import org.rekotlin.Action;
import kotlin.jvm.internal.Intrinsics;
import text.TextFormatter;

public final class FilterReducer {
    /**
     * An unmatched action returns the current state.
     */
    public static final FilterState reduce(Action action, FilterState filterState) {
        Intrinsics.checkNotNullParameter(action, "action");
        FilterState state = filterState == null ? new FilterState(false, null, null, 7, null) : filterState;
        if (action instanceof SpacerViewData) {
            // Mask 2 keeps only the second field, so the third is reset to null.
            return FilterState.copy$default(state, true, null, null, 2, null);
        }
        if (action instanceof NameEvent) {
            return FilterState.copy$default(state, false, null, ((NameEvent) action).getName(), 2, null);
        }
        if (action instanceof NotificationsEvent) {
            // Mask 4 keeps the third field, so a stored name survives; the notifications pass
            // through TextFormatter.create and then TextFormatter.box.
            return FilterState.copy$default(state, false, TextFormatter.box(TextFormatter.create(((NotificationsEvent) action).getNotifications())), null, 4, null);
        }
        return state;
    }
}
