/*
 * Gives the OneTrust event callbacks listed here empty bodies, so a subclass overrides only the
 * events it handles; OneTrustConsentManager extends it and adds its own allSDKViewsDismissed
 * handling. The only work done here is the non-null check on string and reason parameters. Every
 * int status argument is ignored.
 */
package app.onetrust;

import com.lansano.otpublishers.headless.Public.OTEventListener;
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;

import kotlin.jvm.internal.Intrinsics;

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
        // The label "var1" is what a null-check failure message reports, not the parameter's name;
        // the status value is never read.
        Intrinsics.checkNotNullParameter(consentId, "var1");
    }

    @Override
    public void onPreferenceCenterPurposeLegitimateInterestChanged(String category, int status) {
        Intrinsics.checkNotNullParameter(category, "var1");
    }

    @Override
    public void onPreferenceCenterRejectAll() {
    }

    @Override
    public void onShowBanner(OTUIDisplayReason reason) {
        // Passing a null reason fails the check here even though nothing else happens;
        // onShowPreferenceCenter checks its argument the same way.
        Intrinsics.checkNotNullParameter(reason, "reason");
    }

    @Override
    public void onShowPreferenceCenter(OTUIDisplayReason otuiDisplayReason) {
        Intrinsics.checkNotNullParameter(otuiDisplayReason, "reason");
    }

    @Override
    public void onShowVendorList() {
    }

    @Override
    public void onVendorConfirmChoices() {
    }

    @Override
    public void onVendorListVendorConsentChanged(String vendor, int status) {
        Intrinsics.checkNotNullParameter(vendor, "var1");
    }

    @Override
    public void onVendorListVendorLegitimateInterestChanged(String vendor, int status) {
        Intrinsics.checkNotNullParameter(vendor, "var1");
    }
}
