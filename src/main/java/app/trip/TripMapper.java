/*
 * Pulls the results list state out of an app event; TripStateSelector selects with the shared
 * instance, so the trip presenter receives only that state.
 */
package app.trip;

import app.state.ResultsState;
import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Mapper for Trip Fragment
 */
final class TripMapper extends Lambda<ResultsState> implements Function1<AppEvent, ResultsState> {
    public static final TripMapper instance = new TripMapper();

    TripMapper() {
        super(1);
    }

    @Override
    public final ResultsState invoke(AppEvent appEvent) {
        Intrinsics.checkNotNullParameter(appEvent, "it");
        return appEvent.getResultsListState();
    }
}
