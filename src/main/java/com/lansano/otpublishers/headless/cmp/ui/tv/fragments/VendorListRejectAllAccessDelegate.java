/*
 * On an accessibility click, calls handleButtonAction on the owning TVVendorListFragment with code
 * 32 and the label "VendorList - Reject All". Other actions get the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class VendorListRejectAllAccessDelegate extends View.AccessibilityDelegate {

    public final TVVendorListFragment owner;

    public VendorListRejectAllAccessDelegate(TVVendorListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        owner.handleButtonAction(32, "VendorList - Reject All");
        // True marks the click handled, so the host's own click is not also run.
        return true;
    }
}
