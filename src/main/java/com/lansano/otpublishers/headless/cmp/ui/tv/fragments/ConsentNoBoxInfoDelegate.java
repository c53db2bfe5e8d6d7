/*
 * Announces a TvGroupDetailsFragment's consentNoBox to accessibility services as a checkable
 * CheckBox. Its checked state is read from the box each time the node is built, so the
 * announcement follows the box.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;
import android.widget.CompoundButton;

public final class ConsentNoBoxInfoDelegate extends androidx.core.view.AccessibilityDelegateCompat {

    public final TvGroupDetailsFragment owner;

    public ConsentNoBoxInfoDelegate(TvGroupDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        CompoundButton consentNoBox = owner.consentNoBox;
        // A null consentNoBox is reported as unchecked instead of throwing.
        info.setChecked(consentNoBox != null && consentNoBox.isChecked());
        info.setClassName("android.widget.CheckBox");
    }
}
