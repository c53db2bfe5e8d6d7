/*
 * Handles an accessibility click on the G to L alphabet button of TVVendorListFragment by calling
 * its toggleAlphabetFilter with that button and the "G_L" key; other actions use the default
 * handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class GLFilterListAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TVVendorListFragment fragment;

    public GLFilterListAccessibilityDelegate(TVVendorListFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        TVVendorListFragment filterFragment = fragment;
        Button button = filterFragment.filterAlphabetGL;
        // filterAlphabetGL must be initialised before the click. Otherwise the helper throws an
        // exception naming the field, and toggleAlphabetFilter is never called.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetGL");
            button = null;
        }
        filterFragment.toggleAlphabetFilter(button, "G_L");
        return true;
    }
}
