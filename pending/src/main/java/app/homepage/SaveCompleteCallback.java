package app.homepage;

import jg.J_2;

import xg.a_2;
import xg.l_2;

import yg.u_2;

/**
 * Runs the completion action once the store reports a save. The Long result is ignored.
 */
final class SaveCompleteCallback extends u_2 implements l_2 {
    final a_2<J_2> callback;

    SaveCompleteCallback(a_2<J_2> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object k(Object obj) {
        onSaved((Long) obj);
        return J_2.a;
    }

    public final void onSaved(Long l) {
        this.callback.d();
    }
}
