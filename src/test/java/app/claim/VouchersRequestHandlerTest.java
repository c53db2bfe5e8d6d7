/*
 * Signs a member in through AppBootstrap's LoginService against a BackendServer, then fetches
 * vouchers with VouchersRequestHandler and parses the returned string with VoucherParser. The site
 * parameters saved in startBackend point the loyalty token endpoint, host and request path at this
 * server and select the OAUTH2 profile type. Sign-in must finish before the fetch, so the test
 * waits on the login callback first. Both waits idle the main looper for at most 15 seconds.
 */
package app.claim;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.bootstrap.AppBootstrap;
import app.network2.RequestManager;
import app.passenger2.Voucher;

import com.dalrotia.mdp.loginpage.service.LoginService;
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.VoucherParser;

import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The signed-in member's vouchers come from the stand-in (used and expired ones told apart), asked for with the sign-in's token as the bundled OAUTH2 profile does. */
@RunWith(RobolectricTestRunner.class)
public class VouchersRequestHandlerTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams("{\"loyaltyOauth2RefreshToken\": \"" + backend.url("/loyalty/oauth2/token")
                + "\", \"loyaltyOAuth2ApiKey\": \"loyalty-api-key\", \"protocol\": \"http\", \"host\": \"" + backend.url("").substring(7)
                + "\", \"almsRequestPath\": \"api/mobile/alms/\", \"profileType\": \"OAUTH2\"}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Same polling as the sign-in wait; returns {ok, data}, or null after 15 s.
     */
    private static Object[] fetch() throws InterruptedException {
        AtomicReference<Object[]> result = new AtomicReference<>();
        new VouchersRequestHandler(RuntimeEnvironment.getApplication()).fetch("mara.lindqvist@example.com", "Falcon-2026", (ok, data) -> {
            result.set(new Object[] {ok, data});
            return Unit.INSTANCE;
        });
        long end = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void signedInMembersVouchersAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        RequestManager.INSTANCE.init(app);
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        // Installing the login service on the bootstrap singleton routes the login call below
        // through it.
        AppBootstrap.getInstance().setLoginService(new LoginService(app));
        // The vouchers are the signed-in member's.
        AtomicReference<Boolean> signedIn = new AtomicReference<>();
        AppBootstrap.getInstance().login("mara.lindqvist@example.com", "Falcon-2026", ok -> {
            signedIn.set(ok);
            return Unit.INSTANCE;
        });
        long end = System.currentTimeMillis() + 15000;
        while (signedIn.get() == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // assertTrue unboxes the Boolean, so a sign-in that never answered fails here too.
        assertTrue(signedIn.get());

        Object[] listed = fetch();
        assertTrue((Boolean) listed[0]);
        // The last request the server saw, the vouchers fetch, was a GET.
        assertEquals("GET", backend.received.get(backend.received.size() - 1).method);
        // The data is cast to String and parsed; the three vouchers keep the order the server
        // sent.
        List<Voucher> vouchers = VoucherParser.INSTANCE.parseVouchers((String) listed[1]);
        assertEquals(3, vouchers.size());
        assertEquals("Lounge access", vouchers.get(0).getDefinition());
        assertFalse(vouchers.get(0).isExpired());
        assertTrue(vouchers.get(1).isExpired());
        assertTrue(vouchers.get(2).isUsed());
    }
}
