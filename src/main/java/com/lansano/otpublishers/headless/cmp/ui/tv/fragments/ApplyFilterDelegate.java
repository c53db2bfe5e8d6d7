/*
 * Accessibility delegate for the filter sheet's apply button. An accessibility click forwards the
 * fragment's selectedPurposes to its FilterFragment listener when both are non-null, then closes
 * the sheet, matching the apply branch of the fragment's onKey.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ApplyFilterDelegate extends View.AccessibilityDelegate {

    private final VendorListFilterFragment fragment;

    public ApplyFilterDelegate(VendorListFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            if (fragment.selectedPurposes != null) {
                FilterFragment listener = fragment.listener;
                if (listener != null) {
                    listener.updatePurposes(fragment.selectedPurposes);
                }
            }
            // Dismisses whether or not purposes were forwarded.
            fragment.dismiss();
            // Returning true marks the click as consumed, so the default click handling does not
            // also run.
            return true;
        }
        // Any other action keeps the platform's default handling.
        return super.performAccessibilityAction(host, action, args);
    }
}
