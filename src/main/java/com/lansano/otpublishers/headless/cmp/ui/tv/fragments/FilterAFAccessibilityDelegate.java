/*
 * Applies the A to F alphabet filter on FilterFragment when an accessibility service clicks it, by
 * passing the filterAlphabetAF button and the "A_F" key to onAlphabetFilterSelected.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class FilterAFAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public FilterAFAccessibilityDelegate(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        FilterFragment filterFragment = fragment;
        Button button = filterFragment.filterAlphabetAF;
        // filterAlphabetAF must be initialised before the click. Otherwise the helper throws an
        // exception naming the field, and the filter is not applied or reported handled.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterAlphabetAF");
            button = null;
        }
        filterFragment.onAlphabetFilterSelected(button, "A_F");
        return true;
    }
}
