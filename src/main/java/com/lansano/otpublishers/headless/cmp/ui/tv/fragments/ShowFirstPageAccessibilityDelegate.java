/*
 * On an accessibility click, asks TvGroupDetailsFragment's navigator, a ConsentTabFragment, to
 * move focus by passing 17 to its moveFocus.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ShowFirstPageAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TvGroupDetailsFragment fragment;

    public ShowFirstPageAccessibilityDelegate(TvGroupDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        TvGroupDetailsFragment groupDetailsFragment = fragment;
        ConsentTabFragment consentTabFragment = groupDetailsFragment.navigator;
        // navigator must be set before the click; otherwise checkNotNull throws and focus does not
        // move. Other actions fall through to the default handler.
        Intrinsics.checkNotNull(consentTabFragment);
        consentTabFragment.moveFocus(17);
        return true;
    }
}
