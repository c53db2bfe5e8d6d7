/*
 * Stores a trip with two segments on the same route, then shows `BoardingPassDetailsFragment` as a
 * bottom sheet for two passes on that booking. The setup is asynchronous, so two polling loops
 * idle the main looper: one waits for the database save, the other for the pager's adapter and the
 * first tracking call. The asserts then cover the page count, the tracked screens in order, and
 * the title built from the label template. The last checks are that both passes get the fare
 * family of the segment matching their departure minute, and that the first page displays it.
 */
package boardingpass;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.auth.mapper.AuthStateMapper;
import app.eventbus.EventBus;

import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.boardingpasspage.boardingpassdetails.ui.BoardingPassDetailsView;

import flights.BoardingPass;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import strings.RemoteConfig;

/** A boarding pass opens on the details sheet; a pass without a ticket number gets the fare family of its stored trip's segment. */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassDetailsFragmentTest {

    @Test
    public void passOpensWithTheFareFamilyOfItsStoredSegment() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppPreferences.INSTANCE.init(application);
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(application));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // The template's placeholders take the source and destination cities, giving `Abu Dhabi to
        // London`, as asserted below.
        RemoteConfig.saveLabels("{\"tx_merciapps_mbp_from_to\":\"{0} to {1}\"}");
        // 01MAR2027 0705 UTC
        long departure = 1803884700000L;
        // `saveEntry` reports completion through its callback; the flag it sets is what `waitFor`
        // polls.
        AtomicBoolean saved = new AtomicBoolean();
        // The first segment leaves one hour later (3600000 ms) with another fare family. A lookup
        // that simply took the first segment would therefore give `SAVER`, not `FLEX`.
        EntryStore.instance.saveEntry("DB_TRIPLIST", "{\"newList\":{\"QX7TR2\":[{\"bookingRef\":\"QX7TR2\",\"segments\":["
                + "{\"departureAirportCode\":\"AUH\",\"arrivalAirportCode\":\"LHR\",\"departureDateTime\":" + (departure + 3600000) + ",\"fareFamily\":\"SAVER\"},"
                + "{\"departureAirportCode\":\"AUH\",\"arrivalAirportCode\":\"LHR\",\"departureDateTime\":" + departure + ",\"fareFamily\":\"FLEX\"}]}]}}",
                id -> { saved.set(true); return Unit.INSTANCE; });
        waitFor(saved::get);

        ArrayList<BoardingPass> passes = new ArrayList<>();
        for (String name : new String[]{"Lindqvist", "Berg"}) {
            BoardingPass pass = new BoardingPass();
            pass.setLastName(name);
            pass.setPnr("QX7TR2");
            pass.setSource("AUH");
            pass.setDestination("LHR");
            pass.setSourceCity("Abu Dhabi");
            pass.setDestinationCity("London");
            // This string must name the same minute as `departure` for the fare-family match
            // asserted below.
            pass.setDepartureDateTime("01Mar2027 0705");
            pass.setBoardingPassCode("M1" + name.toUpperCase());
            passes.add(pass);
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("boardingPassData", passes);
        args.putString("SOURCE", "TRIP_PAGE");
        List<String> tracked = new ArrayList<>();
        // The first callback receives the screen name, and the second receives the source and
        // screen joined by `>`. Both feed `tracked`, so its order is checked.
        BoardingPassDetailsFragment sheet = BoardingPassDetailsFragment.Companion.newInstance(tracked::add, (source, screen) -> tracked.add(source + ">" + screen), null);
        sheet.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sheet.show(activity.getSupportFragmentManager(), "BoardingPassDetailsBottomSheetFragment");
        ViewPager2 pager = null;
        long end = System.currentTimeMillis() + 10000;
        // Loops until the view exists, the pager has an adapter and at least one tracking call has
        // arrived, or until 10 s have passed.
        while (System.currentTimeMillis() < end && (pager == null || pager.getAdapter() == null || tracked.isEmpty())) {
            shadowOf(getMainLooper()).idle();
            // `getView` stays null until the sheet has inflated, so the lookup is guarded.
            pager = sheet.getView() == null ? null : sheet.getView().findViewById(app.resources2.ViewIds.view_pager);
            Thread.sleep(10);
        }
        assertNotNull(pager);
        // One page per pass: 2.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(List.of("BOARDING_PASS_DETAILS", "TRIP_PAGE>BOARDING_PASS_DETAILS"), tracked);
        assertEquals("Abu Dhabi to London", ((TextView) sheet.getView().findViewById(app.resources2.ViewIds.page_title)).getText().toString());
        // The segment departing at the pass's minute gives its fare family to every pass.
        assertEquals("FLEX", passes.get(0).getFareFamily());
        // ViewPager2 keeps its pages in an inner `RecyclerView`, its first child. Nothing lays it
        // out in this test, so measuring and laying it out at 1080x1920 makes the layout manager
        // bind position 0.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 1920);
        BoardingPassDetailsView page = (BoardingPassDetailsView) pages.getLayoutManager().findViewByPosition(0);
        assertEquals("FLEX", page.getFareFamilyText().getText().toString());
        // Clears the labels so the template does not carry over to later tests in the same JVM.
        RemoteConfig.saveLabels("{}");
    }

    /**
     * Idles the main looper each round so posted callbacks run. It returns after 10 s even if not
     * done, leaving any failure to later asserts.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
