package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Custom accessibility delegate for handling alphabet sorting actions from a button.
 *
 * <p>This delegate triggers the "S_Z" sort action in the associated
 * {@link FilterFragment} when the alphabet sorting button is clicked.</p>
 *
 * <p>Usage Example:</p>
 * <pre>
 *     filterAlphabetSZ.setAccessibilityDelegate(new AlphabetSortDelegate(this));
 * </pre>
 */
public final class AlphabetSortDelegate extends View.AccessibilityDelegate {

    /**
     * Read on each click, so the fragment's filterAlphabetSZ field is looked up at click time.
     */
    private final FilterFragment fragment;

    public AlphabetSortDelegate(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // Passes the current filterAlphabetSZ view together with the "S_Z" key.
            fragment.onAlphabetFilterSelected(fragment.filterAlphabetSZ, "S_Z");
            // Returns true without calling the base delegate, so the base click handling never
            // also runs.
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
