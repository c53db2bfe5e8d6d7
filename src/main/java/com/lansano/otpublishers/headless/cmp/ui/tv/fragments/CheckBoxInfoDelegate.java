/*
 * Describes a TvGroupDetailsFragment control to accessibility services as a checkable CheckBox
 * whose reported checked state is the opposite of the fragment's consentNoBox.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.AccessibilityDelegateCompat;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxInfoDelegate extends AccessibilityDelegateCompat {
    public final TvGroupDetailsFragment fragment;

    public CheckBoxInfoDelegate(TvGroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);

        TvGroupDetailsFragment groupDetailsFragment = fragment;
        // consentNoBox must be set before node info is requested, or checkNotNull throws. For
        // example, an unchecked consentNoBox gives a node reported as checked.
        CompoundButton compoundButton = groupDetailsFragment.consentNoBox;
        Intrinsics.checkNotNull(compoundButton);
        info.setChecked(!compoundButton.isChecked());
        // The class name makes accessibility services announce the view as a checkbox.
        info.setClassName("android.widget.CheckBox");
    }
}
