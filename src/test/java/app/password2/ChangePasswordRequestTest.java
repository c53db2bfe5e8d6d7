/*
 * Calls ChangePasswordRequest and ForgotPasswordRequest directly against a local BackendServer and
 * turns their Kotlin callbacks into values the test can assert. Site parameters come from the
 * server's /remoteconfig, with changePasswordUrl pointed at the server. The text is kept in
 * siteParams so a test that alters it can restore it. One test has a wrong old password refused,
 * then changes the password and logs in with the new one. The other changes airlineClientSecret so
 * the token is refused, and both requests report false.
 */
package app.password2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.bootstrap.AppBootstrap;
import app.network2.RequestManager;

import com.dalrotia.mdp.loginpage.service.LoginService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** A member's password is changed at the stand-in (a wrong old password is refused) and the new one signs in; a refused token reports failure. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordRequestTest {
    private static BackendServer backend;
    /**
     * Kept so the token test can restore the parameters in its finally block; otherwise the
     * changed secret would carry into the other test.
     */
    private static String siteParams;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        try (InputStream in = new URL(backend.url("/remoteconfig")).openStream()) {
            JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
            entries.put("changePasswordUrl", backend.url("/loyalty/{0}/changePassword"));
            siteParams = entries.toString();
            RemoteConfig.saveSiteParams(siteParams);
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Returns null after a 15-second timeout; passing that null Boolean to assertTrue or
     * assertFalse then fails by unboxing.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /**
     * Always uses member 100200300; the callback returns Unit because it is a Kotlin function
     * type.
     */
    private static boolean change(String oldPin, String newPin) throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        new ChangePasswordRequest().changePassword("100200300", oldPin, newPin, ok -> {
            result.set(ok);
            return Unit.INSTANCE;
        });
        return await(result);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        RequestManager.INSTANCE.init(app);
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndTheNewPasswordSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // login goes through AppBootstrap, which is given a LoginService first.
        AppBootstrap.getInstance().setLoginService(new LoginService(app));

        // The order matters: the wrong old password is tried before the change, while the original
        // password is still the valid one.
        assertFalse(change("not-the-password", "Osprey-2028"));
        assertTrue(change("Falcon-2026", "Osprey-2028"));

        AtomicReference<Boolean> signedIn = new AtomicReference<>();
        AppBootstrap.getInstance().login("mara.lindqvist@example.com", "Osprey-2028", ok -> {
            signedIn.set(ok);
            return Unit.INSTANCE;
        });
        assertTrue(await(signedIn));
    }

    @Test
    public void aRefusedTokenReportsFailure() throws Exception {
        // Changing airlineClientSecret makes the token request fail, so neither call below gets
        // through.
        RemoteConfig.saveSiteParams(new JSONObject(siteParams).put("airlineClientSecret", "rotated-secret").toString());
        try {
            assertFalse(change("Falcon-2026", "Osprey-2028"));
            AtomicReference<Boolean> sent = new AtomicReference<>();
            new ForgotPasswordRequest().requestForgotPassword("100200300", "mara.lindqvist@example.com", ok -> {
                sent.set(ok);
                return Unit.INSTANCE;
            });
            assertFalse(await(sent));
        } finally {
            // Runs even when an assertion fails, so the original parameters always come back.
            RemoteConfig.saveSiteParams(siteParams);
        }
    }
}
