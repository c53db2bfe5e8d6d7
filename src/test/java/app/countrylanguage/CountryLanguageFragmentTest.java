/*
 * Runs the splash fragment until it reports the app data loaded, then shows
 * CountryLanguageFragment and checks that it opens a CountrySelectionSheet as a child dialog.
 * Preferences, the database, the auth store and the session values are set before the splash
 * fragment is attached. The splash's listener is the host activity, whose flag the polling loop
 * watches.
 */
package app.countrylanguage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.auth.mapper.AuthStateMapper;
import app.callback.CountrySelectionSheet;
import app.eventbus.EventBus;
import app.session2.SessionInfo;
import app.splash.SplashScreenFragment;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/** On a first run, once the splash has loaded the app data, the country/language sheet opens. */
@RunWith(RobolectricTestRunner.class)
public class CountryLanguageFragmentTest {
    /**
     * The host must implement the splash listener; loaded becomes true only on onLoadComplete, so
     * a failed load leaves it false and the assertion after the wait fails.
     */
    public static class Host extends AppCompatActivity implements SplashScreenFragment.SplashScreenListener {
        boolean loaded;
        @Override public void onLoadFailed() {}
        @Override public void onLoadComplete() { loaded = true; }
    }

    @Test
    public void firstRunOpensCountryAndLanguageSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        SessionInfo.setSessionToken("62");
        SessionInfo.setUserAgent("US");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SplashScreenFragment.Companion.newInstance()).commitNow();
        // Polls for at most 300 rounds of 10 ms, running main-looper tasks each round.
        for (int i = 0; i < 300 && !host.loaded; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(host.loaded);

        CountryLanguageFragment fragment = new CountryLanguageFragment();
        fragment.setOnFragmentCreated(() -> kotlin.Unit.INSTANCE);
        fragment.setOnConfirmPressed(() -> kotlin.Unit.INSTANCE);
        // replace removes the splash fragment, so only the country/language fragment occupies the
        // container.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // An extra idle runs work the fragment posted while starting, before its child fragments
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment sheet = null;
        // The last CountrySelectionSheet among the children is kept; the test only needs one that
        // exists and is showing.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof CountrySelectionSheet) sheet = child;
        }
        assertNotNull(sheet);
        assertTrue(((CountrySelectionSheet) sheet).getDialog().isShowing());
    }
}
