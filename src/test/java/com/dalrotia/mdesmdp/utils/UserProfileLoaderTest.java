/*
 * Checks that UserProfileLoader reads the stored profile list and writes the first profile's first
 * name, last name and email into preferences. The test first saves a one-item list, serialised
 * with the app's Gson, under DB_USERPROFILES. It then waits for that save, starts the load, and
 * waits until the email preference appears before checking all three values.
 */
package com.dalrotia.mdesmdp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import app.passenger2.Flight;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import java.util.Collections;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import preferences.AppPreferences;

/** The stored profile list puts the first profile's names and email into preferences. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileLoaderTest {
    @Test
    public void storedProfileFillsUserPreferences() throws Exception {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        // EntryStore needs the database registered before saveEntry runs.
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        Flight profile = new Flight();
        profile.setFirstName("Ana");
        profile.setLastName("Lopez");
        profile.setEmail("ana@example.com");
        // A one-element array lets the lambda set a flag the test can poll.
        boolean[] saved = {false};
        EntryStore.instance.saveEntry("DB_USERPROFILES", AppDataKt.getGson().toJson(Collections.singletonList(profile)), id -> { saved[0] = true; return Unit.INSTANCE; });
        // The load must not start before the save's callback has run.
        await(() -> saved[0]);

        // The load finishes asynchronously, so the preferences are polled afterwards.
        UserProfileLoader.INSTANCE.loadUserProfiles();
        SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
        // The email is used as the signal that the loader has finished writing.
        await(() -> prefs.getString("emailId", null) != null);

        assertEquals("Ana", prefs.getString("firstName", null));
        assertEquals("Lopez", prefs.getString("lastName", null));
        assertEquals("ana@example.com", prefs.getString("emailId", null));
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of idle plus a 10 ms sleep, at least about 5 s. It returns
        // without failing, so a timeout shows up in the assertions that follow.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
