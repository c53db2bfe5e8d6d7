/*
 * Writes a string and a boolean through AppPreferences.edit, initialises AppPreferences again with
 * the same Application, and reads both values back through instance and holder.
 */
package preferences;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A value written through AppPreferences reads back after the preferences are opened again. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    @Test
    public void valuesRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        AppPreferences.INSTANCE.edit(true, editor -> {
            editor.putString("LANGUAGE", "FR");
            editor.putBoolean("DB_DATA_IS_PRESENT", true);
            return Unit.INSTANCE;
        });
        AppPreferences.INSTANCE.init(app);
        // The defaults, US and false, differ from the values written, so a lost write fails the
        // test.
        assertEquals("FR", AppPreferences.instance.getPreferences().getString("LANGUAGE", "US"));
        assertEquals(true, AppPreferences.holder.getSharedPreferences().getBoolean("DB_DATA_IS_PRESENT", false));
    }
}
