/*
 * Runs the TV consent flow under Robolectric's television qualifier. host, sdk and the select,
 * layOut and waitFor helpers are inherited from TvConsentTestBase. showBanner shows the banner and
 * returns the dialog fragment tagged OT_TV_CONSENT. openPreferenceCenter checks the banner title,
 * selects manage preferences and lays out the preference center child. One test switches a group
 * on and saves it with confirm. The other objects to a vendor's legitimate interest and saves it
 * through the vendor list's confirm.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The TV consent screens (a television): banner to preference center to a saved group choice; a vendor's legitimate interest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvConsentDialogFragmentTest extends TvConsentTestBase {
    private TvConsentDialogFragment showBanner() {
        sdk.showBannerUI(host);
        // Idling commits the dialog's transaction before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        TvConsentDialogFragment tv = (TvConsentDialogFragment) host.getSupportFragmentManager().findFragmentByTag("OT_TV_CONSENT");
        assertNotNull(tv);
        return tv;
    }

    private static ConsentTabFragment openPreferenceCenter(TvConsentDialogFragment tv) {
        BannerTvFragment banner = tv.bannerFragment;
        assertEquals("We value your privacy", banner.tvBannerTitle.getText().toString());
        select(banner.btnManagePrefTV);
        ConsentTabFragment pc = tv.preferenceCenterFragment;
        assertNotNull(pc);
        // Laying out the preference center's view is needed before groupList can return row
        // holders.
        layOut(pc.requireView());
        return pc;
    }

    @Test
    public void aGroupSwitchedOnInTheTvPreferenceCenterIsSavedByConfirm() throws Exception {
        ConsentTabFragment pc = openPreferenceCenter(showBanner());
        RecyclerView groups = pc.groupList;
        // Four groups are listed, and selecting row 2 opens the details fragment for C0003.
        assertEquals(4, groups.getAdapter().getItemCount());
        // The functional group (third row) is chosen and its consent toggle switched on.
        select(groups.findViewHolderForAdapterPosition(2).itemView);
        TvGroupDetailsFragment details = pc.getDetailsFragment();
        layOut(details.requireView());
        assertEquals("C0003", details.groupDetails.optString("id"));
        select(details.consentToggle);
        // The toggle sets the local purpose consent to 1 at once, before confirm.
        assertEquals(1, sdk.getPurposeConsentLocal("C0003"));

        select(pc.btnConfirm);
        // Saving finishes later, so the test waits for a consent string. Then C0003 is 1, C0002
        // stays 0 and C0001 is 1.
        waitFor(() -> sdk.getConsentString() != null);
        assertEquals(1, sdk.getConsentStatusForGroupId("C0003"));
        assertEquals(0, sdk.getConsentStatusForGroupId("C0002"));
        assertEquals(1, sdk.getConsentStatusForGroupId("C0001"));
    }

    @Test
    public void aVendorsLegitimateInterestObjectedToOnTvIsSavedByTheVendorListsConfirm() throws Exception {
        ConsentTabFragment pc = openPreferenceCenter(showBanner());
        select(pc.btnVendorList);
        TvConsentDialogFragment tv = (TvConsentDialogFragment) pc.getParentFragment();
        // The vendor list is a child of the TV dialog, and its detail container holds the first
        // vendor's LegIntConsentFragment.
        TVVendorListFragment vendors = (TVVendorListFragment) tv.getChildFragmentManager().findFragmentByTag("OT_VENDOR_LIST");
        assertNotNull(vendors);
        Fragment detail = vendors.getChildFragmentManager().findFragmentById(com.lansano.otpublishers.headless.R.id.ot_vl_detail_container);
        LegIntConsentFragment vendor = (LegIntConsentFragment) detail;
        assertEquals("Measurement Partner One", vendor.vendorName.getText().toString());
        assertEquals(View.VISIBLE, vendor.legIntCard.getVisibility());
        assertTrue(vendor.legIntCheckbox.isChecked());

        // The card is a layout: it takes keys only while it has focus.
        layOut(vendor.requireView());
        // requestFocus must succeed before select, or the card takes no keys. Confirm then stores
        // legIntStatus 0 for vendor 1, while vendor 2 stays 1 in a new SDK.
        assertTrue(vendor.legIntCard.requestFocus());
        select(vendor.legIntCard);
        select(vendors.btnVlConfirm);
        waitFor(() -> sdk.getConsentString() != null);
        assertEquals(0, new OTPublishersHeadlessSDK(host).getVendorDetails("iab", "1").optInt("legIntStatus"));
        assertEquals(1, new OTPublishersHeadlessSDK(host).getVendorDetails("iab", "2").optInt("legIntStatus"));
    }
}
