package app.onetrust;

import com.lansano.otpublishers.headless.Public.OTEventListener;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

import yg.t_2;

/**
 * Every handler does nothing, so subclasses override only the events they need. Non-null arguments
 * are checked, and status values are ignored.
 */
public class NoOpOneTrustListener extends OTEventListener {
    @Override
    public void onBannerClickedAcceptAll() {
    }

    @Override
    public void onBannerClickedRejectAll() {
    }

    @Override
    public void onHideBanner() {
    }

    @Override
    public void onHidePreferenceCenter() {
    }

    @Override
    public void onHideVendorList() {
    }
    
    @Override
    public void onPreferenceCenterAcceptAll() {
    }

    @Override
    public void onPreferenceCenterConfirmChoices() {
    }


    @Override
    public void onPreferenceCenterPurposeConsentChanged(String consentId, int status) {
        // Only the identifier is checked. The status is unused here.
        t_2.f(consentId, "var1");
    }

    @Override
    public void onPreferenceCenterPurposeLegitimateInterestChanged(String category, int status) {
        t_2.f(category, "var1");
    }

    @Override
    public void onPreferenceCenterRejectAll() {
    }

    @Override
    public void onShowBanner(OTUIDisplayReason reason) {
        // The display reason is checked but otherwise unused.
        t_2.f(reason, "reason");
    }

    @Override
    public void onShowPreferenceCenter(OTUIDisplayReason otuiDisplayReason) {
        t_2.f(otuiDisplayReason, "reason");
    }

    @Override
    public void onShowVendorList() {
    }

    @Override
    public void onVendorConfirmChoices() {
    }

    @Override
    public void onVendorListVendorConsentChanged(String vendor, int status) {
        t_2.f(vendor, "var1");
    }

    @Override
    public void onVendorListVendorLegitimateInterestChanged(String vendor, int status) {
        t_2.f(vendor, "var1");
    }
}
