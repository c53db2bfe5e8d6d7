/*
 * Launches the framework's host activities against a local `BackendServer` shared by the class.
 * Before each test, `Framework` is initialised on the server's `/ebt` path and a tag is placed on
 * `EbtReader`. Each test then checks which fragment fills `fragment_container`. With both
 * Bluetooth permissions granted, each host shows its own screen: the register host is followed
 * until its close button appears and finishes the activity. Without the permissions, the register
 * host first shows the permission screen and moves on once they are granted.
 */
package com.bridavia.ebtframework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.EbtRegistrationTest;
import app.ebt.reader.EbtReader;
import app.res.Framework;
import com.bridavia.ebtframework.R;
import com.bridavia.ebtframework.ui.ebt.deregister.DeregisterFragment;
import com.bridavia.ebtframework.ui.ebt.firmware.UpdateFirmwareFragment;
import com.bridavia.ebtframework.ui.ebt.image.ImageFragment;
import com.bridavia.ebtframework.ui.ebt.register.RegisterEbtFragment;
import com.bridavia.ebtframework.ui.enable_permissions.EnablePermissionsFragment;
import standin.BackendServer;

/** The framework's host activities, opened as the host app opens them. */
@RunWith(RobolectricTestRunner.class)
public class BridaviaHostActivitiesTest {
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
        // Reinitialised before each test, so every test begins from the same framework setup.
        Framework.initialise(backend.url("/ebt"), "ebt-demo-token", null, Collections.emptyMap());
        // The reader holds this tag, so screens that scan for a tag find one.
        EbtReader.getInstance().placeTag(new EbtReader.Tag("04A2197C558190", "BRIDAVIA-01", "Flex"));
    }

    /**
     * Returns the fragment currently in the container, or null if there is none.
     */
    private Fragment screen(BridaviaEbtHostActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theRegisterHostOpensItsScreenAndRegistersTheTag() {
        // Both Bluetooth permissions are granted before launch; without them the host opens the
        // permission screen, as the last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BridaviaRegisterEbtActivity activity = Robolectric.buildActivity(BridaviaRegisterEbtActivity.class,
                new Intent(app, BridaviaRegisterEbtActivity.class)).setup().get();
        assertTrue(screen(activity) instanceof RegisterEbtFragment);

        View close = activity.findViewById(R.id.primary_button);
        // Waits for registration to finish, which is when the close button becomes visible.
        EbtRegistrationTest.await(() -> close.getVisibility() == View.VISIBLE);

        assertEquals(app.getString(R.string.bridavia_update_success), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // After success, only the close button is offered.
        assertEquals(View.GONE, activity.findViewById(R.id.secondary_button).getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDeregisterFirmwareAndImageHostsOpenTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Each row pairs a host activity with the fragment class it must show.
        Class<?>[][] hosts = {
                {BridaviaDeregisterEbtActivity.class, DeregisterFragment.class},
                {BridaviaFirmwareEbtActivity.class, UpdateFirmwareFragment.class},
                {BridaviaImageEbtActivity.class, ImageFragment.class}};
        for (Class<?>[] host : hosts) {
            // `buildActivity` needs a typed class, so the `Class<?>` taken from the array is cast.
            @SuppressWarnings("unchecked")
            BridaviaEbtHostActivity activity = Robolectric.buildActivity((Class<BridaviaEbtHostActivity>) host[0],
                    new Intent(app, host[0])).setup().get();
            assertEquals(host[1], screen(activity).getClass());
            // Each of these three screens shows the NFC activation button.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_activate_nfc).getVisibility());
        }
    }

    @Test
    public void aMissingPermissionShowsItsScreen() {
        // No permission is granted in this test, so the host falls back to
        // `EnablePermissionsFragment`.
        BridaviaRegisterEbtActivity activity = Robolectric.buildActivity(BridaviaRegisterEbtActivity.class,
                new Intent(app, BridaviaRegisterEbtActivity.class)).setup().get();

        EbtRegistrationTest.await(() -> screen(activity) instanceof EnablePermissionsFragment);

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The grants above come first. The platform dialog never shows here, so the result
        // callback is called by hand with an arbitrary request code and empty arrays. The move to
        // the register screen then rests on those grants.
        activity.findViewById(R.id.primary_button).performClick();
        screen(activity).onRequestPermissionsResult(4711, new String[0], new int[0]);
        EbtRegistrationTest.await(() -> screen(activity) instanceof RegisterEbtFragment);
    }
}
