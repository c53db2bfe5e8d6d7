package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.o_2;

import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper;

/**
 * Accessibility delegate for the vendor list close button. A click is sent through the shared
 * close-event handler.
 */
public final class VendorListCloseAccessDelegate extends View.AccessibilityDelegate {

    public final TVVendorListFragment owner;

    public VendorListCloseAccessDelegate(TVVendorListFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        yg.t_2.f(host, "host");
        yg.t_2.f(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    }
    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        final o_2 activity = owner.f4();
        final TVVendorListFragment fragment = owner;
        // Only the event name separates this from the continue-without-accepting delegate.
        EventTrackingHelper.handleCloseEvent(activity, fragment.sdk, fragment.eventListener, "VENDOR_LIST_CLOSE", fragment.dataUtils);
        return true;
    }
}
