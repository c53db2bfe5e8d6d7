// Stand-in for the consent SDK core's button UI property (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.Gravity;
import android.view.View;

public class ButtonProperty {
    private final String text;
    private final String textColor;
    private final String backgroundColor;
    private final int order;
    private final BaseProperty baseProperty;
    /** The colours a focused button takes on TV (the text and background swapped). */
    public String focusTextColor;
    public String focusBackgroundColor;
    /** A border style ("solid"...) draws filters as outlined; empty: filled. */
    public String borderStyle = "";
    public String contentDescription;
    /** "true": a text button drawn as a link. */
    public String showAsLink = "false";
    /** A named style the SDK draws the button and filters in; empty: the colours above. */
    public String buttonStyle = "";

    public ButtonProperty(String text, String textColor, String backgroundColor, int order) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.order = order;
        this.baseProperty = new BaseProperty("16");
        this.focusTextColor = backgroundColor;
        this.focusBackgroundColor = textColor;
        this.contentDescription = text;
    }

    public String text() { return text; }

    public String getText() { return text; }

    public int getVisibility() { return visibility(); }

    public int visibility() { return text == null || text.isEmpty() ? View.GONE : View.VISIBLE; }

    public String textColor() { return textColor; }

    public String getTextColor() { return textColor; }

    public String getContentDescription() { return contentDescription; }

    public String getBackgroundColor() { return backgroundColor; }

    public int getGravity() { return Gravity.CENTER; }

    /** The admin-set position (0: keep the layout's order; below 10 on top, else in the footer). */
    public int getOrder() { return order; }

    public BaseProperty getBaseProperty() { return baseProperty; }
}
