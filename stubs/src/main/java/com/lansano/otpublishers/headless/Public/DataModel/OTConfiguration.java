// Stand-in for the consent SDK's app-side UI configuration (outside code no registry serves): the offline logos.
package com.lansano.otpublishers.headless.Public.DataModel;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class OTConfiguration {
    public Drawable pcLogo;
    public Drawable bannerLogo;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    /** The app's own typeface for a font name the SDK's data uses. */
    public void addOtTypeFace(String fontName, Typeface typeface) {
        typefaces.put(fontName, typeface);
    }

    public Typeface getOtTypeFaceMap(String fontName) {
        return typefaces.get(fontName);
    }
}
