/*
 * Applies the G to L alphabet filter on FilterFragment when an accessibility service clicks it, by
 * passing the filterAlphabetGL button and the "G_L" key to onAlphabetFilterSelected.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class GLFilterAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public GLFilterAccessibilityDelegate(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        FilterFragment filterFragment = fragment;
        Button button = filterFragment.filterAlphabetGL;
        // filterAlphabetGL must be initialised before the click. Otherwise the helper throws an
        // exception naming the field, and the filter is not applied or reported handled.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetGL");
            button = null;
        }
        filterFragment.onAlphabetFilterSelected(button, "G_L");
        return true;
    }
}
