/*
 * Opens a stored two-segment trip from My trips and checks what TripDetailsFragment and the card's
 * share action show. openTripCard sets up app state, labels with {0}-style placeholders and three
 * airports in SearchConfig's cache. It stores the trip under DB_TRIPLIST with its segments out of
 * departure order, attaches TripFragment, and returns the activity and the first card once the
 * upcoming list holds one item. One test taps the card and reads the sheet's views by ViewIds, and
 * another picks Share trip and reads the ACTION_SEND text inside the chooser. The last test shows
 * a sheet that has no trip and checks that its menu closes.
 */
package app.tripdetails;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.airport.Airport;
import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;
import app.resources2.ViewIds;
import app.session2.SessionInfo;
import app.trip2.TripFragment;
import app.trip2.UpcomingTripFragment;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;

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

import preferences.AppPreferences;
import strings.RemoteConfig;

/** A trip of My trips opens its details sheet (header, travellers, its segments and the connection between them), and its card's menu shares it as its itinerary. */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsFragmentTest {
    // 2099-12-01 08:00 GMT and following times, in milliseconds.
    private static final long T0 = 4099795200000L;
    /**
     * One hour in milliseconds, used with T0 to build the segment times.
     */
    private static final long HOUR = 3600000L;

    /**
     * Builds one segment for flight DR plus the given number on an A320, departing from terminal
     * 2. dep and arr fill both the local and the GMT fields, and duration is their difference:
     * 08:00 to 09:15 gives 4,500,000 ms.
     */
    private static String segment(String from, String to, String flight, long dep, long arr) {
        return "{\"itineraryIndex\":0,\"airlineCode\":\"DR\",\"flightNumber\":\"" + flight + "\",\"airlineName\":\"Dalrotia\",\"operatingAirlineCode\":\"DR\","
                + "\"equipmentName\":\"A320\",\"departureAirportCode\":\"" + from + "\",\"arrivalAirportCode\":\"" + to + "\",\"departureTerminal\":\"2\","
                + "\"departureDateTime\":" + dep + ",\"departureDateTimeGMT\":" + dep + ",\"arrivalDateTime\":" + arr + ",\"arrivalDateTimeGMT\":" + arr + ",\"duration\":" + (arr - dep) + "}";
    }

    /** Stores a one-way trip of two segments (Oslo - Copenhagen - Lisbon) and opens My trips; returns the activity and its card. */
    private static Object[] openTripCard() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(application);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(application));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // The sheet fills the {0}, {1} and {2} placeholders; for example, "{0} to {1}" with Oslo
        // and Lisbon becomes "Oslo to Lisbon".
        RemoteConfig.saveLabels("{\"tx_flight_details\":\"Flight details\",\"tx_flight_details_trip_header\":\"{0} to {1}\",\"tx_merci_text_tt_one_way\":\"One way\","
                + "\"tx_pax_selector_guests\":\"travellers\",\"tx_flight_details_terminal\":\"Terminal {0}, {1} ({2})\",\"tx_flight_details_flight_duration\":\"{0}h {1}m\","
                + "\"tx_flight_details_transition_duration\":\"{0}h {1}m connection in {2}\",\"tx_merciapps_share_trip\":\"Share trip\"}");
        SessionInfo.setUserAgent("en");
        // Cached airports give the sheet the airport names shown on terminal lines, such as
        // "Gardermoen (OSL)", and the city names used in the connection line.
        SearchConfig.INSTANCE.getDataCache().put("OSL", new Airport("OSL", "Gardermoen", "OSL", "Oslo", "NO", "Norway", null, null, null));
        SearchConfig.INSTANCE.getDataCache().put("CPH", new Airport("CPH", "Kastrup", "CPH", "Copenhagen", "DK", "Denmark", null, null, null));
        SearchConfig.INSTANCE.getDataCache().put("LIS", new Airport("LIS", "Humberto Delgado", "LIS", "Lisbon", "PT", "Portugal", null, null, null));
        AtomicBoolean saved = new AtomicBoolean();
        // Out of order on purpose: the sheet sorts the segments by departure.
        // A bound as the stand-in's booking page hands it over (saveTripData): recLoc, the traveller, the flights as watchData.
        String trip = "\"QX7TR2\":[{\"recLoc\":\"QX7TR2\",\"lastName\":\"Lindqvist\",\"firstName\":\"Ida\",\"numberOfTravellers\":\"2\",\"tripType\":\"O\","
                + "\"bloc\":\"Oslo (OSL)\",\"eloc\":\"Lisbon (LIS)\",\"blocCode\":\"OSL\",\"elocCode\":\"LIS\",\"blocCountryCode\":\"NO\",\"elocCountryCode\":\"PT\","
                + "\"beginDateTime\":" + T0 + ",\"endDateTime\":" + (T0 + 7 * HOUR) + ",\"beginDateTimeGMT\":" + T0 + ",\"endDateTimeGMT\":" + (T0 + 7 * HOUR)
                + ",\"edatetimeGMT\":\"" + (T0 + 7 * HOUR) + "\",\"watchData\":["
                + segment("CPH", "LIS", "204", T0 + 3 * HOUR + 30 * 60000, T0 + 7 * HOUR) + "," + segment("OSL", "CPH", "101", T0, T0 + HOUR + 15 * 60000) + "]}]";
        // Waits for the save callback so the fragment reads a store that already holds the trip.
        EntryStore.instance.saveEntry("DB_TRIPLIST", "{\"newList\":{" + trip + "}}", id -> { saved.set(true); return Unit.INSTANCE; });
        waitFor(saved::get);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TripFragment tripFragment = TripFragment.Companion.newInstance(null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tripFragment).commitNow();
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        waitFor(() -> {
            for (androidx.fragment.app.Fragment tab : tripFragment.getChildFragmentManager().getFragments()) {
                if (tab instanceof UpcomingTripFragment && tab.getView() != null) list.set(((UpcomingTripFragment) tab).getUpcomingTripListView());
            }
            // Done once the upcoming tab's adapter lists exactly the one stored trip.
            return list.get() != null && list.get().getAdapter() != null && list.get().getAdapter().getItemCount() == 1;
        });
        list.get().measure(0, 0);
        list.get().layout(0, 0, 1080, 4000);
        // Returns two values as an Object array: index 0 is the activity and index 1 is the card,
        // and callers cast each one.
        return new Object[]{activity, (MyTripsCard) list.get().getLayoutManager().findViewByPosition(0)};
    }

    @Test
    public void aTripOfTheListOpensItsSegments() throws Exception {
        Object[] opened = openTripCard();
        AppCompatActivity activity = (AppCompatActivity) opened[0];
        MyTripsCard card = (MyTripsCard) opened[1];
        // Tapping the card's departure city opens the details sheet.
        card.getTripDepartureCity().performClick();

        AtomicReference<TripDetailsFragment> sheet = new AtomicReference<>();
        waitFor(() -> {
            // The sheet is looked up by its tag and is used only once its view exists.
            sheet.set((TripDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("TripDetailsFragment"));
            return sheet.get() != null && sheet.get().getView() != null;
        });
        ViewGroup root = (ViewGroup) sheet.get().getView();
        assertEquals("Flight details", text(root, ViewIds.detailTitleText));
        assertEquals("Oslo to Lisbon", text(root, ViewIds.subtitleText));
        assertEquals("One way", text(root, ViewIds.statusText));
        assertEquals("2 travellers", text(root, ViewIds.footerText));
        // Segment OSL-CPH, the 2h 15m connection in Copenhagen, segment CPH-LIS.
        ViewGroup rows = root.findViewById(ViewIds.infoLayout);
        // Two segment rows with one connection row between them. DR101 comes first although it was
        // stored second.
        assertEquals(3, rows.getChildCount());
        assertEquals("08:00", text(rows.getChildAt(0), ViewIds.departureTime));
        assertEquals("DR101 - A320", text(rows.getChildAt(0), ViewIds.flightNumber));
        assertEquals("Terminal 2, Gardermoen (OSL)", text(rows.getChildAt(0), ViewIds.departureTerminal));
        assertEquals("Kastrup (CPH)", text(rows.getChildAt(0), ViewIds.arrivalTerminal));
        // 4,500,000 ms is 75 minutes, shown as 1h 15m.
        assertEquals("1h 15m", text(rows.getChildAt(0), ViewIds.flightDuration));
        // From the 09:15 arrival in Copenhagen to the 11:30 departure is 2h 15m.
        assertEquals("2h 15m connection in Copenhagen", text(rows.getChildAt(1), ViewIds.transitionDuration));
        assertEquals("Lisbon", text(rows.getChildAt(2), ViewIds.arrivalCity));
        // Clears the labels so later tests start without them.
        RemoteConfig.saveLabels("{}");
    }

    @Test
    public void aSharedTripIsExportedAsItsItinerary() throws Exception {
        Object[] opened = openTripCard();
        // The card's menu (its overflow button) and its "Share trip" row.
        ((MyTripsCard) opened[1]).getTripOverFlowBtn().performClick();
        // The latest popup is the card's menu; every row whose text equals "Share trip" is
        // clicked.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("Share trip".contentEquals(((TextView) menu.getChildAt(i)).getText())) menu.getChildAt(i).performClick();
        }
        // Sharing starts a chooser, and the ACTION_SEND intent is carried in its EXTRA_INTENT.
        Intent chooser = shadowOf((AppCompatActivity) opened[0]).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text holds the booking reference and one line per flight, DR101 with its date and
        // time and DR204; the text itself is the failure message.
        assertTrue(text, text.contains("QX7TR2") && text.contains("DR101  OSL (OSL) Tue 01 Dec 2099 08:00") && text.contains("DR204  CPH (CPH)"));
        RemoteConfig.saveLabels("{}");
    }

    @Test
    public void aSheetRestoredWithoutItsTripClosesTheShareMenu() throws Exception {
        // The fragment manager recreates the sheet with its empty constructor: no trip.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Shown without a trip, just as the fragment manager would recreate it.
        TripDetailsFragment sheet = new TripDetailsFragment();
        sheet.show(activity.getSupportFragmentManager(), "TripDetailsFragment");
        waitFor(() -> sheet.getView() != null);
        // The trailing icon opens the menu, and its first text row is clicked.
        sheet.getView().findViewById(ViewIds.detailTrailingIcon).performClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(ViewIds.twoTextFirstText).performClick();
        assertTrue(!menu.isShowing());
    }

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Polls the condition, draining the main looper and sleeping 10 ms between checks, for at most
     * 15 seconds, and returns silently on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
