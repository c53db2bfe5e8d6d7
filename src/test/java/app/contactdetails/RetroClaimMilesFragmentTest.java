/*
 * Runs the missing-miles claim end to end against a local BackendServer: site parameters taken
 * from the server's remote config plus claim and token URLs, a real sign-in, a stored profile,
 * then RetroClaimMilesFragment in a Robolectric activity. Form fields are found through the
 * fragment's service pages, each a JSONObject whose VIEW entry holds the TextInput. A first submit
 * with empty fields must send nothing and flag the flight number. After origin, destination, date,
 * flight and ticket number are filled, a second submit must post a claim whose JSON carries the
 * profile's number, the airline code, both airport codes, an ISO date and the ticketed name, after
 * which the activity finishes.
 */
package app.contactdetails;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.mapper.AuthStateMapper;
import app.bootstrap.AppBootstrap;
import app.eventbus.EventBus;
import app.network2.RequestManager;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.loginpage.service.LoginService;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The signed-in member's missing-miles claim: the form of www/retroClaimMilesField.json, refused while incomplete, then sent to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RetroClaimMilesFragmentTest {
    /**
     * Started before each test and stopped after it; it keeps every request it receives in
     * received, which the assertions filter by path.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server bind any free port; url() builds addresses against whichever port
        // it got.
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The same polling as in the profile test, but for up to 1500 rounds (about fifteen
        // seconds), because sign-in and config loading go over HTTP.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Finds a form field by its page id and fails the test with an AssertionError, rather than
     * returning null, when no page has that id.
     */
    private static TextInput field(RetroClaimMilesFragment fragment, String id) throws Exception {
        for (JSONObject page : fragment.getService().getPages()) {
            if (page.getString("id").equals(id)) return (TextInput) page.get("VIEW");
        }
        throw new AssertionError("no field " + id);
    }

    @Test
    public void anIncompleteClaimIsRefusedAndAFullOneIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject config;
        // The entries object of the server's /remoteconfig response becomes the base site
        // parameters; the token URL, API key, claim URL and airline entries are overridden below.
        try (InputStream in = new URL(backend.url("/remoteconfig")).openStream()) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
        }
        // The airline list has one entry whose code equals airlineCode; the COMPANY assertion
        // below expects that entry's name.
        RemoteConfig.saveSiteParams(config.put("loyaltyOauth2RefreshToken", backend.url("/loyalty/oauth2/token"))
                .put("loyaltyOAuth2ApiKey", "loyalty-api-key").put("claimMilesUrl", backend.url("/loyalty/claim-miles"))
                .put("airlineCode", "DA").put("flightStatusAirlines", new JSONArray().put(new JSONObject().put("code", "DA").put("name", "Dalrotia")))
                .toString());
        RemoteConfig.saveLabels("{\"tx_merciapps_loyalty_fill_mandatory_fields\": \"Fill in the mandatory fields\"}");
        AppPreferences.INSTANCE.init(app);
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(app));
        RequestManager.INSTANCE.init(app);
        // Points RequestManager's protection-token provider at the server before login makes its
        // first request.
        RequestManager.INSTANCE.setProtectionTokenProvider(app, new URL(backend.url("/protection/token")));
        AppBootstrap.getInstance().setLoginService(new LoginService(app));
        // A boxed Boolean, so null means the callback has not run yet, which is distinct from a
        // false result.
        Boolean[] signedIn = {null};
        AppBootstrap.getInstance().login("mara.lindqvist@example.com", "Falcon-2026", ok -> {
            signedIn[0] = ok;
            return Unit.INSTANCE;
        });
        await(() -> signedIn[0] != null);
        assertTrue(signedIn[0]);
        // Null until the database hands back the new entry's id.
        Long[] saved = {null};
        EntryStore.instance.saveEntry("DB_USERPROFILES",
                "[{\"firstName\": \"Mara\", \"lastName\": \"Lindqvist\", \"frequentFlyerNumber\": \"100200300\"}]", id -> {
                    saved[0] = id;
                    return Unit.INSTANCE;
                });
        await(() -> saved[0] != null);

        List<String> screens = new ArrayList<>();
        // Collects the screen names the fragment reports; exactly one report, RETRO_CLAIM_MILES,
        // is expected.
        RetroClaimMilesFragment fragment = RetroClaimMilesFragment.Factory.newInstance(screens::add);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Eight pages means the whole form has been built from the config, so every field() lookup
        // below can succeed.
        await(() -> fragment.getService().getPages().size() == 8);
        assertEquals(List.of("RETRO_CLAIM_MILES"), screens);
        // The configured airline is chosen at once.
        assertEquals("Dalrotia", field(fragment, "COMPANY").getTextInputEditText().getText().toString());

        fragment.getSubmitButton().performClick();
        // One idle runs the posted validation work; after it, no claim request may have reached
        // the server.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, backend.received.stream().filter(r -> r.path.equals("/loyalty/claim-miles")).count());
        assertEquals(View.VISIBLE, field(fragment, "FLIGHT_NUMBER").getErrorText().getVisibility());

        // Origin and destination as the airport search returns them, the flight date from the calendar.
        fragment.getService().selectOrigin("AUH");
        field(fragment, "ORIGIN").getTextInputEditText().setText("Abu Dhabi");
        // The result carrying the airport extra fills the destination; the claim below expects the
        // part before the first '#' as destinationLocationCode.
        fragment.onActivityResult(3456, Activity.RESULT_OK, new Intent().putExtra("airport", "LHR#London#London Heathrow"));
        // Converted from midnight in the system zone, so formatting in that same zone yields the
        // intended day and not its neighbour.
        long flown = LocalDate.of(2026, 10, 4).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        fragment.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("FROM_DATE", flown));
        // The field shows day/month/year, while the request below carries year-month-day.
        assertEquals("04/10/2026", field(fragment, "FLIGHT_DATE").getTextInputEditText().getText().toString());
        field(fragment, "FLIGHT_NUMBER").getTextInputEditText().setText("11");
        field(fragment, "TICKET_NUMBER").getTextInputEditText().setText("1471234567890");
        fragment.getSubmitButton().performClick();

        await(() -> backend.received.stream().anyMatch(r -> r.path.equals("/loyalty/claim-miles")));
        JSONObject claim = null;
        // If several claims were received, the last one wins, because the loop keeps overwriting
        // claim.
        for (BackendServer.Received r : backend.received) {
            if (r.path.equals("/loyalty/claim-miles")) claim = new JSONObject(r.body);
        }
        assertEquals("100200300", claim.getString("frequentFlyerID"));
        assertEquals("DA", claim.getString("airlineCode"));
        assertEquals("AUH", claim.getString("originLocationCode"));
        assertEquals("LHR", claim.getString("destinationLocationCode"));
        assertEquals("2026-10-04", claim.getString("departureDate"));
        // The ticketed name is the first and last name joined by a slash.
        assertEquals("Mara/Lindqvist", claim.getString("ticketedName"));
        assertEquals("1471234567890", claim.getString("ticketNumber"));
        // Accepted: the claim screen is left.
        await(activity::isFinishing);
        // The activity finishes only when the server has accepted the claim, so this also waits
        // for that reply.
        assertTrue(activity.isFinishing());
    }
}
