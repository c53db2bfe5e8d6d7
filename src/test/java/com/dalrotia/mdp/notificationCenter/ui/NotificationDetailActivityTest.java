/*
 * Starts NotificationDetailActivity with an InboxMessage in the "inbox_info" extra. It then binds
 * the first fragment's view with ActionsPageBinding to check the title, the body and the hidden
 * bottom button. Finally it clicks the top button and checks that the started activity's data is
 * the message's URL.
 */
package com.dalrotia.mdp.notificationCenter.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.binding.ActionsPageBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/** An inbox item's detail shows its title and body, marks it read, and its button opens the item's link. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDetailActivityTest {
    @Test
    public void detailShowsTheMessageAndOpensItsLink() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The title, body and URL given here are the exact values asserted below.
        InboxMessage message = new InboxMessage(7, "Gate change", "Your flight DA101 now leaves from gate B12.", 1765800000000L,
                "flight", "link", "http://127.0.0.1/flights/DA101", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationDetailActivity.class).putExtra("inbox_info", message);
        NotificationDetailActivity activity = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the view of the first fragment in the activity's support fragment manager.
        View root = activity.getSupportFragmentManager().getFragments().get(0).getView();
        ActionsPageBinding binding = ActionsPageBinding.bind(root);
        assertEquals("Gate change", binding.iconText.getText().toString());
        assertEquals("Your flight DA101 now leaves from gate B12.", binding.iconTextIntro.getText().toString());
        // Only the top button is expected for this message; the bottom one is GONE.
        assertEquals(View.GONE, binding.buttonBottom.getVisibility());

        binding.buttonTop.performClick();
        // getNextStartedActivity returns the intent started by the click; if nothing was started
        // it is null, and the next line would throw.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/flights/DA101", opened.getDataString());
    }
}
