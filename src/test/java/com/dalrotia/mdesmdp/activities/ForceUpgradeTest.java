package com.dalrotia.mdesmdp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.R;
import app.config.remote.RemoteConfigManager;
import app.session2.SessionInfo;
import app.upgrade.UpgradeDialogFragment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import strings.RemoteConfig;

/**
 * HomeActivity's remote config fetch from the back-end stand-in (its data serve FORCE_UPGRADE_VERSION_MIN
 * 62, the current build): an older build gets the forced upgrade dialog, the current one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpgradeTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        // What the splash leaves loaded, with the site's server at the stand-in.
        RemoteConfig.saveSiteParams(asset("www/custom/json/SiteParameters.json").replace("127.0.0.1:8765", backend.url("").substring("http://".length())));
        RemoteConfig.saveLabels(asset("labels/US_labels.json"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aBuildBelowTheRemoteMinimumGetsTheForcedUpgradeDialog() {
        // The current build is not below the minimum: no upgrade.
        AtomicReference<Boolean> forced = new AtomicReference<>();
        RemoteConfigManager.INSTANCE.fetchAndApply(result -> {
            forced.set(result);
            return Unit.INSTANCE;
        });
        waitFor(() -> forced.get() != null);
        assertEquals(Boolean.FALSE, forced.get());

        SessionInfo.setSessionToken("61");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("forceUpgrade") != null);
        UpgradeDialogFragment dialog = (UpgradeDialogFragment) main.getSupportFragmentManager().findFragmentByTag("forceUpgrade");
        View view = dialog.requireView();
        assertEquals("Upgrade required", ((TextView) view.findViewById(R.id.contentTitleTextView)).getText().toString());
        assertEquals("Upgrade forced", ((TextView) view.findViewById(R.id.contentTextView)).getText().toString());
        assertEquals("Upgrade", ((TextView) view.findViewById(R.id.upgradeButtonView)).getText().toString());

        // Back does not just close a forced upgrade: it closes the app's screen.
        dialog.requireDialog().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpgradeRestoredWithoutItsCallbacksStillClosesTheScreenOnBack() {
        // The fragment manager recreates the dialog with its empty constructor: no callbacks.
        androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        UpgradeDialogFragment dialog = new UpgradeDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "forceUpgrade");
        waitFor(() -> dialog.getView() != null);
        dialog.requireView().findViewById(R.id.upgradeButtonView).performClick();
        assertTrue(dialog.requireDialog().isShowing());
        dialog.requireDialog().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static String asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (the fetch lands meanwhile), 20 s at most. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
