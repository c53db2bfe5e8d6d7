/*
 * Exposes style resource ids as static int constants for use from other packages. resourceId is
 * the only one set to a literal in a static initializer; the rest are read from R.
 */
package app.resid;

import app.R;

public final class StyleIds {
  public static final int resourceId;
  public static final int dialog_animation = R.style.dialog_animation;
  public static final int bottom_sheet_animation = R.style.bottom_sheet_animation;

  static {
    resourceId = 2131952441;
  }
  public static final int filterDialogStyle = R.style.filterDialogStyle;
  public static final int filterThemeOverlay = R.style.filterThemeOverlay;
  public static final int filterWindowAnimation = R.style.filterWindowAnimation;
}
