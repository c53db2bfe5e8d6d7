/*
 * Routes an accessibility click on the SDK list's allow-all control to
 * FilterFragment.sendConsentAction, passing code 41 and the label "SDKList - Allow All"; any other
 * action goes to the platform default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;


import kotlin.jvm.internal.Intrinsics;

public final class AllowAllAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public AllowAllAccessibilityDelegate(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Only ACTION_CLICK is consumed here; returning true after sendConsentAction tells the
        // framework the click was handled.
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        FilterFragment filterFragment = fragment;
        filterFragment.sendConsentAction(41, "SDKList - Allow All");
        return true;
    }
}
