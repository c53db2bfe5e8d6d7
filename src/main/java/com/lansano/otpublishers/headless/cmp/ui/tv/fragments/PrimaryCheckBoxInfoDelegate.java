/*
 * Announces a CheckboxDetailFragment's primaryCheckBox to accessibility services as a checkable
 * CheckBox. Its checked state is computed from the box each time the node is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;
import android.widget.CompoundButton;

public final class PrimaryCheckBoxInfoDelegate extends AccessibilityDelegateCompat {

    public final CheckboxDetailFragment owner;
    public PrimaryCheckBoxInfoDelegate(CheckboxDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        CompoundButton primaryCheckBox = owner.primaryCheckBox;
        // primaryCheckBox must be non-null by the time a service builds this node. checkNotNull
        // throws otherwise, so the delegate should only be attached once the fragment holds the
        // box.
        Intrinsics.checkNotNull(primaryCheckBox);
        info.setChecked(!primaryCheckBox.isChecked());
        info.setClassName("android.widget.CheckBox");
    }
}
