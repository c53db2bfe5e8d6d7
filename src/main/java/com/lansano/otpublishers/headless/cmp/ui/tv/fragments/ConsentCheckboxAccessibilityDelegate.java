/*
 * Presents TvVendorDetailFragment's consent checkbox to accessibility services and lets them
 * toggle it. Node setup advertises a click, marks the node checkable with the CheckBox class, and
 * copies the box's current checked state. A performed click sets sendUiEvents on the fragment,
 * then flips the box.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentCheckboxAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TvVendorDetailFragment fragment;

    public ConsentCheckboxAccessibilityDelegate(TvVendorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        info.setCheckable(true);
        info.setClassName("android.widget.CheckBox");

        TvVendorDetailFragment vendorDetailFragment = fragment;
        CompoundButton compoundButton = vendorDetailFragment.consentCheckbox;
        // consentCheckbox must be initialised before node info is built; otherwise the Kotlin
        // helper throws an exception naming the field.
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentCheckbox");
            compoundButton = null;
        }
        info.setChecked(compoundButton.isChecked());
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        TvVendorDetailFragment vendorDetailFragment = fragment;
        PcDataConfig uiProperty = TvVendorDetailFragment.uiProperty;
        // sendUiEvents is set to true before setChecked. Any checked-change listener, which
        // CompoundButton calls during setChecked, therefore already sees it true.
        vendorDetailFragment.sendUiEvents = true;

        CompoundButton compoundButton = vendorDetailFragment.consentCheckbox;
        if (compoundButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentCheckbox");
            compoundButton = null;
        }
        
        CompoundButton compoundButton2 = vendorDetailFragment.consentCheckbox;
        if (compoundButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentCheckbox");
            compoundButton2 = null;
        }
        // Both reads hit the same field, so this inverts the box: checked becomes unchecked, and
        // unchecked becomes checked.
        compoundButton.setChecked(!compoundButton2.isChecked());
        return true;
    }
}
