/*
 * Drives the search page's sheets against a local backend and checks that what is picked in them
 * shows on the form and reaches the booking request. setUp points the bundled site parameters at
 * the backend and sets up preferences, the request manager and a recording store. It then adds the
 * page to a host activity and waits for its first saved-search load; each test then posts its own
 * SearchData, mostly built by search(). await drains the main looper until a condition holds or
 * time runs out, layOut makes RecyclerView rows exist, and submit presses search and returns the
 * request's parameters. The tests cover the passenger sheet, an infant companion rule, the
 * calendar, multi-city legs and the stopover sheet.
 */
package searchpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.auth.mapper.AuthStateMapper;
import app.booking.model.AirportData;
import app.calendar2.CalendarDialogFragment;
import app.booking.model.MultiCityData;
import app.booking.model.ObjectData;
import app.booking.model.SearchData;
import app.booking.model.TabSelection;
import app.booking.model.TabsData;
import app.eventbus.EventBus;
import app.events4.NavigationData;
import app.events4.SearchDataHolder;
import app.network2.RequestManager;
import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;
import com.dalrotia.mdp.searchpage.paxselector.PaxSelector;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The search page's passenger sheet, calendar and multi-city legs: what is picked there is what the form shows and the booking request asks for. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageSheetsTest {
    private BackendServer backend;
    /**
     * Navigation actions in the order the store reduced them; the list is never cleared, so submit
     * reads the first one.
     */
    private final List<NavigationData> opened = new ArrayList<>();
    /**
     * Copy-on-write because the saved-search load may add to it off the main thread while await
     * polls it.
     */
    private final List<Object> loaded = new CopyOnWriteArrayList<>();
    private AppCompatActivity host;
    private SearchPageFragment page;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/custom/json/SiteParameters.json")) {
            RemoteConfig.saveSiteParams(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("127.0.0.1:8765", backend.url("").substring("http://".length())));
        }
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        EventBus.dispatch(new Store<>((action, state) -> {
            if (action instanceof NavigationData) opened.add((NavigationData) action);
            if (action instanceof SearchDataHolder) loaded.add(action);
            return AuthStateMapper.mapState(action, state);
        }, null));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = SearchPageFragment.Factory.newInstance(tag -> { });
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page first reads the saved search off the main thread; the data posted by a test comes after it.
        await(() -> !loaded.isEmpty());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Polls every 10 ms for up to 15 seconds, idling the main looper each round. A timeout does
     * not fail here but leaves that to the caller's assertions, and the final idle runs whatever
     * the last round posted.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(RecyclerView list) {
        // Exactly 1080 pixels wide and at most 4000 tall, so the list can grow to bind all its
        // rows; layout then uses the measured height so that getChildAt reaches each row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /**
     * Builds an initialized search from AUH to LHR with one adult and no child; tripType is the
     * tab code, "O", "R" or "C" in these tests. Only the departure time is set.
     */
    private SearchData search(String tripType) {
        SearchData data = new SearchData();
        data.setTripData(new TabsData(new ArrayList<>(), new TabSelection(tripType)));
        data.setAirportData(new AirportData("AUH", "Abu Dhabi", "LHR", "London"));
        data.getCalendarData().setDepartureTime(1803859200000L);   // 2027-03-01 UTC
        data.getPaxData().setPaxList(new ArrayList<>(Arrays.asList(
                new ObjectData("ADT", "Adult", "", 1, true, false, "", false, false, false, false, new ArrayList<>()),
                new ObjectData("CHD", "Child", "", 0, false, false, "", false, false, false, false, new ArrayList<>()))));
        data.setInitialized(true);
        return data;
    }

    /** Submits the shown search and returns the booking request's parameters, "&"-framed. */
    private String submit() throws InterruptedException {
        // opened is never cleared, so each test submits at most once; a second call would still
        // read the first navigation.
        page.getSearchButton().performClick();
        await(() -> !opened.isEmpty());
        assertEquals("WEB_VIEW", opened.get(0).getDestination());
        Bundle booking = opened.get(0).getExtras();
        assertTrue(booking.getString("WV_REQ_URL"), booking.getString("WV_REQ_URL").startsWith(backend.url("/plnext/")));
        return "&" + booking.getString("WV_REQ_PARAMS") + "&";
    }

    @Test
    public void passengersPickedInTheSheetReachTheBookingRequest() throws Exception {
        page.getSearchStateHandler().postSearchDataEvent(search("O"));
        shadowOf(Looper.getMainLooper()).idle();

        page.getPassengerSelector().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.passenger.PaxSelectionDialogFragment sheet =
                (app.passenger.PaxSelectionDialogFragment) host.getSupportFragmentManager().findFragmentByTag("PAX_DIALOG");
        assertNotNull(sheet);
        // fourthList holds the sheet's passenger rows, one per posted passenger type: adult, then
        // child.
        RecyclerView paxRows = sheet.requireView().findViewById(app.R.id.fourthList);
        layOut(paxRows);
        assertEquals(2, paxRows.getChildCount());
        PaxSelector child = (PaxSelector) paxRows.getChildAt(1);
        assertEquals("Child", child.getPaxTypeTitle().getText().toString());
        // One plus click on the child row raises the total from one to two, the value the
        // passenger field shows afterwards.
        child.getCounterView().getPlusButtonView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(app.R.id.secondaryActionButton).performClick();   // done
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", page.getPassengerSelector().getValue());
        String params = submit();
        // Travellers are numbered in list order: the adult first, then the added child.
        assertTrue(params, params.contains("&TRAVELLER_TYPE_1=ADT&"));
        assertTrue(params, params.contains("&TRAVELLER_TYPE_2=CHD&"));
    }

    /** An infant may come with an adult or a labourer: with one adult and no labourer, one infant can be added. */
    @Test
    public void anInfantCanBeAddedWithAnAdultWhenLabourersMayAlsoAccompany() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("www/custom/json/SiteParameters.json")) {
            // Same parameters as setUp plus an infant companion rule naming ADT and LBR; the
            // replace works only if the bundled file holds restrictCompanionPax as an empty
            // string, otherwise the rule stays unset.
            RemoteConfig.saveSiteParams(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("127.0.0.1:8765", backend.url("").substring("http://".length()))
                    .replace("\"restrictCompanionPax\": \"\"", "\"restrictCompanionPax\": \"INF|ADT,LBR\""));
        }
        SearchData data = search("O");
        data.getPaxData().setPaxList(new ArrayList<>(Arrays.asList(
                new ObjectData("ADT", "Adult", "", 1, true, false, "", false, false, false, false, new ArrayList<>()),
                new ObjectData("LBR", "Labourer", "", 0, false, false, "", false, false, false, false, new ArrayList<>()),
                new ObjectData("INF", "Infant", "", 0, false, false, "", false, false, false, false, new ArrayList<>()))));
        page.getSearchStateHandler().postSearchDataEvent(data);
        shadowOf(Looper.getMainLooper()).idle();

        page.getPassengerSelector().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.passenger.PaxSelectionDialogFragment sheet =
                (app.passenger.PaxSelectionDialogFragment) host.getSupportFragmentManager().findFragmentByTag("PAX_DIALOG");
        RecyclerView paxRows = sheet.requireView().findViewById(app.R.id.fourthList);
        layOut(paxRows);
        // Index 2 is the infant, third in the posted list.
        PaxSelector infant = (PaxSelector) paxRows.getChildAt(2);
        assertEquals("Infant", infant.getPaxTypeTitle().getText().toString());
        infant.getCounterView().getPlusButtonView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laid out again so the infant row is rebound with its new count.
        layOut(paxRows);

        assertEquals("1", ((PaxSelector) paxRows.getChildAt(2)).getCounterView().getCounterTextView().getText().toString());
    }

    @Test
    public void datesConfirmedInTheCalendarShowOnTheForm() throws Exception {
        // Clicking the date field opens the calendar sheet under the tag "calendar".
        page.getDateSelector().getDateSelectorView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarDialogFragment calendar = (CalendarDialogFragment) host.getSupportFragmentManager().findFragmentByTag("calendar");
        assertNotNull(calendar);
        // A departure and a return day, as a finger picks them; Confirm hands them over half a second later.
        List<CalendarCellView> days = new ArrayList<>();
        // Only selectable day cells are gathered, in view-tree order, so indexes 3 and 10 are the
        // fourth and eleventh pickable days.
        collectDays(calendar.getCalendarPickerView(), days);
        days.get(3).performClick();
        days.get(10).performClick();
        // Idling for one second runs delayed work queued by the clicks before the selection is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first selected date is the departure that is compared with the form below.
        Date departure = calendar.getCalendarPickerView().getSelectedDates().get(0);
        calendar.getConfirmButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirm dismisses the calendar sheet.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("calendar"));
        // Pattern "d" prints the day of month without a leading zero, in the US locale.
        assertEquals(new SimpleDateFormat("d", Locale.US).format(departure), page.getDateSelector().getDepDateView().getText().toString());
    }

    @Test
    public void aDayConfirmedAtOnceReachesTheForm() throws Exception {
        page.getDateSelector().getDateSelectorView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarDialogFragment calendar = (CalendarDialogFragment) host.getSupportFragmentManager().findFragmentByTag("calendar");
        List<CalendarCellView> days = new ArrayList<>();
        collectDays(calendar.getCalendarPickerView(), days);
        days.get(3).performClick();
        Date departure = calendar.getCalendarPickerView().getSelectedDates().get(0);
        // Confirm follows a single click with no idle in between, so the day must reach the form
        // without waiting for delayed work.
        calendar.getConfirmButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Pattern "dd" pads the day of month to two digits.
        assertEquals(new SimpleDateFormat("dd", Locale.US).format(departure), page.getDateSelector().getDepDateView().getText().toString());
    }

    /**
     * Depth-first walk that appends each selectable calendar cell in child order.
     */
    private static void collectDays(View view, List<CalendarCellView> days) {
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isSelectable()) days.add((CalendarCellView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectDays(((ViewGroup) view).getChildAt(i), days);
        }
    }

    @Test
    public void multiCityLegsAreListedAndEachIsBooked() throws Exception {
        // Trip type "C" is multi-city; the legs come from the list set below.
        SearchData data = search("C");
        MultiCityData first = new MultiCityData();
        first.setDepartureCode("AUH");
        first.setArrivalCode("LHR");
        // Leg dates are yyyyMMdd strings, the same shape as B_DATE_1 in the request.
        first.setDateParamString("20270301");
        MultiCityData second = new MultiCityData();
        second.setDepartureCode("CDG");
        second.setArrivalCode("AUH");
        second.setDateParamString("20270310");
        data.setMultiCityList(new ArrayList<>(Arrays.asList(first, second)));
        page.getSearchStateHandler().postSearchDataEvent(data);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView legs = page.getMultiCityView().getMultiCityRecyclerView();
        layOut(legs);
        // One row per posted leg.
        assertEquals(2, legs.getChildCount());
        AirportSelector secondLeg = legs.getChildAt(1).findViewById(app.R.id.airportSelector);
        assertEquals("CDG", secondLeg.getDepartureAirportCode().getText().toString());

        // Add flight shows a third leg at once, with a delete icon that removes it at once.
        page.getMultiCityView().getAddFlightButtonView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is fetched and laid out again after each change so the row count reflects it.
        legs = page.getMultiCityView().getMultiCityRecyclerView();
        layOut(legs);
        assertEquals(3, legs.getChildCount());
        View delete = legs.getChildAt(2).findViewById(app.R.id.multiCityIcon);
        // Only the added third leg is checked for a visible delete icon.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        legs = page.getMultiCityView().getMultiCityRecyclerView();
        layOut(legs);
        assertEquals(2, legs.getChildCount());

        // After the delete, the two posted legs remain, and the second is sent as B_LOCATION_2 and
        // E_LOCATION_2.
        String params = submit();
        assertTrue(params, params.contains("&TRIP_TYPE=C&"));
        assertTrue(params, params.contains("&B_LOCATION_2=CDG&"));
        assertTrue(params, params.contains("&E_LOCATION_2=AUH&"));
    }

    /** The stopover sheet's days, one fewer than offered, show on the form and reach the booking request. */
    @Test
    public void stopoverPickedInTheSheetReachesTheBookingRequest() throws Exception {
        // A round trip whose return is seven days after departure, which leaves days for the
        // stopover sheet to offer.
        SearchData data = search("R");
        data.getCalendarData().setArrivalTime(1804464000000L);   // 2027-03-08 UTC
        page.getSearchStateHandler().postSearchDataEvent(data);
        shadowOf(Looper.getMainLooper()).idle();

        page.getStopoverSection().findViewById(app.R.id.editStopoverButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = null;
        // The stopover sheet is found by type among the host's fragments, not by tag; if several
        // matched, the last one would win.
        for (androidx.fragment.app.Fragment shown : host.getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.dalrotia.mdp.searchpage.stopover.StopoverFragment) sheet = shown.requireView();
        }
        assertNotNull(sheet);
        com.dalrotia.mdp.uikit.counterview.CounterView days = sheet.findViewById(app.R.id.stopoverCounter);
        // The counter starts at four; one minus click brings it to three, the STOPOVER_DAYS value
        // asserted below.
        assertEquals("4", days.getCounterTextView().getText().toString());
        days.getMinusButtonView().performClick();
        sheet.findViewById(app.R.id.stopoverButton).performClick();   // confirm
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming fills the stopover section on the form.
        assertEquals(View.VISIBLE, page.getStopoverSection().findViewById(app.R.id.filledStopoverSection).getVisibility());
        String params = submit();
        // The stopover is sent as a departure-side stop of three days.
        assertTrue(params, params.contains("&STOPOVER_TYPE=DEPARTURE&"));
        assertTrue(params, params.contains("&STOPOVER_DAYS=3&"));
    }
}
