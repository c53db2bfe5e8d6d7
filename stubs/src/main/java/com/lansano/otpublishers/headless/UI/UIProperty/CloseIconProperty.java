// Stand-in for the consent SDK core's close/back icon UI property (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.UIProperty;

public class CloseIconProperty {
    public final String color;
    private final String contentDescription;

    public CloseIconProperty(String color, String contentDescription) {
        this.color = color;
        this.contentDescription = contentDescription;
    }

    public String contentDescription() { return contentDescription; }

    public String getContentDescription() { return contentDescription; }

    public String getDescription() { return contentDescription; }

    public String getText() { return contentDescription; }
}
