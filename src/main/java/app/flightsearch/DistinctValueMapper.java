/*
 * Turns a subscription to app events into one that carries only their toggle state, using
 * ResultValueMapper. It then drops any state equal to the one before it, using EqualityPredicate,
 * so a subscriber hears only of changes.
 */
package app.flightsearch;

import app.appstate.AppEvent;

import org.rekotlin.Subscription;

import app.states.ToggleState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DistinctValueMapper extends Lambda<Subscription<ToggleState>> implements Function1<Subscription<AppEvent>, Subscription<ToggleState>> {

    public static final DistinctValueMapper INSTANCE = new DistinctValueMapper();

    DistinctValueMapper() {
        super(1);
    }

    @Override
    public final Subscription<ToggleState> invoke(Subscription<AppEvent> it) {
        return it
                .select(ResultValueMapper.INSTANCE)
                .skipRepeats(EqualityPredicate.INSTANCE);
    }
}
