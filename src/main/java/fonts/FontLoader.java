/*
 * Loads Typefaces from the app's assets and caches them at two levels. loadTypeface keeps one raw
 * Typeface per family, read from fonts/<family>.ttf. getTypeface keeps the styled result per
 * family and style pair, calling applyStyle only on a cache miss.
 */
package fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.model.MutablePair;

import logging.Logger2;

import com.airbnb.lottie.TextDelegate;

public class FontLoader {

  private final AssetManager assets;
  private final MutablePair<String> lookupKey = new MutablePair<>();
  private final Map<MutablePair<String>, Typeface> styledTypefaces = new HashMap<>();
  private final Map<String, Typeface> typefaceCache = new HashMap<>();
  private String fileExtension = ".ttf";

  public FontLoader(Drawable.Callback callback, TextDelegate delegate) {
    if(!(callback instanceof View)) {
      Logger2.warning("LottieDrawable must be inside of a view for images to work.");
      // Without a View there is no Context to reach the assets through, so assets stays null.
      this.assets = null;
    } else {
      this.assets = ((View)callback).getContext().getAssets();
    }
  }

  private Typeface loadTypeface(String fontFamily) {
    Typeface typeface = this.typefaceCache.get(fontFamily);
    if(typeface == null) {
      StringBuilder path = new StringBuilder();
      path.append("fonts/");
      path.append(fontFamily);
      path.append(this.fileExtension);
      // For family "Body" this reads fonts/Body.ttf; the result is cached, so the asset is read
      // once per family.
      typeface = Typeface.createFromAsset(this.assets, path.toString());
      this.typefaceCache.put(fontFamily, typeface);
    }

    return typeface;
  }

  // Derives the Typeface style (bold and/or italic) from the style name
  private Typeface applyStyle(Typeface typeface, String styleName) {
    // Matching is a case-sensitive substring search: "BoldItalic" gives 3, "SemiBold" counts as
    // bold and gives 1, and "bold" gives 0.
    boolean italic = styleName.contains("Italic");
    boolean bold = styleName.contains("Bold");
    byte style = 0;
    if(!italic) {
      if(bold) {
        style = 1;
      }
    } else if(bold) {
      style = 3;
    } else {
      style = 2;
    }

    // A new Typeface is made only when the loaded one's style differs from the derived style.
    if(typeface.getStyle() != style) {
      typeface = Typeface.create(typeface, style);
    }

    return typeface;
  }

  public Typeface getTypeface(String fontFamily, String style) {
    this.lookupKey.set(fontFamily, style);
    Typeface typeface = this.styledTypefaces.get(this.lookupKey);
    if(typeface == null) {
      typeface = this.applyStyle(this.loadTypeface(fontFamily), style);
      this.styledTypefaces.put(this.lookupKey, typeface);
    }

    return typeface;
  }

  public void setDelegate(TextDelegate delegate) {
  }
}
