// Stand-in for the consent SDK core's base text style (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.UIProperty;

public class BaseProperty {
    private final String textSize;

    public BaseProperty(String textSize) {
        this.textSize = textSize;
    }

    public String getTextSize() { return textSize; }
}
