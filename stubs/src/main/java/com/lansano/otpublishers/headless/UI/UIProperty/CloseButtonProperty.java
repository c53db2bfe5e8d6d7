// Stand-in for the consent SDK core's banner close-control UI property (outside code no registry
// serves): a close icon, or a close text button (shown as a button or as a link).
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

public class CloseButtonProperty {
    public static class CloseIcon {
        public final int visibility;
        private final String text;

        CloseIcon(int visibility, String text) {
            this.visibility = visibility;
            this.text = text;
        }

        public String getText() { return text; }
    }

    public final ButtonProperty closeTextButtonProperty;
    public final CloseIcon closeIconProperty;
    public final int closeIconVisibility;
    /** An alert notice has no choice buttons, so its close frame is always shown. */
    public final boolean isAlertNotice;
    public final String textColor;

    /** closeText: the close text button's text (none: the icon instead); asLink: drawn as a link. */
    public CloseButtonProperty(String closeText, boolean asLink, String textColor, String backgroundColor, boolean alertNotice) {
        boolean hasText = closeText != null && !closeText.isEmpty();
        this.closeTextButtonProperty = new ButtonProperty(hasText ? closeText : null, textColor, backgroundColor, 0);
        this.closeTextButtonProperty.showAsLink = String.valueOf(asLink);
        this.closeIconVisibility = hasText ? View.GONE : View.VISIBLE;
        this.closeIconProperty = new CloseIcon(closeIconVisibility, "Close");
        this.isAlertNotice = alertNotice;
        this.textColor = textColor;
    }
}
