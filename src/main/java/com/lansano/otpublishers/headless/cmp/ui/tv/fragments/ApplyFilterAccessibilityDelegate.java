/*
 * Copies the filter screen's purpose selection into TVVendorListFragment when an accessibility
 * click arrives. It sets the vendor list's filter flag and filter map, restyles the filter button,
 * pushes the selection into the purpose adapter, then refreshes and resets that adapter. It then
 * sets the filter button's selected state and loads the first vendor. The selectedPurposes map is
 * assigned as the same object to vendorFilterMap and passed as is to setSelectedMap. Later edits
 * to it can therefore reach the vendor list too.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyStyles;
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeAdapter;

import java.util.HashMap;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the purposes chosen in the TV filter screen to the vendor list fragment on an
 * accessibility click, then calls dismiss.
 */
public final class ApplyFilterAccessibilityDelegate extends View.AccessibilityDelegate {
    /**
     * Filter screen whose selectedPurposes and vendorListFragment are read on click, and which is
     * dismissed afterwards.
     */
    public final TVFilterFragment fragment;

    public ApplyFilterAccessibilityDelegate(TVFilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        TVFilterFragment filterFragment = fragment;
        TVFilterFragment.Companion companion = TVFilterFragment.Companion;
        // With no selection map, or no vendor list fragment, the list is left unchanged, but dismiss
        // still runs.
        if (filterFragment.selectedPurposes != null) {
            TVVendorListFragment vendorListFragment = filterFragment.vendorListFragment;
            if (vendorListFragment != null) {
                HashMap<String, String> updatedPurposes = filterFragment.selectedPurposes;
                Intrinsics.checkNotNullParameter(updatedPurposes, "updatedPurposes");
                // An empty map means no purpose is picked, so the filter is switched off. For
                // example, a map with one entry sets purposeFilterEnabled to true, and an empty
                // map sets it to false.
                boolean purposeFilterEnabled = !updatedPurposes.isEmpty();
                Intrinsics.checkNotNullParameter(updatedPurposes, "purposeMap");
                vendorListFragment.purposeFilterEnabled = purposeFilterEnabled;
                vendorListFragment.vendorFilterMap = updatedPurposes;
                PcDataConfig pcDataConfig = vendorListFragment.pcUIProperty;
                // The button is restyled only when both pcUIProperty and its buttonProperty are
                // present; updateFilterFocusState is called with false as its first argument.
                if (pcDataConfig != null) {
                    ButtonProperty buttonProperty = pcDataConfig.buttonProperty;
                    if (buttonProperty != null) {
                        ImageButton imageButton = vendorListFragment.vlFilter;
                        // This throws when vlFilter was never assigned, so a click before the
                        // vendor list view is built ends here with an exception and never reaches
                        // dismiss.
                        if (imageButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vlFilter");
                            imageButton = null;
                        }
                        vendorListFragment.updateFilterFocusState(false, imageButton, buttonProperty);
                    }
                }

                // Each adapter step re-reads iabAdapter and skips itself when it is null. The
                // filter flag and selected map are set before refreshData, and position 0 is
                // selected before notifyDataSetChanged rebinds the rows.
                PurposeAdapter purposeAdapter = vendorListFragment.iabAdapter;
                if (purposeAdapter != null) {
                    purposeAdapter.setFilterApplied(!updatedPurposes.isEmpty());
                }

                purposeAdapter = vendorListFragment.iabAdapter;
                if (purposeAdapter != null) {
                    HashMap<String, String> selectedMap = updatedPurposes;
                    Intrinsics.checkNotNullParameter(selectedMap, "selectedMap");
                    purposeAdapter.setSelectedMap(selectedMap);
                }

                purposeAdapter = vendorListFragment.iabAdapter;
                if (purposeAdapter != null) {
                    purposeAdapter.refreshData();
                }

                purposeAdapter = vendorListFragment.iabAdapter;
                if (purposeAdapter != null) {
                    purposeAdapter.setSelectedPosition(0);
                }

                // Uses the adapter read just above, which nothing in between replaces.
                if (purposeAdapter != null) {
                    purposeAdapter.notifyDataSetChanged();
                }

                View vlFilterView = vendorListFragment.vlFilter;
                if (vlFilterView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vlFilter");
                    vlFilterView = null;
                }
                ImageButton vlFilterButton = vendorListFragment.vlFilter;
                if (vlFilterButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vlFilter");
                    vlFilterButton = null;
                }
                // vlFilterView and vlFilterButton are the same vlFilter field; its selected state
                // is set from what isFilterSelected reports for that button.
                vlFilterView.setSelected(vendorListFragment.isFilterSelected(vlFilterButton));

                // A JSONException is logged and not rethrown, so dismiss still runs and the click is
                // still reported as handled.
                try {
                    vendorListFragment.loadFirstVendor();
                } catch (JSONException e) {
                    OTLogger.log("error while setting first vendor detail,err ", e, 6, "TVVendorList");
                }
            }
        }

        filterFragment.dismiss();
        return true;
    }
}
