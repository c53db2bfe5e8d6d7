package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** The TV consent screens (a television): banner to preference center to a saved group choice; a vendor's legitimate interest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvConsentDialogFragmentTest {
    private BackendServer backend;
    private OTPublishersHeadlessSDK sdk;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The device reports itself a television (the qualifier sets the resources' UI mode only).
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        sdk = new OTPublishersHeadlessSDK(app);
        sdk.resetUpdatedConsent();
        boolean[] started = {false};
        sdk.startSDK(backend.url(""), "app-consent-domain", "en", null, false, new OTCallback() {
            @Override public void onSuccess(OTResponse response) { started[0] = true; }
            @Override public void onFailure(OTResponse response) { }
        });
        waitFor(() -> started[0]);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Polls the main looper until the condition holds (saves run on a worker thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The remote's select key (centre), pressed and released on the view. */
    private static void select(View view) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1920, 1080);
    }

    private TvConsentDialogFragment showBanner() {
        sdk.showBannerUI(host);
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
        layOut(pc.requireView());
        return pc;
    }

    @Test
    public void aGroupSwitchedOnInTheTvPreferenceCenterIsSavedByConfirm() throws Exception {
        ConsentTabFragment pc = openPreferenceCenter(showBanner());
        RecyclerView groups = pc.groupList;
        assertEquals(4, groups.getAdapter().getItemCount());
        // The functional group (third row) is chosen and its consent toggle switched on.
        select(groups.findViewHolderForAdapterPosition(2).itemView);
        TvGroupDetailsFragment details = pc.getDetailsFragment();
        layOut(details.requireView());
        assertEquals("C0003", details.groupDetails.optString("id"));
        select(details.consentToggle);
        assertEquals(1, sdk.getPurposeConsentLocal("C0003"));

        select(pc.btnConfirm);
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
        TVVendorListFragment vendors = (TVVendorListFragment) tv.getChildFragmentManager().findFragmentByTag("OT_VENDOR_LIST");
        assertNotNull(vendors);
        Fragment detail = vendors.getChildFragmentManager().findFragmentById(com.lansano.otpublishers.headless.R.id.ot_vl_detail_container);
        LegIntConsentFragment vendor = (LegIntConsentFragment) detail;
        assertEquals("Measurement Partner One", vendor.vendorName.getText().toString());
        assertEquals(View.VISIBLE, vendor.legIntCard.getVisibility());
        assertTrue(vendor.legIntCheckbox.isChecked());

        // The card is a layout: it takes keys only while it has focus.
        layOut(vendor.requireView());
        assertTrue(vendor.legIntCard.requestFocus());
        select(vendor.legIntCard);
        select(vendors.btnVlConfirm);
        waitFor(() -> sdk.getConsentString() != null);
        assertEquals(0, new OTPublishersHeadlessSDK(host).getVendorDetails("iab", "1").optInt("legIntStatus"));
        assertEquals(1, new OTPublishersHeadlessSDK(host).getVendorDetails("iab", "2").optInt("legIntStatus"));
    }
}
