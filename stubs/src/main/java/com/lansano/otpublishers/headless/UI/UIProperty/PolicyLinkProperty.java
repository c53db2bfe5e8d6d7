// Stand-in for the consent SDK core's banner policy-link UI property (outside code no registry
// serves): the policy URL shown as a QR code on TV, and its caption.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class PolicyLinkProperty {
    public final String qrCodeUrl;
    public final String showQrCode;
    public final TextProperty linkTextProperty;

    public PolicyLinkProperty(String policyUrl, String caption, String textColor) {
        this.qrCodeUrl = policyUrl;
        this.showQrCode = String.valueOf(policyUrl != null && !policyUrl.isEmpty());
        this.linkTextProperty = new TextProperty(caption, textColor, "14");
    }
}
