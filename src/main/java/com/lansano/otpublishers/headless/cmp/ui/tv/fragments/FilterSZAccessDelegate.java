/*
 * On an accessibility click, toggles the S_Z alphabet filter of a TVVendorListFragment by passing
 * its filterAlphabetSZ button and the key "S_Z" to toggleAlphabetFilter.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

public final class FilterSZAccessDelegate extends View.AccessibilityDelegate {

    public final TVVendorListFragment owner;

    public FilterSZAccessDelegate(TVVendorListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        TVVendorListFragment vendorListFragment = owner;
        Button button = vendorListFragment.filterAlphabetSZ;
        // filterAlphabetSZ must be set before a click arrives. If it is null,
        // throwUninitializedPropertyAccessException throws with the field name, and
        // toggleAlphabetFilter is never reached.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetSZ");
            button =null;
        }
        owner.toggleAlphabetFilter(button, "S_Z");
        return true;
    }
}
