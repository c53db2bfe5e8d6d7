package res;

import app.R;

/** Names the color resources the code reaches through res.ColorIds. */
public final class ColorIds {
    public static final int statusBar = R.color.statusBar;
}
