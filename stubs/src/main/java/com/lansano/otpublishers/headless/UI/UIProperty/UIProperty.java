// Stand-in for the consent SDK core's vendor-detail / illustration UI property (outside code no registry serves):
// colours and text styles from the data's "vendorDetails" colours, defaults where it has none. The text
// properties carry style only (no text), so the screens' own texts stay.
package com.lansano.otpublishers.headless.UI.UIProperty;

import org.json.JSONObject;

public class UIProperty {
    public String backgroundColor;
    /** Switch thumb colour, and the track colours when on and off. */
    public String toggleThumbColor;
    public String toggleTrackOnColor;
    public String toggleTrackOffColor;
    public TextProperty vendorNameTextProperty;
    public TextProperty detailsSummaryTitleTextProperty;
    public TextProperty detailsSummaryDescriptionTextProperty;
    public TextProperty consentTitleTextProperty;
    public TextProperty legIntTitleTextProperty;
    public PcDataConfig.LinkProperty policyLinkProperty;
    public CloseIconProperty closeIconProperty;
    /** The TV vendor detail's consent toggle label. */
    public TextProperty consentLabelProperty;

    /** From the data's "vendorDetails" colours (null: the defaults). */
    public UIProperty(JSONObject data) {
        JSONObject colors = data == null || data.optJSONObject("vendorDetails") == null ? new JSONObject() : data.optJSONObject("vendorDetails");
        String text = colors.optString("text", "#1A1A1A");
        String link = colors.optString("link", "#1F5FBF");
        backgroundColor = colors.optString("background", "#FFFFFF");
        toggleThumbColor = colors.optString("toggleThumb", "#FFFFFF");
        toggleTrackOnColor = colors.optString("toggleOn", "#1F5FBF");
        toggleTrackOffColor = colors.optString("toggleOff", "#BBBBBB");
        vendorNameTextProperty = new TextProperty(null, text, "18");
        detailsSummaryTitleTextProperty = new TextProperty(null, text, "16");
        detailsSummaryDescriptionTextProperty = new TextProperty(null, colors.optString("description", "#555555"), "14");
        consentTitleTextProperty = new TextProperty(colors.optString("consentLabel", "Consent"), text, "14");
        legIntTitleTextProperty = new TextProperty(colors.optString("legIntLabel", "Legitimate Interest"), text, "14");
        policyLinkProperty = new PcDataConfig.LinkProperty(null, link, null);
        closeIconProperty = new CloseIconProperty(text, "Back");
        consentLabelProperty = consentTitleTextProperty;
    }
}
