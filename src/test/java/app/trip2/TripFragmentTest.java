/*
 * Exercises My trips against trips written directly into EntryStore under DB_TRIPLIST, as JSON
 * keyed by booking reference inside newList. openTripList sets up preferences, the database, a
 * fresh event bus store, labels and the user agent, then saves the trips. It attaches TripFragment
 * to a bare activity and polls until the upcoming tab's adapter holds every stored trip, then lays
 * the list out so that the cards exist as views. Tests act on the cards through the delete button
 * or through fromMenu, and waitFor drains the main looper between checks. Tests that need the
 * network start a BackendServer and point the bundled site parameters at it, then reset site
 * parameters and labels in finally.
 */
package app.trip2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.events4.NavigationData;
import app.session2.SessionInfo;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** My trips lists the stored trips in the upcoming tab; deleting one removes it from the list and from the store; a REFX trip is refreshed from the back end; baggage status opens the booking's bags. */
@RunWith(RobolectricTestRunner.class)
public class TripFragmentTest {

    /**
     * Builds one DB_TRIPLIST entry: the booking reference maps to an array holding one trip from
     * Oslo to the given city, with fixed dates and the traveller Lindqvist. The gmt value fills
     * both GMT fields as a string; the first test gives the trip it expects first the smaller
     * value.
     */
    private static String trip(String pnr, String to, String gmt) {
        return "\"" + pnr + "\":[{\"watchData\":\"\",\"bookingRef\":\"" + pnr + "\",\"depCity\":\"Oslo\",\"arrCity\":\"" + to + "\",\"lastName\":\"Lindqvist\","
                + "\"bdate\":\"20991201\",\"edate\":\"20991201\",\"localbdatetime\":209912011000,\"localedatetime\":209912011200,"
                + "\"bdatetimeGMT\":\"" + gmt + "\",\"edatetimeGMT\":\"" + gmt + "\"}]";
    }

    @Test
    public void storedTripsFillTheUpcomingTabAndOneIsDeleted() throws Exception {
        // Two entries joined by a comma inside newList; the helper waits until both are listed.
        RecyclerView list = openTripList(trip("QX7TR2", "Lisbon", "4100000000000") + "," + trip("BN4KLP", "Rome", "4200000000000"));
        TripListAdapter adapter = (TripListAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // The earlier trip comes first.
        assertEquals("QX7TR2", adapter.getTripList().get(0).getBookingRef());

        // Measures and lays out at a fixed 1080×4000 so the layout manager creates card views;
        // findViewByPosition returns null for a position that has no view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        MyTripsCard card = (MyTripsCard) list.getLayoutManager().findViewByPosition(0);
        card.getDeleteButton().performClick();
        // The most recent AlertDialog is taken to be the delete confirmation that the card's
        // button opened.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal finishes asynchronously, so the count is polled instead of being checked right
        // after the click.
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("BN4KLP", adapter.getTripList().get(0).getBookingRef());
        // The store drops the booking (read again until the save has landed).
        AtomicReference<String> stored = new AtomicReference<>();
        // The store read is asynchronous. A pass without a satisfying value asks for another
        // fetch, whose callback overwrites stored, and a later pass checks the result. stored
        // stays null until the first callback arrives.
        waitFor(() -> {
            if (stored.get() != null && !stored.get().contains("QX7TR2")) return true;
            EntryStore.instance.fetchEntry("DB_TRIPLIST", value -> { stored.set(value); return Unit.INSTANCE; });
            return false;
        });
        assertFalse(stored.get().contains("QX7TR2"));
        assertTrue(stored.get().contains("BN4KLP"));
        // Clears the labels so later tests start without them.
        RemoteConfig.saveLabels("{}");
    }

    /** Stores the trips (entries of newList), opens My trips and gives its upcoming list once it shows them all. */
    private static RecyclerView openTripList(String trips) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(application);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(application));
        // A fresh store with the auth reducer and no initial state, replacing whatever an earlier
        // test dispatched.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        RemoteConfig.saveLabels("{\"tx_merciapps_my_trips\":\"My trips\",\"tx_merciapps_upcoming_trips\":\"Upcoming\",\"tx_merciapps_past_trips\":\"Past\","
                + "\"tx_merciapps_msg_delete\":\"Delete\",\"tx_merciapps_delete_trip\":\"Delete trip\",\"tx_merciapps_refresh_trip\":\"Refresh trip\",\"tx_merciapps_baggage_status_trip\":\"Baggage status trip\"}");
        SessionInfo.setUserAgent("en");
        AtomicBoolean saved = new AtomicBoolean();
        // saveEntry reports completion through its callback, so waitFor holds until the trips are
        // stored and only then is the fragment created that reads them.
        EntryStore.instance.saveEntry("DB_TRIPLIST", "{\"newList\":{" + trips + "}}", id -> { saved.set(true); return Unit.INSTANCE; });
        waitFor(saved::get);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TripFragment fragment = TripFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Counts trips by splitting on "],", which ends every entry except the last: two entries
        // give two pieces and one entry gives one.
        int count = trips.split("\\],").length;
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        waitFor(() -> {
            // The tabs are child fragments of TripFragment, and the upcoming tab's list is only
            // read once that tab has a view.
            for (androidx.fragment.app.Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                if (tab instanceof UpcomingTripFragment && tab.getView() != null) {
                    list.set(((UpcomingTripFragment) tab).getUpcomingTripListView());
                }
            }
            // Done only when the adapter shows exactly as many trips as were stored, not just when
            // the list exists.
            return list.get() != null && list.get().getAdapter() != null && list.get().getAdapter().getItemCount() == count;
        });
        assertEquals(count, list.get().getAdapter().getItemCount());
        list.get().measure(0, 0);
        list.get().layout(0, 0, 1080, 4000);
        return list.get();
    }

    /**
     * REFX refresh from a card's menu: the trip's e-ticket and traveller are posted to the back end's
     * RetrievePNRServices and the booking it returns replaces the stored one (its flight goes to London);
     * a ticket the back end does not know leaves its trip as stored.
     */
    @Test
    public void aRefxTripIsRefreshedFromTheBackEndAndAnUnknownTicketLeavesItsTrip() throws Exception {
        BackendServer backend = BackendServer.start(0);
        try {
            Application application = RuntimeEnvironment.getApplication();
            RemoteConfig.saveSiteParams(AppDataKt.readAssetJson(application, "www/custom/json/SiteParameters.json")
                    .replace("127.0.0.1:8765", backend.url("").substring("http://".length())));
            // Each trip gets an eTicketNumber inserted before bookingRef. The refresh sends that
            // number as REC_LOC, as the assertions below check.
            RecyclerView list = openTripList(trip("QX7TR2", "Lisbon", "4100000000000").replace("\"bookingRef\"", "\"eTicketNumber\":\"6072400000011\",\"bookingRef\"") + ","
                    + trip("ZZ9PL4", "Rome", "4200000000000").replace("\"bookingRef\"", "\"eTicketNumber\":\"6079999999999\",\"bookingRef\""));
            TripListAdapter adapter = (TripListAdapter) list.getAdapter();

            fromMenu(list, "QX7TR2", "Refresh trip");
            // London can only come from the server's reply, because the stored trip goes to
            // Lisbon.
            waitFor(() -> "London".equals(trip(adapter, "QX7TR2").getArrCity()));
            assertEquals("London", trip(adapter, "QX7TR2").getArrCity());
            // At least one request carried this trip's ticket as REC_LOC together with its stored
            // last name.
            assertTrue(backend.received.stream().anyMatch(r -> r.body.contains("REC_LOC=6072400000011") && r.body.contains("DIRECT_RETRIEVE_LASTNAME=Lindqvist")));

            fromMenu(list, "ZZ9PL4", "Refresh trip");
            // The error reply reloads the stored list: the card is no longer refreshing and shows its trip as it was.
            waitFor(() -> backend.received.stream().anyMatch(r -> r.body.contains("REC_LOC=6079999999999")) && !trip(adapter, "ZZ9PL4").isRefreshing());
            assertFalse(trip(adapter, "ZZ9PL4").isRefreshing());
            assertEquals("Rome", trip(adapter, "ZZ9PL4").getArrCity());
            assertTrue(backend.received.stream().anyMatch(r -> r.body.contains("REC_LOC=6079999999999")));
        } finally {
            // Stops the server and clears the configuration even when an assertion failed.
            backend.stop();
            RemoteConfig.saveSiteParams("{}");
            RemoteConfig.saveLabels("{}");
        }
    }

    /**
     * Finds a trip by booking reference instead of list position, so it still works after a
     * refresh replaces or reorders entries. It fails with the reference in the message if the trip
     * is absent.
     */
    private static app.booking.model2.TripObject trip(TripListAdapter adapter, String pnr) {
        for (app.booking.model2.TripObject trip : adapter.getTripList()) if (pnr.equals(trip.getBookingRef())) return trip;
        throw new AssertionError(pnr + " is not listed");
    }

    /** The menu's baggage status opens the booking's baggage page, which lists its bags. */
    @Test
    public void baggageStatusOpensThePageListingTheBookingsBags() throws Exception {
        BackendServer backend = BackendServer.start(0);
        try {
            RemoteConfig.saveSiteParams(AppDataKt.readAssetJson(RuntimeEnvironment.getApplication(), "www/custom/json/SiteParameters.json")
                    .replace("127.0.0.1:8765", backend.url("").substring("http://".length())));
            // The trip's GMT time is set to three days from now (3 × 86,400,000 ms). The last name
            // is changed to Haddad so that the URL check can show the name comes from the stored
            // trip.
            RecyclerView list = openTripList(trip("ZK92MA", "London", String.valueOf(System.currentTimeMillis() + 3 * 86_400_000L)).replace("Lindqvist", "Haddad"));
            List<NavigationData> opened = new ArrayList<>();
            // Replaces the event bus store with one whose reducer records every NavigationData
            // action and then delegates to the auth reducer, so the navigation requested by the
            // menu can be inspected.
            EventBus.dispatch(new Store<>((action, state) -> {
                if (action instanceof NavigationData) opened.add((NavigationData) action);
                return AuthStateMapper.mapState(action, state);
            }, null));
            fromMenu(list, "ZK92MA", "Baggage status trip");
            // Read right after the click without waiting, so the navigation has to be dispatched
            // within the click itself.
            assertEquals("WEB_VIEW", opened.get(0).getDestination());
            String url = opened.get(0).getExtras().getString("WV_REQ_URL");
            assertTrue(url, url.startsWith(backend.url("/baggage/")) && url.contains("pnr=ZK92MA") && url.contains("lastName=Haddad"));
            // Fetches the baggage URL from the server directly and checks that the returned page
            // contains the expected text.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, connection.getResponseCode());
            assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("0607123460"));
        } finally {
            backend.stop();
            RemoteConfig.saveSiteParams("{}");
            RemoteConfig.saveLabels("{}");
        }
    }

    /** Taps the overflow button of the trip's card and the menu's row of that label. */
    private static void fromMenu(RecyclerView list, String pnr, String row) {
        // Lays the list out again so the card for the trip's current position has a view before
        // its overflow button is clicked.
        TripListAdapter adapter = (TripListAdapter) list.getAdapter();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ((MyTripsCard) list.getLayoutManager().findViewByPosition(adapter.getTripList().indexOf(trip(adapter, pnr)))).getTripOverFlowBtn().performClick();
        // Takes the latest popup as the card's menu and treats each child as a TextView row; every
        // row whose text equals the label is clicked.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (row.contentEquals(((TextView) menu.getChildAt(i)).getText())) menu.getChildAt(i).performClick();
        }
    }

    /**
     * Polls the condition, draining the main looper and sleeping 10 ms between checks, for at most
     * 15 seconds. It returns silently on timeout, so callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
