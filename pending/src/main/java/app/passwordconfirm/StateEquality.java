package app.passwordconfirm;

import app.state.ConsentState;

import xg.p_2;

import yg.t_2;
import yg.u_2;

final class StateEquality extends u_2<Boolean> implements p_2<ConsentState, ConsentState, Boolean> {
    public static final StateEquality instance = new StateEquality();

    StateEquality() {
        super(2);
    }

    @Override
    public final Boolean o(ConsentState first, ConsentState second) {
        // Two nulls count as equal. A null first state against a non-null second state is not
        // equal.
        return first != null ? t_2.a(first, second) : second == null;
    }
}
