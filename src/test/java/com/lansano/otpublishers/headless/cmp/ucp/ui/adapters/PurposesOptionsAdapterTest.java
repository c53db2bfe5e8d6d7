/*
 * Tests PurposesOptionsAdapter in a plain Robolectric activity. Each test builds a RecyclerView
 * around the adapter with a selection type and some option models, then forces a layout so the
 * rows exist. It then clicks row widgets and checks the model, the SDK's UCP handler, or both.
 * setUp clears updated consent and loads offline data with an empty group list before each test,
 * so option consents start unset. The checkbox test shows a click only lasts once saveConsent
 * runs, and the radio test shows one pick clearing the other options of the same purpose.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.DataModels.UcPurposesOptionsModel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Universal Consent purpose options: checkbox choices saved through the SDK, radio choices exclusive. */
@RunWith(RobolectricTestRunner.class)
public class PurposesOptionsAdapterTest {
    private Activity host;
    private OTPublishersHeadlessSDK sdk;

    @Before
    public void setUp() throws Exception {
        // setup() moves the activity through create, start and resume, so setContentView and
        // layout behave as on a running screen.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new OTPublishersHeadlessSDK(host);
        // Cleared before the offline data loads, so no option consent from an earlier run is read
        // back as checked.
        sdk.resetUpdatedConsent();
        sdk.setOTOfflineData(new JSONObject("{\"otData\":{\"version\":\"1\",\"groups\":[]}}"));
    }

    /**
     * Copies the options into a new list for the adapter and makes the list the activity's
     * content. The final relayout is needed because row lookups return null until RecyclerView has
     * laid out.
     */
    private RecyclerView show(String selectionType, UcPurposesOptionsModel... options) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new PurposesOptionsAdapter(new ArrayList<>(Arrays.asList(options)), selectionType, sdk.getUcpHandler(), true));
        host.setContentView(list);
        return relayout(list);
    }

    /**
     * RecyclerView binds view holders only during layout, so this must run again after
     * notifyDataSetChanged or any click that rebinds rows. 480 by 800 exactly is enough for the
     * three rows used here.
     */
    private static RecyclerView relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Gives null for a position that has not been laid out, so a later field access would throw.
     */
    private PurposesOptionsAdapter.OptionViewHolder row(RecyclerView list, int position) {
        return (PurposesOptionsAdapter.OptionViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void checkboxChoiceIsSavedThroughTheSdk() {
        UcPurposesOptionsModel email = new UcPurposesOptionsModel("Email", "o1", "p1", "t1", null);
        RecyclerView list = show("CHECKBOXES", email);
        // In CHECKBOXES mode the radio is hidden, and the box starts unchecked because setUp
        // cleared consents.
        assertEquals(View.GONE, row(list, 0).singleSelectionRadio.getVisibility());
        assertFalse(row(list, 0).multiSelectionCheckBox.isChecked());

        // The click writes OPT_IN onto the model object itself, while saveConsent with an
        // interaction name is what stores it.
        row(list, 0).multiSelectionCheckBox.performClick();
        assertEquals("OPT_IN", email.consentStatus);
        sdk.saveConsent("UC Preference Center - Confirm");

        // A new SDK instance reads from storage, so 1 here proves the save. Showing the same model
        // again must bind the box as checked.
        OTPublishersHeadlessSDK reopened = new OTPublishersHeadlessSDK(host);
        assertEquals(Integer.valueOf(1), reopened.getUcpHandler().getOptionConsent("o1", "p1", "t1"));
        assertTrue(row(show("CHECKBOXES", email), 0).multiSelectionCheckBox.isChecked());
    }

    @Test
    public void radioChoiceRefusesTheOtherOptionsAndMissingIdsShowUnchecked() {
        RecyclerView list = show("BUTTONS",
            new UcPurposesOptionsModel("Daily", "o1", "p1", "t1", null),
            new UcPurposesOptionsModel("Weekly", "o2", "p1", "t1", null),
            new UcPurposesOptionsModel("Unknown", null, "p1", "t1", null));
        // o1 is set through the handler, not a click, so the adapter only shows it after
        // notifyDataSetChanged and a relayout rebind row 0.
        sdk.getUcpHandler().updateOptionConsent("p1", "o1", true);
        list.getAdapter().notifyDataSetChanged();
        relayout(list);
        assertTrue(row(list, 0).singleSelectionRadio.isChecked());

        // Picking Weekly stores 0 for o1 and 1 for o2 under p1 and t1, and the relayout rebinds
        // the radios to match.
        row(list, 1).singleSelectionRadio.performClick();
        relayout(list);
        assertEquals(Integer.valueOf(0), sdk.getUcpHandler().getOptionConsent("o1", "p1", "t1"));
        assertEquals(Integer.valueOf(1), sdk.getUcpHandler().getOptionConsent("o2", "p1", "t1"));
        assertFalse(row(list, 0).singleSelectionRadio.isChecked());
        assertTrue(row(list, 1).singleSelectionRadio.isChecked());
        // The row with a null option id is never checked, and an id that was never stored reads
        // back as null rather than 0.
        assertFalse(row(list, 2).singleSelectionRadio.isChecked());
        assertNull(sdk.getUcpHandler().getOptionConsent("o3", "p2", "t1"));
    }
}
