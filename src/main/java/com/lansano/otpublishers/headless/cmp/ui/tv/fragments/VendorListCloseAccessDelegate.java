/*
 * Adds an accessibility click to a view owned by a TVVendorListFragment and, on click, reports the
 * VENDOR_LIST_CLOSE consent action through EventTrackingHelper.handleConsentAction. It hands over
 * the fragment's activity, sdk, eventListener and dataUtils.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper;

public final class VendorListCloseAccessDelegate extends View.AccessibilityDelegate {

    public final TVVendorListFragment owner;

    public VendorListCloseAccessDelegate(TVVendorListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Adding ACTION_CLICK to the node lets accessibility services offer and send the click
        // handled below.
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    }
    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        // getActivity() is null while the fragment is detached, and the helper receives that null
        // as is.
        final FragmentActivity activity = owner.getActivity();
        final TVVendorListFragment fragment = owner;
        EventTrackingHelper.handleConsentAction(activity, fragment.sdk, fragment.eventListener, "VENDOR_LIST_CLOSE", fragment.dataUtils);
        // True marks the click handled, so the default path does not also run the host's click.
        return true;
    }
}
