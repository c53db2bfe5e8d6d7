/*
 * Narrows a subscription to the whole app event down to its results list state by selecting with
 * UpcomingTripMapper; UpcomingTripPresenter.register passes the shared instance, so newState
 * receives only that state.
 */
package app.trip;

import app.state.ResultsState;
import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * StateSelector for Upcoming Trip Fragment
 */
final class UpcomingTripStateSelector extends Lambda<org.rekotlin.Subscription<ResultsState>> implements Function1<org.rekotlin.Subscription<AppEvent>, org.rekotlin.Subscription<ResultsState>> {

    public static final UpcomingTripStateSelector instance = new UpcomingTripStateSelector();

    UpcomingTripStateSelector() {
        super(1);
    }

    @Override
    public final org.rekotlin.Subscription<ResultsState> invoke(org.rekotlin.Subscription<AppEvent> subscription) {
        Intrinsics.checkNotNullParameter(subscription, "it");
        return subscription.select(UpcomingTripMapper.instance);
    }
}
