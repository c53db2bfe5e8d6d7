/*
 * Reduces a three-field search state: progress sets the first flag, a value action stores the
 * value in the third field, and an item action stores its message in the second, with the last two
 * clearing the flag.
 */
package app.reducers;

import app.events4.ProgressViewData;
import app.events4.ItemHolder;
import app.events4.ValueEvent;
import app.states.SearchState2;

import org.rekotlin.Action;
import kotlin.jvm.internal.Intrinsics;

public final class SearchReducer2 {
    public static final SearchState2 reduce(Action action, SearchState2 searchState) {
        Intrinsics.checkNotNullParameter(action, "action");
        SearchState2 state = searchState == null ? new SearchState2(false, null, null, 7, null) : searchState;
        if (action instanceof ProgressViewData) {
            return SearchState2.copy$default(state, true, null, null, 2, null);
        }
        if (action instanceof ValueEvent) {
            return SearchState2.copy$default(state, false, null, ((ValueEvent) action).getValue(), 2, null);
        }
        if (action instanceof ItemHolder) {
            return SearchState2.copy$default(state, false, ((ItemHolder) action).getMessage(), null, 4, null);
        }
        // An unmatched action yields null rather than the current state.
        return null;
    }
}
