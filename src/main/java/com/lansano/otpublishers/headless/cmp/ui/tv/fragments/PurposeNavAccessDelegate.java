/*
 * On an accessibility click, asks the owning TvGroupDetailsFragment's navigator to navigate with
 * code 18. Other actions get the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class PurposeNavAccessDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailsFragment owner;

    public PurposeNavAccessDelegate(TvGroupDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        ConsentTabFragment navigator = owner.navigator;
        // The navigator must be set. checkNotNull throws when it is null, so the click fails
        // rather than being silently consumed.
        Intrinsics.checkNotNull(navigator);
        navigator.onNavigate(18);
        return true;
    }
}
