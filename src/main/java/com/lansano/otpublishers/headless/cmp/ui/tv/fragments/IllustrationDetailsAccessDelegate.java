/*
 * On an accessibility click, shows a new TvSubGroupFragment in the owning TvGroupDetailsFragment's
 * child fragment manager under the tag OT_IAB_ILLUSTRATION_DETAILS_TAG. The tag lookup keeps this
 * path from adding a second one while one is already added. Before show is called, the new
 * fragment receives the owner's pcData and, when present, its groupDetails.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

public final class IllustrationDetailsAccessDelegate extends View.AccessibilityDelegate {

    public final TvGroupDetailsFragment owner;

    public IllustrationDetailsAccessDelegate(TvGroupDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return super.performAccessibilityAction(host, action, args);
        }
        final TvGroupDetailsFragment groupDetailsFragment = owner;
            // The child manager ties the shown fragment to the owner's lifecycle rather than the
            // activity's, and it is the same manager searched by tag.
            final FragmentManager childFragmentManager = groupDetailsFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager()");
            Fragment fragmentByTag = childFragmentManager.findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG");
            // A new fragment is made only when nothing is registered under the tag or the
            // registered one is not added. Otherwise the click is still consumed, with no change.
            if (fragmentByTag == null || !fragmentByTag.isAdded()) {
                final TvSubGroupFragment subGroupFragment = new TvSubGroupFragment();
                // Data is handed over before show, so it is already in place when the add
                // transaction runs.
                subGroupFragment.setPcData(groupDetailsFragment.pcData);
                final JSONObject groupDetails = groupDetailsFragment.groupDetails;
                // A null groupDetails leaves the new fragment's group JSON unset, and show still
                // runs.
                if (null != groupDetails) {
                    // refresh only when details had already been set
                    boolean hadGroupDetails = subGroupFragment.getGroupJson() != null;
                    subGroupFragment.setGroupJson(groupDetails);
                    if (hadGroupDetails) {
                        subGroupFragment.applyUiProperties();
                    }
                }
                subGroupFragment.show(childFragmentManager, "OT_IAB_ILLUSTRATION_DETAILS_TAG");
            }
        // True is returned whether or not a fragment was shown.
        return true;
    }
}
