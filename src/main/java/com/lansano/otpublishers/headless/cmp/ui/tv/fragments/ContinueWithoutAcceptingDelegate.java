/*
 * Gives accessibility services a click on the SDK list's continue-without-accepting control. The
 * click closes the list through EventTrackingHelper.handleClose with the
 * "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING" tag; other actions get the default handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper;
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ContinueWithoutAcceptingDelegate extends View.AccessibilityDelegate {
    public final FilterFragment fragment;

    public ContinueWithoutAcceptingDelegate(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        Intrinsics.checkNotNullParameter(host, "host");
        if (action != AccessibilityNodeInfo.ACTION_CLICK)
            return super.performAccessibilityAction(host, action, args);

        // The activity, SDK instance and event listener all come from FilterFragment. The activity
        // is null when the fragment is detached and is passed on as is.
        FragmentActivity activity = fragment.getActivity();
        FilterFragment filterFragment = fragment;
        EventTrackingHelper.handleClose(activity, filterFragment.otPublishersSdk, filterFragment.eventListener,
                "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING", TvDataUtils.getInstance());
        return true;
    }
}
