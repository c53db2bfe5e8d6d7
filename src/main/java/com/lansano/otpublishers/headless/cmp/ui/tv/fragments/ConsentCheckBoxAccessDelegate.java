/*
 * Adds an accessibility click to a consent control of a TvGroupDetailsFragment and, on click,
 * changes consent through whichever control layout the fragment uses. When showConsentToggle is
 * set, the single consentToggle is flipped. Otherwise the paired consentYesBox and consentNoBox
 * are set to Yes. Both paths call updateConsentStatus on the owner with the new value.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class ConsentCheckBoxAccessDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailsFragment owner;

    public ConsentCheckBoxAccessDelegate(TvGroupDetailsFragment owner) {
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
        // Toggle layout: the new value is the inverse of the current state, so checked becomes
        // false and unchecked becomes true. That value is set on the toggle, logged, and passed to
        // updateConsentStatus.
        if (groupDetailsFragment.showConsentToggle) {
            CompoundButton consentToggle = groupDetailsFragment.consentToggle;
            // consentToggle must be non-null whenever showConsentToggle is set. checkNotNull
            // throws otherwise, and the click then fails.
            Intrinsics.checkNotNull(consentToggle);
            boolean useCheck = !consentToggle.isChecked();
            CompoundButton consentToggle2 = groupDetailsFragment.consentToggle;
            Intrinsics.checkNotNull(consentToggle2);
            consentToggle2.setChecked(useCheck);
            OTLogger.log("updateStatusForConsentCheckBox: ", useCheck, 3, groupDetailsFragment.logTag);
            groupDetailsFragment.updateConsentStatus(useCheck);
        } else {
            CompoundButton consentYesBox = groupDetailsFragment.consentYesBox;
            Intrinsics.checkNotNull(consentYesBox);
            // A repeat click while Yes is checked changes nothing. Otherwise
            // updateConsentStatus(true) runs first, then Yes is checked and No is unchecked.
            if (!consentYesBox.isChecked()) {
                groupDetailsFragment.updateConsentStatus(true);
                CompoundButton consentYesBox2 = groupDetailsFragment.consentYesBox;

                Intrinsics.checkNotNull(consentYesBox2);
                consentYesBox2.setChecked(true);
                CompoundButton consentNoBox = groupDetailsFragment.consentNoBox;

                Intrinsics.checkNotNull(consentNoBox);
                consentNoBox.setChecked(false);
            }
        }
        // Every ACTION_CLICK is reported handled, including the no-change case.
        return true;
    }
}
