package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility delegate for the TV banner's vendor list link (15): the IAB vendor list opens, as on the select key.
 */
public final class BannerVendorListAccessibilityDelegate extends View.AccessibilityDelegate {
    public final BannerTvFragment owner;

    public BannerVendorListAccessibilityDelegate(BannerTvFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        TvConsentDialogFragment listener = owner.listener;
        if (listener != null) {
            listener.handleButtonClick(15);
        }
        return true;
    }
}
