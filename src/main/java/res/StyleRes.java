/*
 * Gives each style resource a constant under res.StyleRes, holding the same id as its R.style
 * entry, so callers name styles through this class rather than through R.
 */
package res;

import app.R;

/** Names the style resources the code reaches through res.StyleRes. */
public final class StyleRes {
    /**
     * Each value is the R.style id itself, so removing or renaming a style in the resources makes
     * its line here fail to compile.
     */
    public static final int dialogAnimation = R.style.dialogAnimation;
    public static final int loaderDialogTheme = R.style.loaderDialogTheme;
    public static final int subtitleAppearance = R.style.subtitleAppearance;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int DIALOG_STYLE = R.style.DIALOG_STYLE;
    public static final int textAppearanceDaySelected = R.style.textAppearanceDaySelected;
    public static final int textAppearanceLabel = R.style.textAppearanceLabel;
    public static final int textAppearanceMonth = R.style.textAppearanceMonth;
    public static final int textAppearanceWeekday = R.style.textAppearanceWeekday;
    public static final int THEME = R.style.THEME;
    public static final int BottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
    public static final int TitleText = R.style.TitleText;
    public static final int LinkText = R.style.LinkText;
}
