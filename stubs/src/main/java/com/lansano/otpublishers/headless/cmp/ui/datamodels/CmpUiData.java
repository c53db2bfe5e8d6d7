// Stand-in for the consent SDK core's vendor-detail labels and styles (outside code no registry serves):
// the data's "vendorDetailsLabels" texts, the SDK's English labels where it has none.
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty;

import org.json.JSONObject;

public class CmpUiData {
    public final String layoutName;
    public final boolean showRetention;
    public final String privacyNoticeLabel;
    public final String legIntClaimLabel;
    public final String purposesLabel;
    public final String legIntPurposesLabel;
    public final String specialPurposesLabel;
    public final String specialFeaturesLabel;
    public final String featuresLabel;
    public final String cookieLifespanLabel;
    public final String daysLabel;
    public final String disclosureLabel;
    public final String lifespanDescription;
    public final String retentionTitle;
    public final String dataDeclarationLabel;
    public final String retentionLabel;
    public final String domainsUsedLabel;
    /** The vendor detail screen's styles. */
    public UIProperty vendorDetailProperty;
    /** The TV vendor detail's names for the same: its styles and the policy button's text. */
    public UIProperty vendorDetailsUiProperty;
    public String policyLinkText;

    public CmpUiData(JSONObject data) {
        JSONObject labels = data == null || data.optJSONObject("vendorDetailsLabels") == null ? new JSONObject() : data.optJSONObject("vendorDetailsLabels");
        layoutName = "ot_vendor_details";
        showRetention = labels.optBoolean("showRetention", true);
        privacyNoticeLabel = labels.optString("privacyNotice", "Privacy Notice");
        legIntClaimLabel = labels.optString("legIntClaim", "Legitimate Interest Claim");
        purposesLabel = labels.optString("purposes", "Purposes (Consent)");
        legIntPurposesLabel = labels.optString("legIntPurposes", "Purposes (Legitimate Interest)");
        specialPurposesLabel = labels.optString("specialPurposes", "Special Purposes");
        specialFeaturesLabel = labels.optString("specialFeatures", "Special Features");
        featuresLabel = labels.optString("features", "Features");
        cookieLifespanLabel = labels.optString("cookieLifespan", "Maximum cookie lifespan");
        daysLabel = labels.optString("days", "days");
        disclosureLabel = labels.optString("disclosure", "Device storage disclosure");
        lifespanDescription = labels.optString("lifespanDescription", "Cookies may be refreshed before they expire.");
        retentionTitle = labels.optString("retentionTitle", "Data retention");
        dataDeclarationLabel = labels.optString("dataDeclaration", "Data declaration");
        retentionLabel = labels.optString("retention", "Standard retention");
        domainsUsedLabel = labels.optString("domainsUsed", "Domains used");
        vendorDetailProperty = new UIProperty(data);
        vendorDetailsUiProperty = vendorDetailProperty;
        policyLinkText = privacyNoticeLabel;
    }
}
