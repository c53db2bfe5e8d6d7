// Stand-in for the consent SDK core's TV SDK-list UI property (outside code no registry serves): the
// list's title and background, its purpose-filter icon and the filter panel's title and Apply button.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

import org.json.JSONObject;

public class FilterProperty {
    /** The purpose-filter icon: shown unless the data hides it. */
    public static class FilterIconProperty {
        public int visibility = View.VISIBLE;
    }

    public final String title;
    public final String backgroundColor;
    public final FilterIconProperty filterIconProperty = new FilterIconProperty();
    public final ButtonProperty applyButton;

    /** From the domain data (the preference center's texts and the colours). */
    public FilterProperty(JSONObject data) {
        JSONObject pc = data.optJSONObject("preferenceCenter") == null ? new JSONObject() : data.optJSONObject("preferenceCenter");
        JSONObject colors = data.optJSONObject("colors") == null ? new JSONObject() : data.optJSONObject("colors");
        title = pc.optString("sdkList");
        backgroundColor = colors.optString("background", "#FFFFFF");
        applyButton = new ButtonProperty(pc.optString("applyFilter", "Apply"), colors.optString("buttonText", "#FFFFFF"), colors.optString("button", "#1F5FBF"), 0);
    }
}
