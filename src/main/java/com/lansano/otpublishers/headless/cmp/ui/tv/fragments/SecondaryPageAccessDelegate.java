/*
 * Intercepts accessibility actions on a view owned by a CheckboxDetailFragment. ACTION_CLICK calls
 * navigateToSection on that fragment, and every other action gets the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class SecondaryPageAccessDelegate extends View.AccessibilityDelegate {

    public final CheckboxDetailFragment owner;

    public SecondaryPageAccessDelegate(CheckboxDetailFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        owner.navigateToSection();
        // True marks the click handled, so the default path does not also run the host's click.
        return true;
    }
}
