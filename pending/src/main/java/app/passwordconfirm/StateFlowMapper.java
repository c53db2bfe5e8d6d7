package app.passwordconfirm;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import app.state.ConsentState;

import xg.l_2;

import yg.t_2;
import yg.u_2;

/**
 * Turns the event stream into a stream of consent states. StateSelector picks each state and
 * StateEquality compares them.
 */
final class StateFlowMapper extends u_2<Subscription<ConsentState>> implements l_2<Subscription<AppEvent>, Subscription<ConsentState>> {
    public static final StateFlowMapper instance = new StateFlowMapper();

    StateFlowMapper() {
        super(1);
    }

    @Override
    public final Subscription<ConsentState> k(Subscription<AppEvent> it) {
        t_2.f(it, "it");
        return it.select(StateSelector.instance).skipRepeats(StateEquality.instance);
    }
}
