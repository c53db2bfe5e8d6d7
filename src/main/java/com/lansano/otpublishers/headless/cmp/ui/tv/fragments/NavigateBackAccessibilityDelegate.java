/*
 * Turns an accessibility click on CheckboxDetailFragment's back control into a call to its
 * navigateBack; every other action is left to the platform default.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateBackAccessibilityDelegate extends View.AccessibilityDelegate {
    public final CheckboxDetailFragment fragment;

    public NavigateBackAccessibilityDelegate(CheckboxDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        // Only ACTION_CLICK is consumed; true is returned after navigateBack so the framework
        // treats the click as handled.
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        CheckboxDetailFragment checkboxDetailFragment = fragment;
        checkboxDetailFragment.navigateBack();
        return true;
    }
}
