/*
 * Drives the vendor detail screen through a VendorListFragment shown on an activity whose SDK has
 * been started against the BackendServer. openMeasurementPartner shows the list, finds the
 * vendor's row by its exact text in the view tree and clicks it, which opens the detail tagged
 * OT_VENDOR_DETAILS. The tests check names, purposes, lifespan and disclosures that arrive later.
 * They also check the detail's switches changing the SDK's vendor state, the list switch after
 * back, and saving through the list's confirm. Other tests edit stored vendor data to add special
 * purposes, and check which consent events an EventTracker records.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent;
import com.lansano.otpublishers.headless.Internal.Event.EventTracker;
import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.R;
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** An IAB vendor's details, opened from the vendor list: named purposes, disclosures fetched from the back end, consent and legitimate-interest switches kept by the SDK. */
@RunWith(RobolectricTestRunner.class)
public class VendorDetailFragmentTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls for up to about 3 seconds and returns the SDK even if start failed, so a failure
     * surfaces in later assertions.
     */
    private OTPublishersHeadlessSDK startedSdk(AppCompatActivity host) throws InterruptedException {
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(host);
        boolean[] started = {false};
        sdk.startSDK(backend.url(""), "app-consent-domain", "en", null, false, new OTCallback() {
            @Override public void onSuccess(OTResponse response) { started[0] = true; }
            @Override public void onFailure(OTResponse response) { }
        });
        for (int i = 0; i < 300 && !started[0]; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        return sdk;
    }

    @Test
    public void detailsShowTheVendorAndItsSwitchesChangeConsent() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OTPublishersHeadlessSDK sdk = startedSdk(host);

        VendorListFragment list = new VendorListFragment();
        // The list gets the started SDK before it is shown, so the detail reads and changes vendor
        // state in that same instance.
        list.setOtPublishersHeadlessSDK(sdk);
        openMeasurementPartner(host, list);
        VendorDetailFragment details = (VendorDetailFragment) host.getSupportFragmentManager().findFragmentByTag("OT_VENDOR_DETAILS");
        View view = details.requireView();

        assertEquals("Measurement Partner One", ((TextView) view.findViewById(R.id.vendor_name)).getText().toString());
        RecyclerView purposes = view.findViewById(R.id.vendor_purposes_list);
        layout(purposes);
        // Three purposes are listed, and the first is shown by its name text.
        assertEquals(3, purposes.getAdapter().getItemCount());
        assertEquals("Store and/or access information on a device", ((TextView) purposes.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("365 days", ((TextView) view.findViewById(R.id.vendor_lifespan_value)).getText().toString());
        // Disclosures come from the back end after the detail is shown, and the adapter stays null
        // until then. The loop polls up to 300 times, idling the main looper and sleeping 10 ms.
        for (int i = 0; i < 300 && details.disclosureRecycler.getAdapter() == null; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        assertEquals(1, details.disclosureRecycler.getAdapter().getItemCount());
        assertEquals("Domains used", details.domainUsedTitle.getText().toString());

        SwitchCompat consent = view.findViewById(R.id.vendor_consent_switch);
        SwitchCompat legInt = view.findViewById(R.id.vendor_li_switch);
        // Legitimate interest starts on. The two clicks set consentStatus to 1 and legIntStatus to
        // 0 in the live SDK before any save.
        assertTrue(legInt.isChecked());
        consent.performClick();
        legInt.performClick();
        assertEquals(1, sdk.getVendorDetails("iab", "1").optInt("consentStatus"));
        assertEquals(0, sdk.getVendorDetails("iab", "1").optInt("legIntStatus"));

        view.findViewById(R.id.vendor_detail_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("OT_VENDOR_DETAILS"));
        // After back, the list's switch for iab:1 shows the change, and its confirm stores it so a
        // new SDK reads 1.
        assertTrue(list.getVendorSwitches().get("iab:1").isChecked());
        list.confirm.performClick();
        assertEquals(1, new OTPublishersHeadlessSDK(host).getVendorDetails("iab", "1").optInt("consentStatus"));
    }

    @Test
    public void specialPurposesWithoutTheirRetentionShowAndBackSendsNoListEvent() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OTPublishersHeadlessSDK sdk = startedSdk(host);
        SharedPreferences prefs = host.getSharedPreferences(OTPublishersHeadlessSDK.PREFERENCE_FILE, 0);
        JSONObject data = new JSONObject(prefs.getString("OT_CMP_PC_DATA", null));
        // Vendor 0 of vendors.iab is given special purpose 1, declaration 1 and a retention object
        // with empty purposes. It is committed before the list opens so the detail reads the
        // edited data.
        data.getJSONObject("vendors").getJSONArray("iab").getJSONObject(0).put("specialPurposes", new JSONArray("[1]"))
            .put("dataDeclaration", new JSONArray("[1]")).put("dataRetention", new JSONObject().put("purposes", new JSONObject()));
        prefs.edit().putString("OT_CMP_PC_DATA", data.toString()).commit();

        VendorListFragment list = new VendorListFragment();
        list.setOtPublishersHeadlessSDK(sdk);
        EventTracker tracker = new EventTracker();
        list.setEventTracker(tracker);
        openMeasurementPartner(host, list);
        View view = host.getSupportFragmentManager().findFragmentByTag("OT_VENDOR_DETAILS").requireView();
        // Each list shows its one entry even though retention has no entry for it.
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.vendor_sp_purposes_list)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.vendor_declarations_list)).getAdapter().getItemCount());

        ((SwitchCompat) view.findViewById(R.id.vendor_consent_switch)).performClick();
        view.findViewById(R.id.vendor_detail_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getVendorSwitches().get("iab:1").isChecked());
        // The toggle followed by back must leave no event labelled iab:1 among the tracker's
        // events.
        for (ConsentEvent event : tracker.events) assertNotEquals("iab:1", event.label);
    }

    @Test
    public void eachTapOnTheConsentSwitchSendsOneConsentEvent() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VendorListFragment list = new VendorListFragment();
        list.setOtPublishersHeadlessSDK(startedSdk(host));
        EventTracker tracker = new EventTracker();
        list.setEventTracker(tracker);
        openMeasurementPartner(host, list);
        View view = host.getSupportFragmentManager().findFragmentByTag("OT_VENDOR_DETAILS").requireView();

        SwitchCompat consent = view.findViewById(R.id.vendor_consent_switch);
        consent.performClick();
        consent.performClick();

        List<Integer> statuses = new ArrayList<>();
        // Only events of type 15 are kept. Two taps must give statuses 1 then 0, one event per tap
        // in tap order.
        for (ConsentEvent event : tracker.events) if (event.eventType == 15) statuses.add(event.consentStatus);
        assertEquals(Arrays.asList(1, 0), statuses);
    }

    private static void openMeasurementPartner(AppCompatActivity host, VendorListFragment list) {
        list.show(host.getSupportFragmentManager(), "OT_VENDOR_LIST");
        // Each idle commits a transaction: first the list, then the detail opened by the row
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        find(list.requireView(), "Measurement Partner One").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none matches. Clicking a null result throws.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(RecyclerView list) {
        // AT_MOST lets the list size to content up to 1600 pixels, so all rows are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 1600);
    }
}
