/*
 * Opens TimeTableSearchFragment against a local BackendServer. Before that it seeds preferences,
 * site parameters rewritten to that server's host, two labels, cached airport data, and a store
 * whose reducer also records each NavigationData. One test picks a route through onActivityResult,
 * presses search and posts the recorded parameters to the server to check the page. The others
 * check that the second tab hides the return date and that a calendar result shows the departure
 * weekday. tearDown stops the server and empties the cache, site parameters and labels.
 */
package app.timetable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.mapper.AuthStateMapper;
import app.cache.AppCache;
import app.eventbus.EventBus;
import app.events4.NavigationData;
import app.resources2.ViewIds;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** A timetable search: the airports the splash cached, a route picked, the timetable page of its flights opened; the trip type and the day picked show on the form. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableSearchFragmentTest {
    /**
     * A new server is started in openForm, and tearDown stops it, so each test has to call
     * openForm first.
     */
    private BackendServer backend;
    /**
     * Holds the NavigationData actions the reducer saw, in dispatch order.
     */
    private final List<NavigationData> opened = new ArrayList<>();

    @After
    public void tearDown() {
        backend.stop();
        // The cache and remote config live for the whole process, so without clearing them the
        // next test would inherit them.
        AppCache.instance.getCache().clear();
        RemoteConfig.saveSiteParams("{}");
        RemoteConfig.saveLabels("{}");
    }

    @Test
    public void aRouteOpensTheTimetableOfItsFlights() throws Exception {
        TimeTableSearchFragment fragment = openForm();
        ActionButton search = fragment.requireView().findViewById(ViewIds.actionButton);

        // Requests 4 and 5 fill origin and destination from code#name#city extras. The pair
        // matches the cached routes map, so the route is allowed.
        fragment.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("airport", "AUH#Abu Dhabi International#Abu Dhabi"));
        fragment.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("airport", "LHR#Heathrow#London"));
        shadowOf(getMainLooper()).idle();
        search.performClick();
        // waitFor only stops after 15 s without failing, so the get(0) below is what fails if
        // nothing was opened.
        waitFor(() -> !opened.isEmpty());

        assertEquals("WEB_VIEW", opened.get(0).getDestination());
        String url = opened.get(0).getExtras().getString("WV_REQ_URL");
        String params = opened.get(0).getExtras().getString("WV_REQ_PARAMS");
        // The host part comes from the rewritten site parameters, so it points at this test's
        // server.
        assertTrue(url, url.startsWith(backend.url("/plnext/US/Override.action")));
        assertTrue(params, params.contains("EMBEDDED_TRANSACTION=TimeTable") && params.contains("B_LOCATION=AUH") && params.contains("E_LOCATION=LHR"));
        // The web view posts the parameters to the page: the stand-in lists the route's flights.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput turns the request into a POST with the parameters as its body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("AUH - LHR") && page.contains("DA"));
    }

    /** The one-way tab folds the return date away. */
    @Test
    public void theOneWayTabFoldsTheReturnDateAway() throws Exception {
        TimeTableSearchFragment fragment = openForm();
        // Alpha 1 means the return date shows on the default tab; 0.01 is the tolerance.
        assertEquals(1f, fragment.getDateSelector().getArrDateView().getAlpha(), 0.01f);

        // Tab 1 is the second tab. A second of looper time lets any alpha animation reach its end.
        fragment.getTabView().getTabLayout().getTabAt(1).select();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0f, fragment.getDateSelector().getArrDateView().getAlpha(), 0.01f);
    }

    /** A departure day picked in the calendar shows on the form. */
    @Test
    public void aDayPickedInTheCalendarShowsAsTheDeparture() throws Exception {
        TimeTableSearchFragment fragment = openForm();
        // Three days ahead keeps the pick in the future, and TO_DATE is two days after it.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 3);

        // Request code 3 carries FROM_DATE and TO_DATE in epoch milliseconds.
        fragment.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("FROM_DATE", day.getTimeInMillis()).putExtra("TO_DATE", day.getTimeInMillis() + 2 * 86_400_000L));
        shadowOf(getMainLooper()).idle();

        // The departure view shows the long weekday name in the default locale.
        assertEquals(day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()), fragment.getDateSelector().getDepDateView().getText().toString());
    }

    /** Opens the timetable form over the stand-in back end once its airports have loaded. */
    private TimeTableSearchFragment openForm() throws Exception {
        backend = BackendServer.start(0);
        Application application = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(application);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(application));
        // Reads the bundled site parameters from assets and replaces the fixed host and port in
        // them with the server's, taken from url("") without its scheme.
        try (InputStream in = application.getAssets().open("www/custom/json/SiteParameters.json")) {
            RemoteConfig.saveSiteParams(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("127.0.0.1:8765", backend.url("").substring("http://".length())));
        }
        // Only these two labels are set. The search button's text becomes "Show timetable" from
        // them.
        RemoteConfig.saveLabels(new JSONObject().put("tx_merciapps_select", "Select").put("tx_merci_showtimetable", "Show timetable").toString());
        // Stored by the splash screen (RequestDispatch.storeAirportRoutesMap); the form waits for them.
        AppCache.instance.getCache().put("airportList", "[{\"airportCode\":\"AUH\"},{\"airportCode\":\"LHR\"}]");
        AppCache.instance.getCache().put("airportRoutesMap", "[{\"AUH\":[\"LHR\"]}]");
        // Wraps the auth reducer so every NavigationData is recorded before the usual reduction.
        EventBus.dispatch(new Store<>((action, state) -> {
            if (action instanceof NavigationData) opened.add((NavigationData) action);
            return AuthStateMapper.mapState(action, state);
        }, null));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The factory callback ignores the tag it receives.
        TimeTableSearchFragment fragment = TimeTableSearchFragment.Factory.create(tag -> { });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ActionButton search = fragment.requireView().findViewById(ViewIds.actionButton);
        // openForm returns once the button shows the label. A form that never gets ready surfaces
        // in the test's later assertions, since waitFor itself does not fail.
        waitFor(() -> "Show timetable".contentEquals(search.getText()));
        return fragment;
    }

    /**
     * Pumps the main looper and sleeps 10 ms until the condition holds or 15 s pass. On timeout it
     * returns silently and leaves the check to the caller.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
