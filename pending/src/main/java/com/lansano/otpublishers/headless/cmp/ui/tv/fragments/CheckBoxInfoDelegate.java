package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import F0.AccessibilityNodeInfoCompat;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.AccessibilityDelegateCompat;

import yg.Intrinsics;

/**
 * Describes the group details consent control to accessibility services as a checkbox.
 */
public final class CheckBoxInfoDelegate extends AccessibilityDelegateCompat {
    public final TvGroupDetailsFragment fragment;

    public CheckBoxInfoDelegate(TvGroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.f(host, "host");
        Intrinsics.f(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.i0(true);

        TvGroupDetailsFragment groupDetailsFragment = fragment;
        CompoundButton compoundButton = groupDetailsFragment.consentNoBox;
        Intrinsics.c(compoundButton);
        // The value passed is the inverse of consentNoBox, so a checked consentNoBox yields false
        // here.
        info.j0(!compoundButton.isChecked());
        info.k0("android.widget.CheckBox");
    }
}
