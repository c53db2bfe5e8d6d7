/*
 * Caches Android typefaces loaded from the app's font assets, keyed by font name. The cache map is
 * static, so it is shared by the single instance and kept for the life of the process. Fonts are
 * loaded ahead of time by preloadFonts for the date-picker styles, or on first request through
 * getTypeface; both go through loadTypeface, which fills the map.
 */
package style;

import android.content.Context;
import android.graphics.Typeface;

import app.font.FontObject;
import app.style.StyleKit;

import java.util.Hashtable;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class FontCache {
  /**
   * Hashtable synchronizes each single call; the map grows only and never evicts.
   */
  private static final Hashtable<String, Typeface> typefaces = new Hashtable<>();

  /**
   * Created eagerly when the class loads; the private constructor stops any other instance.
   */
  public static final FontCache instance = new FontCache();

  private FontCache() {
    // Singleton
  }


  /**
   * Resolves the name to an asset path, e.g. "Foo" becomes "fonts/Foo.ttf". A null name is
   * skipped. On a RuntimeException the error is logged and nothing is cached, so a later
   * getTypeface call tries the load again.
   */
  private void loadTypeface(final Context context,final String name) {
    if (name != null) {
      try {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+name + ".ttf");
        typefaces.put(name, typeface);
      } catch (RuntimeException err) {
        Logger2.logError(err);
      }
    }
  }

  /**
   * Looks up each date-picker style in StyleKit and loads its typeface. A style with no font gives
   * null, which loadTypeface ignores, so missing styles are skipped without error.
   */
  public void preloadFonts(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      final FontObject monthFont = StyleKit.Companion.getFont("datePickerMonth");
      this.loadTypeface(context, monthFont != null ? monthFont.getTypeface() : null);
      final FontObject yearFont = StyleKit.Companion.getFont("datePickerYear");
      this.loadTypeface(context, yearFont != null ? yearFont.getTypeface() : null);
      final FontObject weekFont = StyleKit.Companion.getFont("datePickerWeek");
      this.loadTypeface(context, weekFont != null ? weekFont.getTypeface() : null);
      final FontObject dayFont = StyleKit.Companion.getFont("datePickerDay");
      this.loadTypeface(context, dayFont != null ? dayFont.getTypeface() : null);
      final FontObject selectedDateTextFont = StyleKit.Companion.getFont("datePickerSelectedDateText");
      this.loadTypeface(context, selectedDateTextFont != null ? selectedDateTextFont.getTypeface() : null);
      final FontObject multiSelectTextFont = StyleKit.Companion.getFont("datePickerMultiSelectText");
      this.loadTypeface(context, multiSelectTextFont != null ? multiSelectTextFont.getTypeface() : null);
      final FontObject priceLowFareFont = StyleKit.Companion.getFont("datePickerPriceLowFare");
      this.loadTypeface(context, priceLowFareFont != null ? priceLowFareFont.getTypeface() : null);
      final FontObject selectedDatePriceLowFareFont = StyleKit.Companion.getFont("datePickerSelectedDatePriceLowFare");
      this.loadTypeface(context, selectedDatePriceLowFareFont != null ? selectedDatePriceLowFareFont.getTypeface() : null);
      final FontObject priceDefaultFareFont = StyleKit.Companion.getFont("datePickerPriceDefaultFare");
      this.loadTypeface(context, priceDefaultFareFont != null ? priceDefaultFareFont.getTypeface() : null);
      final FontObject selectedDatePriceDefaultFareFont = StyleKit.Companion.getFont("datePickerSelectedDatePriceDefaultFare");
      this.loadTypeface(context, selectedDatePriceDefaultFareFont != null ? selectedDatePriceDefaultFareFont.getTypeface() : null);
      final FontObject multiSelectPriceLowFareFont = StyleKit.Companion.getFont("datePickerMultiSelectPriceLowFare");
      this.loadTypeface(context, multiSelectPriceLowFareFont != null ? multiSelectPriceLowFareFont.getTypeface() : null);
      final FontObject multiSelectPriceDefaultFareFont = StyleKit.Companion.getFont("datePickerMultiSelectPriceDefaultFare");
      this.loadTypeface(context, multiSelectPriceDefaultFareFont != null ? multiSelectPriceDefaultFareFont.getTypeface() : null);
  }

  /**
   * Loads the font on a cache miss, then reads from the map; if that load failed, the name is
   * still absent and null is returned.
   */
  public Typeface getTypeface(final Context context,final String fontName) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(fontName, "fontName");
    if (!typefaces.containsKey(fontName)) {
      loadTypeface(context, fontName);
    }
    return typefaces.get(fontName);
  }

}
