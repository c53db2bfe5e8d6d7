/*
 * Drives EnrollFragment's paged enrolment form against a local BackendServer shared by both tests,
 * with site parameters pointing the ALMS requests and the loyalty token URL at it. showEnrolment
 * wires the singletons, attaches the fragment and waits until the enrolment config has been
 * fetched and parsed. The first test walks pages one to three, checking that failed validation
 * keeps the step and sends nothing, then checks the enrolMember body and the sign-in that follows.
 * The second switches the profile type to ATALMS, calls the controller's enrollUser twice through
 * reflection and compares the two posted passwords.
 */
package app.enroll;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.mapper.AuthStateMapper;
import app.bootstrap.AppBootstrap;
import app.eventbus.EventBus;
import app.network2.RequestManager;

import com.dalrotia.mdp.enroll.ui.PasswordPageLayout;
import com.dalrotia.mdp.loginpage.service.LoginService;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import enrollment.EnrollController;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

/**
 * A new member enrols through the paged form against the stand-in: the required fields hold the
 * first page, the password rule (from the enrolment config) and the confirmation hold the last,
 * and the valid form enrols a member who can then sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrollFragmentTest {
    /**
     * Static because the server starts once for the whole class; requests from both tests pile up
     * in received, so the second test counts from its own starting point.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // Written before any test, so the first showEnrolment already talks to this server; the
        // ATALMS test switches the profile type and restores it afterwards.
        saveSiteParams("OAUTH2");
        RemoteConfig.saveLabels("{}");
    }

    private static void saveSiteParams(String profileType) {
        RemoteConfig.saveSiteParams("{\"protocol\": \"http\", \"host\": \"" + backend.url("").substring(7)
                + "\", \"almsRequestPath\": \"api/mobile/alms/\", \"profileType\": \"" + profileType + "\", \"loyaltyOAuth2ApiKey\": \"loyalty-api-key\", \"loyaltyOauth2RefreshToken\": \""
                + backend.url("/loyalty/oauth2/token") + "\"}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits up to 15 seconds of wall time and, unlike the other polling helpers, fails the
        // test itself when the condition never holds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns null when no record has the id, which the waits below rely on while a page is still
     * being built.
     */
    private static View field(EnrollFragment fragment, String id) throws Exception {
        for (JSONObject record : fragment.getEnrollPageStateHandler().getJsonRecords()) {
            if (record.getString("id").equals(id)) return (View) record.get("VIEW");
        }
        return null;
    }

    /**
     * Matches by suffix because the request path carries the configured almsRequestPath prefix.
     */
    private static boolean sent(String path) {
        return backend.received.stream().anyMatch(r -> r.path.endsWith(path));
    }

    private static EnrollFragment showEnrolment() throws Exception {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.setProtectionTokenProvider(RuntimeEnvironment.getApplication(), new URL(backend.url("/protection/token")));
        AppBootstrap.getInstance().setLoginService(new LoginService(RuntimeEnvironment.getApplication()));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EnrollFragment fragment = EnrollFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Both the config request must have been seen and the suffix list parsed, because page one
        // is built from the config's lists.
        waitFor(() -> sent("/alms/config") && fragment.getEnrollPageStateHandler().getSuffixList() != null);
        return fragment;
    }

    @Test
    public void aNewMemberEnrolsThroughThePagedFormAndCanSignIn() throws Exception {
        // Page 1 once the enrolment config (lists and password rule) has come from the stand-in.
        EnrollFragment fragment = showEnrolment();
        // Five child views means page one has been inflated.
        waitFor(() -> fragment.getRegisterViewToInject().getChildCount() == 5);
        TextInput firstName = (TextInput) field(fragment, "FIRST_NAME");
        // The required names are missing: the page stays and the field says so.
        fragment.getRegisterPrimaryButton().performClick();
        shadowOf(getMainLooper()).idle();
        // The step stays at 1 when validation fails.
        assertEquals(1, fragment.getEnrollPageStateHandler().getStep());
        assertEquals(View.VISIBLE, firstName.getErrorText().getVisibility());

        firstName.getTextInputEditText().setText("Ada");
        ((TextInput) field(fragment, "LAST_NAME")).getTextInputEditText().setText("Lovelace");
        ((com.dalrotia.mdp.uiKitCommon.textinputlayout.AutoCompleteSelection) field(fragment, "DATE_OF_BIRTH")).getAutoCompleteTextView().performClick();
        DatePickerDialog picker = fragment.getEnrollPageStateHandler().getDatePicker();
        // DatePicker months are zero-based, so month index 2 is the third month and appears as 03
        // in getDateOfBirth.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("1990-03-05", fragment.getEnrollPageStateHandler().getDateOfBirth());
        fragment.getRegisterPrimaryButton().performClick();
        waitFor(() -> fragment.getEnrollPageStateHandler().getStep() == 2);

        // Page 2: the e-mail; then the password page.
        waitFor(() -> {
            // getString throws when a record has no id while the page is being rebuilt, so any
            // exception counts as not ready yet.
            try { return field(fragment, "EMAIL") != null && ((View) field(fragment, "EMAIL")).getParent() != null; } catch (Exception e) { return false; }
        });
        ((TextInput) field(fragment, "EMAIL")).getTextInputEditText().setText("ada.lovelace@example.com");
        ((TextInput) field(fragment, "PHONE")).getTextInputEditText().setText("5550100");
        fragment.getRegisterPrimaryButton().performClick();
        waitFor(() -> fragment.getEnrollPageStateHandler().getStep() == 3);
        waitFor(() -> {
            try { return field(fragment, "password") != null; } catch (Exception e) { return false; }
        });
        // On the password page, the record with id password holds the whole PasswordPageLayout
        // with both inputs.
        PasswordPageLayout passwords = (PasswordPageLayout) field(fragment, "password");

        // A password the config's rule refuses, then one that differs from its confirmation: nothing is sent.
        passwords.getPasswordInput().getTextInputEditText().setText("weak");
        passwords.getConfirmPasswordInput().getTextInputEditText().setText("weak");
        fragment.getRegisterPrimaryButton().performClick();
        // The rule comes from the config fetched at the start; a short all-lower-case value fails
        // it.
        assertEquals(View.VISIBLE, passwords.getPasswordInput().getErrorText().getVisibility());
        passwords.getPasswordInput().getTextInputEditText().setText("Analytic1843");
        passwords.getConfirmPasswordInput().getTextInputEditText().setText("Analytic1844");
        fragment.getRegisterPrimaryButton().performClick();
        // The two values differ only in their last digit, so only the confirmation error shows.
        assertEquals(View.VISIBLE, passwords.getConfirmPasswordInput().getErrorText().getVisibility());
        // Idling first lets any queued request go out before checking that none was sent.
        shadowOf(getMainLooper()).idle();
        assertFalse(sent("/alms/enrollMember"));

        passwords.getConfirmPasswordInput().getTextInputEditText().setText("Analytic1843");
        fragment.getRegisterPrimaryButton().performClick();
        waitFor(() -> sent("/alms/enrollMember"));
        BackendServer.Received enrol = backend.received.stream().filter(r -> r.path.endsWith("/alms/enrollMember")).findFirst().get();
        JSONObject request = new JSONObject(enrol.body);
        assertEquals("Ada", request.getString("firstName"));
        // No title was chosen on the form, yet the request carries MR.
        assertEquals("MR", request.getString("title"));
        assertEquals("1990-03-05", request.getString("dateOfBirth"));
        assertEquals("ada.lovelace@example.com", request.getJSONArray("emails").getJSONObject(0).getString("address"));

        // The new member is signed in with the member number the stand-in gave and the chosen password.
        waitFor(() -> AppPreferences.INSTANCE.getPreferences().getBoolean("IS_LOGGED_IN", false));
        // The stored user name is the member number the server returned: nine digits.
        String number = AppPreferences.INSTANCE.getPreferences().getString("user_name", "");
        assertTrue(number.matches("[0-9]{9}"));
        // The last request received must be the token request with that number as username, so
        // sign-in follows enrolment directly.
        BackendServer.Received signIn = backend.received.get(backend.received.size() - 1);
        assertTrue(signIn.path.endsWith("/loyalty/oauth2/token") && signIn.body.contains("username=" + number));
    }

    /** ATALMS members have no password page: each is enrolled with a password of its own, not one shared value. */
    @Test
    public void atalmsMembersAreEachEnrolledWithTheirOwnPassword() throws Exception {
        saveSiteParams("ATALMS");
        try {
            EnrollFragment fragment = showEnrolment();
            // The controller is a private field read through reflection; renaming that field
            // breaks this test.
            Field assistant = EnrollFragment.class.getDeclaredField("assistant");
            assistant.setAccessible(true);
            // Counting the earlier requests separates this test's two from the first test's,
            // because the server and its request list survive between tests.
            long earlier = backend.received.stream().filter(r -> r.path.endsWith("/alms/enrollMember")).count();
            ((EnrollController) assistant.get(fragment)).enrollUser();
            ((EnrollController) assistant.get(fragment)).enrollUser();
            waitFor(() -> backend.received.stream().filter(r -> r.path.endsWith("/alms/enrollMember")).count() == earlier + 2);
            List<String> passwords = new ArrayList<>();
            for (BackendServer.Received r : backend.received) {
                if (r.path.endsWith("/alms/enrollMember")) {
                    // Each password sits in the first profileItems entry of its request body.
                    passwords.add(new JSONObject(r.body).getJSONArray("profileItems").getJSONObject(0).getString("password"));
                }
            }
            assertNotEquals(passwords.get(passwords.size() - 2), passwords.get(passwords.size() - 1));
        } finally {
            // Restored in finally, so a failure here does not leave the profile type set to ATALMS
            // for later tests in the class.
            saveSiteParams("OAUTH2");
        }
    }
}
