/*
 * Walks the bag check-in flow inside a `NavHostFragment` against a local `BackendServer` shared by
 * the class. Before each test, the framework is reinitialised, the check-in view model held by
 * `ServiceLocator` is cleared, a tag is placed and both Bluetooth permissions are granted, so the
 * flow opens straight on the boarding-pass list. The helpers find the current navigation
 * destination and look up views by id or by exact text. The first test goes from choosing a bag,
 * through the dangerous-goods page, to the tag update. The second shows that the Bluetooth screen
 * leaves only once the adapter reports it is on.
 */
package com.bridavia.ebtframework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.EbtRegistrationTest;
import app.ebt.reader.EbtReader;
import app.res.Framework;
import com.bridavia.ebtframework.R;
import com.bridavia.ebtframework.di.ServiceLocator;
import com.bridavia.ebtframework.ui.bluetooth_disabled.BluetoothDisabledFragment;
import com.bridavia.ebtframework.ui.dangerous_goods.BridaviaDangerousGoodsFragment;
import com.bridavia.ebtframework.ui.ebt.update.UpdateTagFragment;
import com.bridavia.ebtframework.ui.ready_to_check_in_bag.ReadyToCheckInBagFragment;
import com.bridavia.ebtframework.ui.ready_to_check_in_boarding_passes.ReadyToCheckInBoardingPassesFragment;
import standin.BackendServer;

/** The bag check-in host: pick a bag, confirm the dangerous goods, check in, write the label to the tag. */
@RunWith(RobolectricTestRunner.class)
public class BridaviaUpdateEbtActivityTest {
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        Framework.initialise(backend.url("/ebt"), "ebt-demo-token", null, Collections.emptyMap());
        // Clearing the view model keeps a check-in state left by an earlier test from carrying
        // over.
        ServiceLocator.getInstance().clearCheckInViewModel();
        EbtReader.getInstance().placeTag(new EbtReader.Tag("04A2197C558190", "BRIDAVIA-01", "Flex"));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * The current screen is the primary navigation fragment of the nav host's child manager, not
     * the container's own fragment.
     */
    private static Fragment screen(BridaviaUpdateEbtActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Throws `ClassCastException` if `id` is not a `TextView`.
     */
    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first and returns the first view whose whole text equals `text`, or null if
     * none does.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = viewWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aChosenBagIsCheckedInAndItsLabelWrittenToTheTag() {
        BridaviaUpdateEbtActivity activity = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class,
                new Intent(app, BridaviaUpdateEbtActivity.class)).setup().get();
        assertTrue(screen(activity) instanceof ReadyToCheckInBoardingPassesFragment);
        // Waits until the bag list has loaded from the server, then checks that the passenger name
        // is shown as well.
        EbtRegistrationTest.await(() -> viewWithText(screen(activity).requireView(), "Checked bag 2") != null);
        assertTrue(viewWithText(screen(activity).requireView(), "Ms Anna Traveller") != null);

        ((View) viewWithText(screen(activity).requireView(), "Checked bag 2").getParent()).performClick();
        // The click above goes to the parent row of the bag label, which is where the handler
        // sits.
        EbtRegistrationTest.await(() -> screen(activity) instanceof ReadyToCheckInBagFragment);
        // The close button on the bag page moves the flow on to the dangerous-goods screen.
        screen(activity).requireView().findViewById(R.id.web_close_button).performClick();
        EbtRegistrationTest.await(() -> screen(activity) instanceof BridaviaDangerousGoodsFragment);

        // The web view draws no page here: its end is reached by hand, then the box ticked.
        BridaviaDangerousGoodsFragment dangerousGoods = (BridaviaDangerousGoodsFragment) screen(activity);
        // Submit stays disabled after the bottom is reached, until the box is ticked.
        View submit = dangerousGoods.requireView().findViewById(R.id.submit_button);
        // `onBottomReached` is called directly, because nothing scrolls the web view here.
        dangerousGoods.onBottomReached(dangerousGoods.requireView().findViewById(R.id.web_view));
        assertTrue(!submit.isEnabled());
        ((CheckBox) dangerousGoods.requireView().findViewById(R.id.check_box)).setChecked(true);
        // Submitting checks the bag in with the server, which leads to the tag update screen.
        submit.performClick();

        // Checked in with the stand-in's token, on to the tag, which the reader stand-in updates.
        EbtRegistrationTest.await(() -> screen(activity) instanceof UpdateTagFragment);
        // The fragment is captured once, so the waits and reads below all use the same update
        // screen.
        Fragment tag = screen(activity);
        // The primary button appears once the reader has written the tag.
        EbtRegistrationTest.await(() -> tag.requireView().findViewById(R.id.primary_button).getVisibility() == View.VISIBLE);
        // These values come from the server's check-in reply, as shown on the updated tag. The
        // second row carries the first-flight label.
        assertEquals(app.getString(R.string.bridavia_page_heading_ebt_updated_text), text(tag, R.id.barcode_title));
        assertEquals("TRAVELLER/ANNA MS", text(tag, R.id.tv_name));
        assertEquals("XK7Q2P", text(tag, R.id.tv_booking_provider));
        assertEquals("DR0011", text(tag, R.id.tv_second_flight_code));
        assertEquals("LHR", text(tag, R.id.tv_second_destination));
        assertEquals("DR0101", text(tag, R.id.tv_third_flight_code));
        assertEquals("JFK", text(tag, R.id.tv_third_destination));
        assertEquals(app.getString(R.string.bridavia_label_first_flight), text(tag, R.id.label_second));

        // "Check in more bags" goes back to the list, loaded anew.
        viewWithText(tag.requireView(), app.getString(R.string.bridavia_check_in_more_bags)).performClick();
        // Returns to the boarding-pass list rather than finishing the activity.
        EbtRegistrationTest.await(() -> screen(activity) instanceof ReadyToCheckInBoardingPassesFragment);
    }

    @Test
    public void theBluetoothScreenStaysUntilTheAdapterIsOn() {
        BridaviaUpdateEbtActivity activity = Robolectric.buildActivity(BridaviaUpdateEbtActivity.class,
                new Intent(app, BridaviaUpdateEbtActivity.class)).setup().get();
        // The Bluetooth screen is pushed by hand into the nav host's child manager, with a
        // back-stack entry so it can be popped.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        host.getChildFragmentManager().beginTransaction()
                .replace(host.getId(), new BluetoothDisabledFragment()).addToBackStack("bluetooth").commit();
        // Idling runs the pending commit, so the lookup on the next line finds the new fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment bluetooth = host.getChildFragmentManager().findFragmentById(host.getId());

        // `STATE_TURNING_ON` alone must not dismiss the screen.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(host.getChildFragmentManager().findFragmentById(host.getId()) instanceof BluetoothDisabledFragment);

        // Only `STATE_ON` leaves the screen, bringing back the boarding-pass list.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(host.getChildFragmentManager().findFragmentById(host.getId()) instanceof ReadyToCheckInBoardingPassesFragment);
        // The old fragment is either still being removed or already detached.
        assertTrue(bluetooth.isRemoving() || !bluetooth.isAdded());
    }
}
