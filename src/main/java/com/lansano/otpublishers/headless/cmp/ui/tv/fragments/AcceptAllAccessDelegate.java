/*
 * Intercepts accessibility actions on a view owned by a TvGroupDetailsFragment. ACTION_CLICK calls
 * openSdkList on that fragment, and every other action gets the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AcceptAllAccessDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailsFragment owner;

    public AcceptAllAccessDelegate(TvGroupDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        owner.openSdkList();
        // Returning true reports the click as handled, so the default path does not also perform
        // the host's click.
        return true;
    }
}
