/*
 * Exercises LanguageManager.changeLanguage against the bundled app data, once with a switch that
 * succeeds and once with one that fails. setUp prepares the singletons the manager uses:
 * preferences, database, request manager and event bus store. It also saves the remote labels as
 * an empty JSON object, so a label found afterwards comes from the loaded language's data.
 */
package language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.network2.RequestManager;
import app.session2.SessionInfo;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import preferences.AppPreferences;
import strings.RemoteConfig;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        RequestManager.INSTANCE.init(app);
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        RemoteConfig.saveLabels("{}");
    }

    @Test
    public void switchingLanguageReloadsTheAppDataAndKeepsTheChoice() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The failure callback throws, so a failed load fails the test. The assertions follow the
        // call directly, with no looper idling.
        LanguageManager.INSTANCE.changeLanguage("US", new WeakReference<>(activity), () -> {
            throw new AssertionError("the app data of the language did not load");
        });

        assertEquals("Add trip", RemoteConfig.INSTANCE.getText("tx_merciapps_add_trip"));
        // The chosen code is kept under LANGUAGE, and IS_LANG_CHANGED is set to true.
        assertEquals("US", AppPreferences.INSTANCE.getPreferences().getString("LANGUAGE", null));
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("IS_LANG_CHANGED", false));
        assertEquals("US", SessionInfo.getUserAgent());
        // The loading dialog goes once the language's data has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedSwitchRestoresTheLanguageInUseBeforeIt() throws Exception {
        // The user agent starts as PT, and the US switch then succeeds, so US is the language in
        // use when XX is tried.
        SessionInfo.setUserAgent("PT");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LanguageManager.INSTANCE.changeLanguage("US", new WeakReference<>(activity), () -> {
            throw new AssertionError("the app data of the language did not load");
        });

        // No app data is bundled for "XX": the switch fails and US, the language in use, comes back.
        boolean[] failed = {false};
        LanguageManager.INSTANCE.changeLanguage("XX", new WeakReference<>(activity), () -> {
            failed[0] = true;
            return Unit.INSTANCE;
        });

        // The failure callback ran, and both LANGUAGE and the user agent are back to US, not XX or
        // PT.
        assertTrue(failed[0]);
        assertEquals("US", AppPreferences.INSTANCE.getPreferences().getString("LANGUAGE", null));
        assertEquals("US", SessionInfo.getUserAgent());
    }
}
