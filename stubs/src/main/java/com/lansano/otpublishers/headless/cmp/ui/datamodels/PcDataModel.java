// Stand-in for the consent SDK core's preference-center data model (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;

import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty;

import org.json.JSONObject;

public class PcDataModel {
    public PcDataConfig pcDataConfig;
    public final String pcLayoutName;
    public final JSONObject data;
    /** The vendor-detail / illustration styles, once a screen parsed them. */
    public UIProperty uiProperty;

    /** The TV sub-group rows' labels and colours. */
    public GroupUi groupUi;
    public GroupStyle groupStyle;

    public PcDataModel(JSONObject data, PcDataConfig pcDataConfig, String pcLayoutName) {
        this.data = data;
        this.pcDataConfig = pcDataConfig;
        this.pcLayoutName = pcLayoutName;
        JSONObject pc = data == null || data.optJSONObject("preferenceCenter") == null ? new JSONObject() : data.optJSONObject("preferenceCenter");
        JSONObject colors = data == null || data.optJSONObject("colors") == null ? new JSONObject() : data.optJSONObject("colors");
        String text = colors.optString("text", "#1A1A1A");
        groupUi = new GroupUi(pcDataConfig != null ? pcDataConfig.alwaysActiveTextProperty : new TextProperty("Always Active", text, "14"),
            pc.optString("active", "Active"), pc.optString("inactive", "Inactive"));
        groupStyle = new GroupStyle(colors.optString("background", "#FFFFFF"), new RowStyle(text, null),
            new RowStyle(colors.optString("buttonText", "#FFFFFF"), colors.optString("button", "#1F5FBF")));
    }

    public static class GroupUi {
        public final TextProperty alwaysActiveProperty;
        public final String activeStatusText;
        public final String inactiveStatusText;

        GroupUi(TextProperty alwaysActiveProperty, String activeStatusText, String inactiveStatusText) {
            this.alwaysActiveProperty = alwaysActiveProperty;
            this.activeStatusText = activeStatusText;
            this.inactiveStatusText = inactiveStatusText;
        }
    }

    /** A row's text and background colour (null: the page's). */
    public static class RowStyle {
        public final String textColor;
        public final String backgroundColor;

        RowStyle(String textColor, String backgroundColor) {
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }
    }

    public static class GroupStyle {
        public final String backgroundColor;
        public final RowStyle unfocusedStyle;
        public final RowStyle focusedStyle;

        GroupStyle(String backgroundColor, RowStyle unfocusedStyle, RowStyle focusedStyle) {
            this.backgroundColor = backgroundColor;
            this.unfocusedStyle = unfocusedStyle;
            this.focusedStyle = focusedStyle;
        }
    }

    /** The TV screens' name for pcDataConfig. */
    public PcDataConfig getPcUIProperty() { return pcDataConfig; }

    public String getTitle() { return pcDataConfig == null ? null : pcDataConfig.getTitle(); }

    /** Whether the illustrations screen opens for a group that has none. */
    public boolean getShowEmptyIllustrations() { return data != null && data.optBoolean("showEmptyIllustrations"); }
}
