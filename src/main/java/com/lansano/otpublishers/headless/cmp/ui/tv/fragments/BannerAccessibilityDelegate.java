/*
 * Turns an accessibility click on the banner into the banner's Reject All button (12), which is
 * sent to the host dialog; every other action gets the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class BannerAccessibilityDelegate extends View.AccessibilityDelegate {
    public final BannerTvFragment bannerFragment;

    public BannerAccessibilityDelegate(BannerTvFragment fragment) {
        this.bannerFragment = fragment;
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK. It is reported as handled even when no
        // listener is set, so the view's default click never runs.
        if (action == 16) {
            TvConsentDialogFragment listener = this.bannerFragment.listener;
            if (listener != null) {
                listener.handleButtonClick(12);
            }

            return true;
        }

        return super.performAccessibilityAction(host, action, args);
    }
}
