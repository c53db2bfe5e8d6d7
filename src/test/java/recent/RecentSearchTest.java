/*
 * Before each test, AppPreferences and the Room database holder are set up, a fresh EventBus store
 * is dispatched, and the stored recent searches are deleted, waiting for the delete callback. The
 * first test saves three searches one by one. It checks that the two newest come back newest first
 * and that RecentSearchHelper tells the presenter the route kind. The second test saves one
 * search, opens a search page, closes its dialog and replaces the page with a new one. It checks
 * that the new page's dialog lists the search and that a tap fills the airport fields and closes
 * both dialogs. Every wait goes through await, which pumps the main looper.
 */
package recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.rekotlin.Store;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.mapper.AuthStateMapper;
import app.booking.model.SearchData;
import app.booking.model.TabSelection;
import app.booking.model.TabsData;
import app.resources2.ViewIds;
import app.eventbus.EventBus;
import app.events4.SearchDataHolder;
import app.flightsearch.SearchPresenter;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;
import com.dalrotia.mdp.searchpage.recentsearchcard.RecentSearchCard;
import dbworker.DefaultRecentSearchDb;
import kotlin.Unit;
import preferences.AppPreferences;
import searchpage.ui.SearchPageFragment;
import state.RecentSearchType;

/** A submitted search is stored in the recent searches and offered again to the search page, in one recent-search dialog a visit. */
@RunWith(RobolectricTestRunner.class)
public class RecentSearchTest {
    @Before
    public void setUp() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        // One-element arrays let the callbacks set a value the test reads, because a lambda can
        // capture only effectively final locals.
        boolean[] cleared = {false};
        EntryStore.instance.deleteEntry("recent_search_data_key", () -> {
            cleared[0] = true;
            return Unit.INSTANCE;
        });
        try {
            // setUp declares no checked exceptions, so an interrupt while waiting is rethrown
            // unchecked.
            await(() -> cleared[0]);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SearchData search(String from, String to) {
        SearchData data = new SearchData();
        data.getAirportData().setDepartureCode(from);
        data.getAirportData().setArrivalCode(to);
        return data;
    }

    private static ArrayList<SearchData> stored() throws InterruptedException {
        ArrayList<SearchData>[] result = new ArrayList[1];
        // load answers in a callback and stored waits for it. However, await gives up silently, so
        // the result can still be null.
        new DefaultRecentSearchDb().load(list -> {
            result[0] = list;
            return Unit.INSTANCE;
        });
        await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void storedSearchComesBackNewestFirst() throws Exception {
        // One search at a time, as a user submits them: only the newest two are kept.
        SearchUtilsKt.saveRecentSearch(2, search("AUH", "LHR"), new ArrayList<>());
        // Each save is awaited before the next, so the saves do not overlap and the stored order
        // follows the submission order.
        await(() -> "AUH".equals(firstFrom()));
        SearchUtilsKt.saveRecentSearch(2, search("CDG", "AUH"), new ArrayList<>());
        await(() -> "CDG".equals(firstFrom()));
        SearchUtilsKt.saveRecentSearch(2, search("JFK", "AUH"), new ArrayList<>());
        await(() -> "JFK".equals(firstFrom()));

        ArrayList<SearchData> searches = stored();
        assertEquals("JFK", searches.get(0).getAirportData().getDepartureCode());
        assertEquals("CDG", searches.get(1).getAirportData().getDepartureCode());

        RecentSearchType[] kind = new RecentSearchType[1];
        SearchPresenter presenter = new SearchPresenter();
        presenter.setRouteCallback(type -> {
            kind[0] = type;
            return Unit.INSTANCE;
        });
        // The route callback set above is the one register is expected to reach with SearchKind.
        new RecentSearchHelper(new WeakReference<>(presenter)).register();
        await(() -> kind[0] == RecentSearchType.SearchKind.INSTANCE);
        assertEquals(RecentSearchType.SearchKind.INSTANCE, kind[0]);
    }

    @Test
    public void searchPageListsStoredSearchAndATapFillsTheForm() throws Exception {
        SearchData stored = search("AUH", "LHR");
        stored.setTripData(new TabsData(new ArrayList<>(), new TabSelection("O")));
        stored.getCalendarData().setDepartureTime(1803859200000L);
        SearchUtilsKt.saveRecentSearch(2, stored, new ArrayList<>());
        await(() -> "AUH".equals(firstFrom()));

        List<Object> loaded = new CopyOnWriteArrayList<>();
        // This store's reducer records each SearchDataHolder action before passing it to
        // AuthStateMapper, so the test can tell when the page has loaded the stored search.
        EventBus.dispatch(new Store<>((action, state) -> {
            if (action instanceof SearchDataHolder) loaded.add(action);
            return AuthStateMapper.mapState(action, state);
        }, null));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchPageFragment first = SearchPageFragment.Factory.newInstance(tag -> { });
        // commitNow attaches the page synchronously, so its view and dialog exist once the call
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commitNow();
        // Waits until the first page's dialog is showing and the search has loaded before closing
        // that dialog.
        await(() -> first.getRecentSearchDialog().isShowing() && !loaded.isEmpty());
        // Back closes the dialog, which the form's next action leaves closed; the Book tab opened again replaces the
        // page with a new one, whose dialog is the only one.
        first.getRecentSearchDialog().cancel();
        first.getSearchStateHandler().postRefresh();
        SearchPageFragment page = SearchPageFragment.Factory.newInstance(tag -> { });
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        // The page's own saved search is read off the main thread; the tap comes after it.
        await(() -> page.getRecentSearchDialog().isShowing());
        RecyclerView list = page.getRecentSearchDialog().getSearchList();
        // Measuring with 0 (unspecified in both directions) and then laying out at 1000x2000 makes
        // the RecyclerView create its child views, so the first card can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecentSearchCard card = list.getChildAt(0).findViewById(ViewIds.recent_search_card);
        assertEquals("AUH", card.getDepartureCode().getText().toString());
        assertEquals("LHR", card.getArrivalCode().getText().toString());

        // Waits on the arrival code, then checks the departure code and that neither page's dialog
        // is still showing.
        list.getChildAt(0).performClick();
        await(() -> "LHR".equals(page.getAirportSelector().getArrivalAirportCode().getText().toString()));
        assertEquals("AUH", page.getAirportSelector().getDepartureAirportCode().getText().toString());
        assertFalse(page.getRecentSearchDialog().isShowing());
        assertFalse(first.getRecentSearchDialog().isShowing());
    }

    /**
     * Returning null for an empty list or an interrupted wait keeps await polling instead of
     * failing.
     */
    private static String firstFrom() {
        try {
            ArrayList<SearchData> list = stored();
            return list.isEmpty() ? null : list.get(0).getAirportData().getDepartureCode();
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * Tries up to 2000 times, with a looper idle and a 10 ms sleep each time, so at least 20 s in
     * total. When time runs out it returns without failing and leaves the next assertion to fail.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
