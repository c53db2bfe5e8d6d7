/*
 * Static helpers that style views from named StyleKit styles and keep a screen-size scale factor.
 * The scale stays 1.0 until updateScale is called with a non-null context.
 */
package style;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.font.FontObject;
import app.style.StyleKit;
import app.style.ViewStyleUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TextStyler {

  private static float scale = 1.0f;

  public static void updateScale(Context context) {
    if (context != null) {
      // Scale is the smallest screen width in dp divided by 462, e.g. 462dp gives 1.0 and 360dp
      // about 0.78; a null context leaves the old value.
      TextStyler.scale = (float) 1 / 462 * context.getResources().getConfiguration().smallestScreenWidthDp;
    }
  }

  /**
   * Uses only the first colour of the style's gradient list; an empty list returns 0, which is
   * fully transparent. Color.parseColor throws IllegalArgumentException on a string it can't
   * parse.
   */
  public static int resolveColor(final String color) {
    Intrinsics.checkNotNullParameter(color, "color");
    final List<String> gr = StyleKit.Companion.getGradientColors(color);
    if (!gr.isEmpty()) {
      return Color.parseColor(gr.get(0));
    }
    return 0;
  }

  public static float getScale() {
    return TextStyler.scale;
  }

  /**
   * Only TextView and TextInputLayout are styled; any other view, a null context or a style with
   * no font does nothing.
   */
  public static void applyStyle(final Context context, final View view, final String style) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(style, "style");
    final FontObject font = StyleKit.Companion.getFont(style);
    if (view instanceof TextView) {
      if (font != null && context != null) {
        ViewStyleUtils.applyFontToTextView((TextView) view, context, font);
      }
    } else if (view instanceof TextInputLayout) {
      if (font != null && context != null) {
        ViewStyleUtils.applyFontToTextInputLayout((TextInputLayout) view, context, font);
      }
    }
  }

  /**
   * Colour is applied before the font and does not depend on the context, so it still takes effect
   * when the context is null.
   */
  public static void applyStyleWithHint(final Context context, final View view, final String style) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(style, "style");
    ViewStyleUtils.applyColor(view, style);
    applyStyle(context, view, style);
  }
}
