/*
 * Pairs node setup with action handling. onInitializeAccessibilityNodeInfo lists ACTION_CLICK so
 * services offer it, and performAccessibilityAction answers that same action by calling dismiss on
 * TVFilterFragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Advertises a click on the filter screen's back control and calls dismiss on the filter fragment when
 * it arrives.
 */
public final class BackAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TVFilterFragment fragment;

    public BackAccessibilityDelegate(TVFilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        // super runs first so the default node fields are filled, and the click action is then
        // added on top of them.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Other actions fall through to the platform; a click is consumed and reported handled
        // once dismiss returns.
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        fragment.dismiss();
        return true;
    }
}
