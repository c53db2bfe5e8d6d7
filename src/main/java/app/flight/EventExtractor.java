/*
 * Pulls the DateSearchState out of each AppEvent. DistinctEventMapper uses this singleton as the
 * selector before it filters repeats.
 */
package app.flight;

import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.state.DateSearchState;

final class EventExtractor extends Lambda<DateSearchState> implements Function1<AppEvent, DateSearchState> {
    public static final EventExtractor instance = new EventExtractor();

    EventExtractor() {
        super(1);
    }

    @Override
    public final DateSearchState invoke(AppEvent it) {
        return it.getDateSearchState();
    }
}
