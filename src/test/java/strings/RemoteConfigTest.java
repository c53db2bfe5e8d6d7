/*
 * Loads the bundled app data for site US into the on-device store, copies four of the stored
 * entries into the remote config, and then checks the lookup order across remote values, labels,
 * site parameters and base parameters. The loader saves asynchronously, so each entry is read
 * through a helper that polls the store and idles the main looper until a value appears.
 */
package strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.config.remote.RemoteConfigManager;
import app.session2.SessionInfo;
import appdata.AppDataLoader;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/**
 * The bundled app data loads into the store, and a value is then looked up remotely first, then in
 * the labels, site parameters and base parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void lookupFallsBackFromRemoteToLabelsToSiteAndBaseParams() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Preferences, the database holder and a session token are set before the loader runs, and
        // the last assertion reads a flag back from these same preferences.
        AppPreferences.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        SessionInfo.setSessionToken("62");
        // A concurrent map is used so that the callback's write is visible whatever thread the
        // callback runs on.
        Map<String, Object> loaded = new ConcurrentHashMap<>();
        AppDataLoader.INSTANCE.loadAppData(app, "US", ok -> { loaded.put("ok", ok); return Unit.INSTANCE; });
        // If the callback has not run yet, get gives null and the assertion fails, so this also
        // checks that loading finished before this point.
        assertEquals(Boolean.TRUE, loaded.get("ok"));
        // Each fetch may return null if its retries run out; all four sets are saved before
        // configure runs.
        RemoteConfig.saveSiteParams(fetch("siteParams"));
        RemoteConfig.saveLabels(fetch("labels"));
        RemoteConfig.saveErrorList(fetch("errorList"));
        RemoteConfig.saveBaseParams(fetch("baseParams"));
        RemoteConfigManager.INSTANCE.configure();

        assertEquals("0", RemoteConfig.getRemoteValue("FORCE_UPGRADE_VERSION_MIN"));
        assertEquals("http", RemoteConfig.getRemoteValue("protocol"));
        assertEquals("Add trip", RemoteConfig.INSTANCE.getText("tx_merciapps_add_trip"));
        // This key is served through the accessor rather than the static lookups.
        assertEquals("127.0.0.1:8765", RemoteConfig.accessor.getValue("host"));
        // The site parameters report the country that was passed to the loader.
        assertEquals("US", RemoteConfig.getConfigValue("SITE"));
        // An unknown key gives an empty string, not null.
        assertEquals("", RemoteConfig.getValue("noSuchKey"));
        // The second argument is placed into the label text, which gives "Flight card number 2".
        assertEquals("Flight card number 2", RemoteConfig.getString("tx_merciapps_flight_card_number", "2"));
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("DB_DATA_IS_PRESENT", false));
    }

    /** The stored entry, read again until the loader's asynchronous save has landed. */
    private static String fetch(String key) throws InterruptedException {
        // An absent "value" key means that nothing has been found yet.
        Map<String, String> result = new ConcurrentHashMap<>();
        // There are up to 200 fetches, each followed by up to five rounds of idling and a 10 ms
        // sleep, so the sleeping alone tops out near 200 × 5 × 10 ms = 10 s.
        for (int i = 0; i < 200 && !result.containsKey("value"); i++) {
            // Null results are dropped, so the next fetch tries again.
            EntryStore.instance.fetchEntry(key, value -> { if (value != null) result.put("value", value); return Unit.INSTANCE; });
            for (int j = 0; j < 5 && !result.containsKey("value"); j++) {
                // Runs the tasks the store posted to the main looper, which Robolectric holds
                // until the looper is idled.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        // Gives null if no entry arrived in any of the tries.
        return result.get("value");
    }
}
