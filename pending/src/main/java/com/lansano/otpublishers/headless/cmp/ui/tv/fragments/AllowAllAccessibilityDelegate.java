package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;

import yg.Intrinsics;

/**
 * Maps an accessibility click on the host to the SDK list Allow All handler of the owning
 * FilterFragment.
 */
public final class AllowAllAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public AllowAllAccessibilityDelegate(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.f(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        FilterFragment filterFragment = fragment;
        PcDataConfig companion = FilterFragment.Companion;
        // Code 41 and its label go together. Reject All and Confirm pass 42 and 43 with their own
        // labels.
        filterFragment.onSdkListButtonClick(41, "SDKList - Allow All");
        return true;
    }
}
