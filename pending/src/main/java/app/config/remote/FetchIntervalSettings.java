package app.config.remote;

import Yd.n_2;

import jg.J_2;

import xg.l_2;

import yg.u_2;

/**
 * Sets the minimum fetch interval on the remote config settings builder.
 */
final class FetchIntervalSettings extends u_2 implements l_2 {
    public static final FetchIntervalSettings INSTANCE = new FetchIntervalSettings();

    FetchIntervalSettings() {
        super(1);
    }

    public final void invoke(n_2.b_2 settings) {
        settings.d(RemoteConfigManager.MINIMUM_FETCH_INTERVAL_IN_SECONDS);
    }

    /**
     * Casts the argument to the settings builder, so any other type throws ClassCastException.
     */
    @Override
    public Object k(Object o) {
        invoke((n_2.b_2) o);
        return J_2.a;
    }
}
