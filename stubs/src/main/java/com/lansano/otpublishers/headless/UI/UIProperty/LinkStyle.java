// Stand-in for the consent SDK core's link style (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.UIProperty;

public class LinkStyle {
    public final boolean underline;

    public LinkStyle(boolean underline) {
        this.underline = underline;
    }
}
