// Stand-in for the consent SDK core's banner UI property (outside code no registry serves), read
// from the domain data's "banner" section (title, text, allowAll, rejectAll, managePreferences,
// close, vendorList, policyUrl, logoUrl, buttonsPosition ...) and "colors".
package com.lansano.otpublishers.headless.UI.UIProperty;

import org.json.JSONObject;

public class BannerUIProperty {
    public static class LogoProperty {
        public final String showLogo;
        private final String logoUrl;

        LogoProperty(String logoUrl) {
            this.logoUrl = logoUrl;
            this.showLogo = String.valueOf(logoUrl != null && !logoUrl.isEmpty());
        }

        public String getLogoUrl() { return logoUrl; }
    }

    public String backgroundColor;
    public String buttonsPosition;
    public String accessibilitySummary;
    public String qrCodeAriaLabel;
    public String additionalDescriptionPosition;
    public TextProperty titleTextProperty;
    public TextProperty descriptionTextProperty;
    public TextProperty iabTitleTextProperty;
    public TextProperty iabDescriptionTextProperty;
    public TextProperty additionalDescriptionTextProperty;
    public ButtonProperty acceptAllButtonProperty;
    public ButtonProperty rejectAllButtonProperty;
    public ButtonProperty showPreferencesButtonProperty;
    public ButtonProperty vendorListLinkButtonProperty;
    public CloseButtonProperty closeButtonProperty;
    public LogoProperty logoProperty;
    public PolicyLinkProperty policyLinkProperty;

    /** The defaults (no domain data). */
    public BannerUIProperty() {
        this(null);
    }

    public BannerUIProperty(JSONObject data) {
        JSONObject banner = data == null || data.optJSONObject("banner") == null ? new JSONObject() : data.optJSONObject("banner");
        JSONObject colors = data == null || data.optJSONObject("colors") == null ? new JSONObject() : data.optJSONObject("colors");
        String text = colors.optString("text", "#1A1A1A");
        String button = colors.optString("button", "#1F5FBF");
        String buttonText = colors.optString("buttonText", "#FFFFFF");
        backgroundColor = colors.optString("background", "#FFFFFF");
        buttonsPosition = banner.optString("buttonsPosition", "right");
        titleTextProperty = new TextProperty(banner.optString("title", ""), text, "20");
        descriptionTextProperty = new TextProperty(banner.optString("text", ""), text, "16");
        iabTitleTextProperty = new TextProperty(banner.optString("iabTitle", ""), text, "16");
        iabDescriptionTextProperty = new TextProperty(banner.optString("iabText", ""), text, "14");
        additionalDescriptionTextProperty = new TextProperty(banner.optString("additionalText", ""), text, "14");
        additionalDescriptionPosition = banner.optString("additionalTextPosition", "AfterDesc");
        acceptAllButtonProperty = new ButtonProperty(banner.optString("allowAll", ""), buttonText, button, 0);
        rejectAllButtonProperty = new ButtonProperty(banner.optString("rejectAll", ""), buttonText, button, 0);
        showPreferencesButtonProperty = new ButtonProperty(banner.optString("managePreferences", ""), buttonText, button, 0);
        vendorListLinkButtonProperty = new ButtonProperty(banner.optString("vendorList", ""), buttonText, button, 0);
        closeButtonProperty = new CloseButtonProperty(banner.optString("close", ""), banner.optBoolean("closeAsLink", false), text, backgroundColor, false);
        logoProperty = new LogoProperty(banner.optString("logoUrl", ""));
        policyLinkProperty = new PolicyLinkProperty(banner.optString("policyUrl", ""), banner.optString("policyText", ""), text);
        qrCodeAriaLabel = banner.optString("qrCodeLabel", "<X> QR code");
        accessibilitySummary = banner.optString("text", "");
    }
}
