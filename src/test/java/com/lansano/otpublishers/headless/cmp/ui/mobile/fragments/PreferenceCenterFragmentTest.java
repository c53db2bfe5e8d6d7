/*
 * Tests the mobile preference center with an SDK started once per test in setUp on the application
 * context. open() shows the center on a separately built activity and returns it by tag, so each
 * call yields a newly shown fragment. One test chains allow all, reject all, a confirmed switch
 * and a close that drops an unsaved change. The other tests cover a vendor switch saved by the
 * vendor list's confirm, the arguments and rows of the SDK list, and button placement from order
 * values written into stored OT_CMP_PC_DATA.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.UI.fragment.SdkListFragment;
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.PreferenceGroupAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** The mobile preference center: groups from the SDK's data, allow/reject all and confirmed choices saved; the vendor list's switches; the SDK list. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceCenterFragmentTest {
    private BackendServer backend;
    private OTPublishersHeadlessSDK sdk;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        sdk = new OTPublishersHeadlessSDK(app);
        // Cleared before start so earlier saved group and vendor choices do not change the
        // expected 0 and 1 values.
        sdk.resetUpdatedConsent();
        boolean[] started = {false};
        sdk.startSDK(backend.url(""), "app-consent-domain", "en", null, false, new OTCallback() {
            @Override public void onSuccess(OTResponse response) { started[0] = true; }
            @Override public void onFailure(OTResponse response) { }
        });
        for (int i = 0; i < 300 && !started[0]; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        // Fails setUp if start did not succeed within about 3 seconds of polling.
        assertTrue(started[0]);
        // The activity is built after start, so it hosts the UI while the SDK keeps the
        // application context.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The idle commits the show transaction, so the tag lookup finds the fragment that was just
     * shown.
     */
    private PreferenceCenterFragment open() {
        sdk.showPreferenceCenterUI(host);
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceCenterFragment) host.getSupportFragmentManager().findFragmentByTag("OT_PREFERENCE_CENTER");
    }

    @Test
    public void allowAllRejectAllAndConfirmedChoicesAreSaved() {
        PreferenceCenterFragment pc = open();
        assertEquals("Privacy Preference Center", pc.mainText.getText().toString());
        assertEquals(4, pc.recyclerView.getAdapter().getItemCount());
        // Allow all sets C0004 to 1 and closes the center.
        pc.btnAllowAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sdk.getConsentStatusForGroupId("C0004"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("OT_PREFERENCE_CENTER"));

        open().btnRejectAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After reject all, C0002 is 0 while C0001 stays 1; row 0 is shown below with an
        // always-active label.
        assertEquals(0, sdk.getConsentStatusForGroupId("C0002"));
        assertEquals(1, sdk.getConsentStatusForGroupId("C0001"));

        // A group switched on in the list is saved by Confirm; closing drops unsaved switches.
        pc = open();
        RecyclerView list = pc.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        // Row 1 is off after reject all, so the click turns it on. Confirm then stores C0002 as 1
        // while C0003 stays 0.
        PreferenceGroupAdapter.GroupHolder performance = (PreferenceGroupAdapter.GroupHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, ((PreferenceGroupAdapter.GroupHolder) list.findViewHolderForAdapterPosition(0)).getAlwaysActive().getVisibility());
        performance.getConsentSwitch().performClick();
        pc.btnConfirmChoices.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sdk.getConsentStatusForGroupId("C0002"));
        assertEquals(0, sdk.getConsentStatusForGroupId("C0003"));

        // updatePurposeConsent changes only the local value, so closing without confirm brings
        // C0003 back to 0.
        sdk.updatePurposeConsent("C0003", true);
        open().closePrefCenter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sdk.getPurposeConsentLocal("C0003"));
    }

    @Test
    public void aVendorsConsentTogglesFromTheVendorList() {
        PreferenceCenterFragment pc = open();
        pc.showVendorsList.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VendorListFragment vendors = (VendorListFragment) host.getSupportFragmentManager().findFragmentByTag("OT_VENDOR_LIST");
        assertNotNull(vendors);
        // Switches are keyed "iab:" plus the vendor id. A click sets consent in the live SDK at
        // once, and confirm stores it so a new SDK reads 1. Vendor 1 stays 0, and confirm also
        // closes the center.
        assertFalse(vendors.getVendorSwitches().get("iab:2").isChecked());
        vendors.getVendorSwitches().get("iab:2").performClick();
        assertEquals(1, sdk.getVendorDetails(2).optInt("consent"));
        vendors.confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, new OTPublishersHeadlessSDK(host).getVendorDetails("iab", "2").optInt("consent"));
        assertEquals(0, sdk.getVendorDetails("iab", "1").optInt("consent"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("OT_PREFERENCE_CENTER"));
    }

    @Test
    public void theSdkListShowsTheGroupsSdks() {
        open().showSdkList.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SdkListFragment sdks = (SdkListFragment) host.getSupportFragmentManager().findFragmentByTag("OT_SDK_LIST");
        // The group ids passed to the SDK list come as one string in this order, and the list
        // shows rows S1 to S5.
        assertEquals("[C0001, C0002, C0005, C0006, C0007, C0003, C0004]", sdks.getArguments().getString("OT_GROUP_ID_LIST"));
        assertEquals("[S1, S2, S3, S4, S5]", sdks.getSdkRows().keySet().toString());
    }

    @Test
    public void buttonsOfOneOrderBothShowAndOrderTenIsInTheFooter() throws Exception {
        // Stored data is edited before open(), and commit() writes it at once. The fragment reads
        // it when shown, so both buttons of order 1 land in topButtonLyt, while order 10 puts
        // confirm in a visible footer.
        SharedPreferences prefs = host.getSharedPreferences(OTPublishersHeadlessSDK.PREFERENCE_FILE, 0);
        JSONObject data = new JSONObject(prefs.getString("OT_CMP_PC_DATA", null));
        data.getJSONObject("preferenceCenter").put("allowAllOrder", 1).put("rejectAllOrder", 1).put("confirmOrder", 10);
        prefs.edit().putString("OT_CMP_PC_DATA", data.toString()).commit();
        PreferenceCenterFragment pc = open();
        assertSame(pc.topButtonLyt, pc.btnAllowAll.getParent());
        assertSame(pc.topButtonLyt, pc.btnRejectAll.getParent());
        assertSame(pc.footerLayout, pc.btnConfirmChoices.getParent());
        assertEquals(View.VISIBLE, pc.footerLayout.getVisibility());
    }
}
