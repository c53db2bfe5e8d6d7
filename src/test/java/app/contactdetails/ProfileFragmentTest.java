/*
 * Drives ProfileFragment inside a Robolectric AppCompatActivity after seeding the global state it
 * reads: preferences, the auth store on the EventBus, the Room database, remote labels and one
 * stored member profile. Each singleton is set up before the fragment is attached, and the profile
 * entry is written and awaited first, because the fragment loads it asynchronously. The assertions
 * then read the member's name, the primary tile's label and, after the logout row is clicked, the
 * logged-in flag in preferences.
 */
package app.contactdetails;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.passenger2.Flight;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import preferences.AppPreferences;
import strings.RemoteConfig;

/** The profile hub shows the signed-in member kept by sign-in, names its tiles, and logout signs the member out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * Checks the condition, runs pending main-looper tasks and sleeps 10 ms, for at most 1000
     * rounds (about ten seconds plus task time). It returns quietly on timeout, so the assertions
     * that follow report the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void showsTheMemberAndLogsOut() throws Exception {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Replaces the global auth Store with a new one built on AuthStateMapper::mapState with no
        // initial state, so auth state from other tests does not carry over.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        RemoteConfig.saveLabels("{\"tx_merciapps_loyalty_claim_missing_miles\": \"Claim missing miles\", \"tx_merciapps_label_logout\": \"Log out\"}");
        // commit() writes synchronously, so the flag is in place before the fragment reads it.
        AppPreferences.INSTANCE.getPreferences().edit().putBoolean("IS_LOGGED_IN", true).commit();
        Flight member = new Flight();
        member.setFirstName("Mara");
        member.setLastName("Lindqvist");
        member.setFrequentFlyerNumber("100200300");
        member.setFrequentFlyerLevel("SILVER");
        // A one-element array lets the callback set the flag, since a Java lambda can only capture
        // effectively final locals.
        boolean[] saved = {false};
        // The profile list is stored as JSON under DB_USERPROFILES using the app's Gson instance;
        // the callback runs once the write has finished.
        EntryStore.instance.saveEntry("DB_USERPROFILES", AppDataKt.getGson().toJson(Collections.singletonList(member)), id -> { saved[0] = true; return Unit.INSTANCE; });
        await(() -> saved[0]);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() inflates any views, because Material components need a
        // MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        ProfileFragment fragment = ProfileFragment.Factory.create(null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waiting for the logout label on the subheading means labels and profile have both been
        // bound, not merely that the view exists.
        await(() -> fragment.getItemModel() != null && "Log out".contentEquals(fragment.getSubheadingView().getText()));

        // The info view's first child holds the first and last names joined by one space.
        assertEquals("Mara Lindqvist", ((TextView) ((ViewGroup) fragment.getInfoView()).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, fragment.getPrimaryTile().getVisibility());
        assertEquals("Claim missing miles", fragment.getPrimaryTile().getTileLabel().getText().toString());

        fragment.getSubheadingView().performClick();
        // The default of true makes this fail if logout removes the key or leaves it unset; only
        // an explicit false passes.
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("IS_LOGGED_IN", true));
    }
}
