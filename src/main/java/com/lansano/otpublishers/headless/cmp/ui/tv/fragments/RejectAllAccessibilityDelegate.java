/*
 * Routes an accessibility click on the SDK list's reject-all control to
 * FilterFragment.sendConsentAction, passing code 42 and the label "SDKList - Reject All"; other
 * actions get the platform default.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;


import kotlin.jvm.internal.Intrinsics;

public final class RejectAllAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public RejectAllAccessibilityDelegate(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Only ACTION_CLICK is consumed; true is returned once sendConsentAction returns, so the
        // framework treats the click as handled.
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        FilterFragment filterFragment = fragment;
        filterFragment.sendConsentAction(42, "SDKList - Reject All");
        return true;
    }
}
