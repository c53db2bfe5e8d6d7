package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.cmp.PcDataFactory;
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.IllustrationsAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A purpose's illustrations: the group's name and one row an illustration (styled from the stored vendor UI data); back closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class IabIllustrationDetailsFragmentTest {
    @Test
    public void showsTheGroupsIllustrationsAndClosesOnBack() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(host);
        JSONObject data = new JSONObject("{\"version\":\"1\",\"preferenceCenter\":{\"title\":\"Illustrations\"},"
            + "\"vendorDetails\":{\"description\":\"#123456\"},\"groups\":[]}");
        sdk.setOTOfflineData(new JSONObject().put("otData", data));

        IabIllustrationDetailsFragment sheet = new IabIllustrationDetailsFragment();
        sheet.setOTPublishersHeadlessSDK(sdk);
        sheet.setIllustrationGroup(new JSONObject("{\"groupName\":\"Store and access information\",\"iabIllustrations\":[\"A site stores a cookie.\",\"An app reads an <b>identifier</b>.\"]}"));
        IabIllustrationDetailsFragment.pcData = new PcDataFactory(0, host).createPcDataModel(data, true);
        sheet.show(host.getSupportFragmentManager(), "OT_ILLUSTRATIONS");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Store and access information", sheet.iabIllustrationGroupName.getText().toString());
        assertEquals("Illustrations", sheet.iabIllustrationTitle.getText().toString());
        RecyclerView list = sheet.illustrationDetails;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 1600);
        assertEquals(5, list.getAdapter().getItemCount());
        IllustrationsAdapter.IllustrationViewHolder second = (IllustrationsAdapter.IllustrationViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("An app reads an identifier.", second.purposeText.getText().toString());
        assertEquals(0xFF123456, second.purposeText.getCurrentTextColor());
        assertEquals(View.GONE, ((IllustrationsAdapter.IllustrationViewHolder) list.findViewHolderForAdapterPosition(2)).divider.getVisibility());

        sheet.illustrationDetailBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("OT_ILLUSTRATIONS"));
    }
}
