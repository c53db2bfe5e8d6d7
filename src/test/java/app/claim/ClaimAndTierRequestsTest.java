/*
 * Sends missing-miles claims and a next-tier request through the app's handlers to one
 * BackendServer shared by the whole class. startBackend reads the server's /remoteconfig document,
 * points the two loyalty endpoints at this server and saves the entries as site parameters. setUp
 * then initialises preferences and the request manager before each test, so the handlers find
 * their configuration. The handlers answer through Kotlin callbacks, which the tests capture in an
 * AtomicReference and wait for with await.
 */
package app.claim;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.network2.RequestManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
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
import tier.TierProgression;

/** A missing-miles claim is sent to the stand-in (a repeat or a future flight refused); the next tier comes from the member's tier miles. */
@RunWith(RobolectricTestRunner.class)
public class ClaimAndTierRequestsTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The server supplies its own config document; only its entries object is kept and
        // extended.
        try (InputStream in = new URL(backend.url("/remoteconfig")).openStream()) {
            JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
            entries.put("claimMilesUrl", backend.url("/loyalty/claim-miles"));
            entries.put("calculateNextTierUrl", backend.url("/loyalty/{0}/next-tier"));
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
        // Protection tokens are requested from this server's endpoint.
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
    }

    /**
     * Polls for up to 15 s, idling the main looper each round so callbacks posted to it run; on
     * timeout it returns null and the caller's asserts fail.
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
     * Builds the claim for one fixed flight and ticket, varying only the departure date, and
     * returns {success flag, error code} from the callback.
     */
    private static Object[] claim(String departureDate) throws Exception {
        JSONObject claim = new JSONObject().put("frequentFlyerID", "100200300").put("airlineCode", "EY")
                .put("flightNumber", "EY11").put("ticketNumber", "6071234567890").put("departureDate", departureDate)
                .put("originLocationCode", "AUH").put("destinationLocationCode", "LHR");
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The callback returns Unit.INSTANCE because the handler takes a Kotlin function type.
        new ClaimMilesHandler(RuntimeEnvironment.getApplication()).claimMiles("mara.lindqvist@example.com", "Falcon-2026", claim, (ok, code) -> {
            result.set(new Object[] {ok, code});
            return Unit.INSTANCE;
        });
        return await(result);
    }

    @Test
    public void claimIsSentOnceAndAFutureFlightIsRefused() throws Exception {
        // A flight three days ahead is refused with FUTURE_FLIGHT; only the code is checked.
        assertEquals("FUTURE_FLIGHT", claim(LocalDate.now().plusDays(3).toString())[1]);
        Object[] sent = claim("2026-10-04");
        assertTrue((Boolean) sent[0]);
        assertNull(sent[1]);
        // The last request the server received carries the claim's ticket number, so the body was
        // sent as built.
        assertEquals("6071234567890", new JSONObject(backend.received.get(backend.received.size() - 1).body).getString("ticketNumber"));
        // The same claim again is refused with DUPLICATE_CLAIM, because the shared server still
        // holds the first one.
        Object[] repeated = claim("2026-10-04");
        assertFalse((Boolean) repeated[0]);
        assertEquals("DUPLICATE_CLAIM", repeated[1]);
    }

    @Test
    public void nextTierFollowsTheMembersTierMiles() throws Exception {
        AtomicReference<TierProgression> result = new AtomicReference<>();
        // Only the progression is kept, so a failed request shows up as a null from await.
        new TierRequestHandler().fetchNextTier("100200300", (ok, progression) -> {
            result.set(progression);
            return Unit.INSTANCE;
        });
        TierProgression progression = await(result);
        assertEquals("GOLD", progression.getNextTierLevel());
        // The points still needed for the next tier, as the server reports them for this member.
        assertEquals(Integer.valueOf(32000), progression.getPointsRequiredForUpgrade());
    }
}
