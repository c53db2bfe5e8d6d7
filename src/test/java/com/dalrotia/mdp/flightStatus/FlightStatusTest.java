/*
 * Exercises the flight-status screens against a local BackendServer. setUp starts the server and
 * saves site params with one airline, the status URL and a date restriction of "1|2". tearDown
 * stops the server and empties site params and labels, so later tests start without them. Each
 * search test fills in a fragment, clicks search and polls the fragment manager until the
 * FLIGHT_STATUS_RESULTS fragment appears. It then checks the JSON body the server received last
 * and the number of rows in the result list. leftIn and topIn place a view within a card, and the
 * last test calls the date-range helpers directly.
 */
package com.dalrotia.mdp.flightStatus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.network2.RequestManager;
import org.rekotlin.Store;

import com.dalrotia.mdp.flightStatus.ui.FlightListFragment;
import com.dalrotia.mdp.flightStatus.ui.FlightStatusFragment2;
import com.dalrotia.mdp.flightStatus.ui.FlightStatusRouteFragment;
import com.dalrotia.mdp.flightStatus.utils.FlightStatusUtils;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;
import strings.RemoteConfig;

/** Flight status by flight number, against the stand-in's flight schedule. */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams(new JSONObject()
                .put("flightStatusAirlines", new org.json.JSONArray("[{\"code\":\"DA\",\"name\":\"Dalrotia\"}]"))
                .put("flightStatusUrl", backend.url("/flights/status"))
                .put("flightStatusDateRestriction", "1|2").toString());
    }

    @After
    public void tearDown() {
        backend.stop();
        RemoteConfig.saveSiteParams("{}");
        RemoteConfig.saveLabels("{}");
    }

    @Test
    public void flightNumberSearchShowsTheFlightsTheBackEndFinds() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RequestManager.INSTANCE.init(activity);
        FlightStatusFragment2 fragment = FlightStatusFragment2.newInstance(null);
        // commitNow attaches the fragment synchronously, so its views exist for the lines below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The fragment's own fields are filled and clicked directly, without touch events.
        fragment.flightNumberInput.setText("105");
        fragment.searchButton.performClick();
        Fragment results = null;
        // Waits up to 15 seconds, idling the main looper so the response and the fragment
        // transaction can run.
        long end = System.currentTimeMillis() + 15000;
        while (results == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            results = activity.getSupportFragmentManager().findFragmentByTag("FLIGHT_STATUS_RESULTS");
            Thread.sleep(10);
        }
        assertTrue(results instanceof FlightListFragment);
        // The last request the server received is the search, and its "flight" object carries the
        // query.
        JSONObject sent = new JSONObject(backend.received.get(backend.received.size() - 1).body).getJSONObject("flight");
        assertEquals("DA", sent.getString("carrierCode"));
        assertEquals("105", sent.getString("flightNumber"));
        RecyclerView list = results.requireView().findViewById(app.resources2.ViewIds.recyclerList);
        // Measured and laid out at 1000 by 2000 so the list builds its row views before the
        // checks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        // The card's departure and arrival stand side by side, each under the airline, not at one spot.
        View card = list.getChildAt(0);
        // Each position is relative to the card, found by adding the offsets of the view and each
        // parent below the card.
        int departure = leftIn(card, app.resources2.ViewIds.detail_code_text), arrival = leftIn(card, app.resources2.ViewIds.detail_subtitle_text);
        // At least 400 pixels apart means the two sit side by side instead of overlapping.
        assertTrue(arrival >= departure + 400);
        // The departure code must sit lower in the card than the rate text.
        assertTrue(topIn(card, app.resources2.ViewIds.detail_code_text) > topIn(card, app.resources2.ViewIds.detail_rate_text));
    }

    /** The system re-creates the screen (a rotation): the results still list the flights found. */
    @Test
    public void theFlightsFoundStayListedWhenTheScreenIsRecreated() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        RequestManager.INSTANCE.init(controller.get());
        FlightStatusFragment2 fragment = FlightStatusFragment2.newInstance(null);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.flightNumberInput.setText("105");
        fragment.searchButton.performClick();
        long end = System.currentTimeMillis() + 15000;
        while (controller.get().getSupportFragmentManager().findFragmentByTag("FLIGHT_STATUS_RESULTS") == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }

        // recreate destroys and rebuilds the activity, and its fragment manager restores the
        // fragments into the new instance.
        controller.recreate();

        // Looked up in the new activity's fragment manager; the list must still hold the flight
        // without a new search.
        Fragment results = controller.get().getSupportFragmentManager().findFragmentByTag("FLIGHT_STATUS_RESULTS");
        RecyclerView list = results.requireView().findViewById(app.resources2.ViewIds.recyclerList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Adds getLeft of the view and of each ancestor below root; root's own offset is not included.
     */
    private static int leftIn(View root, int id) {
        int x = 0;
        for (View v = root.findViewById(id); v != root; v = (View) v.getParent()) x += v.getLeft();
        return x;
    }

    private static int topIn(View root, int id) {
        int y = 0;
        for (View v = root.findViewById(id); v != root; v = (View) v.getParent()) y += v.getTop();
        return y;
    }

    @Test
    public void routeSearchAsksTheBackEndForTheFlightsBetweenThePickedAirports() throws Exception {
        RemoteConfig.saveSiteParams(new JSONObject()
                .put("flightStatusUrl", backend.url("/flights/status"))
                .put("showFlightStatusNativePage", "true")
                .put("airlineCode", "DA").toString());
        RemoteConfig.saveLabels(new JSONObject().put("tx_merciapps_select", "Select").toString());
        // Installs a fresh store on the event bus before the route screen is created.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RequestManager.INSTANCE.init(activity);
        FlightStatusRouteFragment fragment = new FlightStatusRouteFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The airport pickers hand back "code#name#city".
        fragment.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("airport", "AUH#Abu Dhabi International#Abu Dhabi"));
        fragment.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("airport", "LHR#Heathrow#London"));
        shadowOf(getMainLooper()).idle();
        Button search = fragment.requireView().findViewById(app.resources2.ViewIds.submitButton);
        // The search button must be enabled once both picker results have been delivered.
        assertTrue(search.isEnabled());
        search.performClick();

        Fragment results = null;
        long end = System.currentTimeMillis() + 15000;
        while (results == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            results = activity.getSupportFragmentManager().findFragmentByTag("FLIGHT_STATUS_RESULTS");
            Thread.sleep(10);
        }
        assertTrue(results instanceof FlightListFragment);
        JSONObject sent = new JSONObject(backend.received.get(backend.received.size() - 1).body).getJSONObject("flight");
        assertEquals("AUH", sent.getString("origin"));
        assertEquals("LHR", sent.getString("destination"));
        RecyclerView list = results.requireView().findViewById(app.resources2.ViewIds.recyclerList);
        // Unspecified measure specs, followed by a fixed layout box.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The data set flies AUH-LHR twice a day.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void dateStripSpansTheConfiguredDaysAroundTheDayAndFallsBackToOneEachSide() throws Exception {
        Calendar base = Calendar.getInstance();
        base.set(2026, Calendar.MARCH, 10);
        // With the "1|2" restriction, 10 March gives 9 to 12 March: four days.
        List<Calendar> days = FlightStatusUtils.buildDateRange(base);
        assertEquals(4, days.size());
        assertEquals(9, days.get(0).get(Calendar.DAY_OF_MONTH));
        assertEquals(12, days.get(3).get(Calendar.DAY_OF_MONTH));
        // 10 March is at index 1 in that list, and a date outside the list gives -1.
        assertEquals(1, FlightStatusUtils.findSelectedDateIndex("2026-03-10", days));
        assertEquals(-1, FlightStatusUtils.findSelectedDateIndex("2026-03-20", days));

        // A restriction with a single number makes the range fall back to one day on each side:
        // three days.
        RemoteConfig.saveSiteParams(new JSONObject().put("flightStatusDateRestriction", "2").toString());
        assertEquals(3, FlightStatusUtils.buildDateRange(base).size());
    }
}
