/*
 * Opens a VendorQrCodeFragment dialog from TvVendorDetailFragment on an accessibility click. The
 * vendor JSON's policyUrl becomes the dialog's qrCodeData, and the CMP data's policyLinkText
 * becomes its title. The static otUiProperties on VendorQrCodeFragment is overwritten with
 * TvVendorDetailFragment.uiProperty before the dialog is shown.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class QrCodeAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TvVendorDetailFragment fragment;

    public QrCodeAccessibilityDelegate(TvVendorDetailFragment fragmentVendor) {
        this.fragment = fragmentVendor;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        TvVendorDetailFragment vendorDetailFragment = fragment;
        PcDataConfig uiProperty = TvVendorDetailFragment.uiProperty;

        PcDataConfig qrCodeUIProperty = VendorQrCodeFragment.otUiProperties;
        JSONObject vendorDataObject = vendorDetailFragment.vendorData;

        // With no vendorData the QR data is null; with vendorData but no policyUrl key,
        // optString's fallback value is used instead.
        String privacyPolicy = vendorDataObject != null
                ? vendorDataObject.optString("policyUrl")
                : null;

        CmpUiData cmpUiData = vendorDetailFragment.cmpData;
        // A null cmpData leaves the dialog title null.
        String companyName = cmpUiData != null ? cmpUiData.policyLinkText : null;

        String fragmentTag = "QRCode";
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");

        VendorQrCodeFragment qrCodeFragment = new VendorQrCodeFragment();
        Bundle arguments = new Bundle();
        // The same "QRCode" tag goes into the arguments and into show below. Keep the two in step.
        arguments.putString("OTTVQrCode", fragmentTag);
        qrCodeFragment.setArguments(arguments);

        qrCodeFragment.qrCodeData = privacyPolicy;
        qrCodeFragment.title = companyName;
        VendorQrCodeFragment.otUiProperties = TvVendorDetailFragment.uiProperty;
        // The dialog is shown on the child fragment manager, which ties it to this detail
        // fragment's lifecycle.
        qrCodeFragment.show(vendorDetailFragment.getChildFragmentManager(), "QRCode");
        return true;
    }
}
