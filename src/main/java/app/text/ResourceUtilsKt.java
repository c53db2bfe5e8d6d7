/*
 * Provides a drawable lookup with swapped arguments and dp-to-pixel conversion.
 */
package app.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceUtilsKt {
   public static final Drawable getDrawable(int id, Context context) {
      return ContextUtilsKt.getDrawable(context, id);
   }

   public static final float dpToPx(int $this$dpToPx) {
      // System resources supply the display density without a context, so 4 dp at density 2 is 8
      // px.
      Resources system = Resources.getSystem();
      return (float)$this$dpToPx * system.getDisplayMetrics().density;
   }
}
