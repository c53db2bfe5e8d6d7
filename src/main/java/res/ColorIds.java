package res;

import app.R;

/** Names the color resources the code reaches through res.ColorIds. */
public final class ColorIds {
    public static final int statusBar = R.color.statusBar;
    public static final int custom_card_dot = R.color.custom_card_dot;
    public static final int pager_dot = R.color.pager_dot;
}
