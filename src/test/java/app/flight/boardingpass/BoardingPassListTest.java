/*
 * Parses a boarding-pass list of two groups, one departing in two days and one three days ago, and
 * stores it under the boarding-pass entry key. It then opens the boarding-pass screen, which must
 * split the passes into the store's upcoming and past flight lists, and checks that the upcoming
 * tab shows one row. A second test merges a stored list with a fresh one that repeats the stored
 * flight and adds another, and expects the new flight to be kept.
 */
package app.flight.boardingpass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.mapper.AuthStateMapper;
import app.calendar.BoardingPassMerger;
import app.eventbus.EventBus;
import app.state.FlightListState;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.BoardingPassParser;
import com.google.gson.Gson;

import flights.FlightInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.rekotlin.Store;

import preferences.AppPreferences;

import strings.RemoteConfig;

/** The stored boarding passes open on the boarding-pass screen, split into upcoming and past. */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassListTest {

    /**
     * Builds one group holding a single pass. The departure is formatted without a zone, in the
     * JVM's default time zone, and the QR data has a comma after the text the parser must return
     * as the pass code.
     */
    private static String group(String from, String to, String number, long departure, String lastName) {
        String iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(departure));
        return "{\"originCode\":\"" + from + "\",\"destinationCode\":\"" + to + "\",\"boardingPasses\":[{\"id\":\"P" + number + "\","
                + "\"header\":{\"departureAirportCode\":\"" + from + "\",\"arrivalAirportCode\":\"" + to + "\",\"flightNumber\":\"DA" + number + "\"},"
                + "\"body\":{\"departureDateTime\":\"" + iso + "\",\"boardingTime\":\"07:30\",\"gate\":\"12\"},"
                + "\"footer\":{\"passenger\":{\"gender\":\"F\",\"names\":[{\"firstName\":\"Ada\",\"lastName\":\"" + lastName + "\"}]},"
                + "\"zone\":\"2\",\"qrCodeDataURI\":\"M1LOVELACE,data\"}}]}";
    }

    @Test
    public void storedPassesFillTheUpcomingAndPastTabs() throws Exception {
        // Sets up preferences, the database EntryStore writes to and a fresh store before the
        // parser, the entry store or the fragment reads them.
        Application application = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(application);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(application));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // Loaded labels (else the screens restart the activity to load them).
        RemoteConfig.saveLabels("{\"tx_merciapps_label_boarding_passes\":\"Boarding passes\"}");
        // Milliseconds per day, 86,400,000, computed in long.
        long day = 24L * 3600 * 1000;
        // Both times are relative to now, one two days ahead and one three days behind, so the
        // upcoming/past split does not depend on when the test runs.
        ArrayList<FlightInfo> flights = BoardingPassParser.INSTANCE.parseBoardingPassList("{\"groups\":["
                + group("AUH", "LHR", "101", System.currentTimeMillis() + 2 * day, "Lovelace") + ","
                + group("LHR", "AUH", "102", System.currentTimeMillis() - 3 * day, "Lovelace") + "]}");
        assertEquals(2, flights.size());
        assertEquals("DA101", flights.get(0).getPaxIDs().get(0).getFlightNumber());
        // The pass code is the QR data text up to its comma.
        assertEquals("M1LOVELACE", flights.get(0).getPaxIDs().get(0).getBoardingPassCode());
        AtomicBoolean saved = new AtomicBoolean();
        // The parsed list is stored as Gson JSON under the boarding-pass key; the callback sets
        // the flag once the write completes, and waitFor holds the test until then, so the screen
        // reads a list that is already stored.
        EntryStore.instance.saveEntry("DB_SSCI_BOARDINGPASS", new Gson().toJson(flights), id -> { saved.set(true); return Unit.INSTANCE; });
        waitFor(saved::get);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BoardingPassFragment fragment = new BoardingPassFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits until the fragment's load has reached the store's past list.
        waitFor(() -> !EventBus.getInstance().getState().getFlightListState().getPastFlights().isEmpty());

        FlightListState state = EventBus.getInstance().getState().getFlightListState();
        // Upcoming holds exactly the AUH departure two days out, and past starts with the LHR
        // departure from three days ago.
        assertEquals("AUH", state.getUpcomingFlights().get(0).getDepartureLocationIATA());
        assertEquals(1, state.getUpcomingFlights().size());
        assertEquals("LHR", state.getPastFlights().get(0).getDepartureLocationIATA());
        // The upcoming tab lists the slice's upcoming flights.
        UpcomingBoardingPassFragment upcoming = new UpcomingBoardingPassFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, upcoming).commitNow();
        // Runs the work queued on the main looper so the list is bound before its adapter is
        // counted.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = upcoming.requireView().findViewById(app.R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // Resets the labels saved above so later tests start without them.
        RemoteConfig.saveLabels("{}");
    }

    /**
     * Both lists contain DA101 with the same departure; the merge keeps one copy of it and adds
     * DA103 from the fresh list, giving two flights with DA103 second.
     */
    @Test
    public void aRenewedPassKeepsTheOtherNewFlights() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        long departure = System.currentTimeMillis() + 24L * 3600 * 1000;
        ArrayList<FlightInfo> stored = BoardingPassParser.INSTANCE.parseBoardingPassList("{\"groups\":["
                + group("AUH", "LHR", "101", departure, "Lovelace") + "]}");
        ArrayList<FlightInfo> fresh = BoardingPassParser.INSTANCE.parseBoardingPassList("{\"groups\":["
                + group("AUH", "LHR", "101", departure, "Lovelace") + "," + group("LHR", "JFK", "103", departure, "Lovelace") + "]}");

        ArrayList<FlightInfo> merged = BoardingPassMerger.INSTANCE.mergeBoardingPasses(stored, fresh);
        assertEquals(2, merged.size());
        assertEquals("DA103", merged.get(1).getPaxIDs().get(0).getFlightNumber());
    }

    /**
     * Polls for up to 10 seconds and runs the main looper each turn so callbacks posted to it can
     * run; on timeout it returns quietly and the assertions that follow fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
