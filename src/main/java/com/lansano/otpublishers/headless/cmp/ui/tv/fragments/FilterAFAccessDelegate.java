package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility delegate for the vendor list's A-F filter: a click toggles it as the select key does
 * (the M-R and S-Z delegates do the same for their brackets).
 */
public final class FilterAFAccessDelegate extends View.AccessibilityDelegate {
    public final TVVendorListFragment owner;

    public FilterAFAccessDelegate(TVVendorListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        owner.toggleAlphabetFilter(owner.filterAlphabetAF, "A_F");
        return true;
    }
}
