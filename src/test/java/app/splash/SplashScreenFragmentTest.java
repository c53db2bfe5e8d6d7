/*
 * Sets up preferences, the app database, the event-bus store and session values, then adds the
 * splash fragment to a host that implements its listener. The main looper is pumped until
 * onLoadComplete is called. The test then checks a label read through RemoteConfig, the flag
 * marking database data present, and the stored app version.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.session2.SessionInfo;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import preferences.AppPreferences;
import strings.RemoteConfig;

/** On a first start the splash screen loads the bundled app data, marks it stored for this version and tells its host. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenFragmentTest {
    /**
     * Only completion is recorded. Since onLoadFailed does nothing, a failed load shows up as
     * completed still being false after the loop.
     */
    public static class Host extends AppCompatActivity implements SplashScreenFragment.SplashScreenListener {
        boolean completed;
        @Override public void onLoadFailed() {}
        @Override public void onLoadComplete() { completed = true; }
    }

    @Test
    public void firstStartLoadsBundledDataAndCompletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // The "62" set here is the value the stored app version is expected to equal at the end.
        SessionInfo.setSessionToken("62");
        SessionInfo.setUserAgent("US");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SplashScreenFragment.Companion.newInstance()).commitNow();
        // Each round idles the main looper and sleeps 10 ms of real time, so work outside the
        // looper also gets time. The 300 rounds bound the wait to a few seconds.
        for (int i = 0; i < 300 && !host.completed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(host.completed);
        assertEquals("Add trip", RemoteConfig.getText("tx_merciapps_add_trip"));
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("DB_DATA_IS_PRESENT", false));
        // The default of -1 keeps a missing key apart from any stored version.
        assertEquals(62, AppPreferences.INSTANCE.getPreferences().getInt("storedAppVersion", -1));
    }
}
