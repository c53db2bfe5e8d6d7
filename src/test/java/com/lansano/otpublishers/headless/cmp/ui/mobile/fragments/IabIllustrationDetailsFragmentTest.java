/*
 * Starts the SDK against a BackendServer that is started and stopped around each test, then opens
 * the mobile preference center. It taps the illustrations link of one group and checks the sheet
 * that opens. Group row 1 shows no link, while row 3 opens the sheet tagged OT_IAB_ILLUSTRATIONS.
 * The sheet has the group name, the preference center title and a five-item list, and its back
 * button removes it.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.IllustrationsAdapter;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.PreferenceGroupAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** A purpose group's illustrations, opened from the preference center: the group's name and one row an illustration; back closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class IabIllustrationDetailsFragmentTest {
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
    public void showsTheGroupsIllustrationsAndClosesOnBack() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(host);
        // The callback sets the flag through the array, and the loop below polls it for up to 300
        // rounds of 10 ms.
        boolean[] started = {false};
        sdk.startSDK(backend.url(""), "app-consent-domain", "en", null, false, new OTCallback() {
            @Override public void onSuccess(OTResponse response) { started[0] = true; }
            @Override public void onFailure(OTResponse response) { }
        });
        for (int i = 0; i < 300 && !started[0]; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        sdk.showPreferenceCenterUI(host);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groups = ((PreferenceCenterFragment) host.getSupportFragmentManager().findFragmentByTag("OT_PREFERENCE_CENTER")).recyclerView;
        layout(groups);
        // Row 1's illustrations link is gone, so the link of row 3, Targeting Cookies, is the one
        // clicked.
        assertEquals(View.GONE, ((PreferenceGroupAdapter.GroupHolder) groups.findViewHolderForAdapterPosition(1)).getIllustrations().getVisibility());
        ((PreferenceGroupAdapter.GroupHolder) groups.findViewHolderForAdapterPosition(3)).getIllustrations().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        IabIllustrationDetailsFragment sheet = (IabIllustrationDetailsFragment) host.getSupportFragmentManager().findFragmentByTag("OT_IAB_ILLUSTRATIONS");
        assertEquals("Targeting Cookies", sheet.iabIllustrationGroupName.getText().toString());
        assertEquals("Privacy Preference Center", sheet.iabIllustrationTitle.getText().toString());
        RecyclerView list = sheet.illustrationDetails;
        layout(list);
        // Five adapter items in all. Position 3 is checked for its text and colour, and position 2
        // for a hidden divider.
        assertEquals(5, list.getAdapter().getItemCount());
        IllustrationsAdapter.IllustrationViewHolder second = (IllustrationsAdapter.IllustrationViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("A partner remembers that you saw an offer, so it is not shown again and again.", second.purposeText.getText().toString());
        // 0xFF555555 is an opaque grey ARGB int, the same form getCurrentTextColor returns.
        assertEquals(0xFF555555, second.purposeText.getCurrentTextColor());
        assertEquals(View.GONE, ((IllustrationsAdapter.IllustrationViewHolder) list.findViewHolderForAdapterPosition(2)).divider.getVisibility());

        // Back followed by an idle must remove the sheet's fragment.
        sheet.illustrationDetailBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("OT_IAB_ILLUSTRATIONS"));
    }

    private static void layout(RecyclerView list) {
        // 1000 wide and up to 4000 tall so all group rows or illustration rows are laid out at
        // once and no lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
    }
}
