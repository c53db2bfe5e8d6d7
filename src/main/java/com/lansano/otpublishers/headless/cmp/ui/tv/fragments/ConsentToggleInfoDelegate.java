/*
 * Announces a TvGroupDetailsFragment's consentToggle to accessibility services as a checkable
 * CheckBox. Its checked state is read from the toggle each time the node is built, so the
 * announcement follows it.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;
import android.widget.CompoundButton;

public final class ConsentToggleInfoDelegate extends androidx.core.view.AccessibilityDelegateCompat {

    public final TvGroupDetailsFragment owner;
    public ConsentToggleInfoDelegate(TvGroupDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        CompoundButton consentToggle = owner.consentToggle;
        // A null consentToggle is reported as unchecked instead of throwing.
        info.setChecked(consentToggle != null && consentToggle.isChecked());
        info.setClassName("android.widget.CheckBox");
    }
}
