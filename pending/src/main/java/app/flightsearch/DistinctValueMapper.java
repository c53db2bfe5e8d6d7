package app.flightsearch;

import app.event.AppEvent;

import app.redux.Subscription;

import app.toggle.ToggleState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DistinctValueMapper extends Lambda<Subscription<ToggleState>> implements Function1<Subscription<AppEvent>, Subscription<ToggleState>> {

    public static final DistinctValueMapper INSTANCE = new DistinctValueMapper();

    DistinctValueMapper() {
        super(1);
    }

    @Override
    public final Subscription<ToggleState> invoke(Subscription<AppEvent> it) {
        // Mapping comes before comparing, so events whose toggle state is unchanged are dropped
        // even if other event fields changed.
        return it
                .map(ResultValueMapper.INSTANCE)
                .distinctUntilChanged(EqualityPredicate.INSTANCE);
    }
}
