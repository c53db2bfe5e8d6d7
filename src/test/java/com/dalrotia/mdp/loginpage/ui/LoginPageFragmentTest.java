/*
 * Runs the login bottom sheet end to end against a local HTTP backend started once for the whole
 * class. The saved site parameters point the loyalty token and profile URLs at that server, and
 * the incorrect-username label is saved so its text can be asserted. Each setUp initialises
 * preferences and the request manager, points the protection token at the backend, and installs a
 * LoginService in AppBootstrap. The test fills the form, clicks login, and uses await to idle the
 * main looper until the button is enabled again or the session flag turns on. It then checks the
 * stored preferences and decrypts the saved password.
 */
package com.dalrotia.mdp.loginpage.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LoginFormBinding;
import app.auth.mapper.AuthStateMapper;
import app.bootstrap.AppBootstrap;
import app.eventbus.EventBus;
import app.session2.SessionInfo;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import org.rekotlin.Store;
import app.network2.RequestManager;

import callbacks.DataStore;
import callbacks.DataStoreImpl;

import com.dalrotia.mdp.loginpage.service.LoginService;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The login sheet signs a stand-in member in; a wrong password is refused with the code's message and the sheet stays. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // Every URL here is built from backend.url rather than written out, so the JSON follows
        // wherever the server runs.
        RemoteConfig.saveSiteParams("{\"loyaltyOauth2RefreshToken\": \"" + backend.url("/loyalty/oauth2/token")
                + "\", \"loyaltyOAuth2ApiKey\": \"loyalty-api-key\", \"langBasedviewProfileUrl\": \"" + backend.url("/loyalty/profile") + "\"}");
        RemoteConfig.saveLabels("{\"tx_merciapps_loyalty_incorrect_username\": \"Incorrect user name or password\"}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        RequestManager.INSTANCE.init(app);
        // The protection token is fetched from the same backend as the loyalty calls.
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        AppBootstrap.getInstance().setLoginService(new LoginService(app));
    }

    /**
     * Polls until done returns true or 15 s of wall time have passed, idling the main looper each
     * round so callbacks posted from background work can run. On timeout it returns silently, and
     * the next assertion reports the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search that returns the first LoginComponent in the view tree, or null. A null
     * result makes getBinding below throw a NullPointerException.
     */
    private static LoginComponent find(View view) {
        if (view instanceof LoginComponent) return (LoginComponent) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LoginComponent found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void wrongPasswordIsRefusedThenTheMemberSignsIn() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Dispatches a new rekotlin Store before the sheet opens, built with
        // AuthStateMapper::mapState as its reducer and a null initial state.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // As the login page opens it.
        LoginPageFragment sheet = LoginPageFragment.Companion.newInstance(false, SolraRenScreen.ACCOUNT);
        sheet.show(activity.getSupportFragmentManager(), null);
        shadowOf(getMainLooper()).idle();
        LoginFormBinding form = find(sheet.requireView()).getBinding();

        form.userIdInput.getTextInputEditText().setText("mara.lindqvist@example.com");
        form.passwordInput.getTextInputEditText().setText("not-the-password");
        form.loginButton.performClick();
        // The button being enabled again is the sign that the refused request has finished.
        await(() -> form.loginButton.isEnabled());
        // The error shown is the label saved in startBackend.
        assertEquals("Incorrect user name or password", form.passwordInput.getErrorText().getText().toString());
        assertFalse(SessionInfo.isDebugEnabled());
        // A refusal leaves both the session flag and the IS_LOGGED_IN preference unset.
        assertFalse(AppPreferences.INSTANCE.getPreferences().getBoolean("IS_LOGGED_IN", false));

        form.passwordInput.getTextInputEditText().setText("Falcon-2026");
        form.loginButton.performClick();
        // The member's profile is loaded and stored: the session is signed in.
        await(SessionInfo::isDebugEnabled);
        assertTrue(SessionInfo.isDebugEnabled());
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("IS_LOGGED_IN", false));
        // After a successful login the sheet is no longer added to the fragment manager.
        assertFalse(sheet.isAdded());

        // The password is kept encrypted where the profile pages read it back.
        AtomicReference<String> kept = new AtomicReference<>();
        // Decrypts the Base64-decoded "user_pwd" preference with the "DECRYPTION" alias. saveBytes
        // receives the plaintext as UTF-8, while saveString records an error prefixed with "error:
        // ", so any failure shows up in the assertion message.
        DataStoreImpl.INSTANCE.decrypt(RuntimeEnvironment.getApplication(), "DECRYPTION",
                Base64.decode(AppPreferences.INSTANCE.getPreferences().getString("user_pwd", ""), Base64.DEFAULT), new DataStore() {
                    @Override
                    public void saveBytes(String key, byte[] bytes) {
                        kept.set(new String(bytes, StandardCharsets.UTF_8));
                    }

                    @Override
                    public void saveString(String key, String error) {
                        kept.set("error: " + error);
                    }
                });
        // The decrypt result comes through the callback, so the test waits until it has been set.
        await(() -> kept.get() != null);
        assertEquals("Falcon-2026", kept.get());
    }
}
