/*
 * Starts a loopback HTTP server that keeps each body posted to /customers and answers 500 with no
 * body. It points remote config at that server and stores a DAPI token that expires in an hour.
 * Two quick enrolments of the same member are then made, and the main looper is pumped until both
 * bodies arrive or 15 s pass. The two JSON password fields must then differ. The server is stopped
 * in finally, whatever the outcome.
 */
package loyalty.auth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import enrollment.data.EnrollUserRequest;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network2.RequestManager;
import preferences.AppPreferences;
import strings.RemoteConfig;

/** A quick enrolment posts the member to the customers service with a password of its own. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyEnrollmentServiceTest {
    @Test
    public void eachQuickEnrolmentSendsItsOwnPassword() throws Exception {
        // The server's handler thread writes this list while the test thread reads it, so it has
        // to be thread-safe.
        List<String> bodies = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port; the bound port is read back when the base URL
        // is built.
        HttpServer customers = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        customers.createContext("/customers", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Length -1 sends the headers with no body; only the request bodies matter to this
            // test.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        customers.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            RemoteConfig.saveSiteParams("{\"eyCapabilityBaseUrl\": \"http://127.0.0.1:" + customers.getAddress().getPort()
                    + "\", \"eyCustomersEndPoint\": \"/customers\"}");
            AppPreferences.INSTANCE.init(context);
            RequestManager.INSTANCE.init(context);
            // A DAPI token still valid for an hour, so the enrolment is posted at once.
            AppPreferences.INSTANCE.prefs().edit().putString("dapi_access_token", "dapi")
                    .putLong("expires_in", System.currentTimeMillis() + 3600000L).commit();
            LoyaltyEnrollmentService service = new LoyaltyEnrollmentService(context);
            EnrollUserRequest member = new EnrollUserRequest();
            member.setFirstName("Ines");
            member.setLastName("Soares");
            service.quickEnrollUser("otp", member, (ok, message) -> Unit.INSTANCE);
            service.quickEnrollUser("otp", member, (ok, message) -> Unit.INSTANCE);
            long end = System.currentTimeMillis() + 15000;
            // Idling the main looper runs the callbacks the enrolment posted; the sleep gives the
            // network threads time to post them.
            while (bodies.size() < 2 && System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(bodies.size() == 2);
            // getString throws if a body has no password field, and that also fails the test.
            assertNotEquals(new JSONObject(bodies.get(0)).getString("password"), new JSONObject(bodies.get(1)).getString("password"));
        } finally {
            customers.stop(0);
        }
    }
}
