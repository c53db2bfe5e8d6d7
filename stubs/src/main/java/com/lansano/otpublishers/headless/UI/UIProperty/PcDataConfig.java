// Stand-in for the consent SDK core's preference-center UI properties (outside code no registry
// serves), read from the domain data's "preferenceCenter" section and "colors" (defaults below).
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

import org.json.JSONObject;

public class PcDataConfig {
    public static class LinkProperty {
        public final TextProperty linkTextProperty;
        public final String policyUrl;

        LinkProperty(String text, String color, String policyUrl) {
            this.linkTextProperty = new TextProperty(text, color, "14");
            this.policyUrl = policyUrl;
        }

        public String linkText() { return linkTextProperty.getText(); }
    }

    public static class LogoProperty {
        public final int visibility;
        public final String contentDescription;
        private final String logoUrl;

        LogoProperty(String logoUrl, String contentDescription) {
            this.logoUrl = logoUrl;
            this.contentDescription = contentDescription;
            this.visibility = logoUrl == null || logoUrl.isEmpty() ? View.GONE : View.VISIBLE;
        }

        public String logoUrl() { return logoUrl; }
    }

    public static class CloseIcon {
        public final int visibility;
        public final String tintColor;
        private final String contentDescription;

        CloseIcon(int visibility, String tintColor, String contentDescription) {
            this.visibility = visibility;
            this.tintColor = tintColor;
            this.contentDescription = contentDescription;
        }

        public String contentDescription() { return contentDescription; }

        public String getContentDescription() { return contentDescription; }

        public String getText() { return contentDescription; }
    }

    public static class CloseButtonProperty {
        public final CloseIcon closeIcon;
        public final ButtonProperty buttonProperty;
        public final boolean showCloseText;
        public final int visibility;
        /** The TV screens' names: the icon, the text button, and whether that text shows as a link. */
        public final CloseIcon closeIconProperty;
        public final ButtonProperty closeButton;
        public final boolean showAsLink;

        CloseButtonProperty(String closeText, String textColor) {
            this.showCloseText = closeText != null && !closeText.isEmpty();
            this.closeIcon = new CloseIcon(showCloseText ? View.GONE : View.VISIBLE, textColor, "Close");
            this.buttonProperty = new ButtonProperty(null, textColor, null, 0);
            this.visibility = closeIcon.visibility;
            this.closeIconProperty = closeIcon;
            this.closeButton = new ButtonProperty(closeText, textColor, null, 0);
            this.showAsLink = showCloseText;
        }

        /** The close text is drawn as a link (only its text colour set) rather than as a button. */
        public boolean isButtonEnabled() { return showAsLink; }
    }

    private final String title;
    public String backgroundColor;
    public String linkColor;
    public String sectionDividerColor;
    public String dsIdVisible;
    public String dsIdValue;
    public String sdkLevelOptOutShow;
    public TextProperty summaryTitleTextProperty;
    public TextProperty summaryTitleDescriptionTextProperty;
    public TextProperty vendorSdkTitleTextProperty;
    public TextProperty purposeTitleTextProperty;
    /** The style of a purpose's name (the text is the purpose's own). */
    public TextProperty purposeItemTextProperty;
    public TextProperty alwaysActiveTextProperty;
    public TextProperty dsIdTitleTextProperty;
    public TextProperty dsIdDescriptionTextProperty;
    public TextProperty dsIdTextProperty;
    public TextProperty timeStampTitleTextProperty;
    public TextProperty timeStampTextProperty;
    public LinkProperty policyLinkProperty;
    public LinkProperty vendorListLinkProperty;
    public LinkProperty sdkListLinkProperty;
    public LogoProperty pcLogoProperty;
    public ButtonProperty acceptAllButtonProperty;
    public ButtonProperty rejectAllButtonProperty;
    public ButtonProperty confirmMyChoiceProperty;
    public ButtonProperty copyDsIdProperty;
    public CloseButtonProperty closeButtonProperty;
    private final boolean hideDividers;
    /** The TV screens' styles: title, list menu, back icon, filters and their spoken labels. */
    public TextProperty titleProperty;
    public TextProperty titleTextProperty;
    public TextProperty summaryTitle;
    public MenuUiProperty menuProperty;
    public ButtonProperty backButtonProperty;
    public ButtonProperty buttonProperty;
    public CloseIconProperty closeIconProperty;
    public String contentDescriptionTemplate;
    public String accessibilityText;
    public String alphabetAriaLabel;
    public String selectedAriaLabel;
    public String filterAriaLabel;
    public String vendorListDescription;
    public String clearButtonText;
    public String clearFilterAnnouncement;
    public String filterAnnouncement;
    /** The TV SDK list's names: its text, the alphabet and filter labels, the list's spoken label, the close icon. */
    public TextProperty textProperty;
    public TextProperty defaultTextProperty;
    public String alphabetFilterAriaLabel;
    public String filterLabel;
    public String listAriaLabel;
    public CloseIconProperty closeIcon;
    public ButtonProperty backButtonAccessibility;

    /** The defaults (no domain data). */
    public PcDataConfig() {
        this(null);
    }

    /** From the domain data (null: the defaults). */
    public PcDataConfig(JSONObject data) {
        JSONObject pc = data == null || data.optJSONObject("preferenceCenter") == null ? new JSONObject() : data.optJSONObject("preferenceCenter");
        JSONObject colors = data == null || data.optJSONObject("colors") == null ? new JSONObject() : data.optJSONObject("colors");
        String text = colors.optString("text", "#1A1A1A");
        String button = colors.optString("button", "#1F5FBF");
        String buttonText = colors.optString("buttonText", "#FFFFFF");
        title = pc.optString("title");
        backgroundColor = colors.optString("background", "#FFFFFF");
        linkColor = colors.optString("link", "#1F5FBF");
        sectionDividerColor = colors.optString("divider", "#DDDDDD");
        dsIdVisible = String.valueOf(pc.optBoolean("showDsId", false));
        dsIdValue = pc.optString("dsId", null);
        sdkLevelOptOutShow = String.valueOf(pc.optBoolean("sdkLevelOptOut", true));
        summaryTitleTextProperty = new TextProperty(pc.optString("title"), text, "18");
        summaryTitleDescriptionTextProperty = new TextProperty(pc.optString("description"), text, "14");
        vendorSdkTitleTextProperty = new TextProperty(pc.optString("partnersTitle", ""), text, "16");
        purposeTitleTextProperty = new TextProperty(pc.optString("purposesTitle", ""), text, "16");
        purposeItemTextProperty = new TextProperty(null, text, "16");
        alwaysActiveTextProperty = new TextProperty(pc.optString("alwaysActive", "Always Active"), linkColor, "14");
        dsIdTitleTextProperty = new TextProperty(pc.optString("dsIdTitle", ""), text, "14");
        dsIdDescriptionTextProperty = new TextProperty(pc.optString("dsIdDescription", ""), text, "12");
        dsIdTextProperty = new TextProperty("", text, "12");
        timeStampTitleTextProperty = new TextProperty(pc.optString("timeStampTitle", ""), text, "14");
        timeStampTextProperty = new TextProperty(pc.optString("timeStamp", ""), text, "12");
        policyLinkProperty = new LinkProperty(pc.optString("policyLinkText", ""), linkColor, pc.optString("policyUrl", null));
        vendorListLinkProperty = new LinkProperty(pc.optString("vendorList"), linkColor, null);
        sdkListLinkProperty = new LinkProperty(pc.optString("sdkList"), linkColor, null);
        pcLogoProperty = new LogoProperty(pc.optString("logoUrl", ""), pc.optString("logoDescription", "Logo"));
        acceptAllButtonProperty = new ButtonProperty(pc.optString("allowAll"), buttonText, button, pc.optInt("allowAllOrder", 0));
        rejectAllButtonProperty = new ButtonProperty(pc.optString("rejectAll"), buttonText, button, pc.optInt("rejectAllOrder", 0));
        confirmMyChoiceProperty = new ButtonProperty(pc.optString("confirm"), buttonText, button, pc.optInt("confirmOrder", 0));
        copyDsIdProperty = new ButtonProperty(pc.optString("copyDsId", "Copy"), text, null, 0);
        closeButtonProperty = new CloseButtonProperty(pc.optString("closeText", ""), text);
        hideDividers = pc.optBoolean("hideDividers", false);
        titleProperty = summaryTitleTextProperty;
        titleTextProperty = summaryTitleTextProperty;
        summaryTitle = summaryTitleTextProperty;
        menuProperty = new MenuUiProperty(colors.optString("menu", backgroundColor), button, buttonText);
        backButtonProperty = new ButtonProperty(pc.optString("back", "Back"), text, backgroundColor, 0);
        buttonProperty = confirmMyChoiceProperty;
        closeIconProperty = new CloseIconProperty(text, pc.optString("closeLabel", "Close"));
        contentDescriptionTemplate = pc.optString("qrCodeLabel", "<X> QR code");
        accessibilityText = pc.optString("qrCodeHint", "Scan the code with your phone");
        alphabetAriaLabel = pc.optString("alphabetLabel", "Filter <X> to <Y>");
        selectedAriaLabel = pc.optString("selectedLabel", "Selected");
        filterAriaLabel = pc.optString("filterLabel", "Filter by purpose");
        vendorListDescription = pc.optString("vendorListDescription", "");
        clearButtonText = pc.optString("clearFilters", "Clear");
        clearFilterAnnouncement = pc.optString("filtersCleared", "Filters cleared");
        filterAnnouncement = pc.optString("filterHint", "Choose the purposes to filter by");
        textProperty = summaryTitleDescriptionTextProperty;
        defaultTextProperty = summaryTitleDescriptionTextProperty;
        alphabetFilterAriaLabel = alphabetAriaLabel;
        filterLabel = filterAriaLabel;
        listAriaLabel = pc.optString("sdkListLabel", "List of SDKs");
        closeIcon = closeIconProperty;
        backButtonAccessibility = backButtonProperty;
    }

    public String getTitle() { return title; }

    public boolean getHideDividers() { return hideDividers; }
}
