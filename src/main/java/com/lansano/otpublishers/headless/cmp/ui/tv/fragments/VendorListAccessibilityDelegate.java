/*
 * Turns an accessibility click on a vendor-list view into the fragment's IAB/Google tab click;
 * every other action gets the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;

public final class VendorListAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TVVendorListFragment vendorListFragment;

    public VendorListAccessibilityDelegate(TVVendorListFragment fragment) {
        this.vendorListFragment = fragment;
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // 16 is AccessibilityNodeInfo.ACTION_CLICK. Returning true reports it as handled, so the
        // view's default click is not performed.
        if (action == 16) {
            int defaultPosition = TVVendorListFragment.DEFAULT_POSITION;
            this.vendorListFragment.onIabGoogleTabClick();

            return true;
        }

        return super.performAccessibilityAction(host, action, args);
    }
}
