/*
 * Turns a subscription to whole AppEvent values into one to their DateSearchState, skipping any
 * state equal to the one before it. AirportEventController passes this singleton when it
 * subscribes.
 */
package app.flight;

import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.state.DateSearchState;

import org.rekotlin.Subscription;

final class DistinctEventMapper extends Lambda<Subscription<DateSearchState>>
        implements Function1<Subscription<AppEvent>, Subscription<DateSearchState>> {
    public static final DistinctEventMapper instance = new DistinctEventMapper();

    DistinctEventMapper() {
        // Arity 1 matches the single argument of Function1.
        super(1);
    }

    @Override
    public final Subscription<DateSearchState> invoke(Subscription<AppEvent> it) {
        return it.select(EventExtractor.instance).skipRepeats(EventComparator.instance);
    }
}
