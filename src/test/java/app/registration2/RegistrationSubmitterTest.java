/*
 * Enrols a member through RegistrationSubmitter against a local BackendServer, then signs in
 * through AppBootstrap with what the enrolment returned. Class setup copies the server's remote
 * config entries into the site parameters and adds the enrolment URL. Per-test setup initializes
 * preferences, RequestManager, its token provider and the login service. Both the submitter and
 * the login report through Kotlin callbacks, which await() turns into blocking results by idling
 * the main looper.
 */
package app.registration2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.bootstrap.AppBootstrap;
import app.network2.RequestManager;

import com.dalrotia.mdp.loginpage.service.LoginService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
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

/** A new member is enrolled at the stand-in and then signs in with the new member number; a form missing its e-mail is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationSubmitterTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The app's remote config as the stand-in serves it, plus the enrolment URL.
        try (InputStream in = new URL(backend.url("/remoteconfig")).openStream()) {
            // Only the entries object of the served config becomes the site parameters.
            JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
            entries.put("registerUserUrl", backend.url("/loyalty/register"));
            RemoteConfig.saveSiteParams(entries.toString());
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        RequestManager.INSTANCE.init(app);
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        AppBootstrap.getInstance().setLoginService(new LoginService(app));
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 seconds; a callback that never fires leaves null, which the caller's
        // cast or assertion then fails on.
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private static Object[] submit(Map<String, String> values) throws InterruptedException {
        AtomicReference<Object[]> result = new AtomicReference<>();
        RegistrationSubmitter.instance.submit(values, (success, cardNumber, pin, errorCode) -> {
            result.set(new Object[] {success, cardNumber, pin, errorCode});
            // The callback is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        return await(result);
    }

    @Test
    public void enrolledMemberSignsInWithTheNewNumberAndAFormWithoutEmailIsRefused() throws Exception {
        Map<String, String> values = new HashMap<>();
        values.put("FIRST_NAME", "Ilse");
        values.put("LAST_NAME", "Varga");
        values.put("PASSWORD", "Heron-2027");
        values.put("COUNTRY_CODE", "+43");
        values.put("PHONE", "6601234");

        // The first submission lacks EMAIL and is refused with MISSING_FIELD; the same map then
        // goes through once EMAIL is added.
        Object[] refused = submit(values);
        assertFalse((Boolean) refused[0]);
        assertEquals("MISSING_FIELD", refused[3]);

        values.put("EMAIL", "ilse.varga@example.com");
        Object[] enrolled = submit(values);
        assertTrue((Boolean) enrolled[0]);
        assertNotNull(enrolled[1]);
        // The pin reported back is the PASSWORD value that was submitted.
        assertEquals("Heron-2027", enrolled[2]);
        // The enrolment is taken to be the last request the server received; the area code sent
        // has lost the plus sign of COUNTRY_CODE.
        JSONObject sent = new JSONObject(backend.received.get(backend.received.size() - 1).body)
                .getJSONArray("customersEnrollData").getJSONObject(0);
        assertEquals("43", sent.getString("areaCode"));

        AtomicReference<Boolean> signedIn = new AtomicReference<>();
        // The card number and pin from the enrolment serve as the sign-in credentials.
        AppBootstrap.getInstance().login((String) enrolled[1], (String) enrolled[2], ok -> {
            signedIn.set(ok);
            return Unit.INSTANCE;
        });
        assertTrue(await(signedIn));
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("IS_LOGGED_IN", false));
    }
}
