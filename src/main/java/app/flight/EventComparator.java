/*
 * Decides whether two consecutive DateSearchState values count as repeats for skipRepeats.
 */
package app.flight;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.state.DateSearchState;

final class EventComparator extends Lambda<Boolean>
        implements Function2<DateSearchState, DateSearchState, Boolean> {
    public static final EventComparator instance = new EventComparator();

    EventComparator() {
        super(2);
    }

    @Override
    public final Boolean invoke(DateSearchState first, DateSearchState second) {
        // Equal by equals counts as a repeat. Two nulls also match, and a null first value never
        // has equals called on it.
        return first != null ? first.equals(second) : second == null;
    }
}
