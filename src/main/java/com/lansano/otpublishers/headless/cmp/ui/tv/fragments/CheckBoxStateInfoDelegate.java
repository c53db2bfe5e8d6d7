/*
 * Makes a view announce itself to accessibility services as a checkable CheckBox whose checked
 * state is fixed when the delegate is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;

public final class CheckBoxStateInfoDelegate extends androidx.core.view.AccessibilityDelegateCompat {

    /**
     * Captured once at construction. To announce a different state, a new delegate has to be set
     * on the view.
     */
    public final boolean checked;

    public CheckBoxStateInfoDelegate(boolean checked) {
        super();
        this.checked = checked;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        // The base call fills the default node first, and the three setters then override its
        // checkable flag, checked state and class name.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        info.setChecked(checked);
        info.setClassName("android.widget.CheckBox");
    }
}
