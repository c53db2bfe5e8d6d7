/*
 * Lets accessibility services close the TV SDK list. The node advertises a click, and performing
 * that click hands FilterFragment's activity, SDK instance and event listener to
 * EventTrackingHelper.handleClose with the "SDK_LIST_CLOSE" tag.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper;
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CloseListAccessibilityDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public CloseListAccessibilityDelegate(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        // Default node setup runs first, and ACTION_CLICK is then added to it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        // getActivity can return null when the fragment is detached. It is passed on unchecked, so
        // handleClose receives whatever value it holds.
        FragmentActivity activity = fragment.getActivity();
        FilterFragment filterFragment = fragment;
        EventTrackingHelper.handleClose(activity, filterFragment.otPublishersSdk, filterFragment.eventListener,
                "SDK_LIST_CLOSE", TvDataUtils.getInstance());
        return true;
    }
}
