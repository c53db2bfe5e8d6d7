/*
 * Routes an accessibility click on this FilterFragment control to openVendorFilter, which is the
 * only thing the click does; any other action goes to the platform default.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;


import kotlin.jvm.internal.Intrinsics;

public final class SaveChoicesAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public SaveChoicesAccessibilityDelegate(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // A click is consumed and reported handled after openVendorFilter returns.
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        FilterFragment filterFragment = fragment;
        filterFragment.openVendorFilter();
        return true;
    }
}
