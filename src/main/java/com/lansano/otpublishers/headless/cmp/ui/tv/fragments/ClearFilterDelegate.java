/*
 * Accessibility delegate for the filter sheet's clear button. An accessibility click empties the
 * adapter's selected categories and redraws the list, replaces the fragment's selectedPurposes
 * with a new empty list, and announces the configured clear-filter text. It repeats the clear
 * branch of VendorListFilterFragment.onKey, so keypad clicks and accessibility clicks give the
 * same result.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils;

import java.util.ArrayList;

public final class ClearFilterDelegate extends View.AccessibilityDelegate {

    private final VendorListFilterFragment fragment;

    public ClearFilterDelegate(VendorListFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean performAccessibilityAction(@NonNull View host, int action, @Nullable Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            if (fragment.adapter != null) {
                fragment.adapter.selectedCategories = new ArrayList<>();
            }
            RecyclerView.Adapter<?> adapter = fragment.adapter;
            if (adapter != null) {
                // notifyDataSetChanged makes every row rebind against the now-empty selection;
                // without it, the rows keep showing their old state.
                adapter.notifyDataSetChanged();
            }
            // The list is replaced rather than set to null, so a later apply forwards an empty
            // list to the listener.
            fragment.selectedPurposes = new ArrayList<>();
            FragmentActivity fragmentActivity = fragment.activity;
            if (fragmentActivity != null) {
                PcDataConfig pcDataForAnnouncement = VendorListFilterFragment.pcProperty;
                String announcementText = pcDataForAnnouncement != null
                        ? pcDataForAnnouncement.clearFilterAnnouncement
                        : null;
                // A missing config or a missing announcement still leads to an announce call, made
                // with empty text.
                if (announcementText == null) {
                    announcementText = "";
                }
                AccessibilityUtils.announceFragmentText(fragmentActivity, announcementText);
            }
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
