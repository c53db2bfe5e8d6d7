package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import F0.AccessibilityNodeInfoCompat;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.AccessibilityDelegateCompat;

import yg.Intrinsics;

/**
 * Describes the checkbox detail control to accessibility services as a checkbox.
 */
public final class VendorCheckBoxInfoDelegate extends AccessibilityDelegateCompat {
    public final CheckboxDetailFragment fragment;

    public VendorCheckBoxInfoDelegate(CheckboxDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.f(host, "host");
        Intrinsics.f(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.i0(true);

        CheckboxDetailFragment checkboxDetailFragment = fragment;
        CompoundButton compoundButton = checkboxDetailFragment.checkBox;
        Intrinsics.c(compoundButton);
        // The checkbox's own state is passed here. The group details delegate passes the inverse
        // of its box instead.
        info.j0(compoundButton.isChecked());
        info.k0("android.widget.CheckBox");
    }
}
