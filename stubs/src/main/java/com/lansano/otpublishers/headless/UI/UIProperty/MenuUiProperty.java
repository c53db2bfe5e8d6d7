// Stand-in for the consent SDK core's TV list-menu UI property (outside code no registry serves):
// the list background and the colours of a selected row or filter.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class MenuUiProperty {
    public final String backgroundColor;
    public final String selectedBackgroundColor;
    public final String selectedTextColor;

    public MenuUiProperty(String backgroundColor, String selectedBackgroundColor, String selectedTextColor) {
        this.backgroundColor = backgroundColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
        this.selectedTextColor = selectedTextColor;
    }
}
