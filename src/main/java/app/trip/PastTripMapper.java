/*
 * Pulls the results list state out of an app event, so a subscription can narrow down to it;
 * PastTripStateSelector applies the shared instance for the past-trip presenter.
 */
package app.trip;

import app.state.ResultsState;
import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Mapper for Past Trip Fragment
 */
final class PastTripMapper extends Lambda<ResultsState> implements Function1<AppEvent, ResultsState> {
    public static final PastTripMapper instance = new PastTripMapper();

    PastTripMapper() {
        super(1);
    }

    @Override
    public final ResultsState invoke(AppEvent appEvent) {
        Intrinsics.checkNotNullParameter(appEvent, "it");
        return appEvent.getResultsListState();
    }
}
