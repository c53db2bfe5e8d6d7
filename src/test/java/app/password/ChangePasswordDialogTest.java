/*
 * Tests the change-password sheet and the password rules it applies. Before any test the class
 * fetches the server's /remoteconfig entries and points changePasswordUrl at the server. It also
 * swaps three error labels for the short strings required, criteria and unmatched, which the
 * assertions compare against. One test calls the FormValidator checks directly. The other opens
 * ChangePasswordDialog, finds its ResetPasswordComponent, submits a weak password to raise the
 * criteria error, then a valid one, and waits for the sheet to close and the request to carry the
 * new password.
 */
package app.password;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.network2.RequestManager;
import app.validation.FormValidator;

import com.dalrotia.mdp.forgotpassword.ui.ResetPasswordComponent;
import com.dalrotia.mdp.solraren.SolraRenScreen;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The change-password sheet applies the password rules, then changes the member's password at the stand-in and closes. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordDialogTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // Starting from the server's own entries keeps every other parameter as served; only four
        // keys are replaced.
        try (InputStream in = new URL(backend.url("/remoteconfig")).openStream()) {
            JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
            // The {0} placeholder is kept; the later check only looks at the /changePassword
            // ending of the path.
            entries.put("changePasswordUrl", backend.url("/loyalty/{0}/changePassword"));
            entries.put("tx_registration_password_criteria_error", "criteria");
            entries.put("tx_merciapps_password_required", "required");
            entries.put("tx_registration_passwords_unmatched", "unmatched");
            RemoteConfig.saveSiteParams(entries.toString());
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void passwordRules() {
        FormValidator rules = FormValidator.INSTANCE;
        // An empty value gets the required label, not criteria.
        assertEquals("required", rules.validatePassword(""));
        // The rejected samples are 7 characters, without a capital, without a digit, with a space,
        // and 24 characters long; the accepted one has 11 characters.
        assertEquals("criteria", rules.validatePassword("Short1A"));
        assertEquals("criteria", rules.validatePassword("nouppercase1"));
        assertEquals("criteria", rules.validatePassword("NoDigitsHere"));
        assertEquals("criteria", rules.validatePassword("Has Space1"));
        assertEquals("criteria", rules.validatePassword("Much-Too-Long-Password-1"));
        assertNull(rules.validatePassword("Osprey-2028"));
        // validateConfirmPassword takes one argument, and the test expects it to compare with the
        // password validated just before.
        assertEquals("unmatched", rules.validateConfirmPassword("Osprey-2029"));
        assertNull(rules.validateConfirmPassword("Osprey-2028"));
    }

    /**
     * Searches depth first, in child order, and returns the first ResetPasswordComponent found, or
     * null if the tree holds none.
     */
    private static ResetPasswordComponent find(View view) {
        if (view instanceof ResetPasswordComponent) return (ResetPasswordComponent) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ResetPasswordComponent found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aValidNewPasswordIsChangedAtTheServerAndTheSheetCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(app);
        // RequestManager needs the context and a token provider at the server's /protection/token
        // before the sheet sends its change request.
        RequestManager.INSTANCE.init(app);
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChangePasswordDialog sheet = ChangePasswordDialog.FACTORY.newInstance("mara.lindqvist@example.com", false, SolraRenScreen.PROFILE);
        sheet.show(activity.getSupportFragmentManager(), null);
        // Idling runs the pending show transaction so the sheet's view exists before it is
        // searched.
        shadowOf(getMainLooper()).idle();
        ResetPasswordComponent form = find(sheet.requireView());

        form.getCurrentPassword().getTextInputEditText().setText("Falcon-2026");
        form.getNewPassword().getTextInputEditText().setText("weak");
        // A four-letter new password fails the rules, so submitting puts the criteria label under
        // the new-password field.
        form.getSubmitButton().performClick();
        assertEquals("criteria", form.getNewPassword().getErrorText().getText().toString());

        form.getNewPassword().getTextInputEditText().setText("Osprey-2028");
        form.getConfirmPassword().getTextInputEditText().setText("Osprey-2028");
        form.getSubmitButton().performClick();
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 seconds until the sheet dismisses itself after the server's answer.
        while (sheet.isAdded() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(sheet.isAdded());
        // The last request the server received is the change; its JSON body carries the new
        // password under newPin.
        BackendServer.Received sent = backend.received.get(backend.received.size() - 1);
        assertTrue(sent.path.endsWith("/changePassword"));
        assertEquals("Osprey-2028", new JSONObject(sent.body).getString("newPin"));
    }
}
