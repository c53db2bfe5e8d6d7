/*
 * Turns an accessibility click on the SDK list's confirm control into
 * FilterFragment.sendConsentAction, passing code 43 and the label "SDKList - Confirm"; other
 * actions get the platform default.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;


import kotlin.jvm.internal.Intrinsics;

public final class ConfirmAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public ConfirmAccessibilityDelegate(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // The click is reported handled once sendConsentAction returns, whatever that call did.
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        FilterFragment filterFragment = fragment;
        filterFragment.sendConsentAction(43, "SDKList - Confirm");
        return true;
    }
}
