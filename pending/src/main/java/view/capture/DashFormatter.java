package view.capture;

import xg.l_2;

import yg.u_2;

public final class DashFormatter extends u_2 implements l_2 {
    public static final DashFormatter INSTANCE = new DashFormatter();

    public DashFormatter() {
        super(1);
    }

    /**
     * Any argument, including null, maps to a single dash.
     */
    @Override // xg.l_2
    public final Object k(Object o) {
        return "-";
    }
}
