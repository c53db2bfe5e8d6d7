package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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

/** The settings page opens; a language picked there is stored (code and name), the current one is not. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    public static class Host extends AppCompatActivity {
    }

    @Test
    public void pickedLanguageIsStoredAndShown() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        SessionInfo.setUserAgent("en");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The language list hands back "code#name"; the current language changes nothing.
        fragment.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("airport", "en#English"));
        assertEquals("", AppPreferences.INSTANCE.getPreferences().getString("LANGUAGE", ""));

        fragment.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("airport", "fr#Français"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", AppPreferences.INSTANCE.getPreferences().getString("LANGUAGE", ""));
        assertEquals("Français", AppPreferences.INSTANCE.getPreferences().getString("APP_LANGUAGE", ""));
    }
}
