/*
 * Runs the Universal Consent purposes sheet against a BackendServer that is started before each
 * test and stopped after it. The test starts the SDK for a domain and polls the main looper until
 * onSuccess. It then opens the sheet with showConsentPurposesUI and finds it by tag. Purposes sit
 * in an outer RecyclerView, and each purpose row holds an inner RecyclerView of options, so both
 * must be laid out before rows can be read. After one option click and Save, the sheet must be
 * gone and only that option stored, as seen by a new SDK instance.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.ConsentPreferencesAdapter;
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.PurposesOptionsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The Universal Consent purposes sheet: the domain's purposes with their options; Save keeps the choices, close drops nothing saved. */
@RunWith(RobolectricTestRunner.class)
public class ConsentPreferencesFragmentTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void purposesFromTheDomainAreShownAndSavedOptionsKept() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(host);
        // A one-element array lets the anonymous callback set a flag that this method reads, since
        // a captured local must be effectively final.
        boolean[] started = {false};
        sdk.startSDK(backend.url(""), "app-consent-domain", "en", null, false, new OTCallback() {
            @Override public void onSuccess(OTResponse response) { started[0] = true; }
            @Override public void onFailure(OTResponse response) { }
        });
        // Up to 300 rounds of idling the main looper and sleeping 10 ms, about 3 seconds.
        // onFailure does nothing, so a failed start only shows up as later lookups failing.
        for (int i = 0; i < 300 && !started[0]; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }

        sdk.showConsentPurposesUI(host);
        // Idling runs the pending fragment transaction; without it findFragmentByTag returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ConsentPreferencesFragment sheet = (ConsentPreferencesFragment) host.getSupportFragmentManager().findFragmentByTag("OT_UC_PURPOSES");
        assertEquals("Communication Preferences", sheet.title.getText().toString());
        assertEquals("Choose how we may contact you.", sheet.mainText.getText().toString());
        assertEquals(View.GONE, sheet.otPoweredByLogo.getVisibility());
        RecyclerView list = sheet.recyclerView;
        // The outer list must be laid out before holders exist, and the inner options list of row
        // 0 is laid out separately after that.
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        ConsentPreferencesAdapter.PurposeViewHolder offers = (ConsentPreferencesAdapter.PurposeViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Offers", offers.title.getText().toString());
        layout(offers.options);
        // Position 1 of the Offers options list is the Push notifications checkbox.
        PurposesOptionsAdapter.OptionViewHolder push = (PurposesOptionsAdapter.OptionViewHolder) offers.options.findViewHolderForAdapterPosition(1);
        assertEquals("Push notifications", push.multiSelectionCheckBox.getText().toString());
        push.multiSelectionCheckBox.performClick();

        sheet.saveConsentPreferences.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Save and an idle, the sheet tag no longer resolves.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("OT_UC_PURPOSES"));
        OTPublishersHeadlessSDK reopened = new OTPublishersHeadlessSDK(host);
        // Only the clicked option O2 under UP1 and T1 is stored as 1. The untouched O1 reads null,
        // not 0, and the consent string records the Confirm interaction.
        assertEquals(Integer.valueOf(1), reopened.getUcpHandler().getOptionConsent("O2", "UP1", "T1"));
        assertNull(reopened.getUcpHandler().getOptionConsent("O1", "UP1", "T1"));
        assertTrue(reopened.getConsentString().contains("interaction=UC Preference Center - Confirm"));
    }

    private static void layout(RecyclerView list) {
        // AT_MOST lets the list size to its content up to 1600 pixels tall, so every purpose row
        // is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 1600);
    }
}
