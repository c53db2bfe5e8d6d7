/*
 * Maps an accessibility click on BannerTvFragment to a request for preference center data on the
 * fragment's listener, a TvConsentDialogFragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class EnableAccessibilityDelegate extends View.AccessibilityDelegate {
    public final BannerTvFragment fragment;

    public EnableAccessibilityDelegate(BannerTvFragment bannerTvFragment) {
        this.fragment = bannerTvFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        BannerTvFragment bannerTvFragment = fragment;
        TvConsentDialogFragment consentDialogFragment = bannerTvFragment.listener;
        // With no listener attached, the click does nothing yet is still reported as handled.
        // fetchPreferenceCenterData is called with true.
        if (consentDialogFragment != null) {
            consentDialogFragment.fetchPreferenceCenterData(true);
        }
        return true;
    }
}
