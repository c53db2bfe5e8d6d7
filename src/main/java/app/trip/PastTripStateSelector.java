/*
 * Narrows a subscription to the whole app event down to its results list state by selecting with
 * PastTripMapper; PastTripPresenter.register passes the shared instance, so the presenter's
 * newState receives only that state.
 */
package app.trip;

import app.state.ResultsState;
import app.appstate.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * StateSelector for Past Trip Fragment
 */
final class PastTripStateSelector extends Lambda<org.rekotlin.Subscription<ResultsState>> implements Function1<org.rekotlin.Subscription<AppEvent>, org.rekotlin.Subscription<ResultsState>> {
    public static final PastTripStateSelector instance = new PastTripStateSelector();

    PastTripStateSelector() {
        super(1);
    }

    @Override
    public final org.rekotlin.Subscription<ResultsState> invoke(org.rekotlin.Subscription<AppEvent> subscription) {
        Intrinsics.checkNotNullParameter(subscription, "it");
        return subscription.select(PastTripMapper.instance);
    }
}
