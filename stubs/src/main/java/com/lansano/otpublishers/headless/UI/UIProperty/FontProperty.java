// Stand-in for the consent SDK core's font UI property (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontProperty {
    /** A typeface registered in OTConfiguration under this name wins over the family. */
    public String fontName;
    /** "bold", "italic", "bolditalic" or "normal". */
    public String fontStyle;
    public String fontFamily;
    /** In sp; empty keeps the layout's size. */
    public String fontSize;

    public FontProperty(String fontSize) {
        this.fontSize = fontSize;
    }

    /** The Typeface style the name gives; no name keeps the view's current style. */
    public static int resolveFontStyle(TextView textView, String fontStyle) {
        if (fontStyle == null || fontStyle.isEmpty()) {
            Typeface current = textView.getTypeface();
            return current == null ? Typeface.NORMAL : current.getStyle();
        }
        switch (fontStyle.toLowerCase(java.util.Locale.ROOT)) {
            case "bold": return Typeface.BOLD;
            case "italic": return Typeface.ITALIC;
            case "bolditalic": return Typeface.BOLD_ITALIC;
            default: return Typeface.NORMAL;
        }
    }
}
