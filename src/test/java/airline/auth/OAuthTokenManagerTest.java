/*
 * Robolectric tests of sign-in and token renewal against a local back-end server. The server is
 * started once for the class, and the token refresh URL and API key are pointed at it. Each test
 * initialises preferences, the request manager and the login service. Helpers pump the main looper
 * until the async callbacks answer. The tests check that a signed-in token is reused until it
 * expires and then renewed, and that a refused login stores nothing.
 */
package airline.auth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;

import app.bootstrap.AppBootstrap;
import app.network2.RequestManager;

import com.dalrotia.mdp.loginpage.service.LoginService;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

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

/** The member signs in at the stand-in loyalty back end; the token manager hands the token on and renews it there. */
@RunWith(RobolectricTestRunner.class)
public class OAuthTokenManagerTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The refresh endpoint is this server's token path, so renewal requests can be seen in
        // what it received.
        RemoteConfig.saveSiteParams("{\"loyaltyOauth2RefreshToken\": \"" + backend.url("/loyalty/oauth2/token")
                + "\", \"loyaltyOAuth2ApiKey\": \"loyalty-api-key\", \"loyaltyOauth2RefreshTokenInterval\": \"300\"}");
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
        // Protection tokens are also requested from this server.
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        AppBootstrap.getInstance().setLoginService(new LoginService(app));
    }

    /**
     * Polls for up to 15 seconds, idling the main looper every 10 ms so callbacks posted there
     * run. On timeout it returns null, which makes the callers throw.
     */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private static boolean login(String password) throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        AppBootstrap.getInstance().login("mara.lindqvist@example.com", password, ok -> {
            result.set(ok);
            return Unit.INSTANCE;
        });
        return await(result);
    }

    private static String authorization() throws InterruptedException {
        AtomicReference<Object> headers = new AtomicReference<>();
        OAuthTokenManager.INSTANCE.requestAuthHeaders(RuntimeEnvironment.getApplication(), value -> {
            headers.set(value);
            return Unit.INSTANCE;
        });
        // The callback value is a map of headers; only Authorization is checked.
        return (String) ((Map<?, ?>) await(headers)).get("Authorization");
    }

    // other tests' SDKs may still be sending to this server: count the token requests only
    private static long tokenRequests() {
        return backend.received.stream().filter(r -> r.path.endsWith("/oauth2/token")).count();
    }

    @Test
    public void signedInTokenIsHandedOnUntilItsRefreshTimeThenRenewedAtTheServer() throws Exception {
        assertTrue(login("Falcon-2026"));
        SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
        assertTrue(prefs.getBoolean("IS_LOGGED_IN", false));
        // This token was stored by sign-in. The request count taken now is the baseline that shows
        // handing the token on makes no token request.
        String signedIn = prefs.getString("access_token", "");
        long requests = tokenRequests();

        assertEquals("Bearer " + signedIn, authorization());
        assertEquals(requests, tokenRequests());

        // An expiry one second in the past forces the next header request to renew.
        prefs.edit().putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", System.currentTimeMillis() - 1000).apply();
        String renewed = authorization();
        // The last token request received is the refresh; it must carry the old bearer token and
        // the API key from the site params.
        BackendServer.Received refresh = backend.received.stream().filter(r -> r.path.endsWith("/oauth2/token")).reduce((a, b) -> b).get();
        assertEquals("Bearer " + signedIn, refresh.header("Authorization"));
        assertEquals("loyalty-api-key", refresh.header("API_KEY"));
        assertNotEquals("Bearer " + signedIn, renewed);
        assertEquals(renewed, "Bearer " + prefs.getString("access_token", ""));
        // Renewal stores a new expiry later than now.
        assertTrue(prefs.getLong("ACCESS_TOKEN_EXPIRY_INTERVAL", 0) > System.currentTimeMillis());
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesTheSessionLoggedOut() throws Exception {
        // A refused login reports false and leaves the logged-in flag and the stored token at
        // their defaults.
        assertFalse(login("not-the-password"));
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("IS_LOGGED_IN", false));
        assertEquals("", AppPreferences.INSTANCE.getPreferences().getString("access_token", ""));
    }
}
