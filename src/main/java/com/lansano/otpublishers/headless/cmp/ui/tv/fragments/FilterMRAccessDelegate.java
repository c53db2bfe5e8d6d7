/*
 * On an accessibility click, toggles the M_R alphabet filter of a TVVendorListFragment by passing
 * its filterAlphabetMR button and the key "M_R" to toggleAlphabetFilter.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

public final class FilterMRAccessDelegate extends View.AccessibilityDelegate {

    public final TVVendorListFragment owner;

    public FilterMRAccessDelegate(TVVendorListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        TVVendorListFragment vendorListFragment = owner;
        Button button = vendorListFragment.filterAlphabetMR;
        // filterAlphabetMR must be set before a click arrives. If it is null,
        // throwUninitializedPropertyAccessException throws with the field name, and
        // toggleAlphabetFilter is never reached.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetMR");
            button= null;
        }
        owner.toggleAlphabetFilter(button, "M_R");
        return true;
    }
}
