/*
 * Adds an accessibility click to a TvGroupDetailsFragment control and, on click, acts according to
 * the fragment's layout. When showConsentToggle is set, it flips legIntToggle. Otherwise it
 * selects No in the consentYesBox and consentNoBox pair after calling updateConsentStatus(false).
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

public final class ToggleCheckBoxAccessDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailsFragment owner;

    public ToggleCheckBoxAccessDelegate(TvGroupDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Advertising ACTION_CLICK on the node lets services offer activation and send it to
        // performAccessibilityAction below.
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    }
    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        final TvGroupDetailsFragment groupDetailsFragment = owner;
            // Toggle layout: legIntToggle gets the inverse of its current state, so unchecked
            // becomes checked and checked becomes unchecked. Only the toggle's checked state
            // changes on this path.
            if (groupDetailsFragment.showConsentToggle) {
                CompoundButton legIntToggle = groupDetailsFragment.legIntToggle;
                Intrinsics.checkNotNull(legIntToggle);
                CompoundButton legIntToggle2 = groupDetailsFragment.legIntToggle;
                Intrinsics.checkNotNull(legIntToggle2);
                boolean useCheck = !legIntToggle2.isChecked();
                legIntToggle.setChecked(useCheck);
            } else {
                CompoundButton consentNoBox = groupDetailsFragment.consentNoBox;
                Intrinsics.checkNotNull(consentNoBox);
                // A repeat click while No is already checked changes nothing. Otherwise consent is
                // updated to false first, then Yes is unchecked and No is checked.
                if (!consentNoBox.isChecked()) {
                    groupDetailsFragment.updateConsentStatus(false);
                    CompoundButton consentYesBox = groupDetailsFragment.consentYesBox;
                    Intrinsics.checkNotNull(consentYesBox);
                    consentYesBox.setChecked(false);
                    CompoundButton consentNoBox2 = groupDetailsFragment.consentNoBox;
                    Intrinsics.checkNotNull(consentNoBox2);
                    consentNoBox2.setChecked(true);
                }
            }
        // Every ACTION_CLICK is reported handled, including the no-change case.
        return true;
    }
}
