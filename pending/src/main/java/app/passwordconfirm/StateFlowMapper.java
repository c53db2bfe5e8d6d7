package app.passwordconfirm;

import Gh.f_2;

import event.AppEvent;

import state.ConsentState;

import xg.l_2;

import yg.t_2;
import yg.u_2;

/**
 * Turns the event stream into a stream of consent states. StateSelector picks each state and
 * StateEquality compares them.
 */
final class StateFlowMapper extends u_2<f_2<ConsentState>> implements l_2<f_2<AppEvent>, f_2<ConsentState>> {
    public static final StateFlowMapper instance = new StateFlowMapper();

    StateFlowMapper() {
        super(1);
    }

    @Override
    public final f_2<ConsentState> k(f_2<AppEvent> it) {
        t_2.f(it, "it");
        return it.d(StateSelector.instance).f(StateEquality.instance);
    }
}
