package app.trip;

import app.state.ResultsState;
import app.store.AppEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * StateSelector for Trip Fragment
 */
final class TripStateSelector extends Lambda<Gh.f_2<ResultsState>> implements Function1<Gh.f_2<AppEvent>, Gh.f_2<ResultsState>> {
    /**
     * Stateless, so one shared instance serves every register call. TripMapper narrows each
     * AppEvent to its ResultsState.
     */
    public static final TripStateSelector instance = new TripStateSelector();

    TripStateSelector() {
        super(1);
    }

    @Override
    public final Gh.f_2<ResultsState> invoke(Gh.f_2<AppEvent> subscription) {
        Intrinsics.f(subscription, "it");
        return subscription.d(TripMapper.instance);
    }
}
