/*
 * Drives the TV preference center through the remote's keys and through accessibility clicks, then
 * checks what the SDK saves. Each test opens a group row with openGroup and finds a child fragment
 * by its tag, such as the SDK list, the vendor filter, a sub-group's details or the illustrations
 * page. It asserts on that fragment's views and adapters, presses a save button, and waits for a
 * consent string before reading consents back. The SDK, the host activity and the backend come
 * from TvConsentTestBase's setUp, which starts the SDK before each test.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.TVUI.adapter.IllustrationAdapter;
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.SubGroupTvAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV preference center's group pages (a television): a group's SDK list with its purpose and
 * alphabet filters, its sub-groups' details, and its illustrations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvSdkListAndSubGroupsTest extends TvConsentTestBase {
    /** The banner, Manage Preferences, and the group of the row chosen in the preference center. */
    private TvGroupDetailsFragment openGroup(int row) {
        // Showing the banner posts a fragment transaction, and idling the main looper runs it, so
        // the OT_TV_CONSENT dialog fragment can be found by its tag on the next line.
        sdk.showBannerUI(host);
        shadowOf(Looper.getMainLooper()).idle();
        TvConsentDialogFragment tv = (TvConsentDialogFragment) host.getSupportFragmentManager().findFragmentByTag("OT_TV_CONSENT");
        select(tv.bannerFragment.btnManagePrefTV);
        ConsentTabFragment pc = tv.preferenceCenterFragment;
        // The group list's view holders only exist after a layout pass, so the preference center's
        // view is measured and laid out at 1920x1080 before the holder at adapter position row is
        // looked up.
        layOut(pc.requireView());
        select(pc.groupList.findViewHolderForAdapterPosition(row).itemView);
        TvGroupDetailsFragment details = pc.getDetailsFragment();
        // The details fragment is laid out too, so its sub-group list has view holders and its
        // buttons have settled visibility for the caller's assertions.
        layOut(details.requireView());
        return details;
    }

    /**
     * Collects the name field of each JSON item in the SDK list adapter, in adapter order.
     * optString gives an empty string for an item without a name, so the result has one entry per
     * item.
     */
    private static List<String> names(FilterFragment list) {
        List<String> names = new ArrayList<>();
        for (JSONObject item : list.sdkListAdapter.getItems()) names.add(item.optString("name"));
        return names;
    }

    /**
     * Covers the whole SDK list path: open the list, widen it with the purpose filter, narrow it
     * with the S-Z range, switch one SDK on in the detail pane, and save with the list's Confirm.
     */
    @Test
    public void anSdkSwitchedOnInTheFilteredSdkListIsSavedWithItsGroupByConfirm() throws Exception {
        TvGroupDetailsFragment functional = openGroup(2);
        assertEquals(View.VISIBLE, functional.sdkListButton.getVisibility());
        select(functional.sdkListButton);
        FilterFragment list = (FilterFragment) functional.getChildFragmentManager().findFragmentByTag("OT_SDK_LIST");
        assertNotNull(list);
        assertEquals(List.of("Maps Toolkit", "Session Replay"), names(list));
        // Opening the list puts its first SDK, Maps Toolkit, in the detail pane before anything is
        // selected.
        assertEquals("Maps Toolkit", list.sdkDetailFragment.jsonObject.optString("name"));

        // The purpose filter adds the targeting group's SDKs to the functional group's.
        select(list.sdkListFilter);
        VendorListFilterFragment filter = (VendorListFilterFragment) list.getChildFragmentManager().findFragmentByTag("OT_VENDOR_FILTER");
        layOut(filter.requireView());
        // Three filter rows are expected, and the one at position 2 is checked by its text before
        // it is ticked.
        assertEquals(3, filter.filterList.getAdapter().getItemCount());
        CheckBox targeting = (CheckBox) filter.filterList.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Targeting Cookies", targeting.getText().toString());
        // Ticking the box only marks it. The list changes after Apply is selected, with the
        // targeting SDK added after the two functional ones.
        targeting.performClick();
        select(filter.btnApply);
        assertEquals(List.of("Maps Toolkit", "Session Replay", "Offers Engine"), names(list));

        // S-Z leaves one SDK, shown in the detail pane, whose consent is switched on.
        select(list.filterAlphabetSZ);
        // Of Maps Toolkit, Session Replay and Offers Engine, only Session Replay starts with a
        // letter from S to Z.
        assertEquals(List.of("Session Replay"), names(list));
        OtTvPurposeFragment detail = list.sdkDetailFragment;
        layOut(detail.requireView());
        assertEquals("Session Replay", detail.jsonObject.optString("name"));
        assertFalse(detail.consentCheckBox.isChecked());
        select(detail.consentCheckBox);

        select(list.btnSdkListConfirm);
        // Saving finishes on a worker thread, so the test polls until a consent string exists
        // before reading it.
        waitFor(() -> sdk.getConsentString() != null);
        assertTrue(sdk.getConsentString().contains("interaction=SDKList - Confirm"));
        // The saved values are read through a second SDK instance made on the host. S4 (switched
        // on) reads 1 and S3 reads 0, group C0003 reads 1 and C0004 reads 0.
        OTPublishersHeadlessSDK saved = new OTPublishersHeadlessSDK(host);
        assertEquals(1, saved.getSdkConsentLocal("S4"));
        assertEquals(0, saved.getSdkConsentLocal("S3"));
        assertEquals(1, saved.getConsentStatusForGroupId("C0003"));
        assertEquals(0, saved.getConsentStatusForGroupId("C0004"));
    }

    /**
     * Covers an alphabet range with no matching SDK, and then the list's Reject All.
     */
    @Test
    public void anEmptyAlphabetRangeShowsThePlaceholderAndRejectAllSavesAsTheSdkList() throws Exception {
        TvGroupDetailsFragment performance = openGroup(1);
        select(performance.sdkListButton);
        FilterFragment list = (FilterFragment) performance.getChildFragmentManager().findFragmentByTag("OT_SDK_LIST");
        // No performance SDK's name starts in M-R: one placeholder row instead.
        select(list.filterAlphabetMR);
        // With no match the adapter holds one placeholder row, not zero rows, so the count is 1
        // and position 0 is a TextView with the no-results text.
        assertEquals(1, list.sdkListAdapter.getItemCount());
        layOut(list.requireView());
        assertEquals("No results found", ((TextView) list.sdkList.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // Taking the range off again shows both.
        select(list.filterAlphabetMR);
        assertEquals(List.of("Analytics Kit", "Crash Reporter"), names(list));

        select(list.btnSdkListReject);
        waitFor(() -> sdk.getConsentString() != null);
        assertTrue(sdk.getConsentString().contains("interaction=SDKList - Reject All"));
        assertEquals(0, new OTPublishersHeadlessSDK(host).getSdkConsentLocal("S1"));
    }

    /**
     * With the accessibility manager enabled, both the SDK list button and Allow All are driven
     * through performAccessibilityAction with ACTION_CLICK.
     */
    @Test
    public void withAScreenReaderTheSdkListOpensAndAllowsAllByAccessibilityClicks() throws Exception {
        TvGroupDetailsFragment targeting = openGroup(3);
        shadowOf((AccessibilityManager) host.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        assertTrue(targeting.sdkListButton.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        shadowOf(Looper.getMainLooper()).idle();
        FilterFragment list = (FilterFragment) targeting.getChildFragmentManager().findFragmentByTag("OT_SDK_LIST");
        assertEquals(List.of("Offers Engine"), names(list));
        // The keys are left to the screen reader; its click on Allow All saves as the SDK list.
        select(list.btnSdkListAccept);
        assertTrue(list.isAdded());
        assertTrue(list.btnSdkListAccept.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        waitFor(() -> sdk.getConsentString() != null);
        assertTrue(sdk.getConsentString().contains("interaction=SDKList - Allow All"));
        assertEquals(1, new OTPublishersHeadlessSDK(host).getSdkConsentLocal("S5"));
    }

    /**
     * Selecting a sub-group row opens a CheckboxDetailFragment, tagged OT_PC_DETAILS, on the
     * activity's fragment manager. Its checkbox changes the local purpose consent at once, and the
     * group page's Confirm saves it.
     */
    @Test
    public void aSubGroupSwitchedOnInItsDetailsIsSavedByThePreferenceCentersConfirm() throws Exception {
        TvGroupDetailsFragment performance = openGroup(1);
        RecyclerView subGroups = performance.subGroupList;
        assertEquals(3, subGroups.getAdapter().getItemCount());
        SubGroupTvAdapter.SubGroupViewHolder feature = (SubGroupTvAdapter.SubGroupViewHolder) subGroups.findViewHolderForAdapterPosition(2);
        // The third sub-group row shows its always-active label.
        assertEquals(View.VISIBLE, feature.getAlwaysActiveText().getVisibility());

        // The row is a layout: it takes keys only while it has focus.
        View crashReportsRow = subGroups.findViewHolderForAdapterPosition(0).itemView;
        // requestFocus must return true, or the key dispatch in select would reach a row that does
        // not take keys.
        assertTrue(crashReportsRow.requestFocus());
        select(crashReportsRow);
        CheckboxDetailFragment crashReports = (CheckboxDetailFragment) host.getSupportFragmentManager().findFragmentByTag("OT_PC_DETAILS");
        assertNotNull(crashReports);
        assertEquals("Crash Reports", ((TextView) crashReports.requireView().findViewById(com.lansano.otpublishers.headless.R.id.ot_cb_detail_name)).getText().toString());
        assertFalse(crashReports.checkBox.isChecked());
        select(crashReports.checkBox);
        // C0005's local consent is already 1 right after the checkbox, before any save.
        assertEquals(1, sdk.getPurposeConsentLocal("C0005"));
        select(crashReports.backButton);
        // After the back button the details may still be mid-removal or already detached,
        // depending on when the transaction ran; either state passes.
        assertTrue(crashReports.isRemoving() || !crashReports.isAdded());

        // Confirm saves the group page's sub-groups: C0005 and C0007 as 1, C0006 as 0.
        select(performance.navigator.btnConfirm);
        waitFor(() -> sdk.getConsentString() != null);
        assertEquals(1, sdk.getConsentStatusForGroupId("C0005"));
        assertEquals(0, sdk.getConsentStatusForGroupId("C0006"));
        assertEquals(1, sdk.getConsentStatusForGroupId("C0007"));
    }

    /**
     * Two accessibility clicks on the same row, each followed by an idle, must leave exactly one
     * CheckboxDetailFragment among the activity's fragments. A second details fragment would make
     * the count 2.
     */
    @Test
    public void aSecondClickOnASubGroupWhileItsDetailsShowOpensNoOtherDetails() throws Exception {
        TvGroupDetailsFragment performance = openGroup(1);
        View crashReportsRow = performance.subGroupList.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(crashReportsRow.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crashReportsRow.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null));
        shadowOf(Looper.getMainLooper()).idle();
        int details = 0;
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckboxDetailFragment) details++;
        }
        assertEquals(1, details);
    }

    /**
     * The illustrations button opens a TvSubGroupFragment in the group page's child fragment
     * manager. Its list uses an IllustrationAdapter with two illustrations, and the first starts
     * with the expected text.
     */
    @Test
    public void aGroupsIllustrationsOpenOnTheirOwnPage() throws Exception {
        TvGroupDetailsFragment targeting = openGroup(3);
        assertEquals(View.VISIBLE, targeting.illustrationsButton.getVisibility());
        select(targeting.illustrationsButton);
        TvSubGroupFragment page = (TvSubGroupFragment) targeting.getChildFragmentManager().findFragmentByTag("OT_IAB_ILLUSTRATION_DETAILS_TAG");
        assertNotNull(page);
        assertEquals("Targeting Cookies", page.tvCategoryDesc.getText().toString());
        IllustrationAdapter illustrations = (IllustrationAdapter) page.subGrpList.getAdapter();
        assertEquals(2, illustrations.getItemCount());
        assertTrue(illustrations.illustrations.optString(0).startsWith("An advertising partner"));
    }
}
