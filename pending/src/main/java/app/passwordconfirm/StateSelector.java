package app.passwordconfirm;

import app.appstate.AppEvent;

import app.state.ConsentState;

import xg.l_2;

import yg.t_2;
import yg.u_2;

final class StateSelector extends u_2<ConsentState> implements l_2<AppEvent, ConsentState> {
    public static final StateSelector instance = new StateSelector();

    StateSelector() {
        super(1);
    }

    @Override
    public final ConsentState k(AppEvent it) {
        t_2.f(it, "it");
        // The selected state may be null, and StateEquality accepts null on either side.
        return it.getLoadingState();
    }
}
