package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Accessibility click for the back icon, matching the back-icon branch of
 * VendorListFilterFragment.onKey.
 */
public final class BackIconDelegate extends View.AccessibilityDelegate {

    private final VendorListFilterFragment fragment;

    /**
     * Creates an instance of BackIconDelegate bound to the provided filter fragment.
     *
     *
     * This delegate adds a click action to the accessibility node of the back icon and provides an accessibility click behavior that closes the filter UI.
     */
    public BackIconDelegate(VendorListFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Advertises ACTION_CLICK on the node so accessibility services offer a click, which
        // performAccessibilityAction handles.
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    @Override
    public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // Same outcome as the back key and the back-icon key path in VendorListFilterFragment.
            fragment.dismiss();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
