/*
 * On an accessibility click on a view owned by a TVVendorListFragment, reports the
 * VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING consent action through
 * EventTrackingHelper.handleConsentAction. It hands over the fragment's activity, sdk,
 * eventListener and dataUtils. Other actions get the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper;

public final class ContinueWithoutAcceptAccessDelegate extends View.AccessibilityDelegate {

    public final TVVendorListFragment owner;

    public ContinueWithoutAcceptAccessDelegate(TVVendorListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        // getActivity() returns null while the fragment is not attached, and that null is passed
        // to the helper unchanged.
        final FragmentActivity activity = owner.getActivity();
        final TVVendorListFragment fragment = owner;
        EventTrackingHelper.handleConsentAction(activity, fragment.sdk, fragment.eventListener, "VENDOR_LIST_CONTINUE_WITHOUT_ACCEPTING", fragment.dataUtils);
        return true;
    }
}
