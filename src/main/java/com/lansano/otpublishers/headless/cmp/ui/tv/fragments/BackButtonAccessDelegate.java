/*
 * Handles an accessibility click on a view owned by a BannerTvFragment by passing code 11 to
 * handleButtonClick on the fragment's listener. Other actions get the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class BackButtonAccessDelegate extends View.AccessibilityDelegate {

    public final BannerTvFragment owner;

    public BackButtonAccessDelegate(BannerTvFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        final TvConsentDialogFragment listener = owner.listener;
        // The listener may be null. The click is then still reported as handled, so nothing
        // happens and the host's own click is not run.
        if (null != listener) {
            listener.handleButtonClick(11);
        }
        return true;
    }
}
