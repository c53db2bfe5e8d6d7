package app.res;

import app.R;

/**
 * Colour resource ids the screens name.
 */
public final class Colors {
    public static final int statusBar = R.color.statusBar;

    private Colors() {
    }
}
