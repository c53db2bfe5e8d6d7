/*
 * Describes CheckboxDetailFragment's control to accessibility services as a checkable CheckBox
 * whose checked state mirrors the fragment's checkBox.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.AccessibilityDelegateCompat;

import kotlin.jvm.internal.Intrinsics;

public final class VendorCheckBoxInfoDelegate extends AccessibilityDelegateCompat {
    public final CheckboxDetailFragment fragment;

    public VendorCheckBoxInfoDelegate(CheckboxDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);

        CheckboxDetailFragment checkboxDetailFragment = fragment;
        // checkBox must be set before node info is built, or checkNotNull throws. Unlike
        // CheckBoxInfoDelegate, the state is copied rather than inverted, so a checked box gives a
        // checked node.
        CompoundButton compoundButton = checkboxDetailFragment.checkBox;
        Intrinsics.checkNotNull(compoundButton);
        info.setChecked(compoundButton.isChecked());
        info.setClassName("android.widget.CheckBox");
    }
}
