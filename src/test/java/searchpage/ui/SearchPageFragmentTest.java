/*
 * Drives the search page end to end in a plain host activity. Site parameters come from the app's
 * bundled SiteParameters.json, rewritten to point at a local backend. Preferences, the request
 * manager and a store that records navigation and search-data actions are set up before the
 * fragment is added. The test waits for the page's first saved-search load, posts a one-way
 * search, returns airports through onActivityResult, delivers a cabin pick as a fragment result
 * and presses search. The first NavigationData must open the web view with a booking URL and
 * parameters that reflect each choice.
 */
package searchpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import app.auth.mapper.AuthStateMapper;
import app.booking.model.CabinObject;
import app.booking.model.SearchData;
import app.booking.model.TabSelection;
import app.booking.model.TabsData;
import app.eventbus.EventBus;
import app.events4.NavigationData;
import app.events4.SearchDataHolder;
import app.network2.RequestManager;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;
import java.util.List;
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

/** The search page opens in its host; a one-way search whose airports come from the autocomplete, submitted from it, opens the booking page with the request built. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageFragmentTest {
    /**
     * Started inside the test and stopped in tearDown, which runs even when an assertion fails.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void submittedOneWaySearchOpensTheBookingPageWithItsRequest() throws Exception {
        backend = BackendServer.start(0);
        // The bundled parameters name a fixed local host and port; these are swapped for the
        // backend's host and port, taken from url("") with its scheme prefix removed.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/custom/json/SiteParameters.json")) {
            RemoteConfig.saveSiteParams(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("127.0.0.1:8765", backend.url("").substring("http://".length())));
        }
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        List<NavigationData> opened = new ArrayList<>();
        // Copy-on-write because the saved-search load may add to it off the main thread while the
        // loop below reads it.
        List<Object> loaded = new java.util.concurrent.CopyOnWriteArrayList<>();
        EventBus.dispatch(new Store<>((action, state) -> {
            if (action instanceof NavigationData) opened.add((NavigationData) action);
            if (action instanceof SearchDataHolder) loaded.add(action);
            return AuthStateMapper.mapState(action, state);
        }, null));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchPageFragment fragment = SearchPageFragment.Factory.newInstance(tag -> { });
        // commitNow attaches the fragment synchronously, so its views and state handler exist
        // before the steps below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The page first reads the saved search off the main thread; the data posted here comes after it.
        long loadEnd = System.currentTimeMillis() + 15000;
        while (loaded.isEmpty() && System.currentTimeMillis() < loadEnd) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs whatever the load posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.getSearchStateHandler());

        SearchData data = new SearchData();
        data.setTripData(new TabsData(new ArrayList<>(), new TabSelection("O")));
        data.getCalendarData().setDepartureTime(1803859200000L);   // 2027-03-01 UTC
        data.setInitialized(true);
        fragment.getSearchStateHandler().postSearchDataEvent(data);
        shadowOf(Looper.getMainLooper()).idle();
        // The airports come back from the autocomplete as the run picks them: origin (4), destination (5).
        fragment.onActivityResult(4, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("airport", "AUH#Abu Dhabi International#Abu Dhabi"));
        fragment.onActivityResult(5, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("airport", "LHR#Heathrow#London"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AUH", fragment.getAirportSelector().getDepartureAirportCode().getText().toString());

        // The cabin field opens the cabin sheet; the cabin picked there is the one the request asks for.
        SearchConfig.INSTANCE.getAirportSuggestions().addAll(Arrays.asList(new CabinObject("E", "Economy", "", false, ""), new CabinObject("B", "Business", "", false, "")));
        fragment.getCabinSelector().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("CABIN_DIALOG"));
        Bundle business = new Bundle();
        business.putInt("selected_cabin", 1);
        // The pick is delivered as the sheet's result under "result_key" instead of through a
        // click in the sheet.
        host.getSupportFragmentManager().setFragmentResult("result_key", business);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Business", fragment.getCabinSelector().getValue());

        fragment.getSearchButton().performClick();
        long end = System.currentTimeMillis() + 15000;
        while (opened.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("WEB_VIEW", opened.get(0).getDestination());
        Bundle page = opened.get(0).getExtras();
        assertTrue(page.getString("WV_REQ_URL"), page.getString("WV_REQ_URL").startsWith(backend.url("/plnext/")));
        // Framing the query with "&" makes each contains check match a whole key=value pair,
        // including the first and last; the date check has no trailing "&", so only its prefix
        // must match.
        String params = "&" + page.getString("WV_REQ_PARAMS") + "&";
        assertTrue(params, params.contains("&TRIP_TYPE=O&"));
        assertTrue(params, params.contains("&B_LOCATION_1=AUH&"));
        assertTrue(params, params.contains("&E_LOCATION_1=LHR&"));
        assertTrue(params, params.contains("&B_DATE_1=20270301"));
        assertTrue(params, params.contains("&CABIN=B&"));
    }
}
