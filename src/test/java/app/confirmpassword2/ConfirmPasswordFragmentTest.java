/*
 * Runs ConfirmPasswordFragment in a Robolectric activity against a BackendServer shared by the
 * class; startBackend saves the server's host and the two error labels. The first test initialises
 * preferences, the request manager and an event-bus Store, registers a reset-link hash on the
 * server and stores the same hash plus a minimum length of 12 in preferences. It then submits
 * three times, each attempt failing a different rule until the last, and polls until the form
 * hides. The second test hands a ConsentState straight to the fragment's listener and reads the
 * resulting toast.
 */
package app.confirmpassword2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.network2.RequestManager;
import app.state.ConsentState;

import java.net.URL;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The reset link's new password must keep the rules and be typed twice alike; then the stand-in takes it and the sign-in page is offered. A message in the password state shows as a toast. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPasswordFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams("{\"protocol\": \"http\", \"host\": \"" + backend.url("").substring(7) + "\"}");
        // The form shows these label texts, so the errors below are compared as these strings.
        RemoteConfig.saveLabels("{\"tx_merciapps_password_min_length\": \"Too short\", \"tx_merciapps_loyalty_password_not_same\": \"Not the same\"}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aValidNewPasswordIsSentWithTheLinkHash() throws Exception {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.setProtectionTokenProvider(RuntimeEnvironment.getApplication(), new URL(backend.url("/protection/token")));
        // The Store's reducer is AuthStateMapper with a null state, so actions the fragment
        // dispatches are reduced.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // The server accepts this hash as a reset link for one account.
        backend.resetLinks.put("link-hash-1", "mara.lindqvist@example.com");
        // commit writes synchronously, so the hash and the rule object are stored before the
        // fragment is created.
        AppPreferences.INSTANCE.getPreferences().edit().putString("EXPIRABLE_LINK_HASH", "link-hash-1")
                .putString("passwordValidationObject", "{\"minLength\": \"12\"}").commit();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfirmPasswordFragment fragment = ConfirmPasswordFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The second field, reached through getEmailInput, takes the repeated entry.
        fragment.getPasswordInput().getTextInputEditText().setText("Kite-26");
        fragment.getEmailInput().getTextInputEditText().setText("Kite-26");
        fragment.getSecondaryButton().performClick();
        // Kite-26 has 7 characters, fewer than the 12 set above, so the length error shows under
        // the first field.
        assertEquals("Too short", fragment.getPasswordInput().getErrorText().getText().toString());

        fragment.getPasswordInput().getTextInputEditText().setText("Kestrel-2027");
        fragment.getEmailInput().getTextInputEditText().setText("Kestrel-2028");
        fragment.getSecondaryButton().performClick();
        // Both entries have 12 characters and pass the length rule, but they differ, so the
        // mismatch error shows under the second field.
        assertEquals("Not the same", fragment.getEmailInput().getErrorText().getText().toString());

        fragment.getEmailInput().getTextInputEditText().setText("Kestrel-2027");
        // Now both entries match; the poll runs until the submit button is GONE, or for at most 15
        // s.
        fragment.getSecondaryButton().performClick();
        long end = System.currentTimeMillis() + 15000;
        while (fragment.getSecondaryButton().getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On success the password field is hidden and the primary button is shown instead.
        assertEquals(View.GONE, fragment.getPasswordInput().getVisibility());
        assertEquals(View.VISIBLE, fragment.getPrimaryButton().getVisibility());
        BackendServer.Received sent = backend.received.get(backend.received.size() - 1);
        // The last request went to the changePassword path and carried the link's hash.
        assertTrue(sent.path.endsWith("/alms/changePassword"));
        assertEquals("link-hash-1", new JSONObject(sent.body).getString("hash"));
        // The stored hash is replaced with an empty string; had the key been removed, the null
        // default would be returned.
        assertEquals("", AppPreferences.INSTANCE.getPreferences().getString("EXPIRABLE_LINK_HASH", null));
    }

    @Test
    public void aStateWithAMessageShowsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfirmPasswordFragment fragment = ConfirmPasswordFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // No request is involved: the state is passed straight to the listener returned by
        // getHelpLink, and its message becomes the latest toast.
        fragment.getHelpLink().newState(new ConsentState(false, "Link expired", false));
        assertEquals("Link expired", getTextOfLatestToast());
    }
}
