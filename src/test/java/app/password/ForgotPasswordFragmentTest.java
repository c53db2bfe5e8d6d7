/*
 * Tests that ForgotPasswordFragment validates its input and sends a member number to a local
 * BackendServer. The site parameters point protocol and host at the server, and one label sets the
 * home button's text. The test first types an invalid value to raise the error, and checks that
 * typing an email clears the error again. It then sends a nine-digit number and waits for the
 * primary button to show. At that point the input is hidden and the last request went to
 * /alms/forgotPassword with the number as id.
 */
package app.password;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.network2.RequestManager;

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

/** Forgot password sends the member number to the stand-in, and a known member gets the "link sent" page. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams("{\"protocol\": \"http\", \"host\": \"" + backend.url("").substring(7) + "\"}");
        RemoteConfig.saveLabels("{\"tx_merciapps_loyalty_go_to_home\": \"Go to home\"}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void aKnownMemberNumberGetsTheResetLink() throws Exception {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.setProtectionTokenProvider(RuntimeEnvironment.getApplication(), new URL(backend.url("/protection/token")));
        // A store built from AuthStateMapper::mapState with a null initial state is dispatched on
        // the event bus before the fragment exists.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ForgotPasswordFragment fragment = ForgotPasswordFragment.Companion.newInstance(null);
        // commitNow attaches the fragment synchronously, so its fields can be used on the next
        // line without idling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The value 12ab is refused on submit. Typing an email then hides the error with no
        // further click, so the error clears as the text changes.
        fragment.getInputField().getTextInputEditText().setText("12ab");
        fragment.getSecondaryButton().performClick();
        assertEquals(View.VISIBLE, fragment.getInputField().getErrorText().getVisibility());
        fragment.getInputField().getTextInputEditText().setText("mara.lindqvist@example.com");
        assertEquals(View.GONE, fragment.getInputField().getErrorText().getVisibility());

        fragment.getInputField().getTextInputEditText().setText("100200300");
        fragment.getSecondaryButton().performClick();
        long end = System.currentTimeMillis() + 15000;
        // The primary button only turns visible once the server has answered, so it serves as the
        // signal to stop waiting, for up to 15 seconds.
        while (fragment.getPrimaryButton().getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, fragment.getPrimaryButton().getVisibility());
        assertEquals(View.GONE, fragment.getInputField().getVisibility());
        assertEquals("Go to home", fragment.getPrimaryButton().getText().toString());
        // The last request holds the number sent, under the id key of its JSON body.
        BackendServer.Received sent = backend.received.get(backend.received.size() - 1);
        assertTrue(sent.path.endsWith("/alms/forgotPassword"));
        assertEquals("100200300", new JSONObject(sent.body).getString("id"));
    }
}
