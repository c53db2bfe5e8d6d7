/*
 * Sends stored trip lists through CemProfileManager against a local BackendServer and checks the
 * result on both sides: the profile id kept in AppPreferences and the bookings the server holds
 * for each profile. Class setup points the site parameters at the server. The test then
 * initializes preferences, the database and RequestManager, stores a push token, and registers
 * twice, waiting on the main looper after each call.
 */
package app.push.registration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.network2.RequestManager;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The stored trips register a push-tracking profile at the stand-in; a new trip later updates that profile. */
@RunWith(RobolectricTestRunner.class)
public class CemProfileManagerTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system choose a free port; backend.url reports the port in use.
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams("{\"protocol\": \"http\", \"host\": \"" + backend.url("").substring(7) + "\", \"siteCode\": \"US\"}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static String trips(String... pnrs) {
        StringBuilder list = new StringBuilder("{\"newList\":{");
        for (String pnr : pnrs) {
            // The opening text is exactly 12 characters long, so the length test puts a comma
            // before every trip but the first; each trip is keyed by its booking reference.
            list.append(list.length() > 12 ? "," : "").append("\"").append(pnr).append("\":[{\"watchData\":\"\",\"bookingRef\":\"").append(pnr)
                .append("\",\"lastName\":\"Lindqvist\",\"firstName\":\"Mara\",\"bdate\":\"20991201\",\"edate\":\"20991201\",\"localbdatetime\":209912011000,\"localedatetime\":209912011200,\"bdatetimeGMT\":\"4100000000000\",\"edatetimeGMT\":\"4100003600000\"}]");
        }
        return list.append("}}").toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper lets callbacks posted there run; on timeout the loop just
            // returns, and the assertions that follow report the failure.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void tripsRegisterAProfileAndANewTripUpdatesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        RequestManager.INSTANCE.init(app);
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        // commit writes the token synchronously, so it is stored before registration starts.
        AppPreferences.INSTANCE.getPreferences().edit().putString("FCM_TOKEN", "device-1").commit();

        CemProfileManager.INSTANCE.registerTripList(trips("QX7TR2"), "pkg");
        await(() -> !AppPreferences.INSTANCE.getPreferences().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "").isEmpty());
        String profile = AppPreferences.INSTANCE.getPreferences().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "");
        assertEquals("CEM-1", profile);
        assertTrue(backend.cemProfiles.get(profile).contains("QX7TR2"));

        // With a profile stored, a trip not yet tracked is sent as an update of that profile.
        CemProfileManager.INSTANCE.registerTripList(trips("QX7TR2", "ZZ9PL4"), "pkg");
        await(() -> backend.cemProfiles.get(profile).size() == 2);
        // A single profile on the server after the second call means the new trip was added to the
        // existing profile rather than registered as another one.
        assertEquals(1, backend.cemProfiles.size());
        assertTrue(backend.cemProfiles.get(profile).contains("ZZ9PL4"));
    }
}
