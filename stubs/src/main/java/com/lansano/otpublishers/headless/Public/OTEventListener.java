// Stand-in for the consent SDK's UI event listener (the SDK core is outside code no registry serves).
package com.lansano.otpublishers.headless.Public;

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

/**
 * Callbacks for consent screen events: subclasses must implement every abstract one, while
 * allSDKViewsDismissed does nothing unless overridden; the SDK passes change statuses as 1 or 0.
 */
public abstract class OTEventListener {
    public abstract void onShowBanner(OTUIDisplayReason reason);

    public abstract void onHideBanner();

    public abstract void onBannerClickedAcceptAll();

    public abstract void onBannerClickedRejectAll();

    public abstract void onShowPreferenceCenter(OTUIDisplayReason reason);

    public abstract void onHidePreferenceCenter();

    public abstract void onPreferenceCenterAcceptAll();

    public abstract void onPreferenceCenterRejectAll();

    public abstract void onPreferenceCenterConfirmChoices();

    public abstract void onShowVendorList();

    public abstract void onHideVendorList();

    public abstract void onVendorConfirmChoices();

    public abstract void onVendorListVendorConsentChanged(String vendorId, int status);

    public abstract void onVendorListVendorLegitimateInterestChanged(String vendorId, int status);

    public abstract void onPreferenceCenterPurposeConsentChanged(String groupId, int status);

    public abstract void onPreferenceCenterPurposeLegitimateInterestChanged(String groupId, int status);

    public void allSDKViewsDismissed(String interactionType) {
    }
}
