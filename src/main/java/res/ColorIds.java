/*
 * Exposes color resource ids as static int constants, each copied from the app's R.color table, so
 * other code can name these colors through one class.
 */
package res;

import app.R;

/** Names the color resources the code reaches through res.ColorIds. */
public final class ColorIds {
    /**
     * Each value is a resource id, not a color value, so it must be resolved through the Android
     * resources before it can be drawn with.
     */
    public static final int statusBar = R.color.statusBar;
    public static final int custom_card_dot = R.color.custom_card_dot;
    public static final int pager_dot = R.color.pager_dot;
    public static final int status_bg_primary = R.color.status_bg_primary;
    public static final int status_border_primary = R.color.status_border_primary;
    public static final int status_bg_tertiary = R.color.status_bg_tertiary;
    public static final int status_border_tertiary = R.color.status_border_tertiary;
    public static final int status_bg_danger = R.color.status_bg_danger;
    public static final int status_border_danger = R.color.status_border_danger;
    public static final int buttonColor = R.color.buttonColor;
    public static final int buttonTextColor = R.color.buttonTextColor;
    public static final int popupAnchorTint = R.color.popupAnchorTint;
    public static final int timelineColor = R.color.timelineColor;
    /**
     * These three names differ from their resources, for example TEXT_DEFAULT holds
     * R.color.tier_default_text.
     */
    public static final int TEXT_LINK = R.color.text_link;
    public static final int TEXT_DEFAULT = R.color.tier_default_text;
    public static final int BG_DEFAULT = R.color.tier_default_background;
    public static final int tertiary = R.color.tertiary;
    public static final int shadow = R.color.shadow;
}
