/*
 * Clears the TV filter screen's purpose selection on an accessibility click. The filter adapter
 * gets a fresh empty category map and is redrawn, and the fragment's selectedPurposes is replaced
 * with a new empty map. The configured clear-filter announcement is then spoken through the
 * activity. The filter screen stays open, because nothing here calls dismiss.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyStyles;
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils;
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposesFilterAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFilterAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TVFilterFragment fragment;

    public ClearFilterAccessibilityDelegate(TVFilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        TVFilterFragment filterFragment = fragment;
        TVFilterFragment.Companion companion = TVFilterFragment.Companion;
        PurposesFilterAdapter purposesFilterAdapter = filterFragment.filterAdapter;
        if (purposesFilterAdapter != null) {
            // The adapter receives a copy of an empty map, so it never shares a map object with
            // selectedPurposes, which is set separately below.
            HashMap<String, String> userSelectedCategories = new HashMap<>();
            Intrinsics.checkNotNullParameter(userSelectedCategories, "userSelectedCategories");
            purposesFilterAdapter.setSelectedCategories(new HashMap<>(userSelectedCategories));
        }
        RecyclerView.Adapter<?> adapter = filterFragment.filterAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // A new map is assigned rather than clearing the old one. Any other holder of the old map,
        // such as a vendor list given it by reference on apply, keeps its contents.
        filterFragment.selectedPurposes = new HashMap<>();
        FragmentActivity fragmentActivity = filterFragment.getFragmentActivity();
        // The announcement is skipped when the activity is null, when vendorListProperty is null,
        // or when no clearFilterAnnouncement text is configured.
        if (fragmentActivity != null) {
            PcDataConfig pcDataConfig = TVFilterFragment.vendorListProperty;
            if (pcDataConfig != null) {
                String announcement = pcDataConfig.clearFilterAnnouncement;
                if (announcement != null) {
                    Intrinsics.checkNotNullExpressionValue(announcement, "clearFilterAnnouncement");
                    AccessibilityUtils.announceFragmentText(fragmentActivity, announcement);
                }
            }
        }
        return true;
    }
}
