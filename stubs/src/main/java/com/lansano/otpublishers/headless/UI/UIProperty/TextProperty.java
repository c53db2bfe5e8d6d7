// Stand-in for the consent SDK core's text UI property (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

public class TextProperty {
    public final String text;
    /** "true" while it has text (the form the UC purposes screen reads). */
    public final String visibility;
    public final String textColor;
    private final String alignment;
    private final BaseProperty baseProperty;
    public final FontProperty fontProperty;
    /** "true" while the text is to be shown (the banner's additional description). */
    public String showText;

    public TextProperty(String text, String textColor, String textSize) {
        this.text = text;
        this.textColor = textColor;
        this.alignment = "start";
        this.baseProperty = new BaseProperty(textSize);
        this.fontProperty = new FontProperty(textSize);
        this.visibility = String.valueOf(getVisibility() == View.VISIBLE);
        this.showText = this.visibility;
    }

    /** Shown while it has text. */
    public int getVisibility() { return text == null || text.isEmpty() ? View.GONE : View.VISIBLE; }

    public String getText() { return text; }

    public String getTextColor() { return textColor; }

    public String getAlignment() { return alignment; }

    public String getTextAlignment() { return alignment; }

    public BaseProperty getBaseProperty() { return baseProperty; }
}
