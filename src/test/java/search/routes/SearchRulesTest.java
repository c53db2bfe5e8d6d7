/*
 * Exercises the search form's rule helpers outside a full page. The first test loads route
 * restrictions in which Abu Dhabi serves JFK with no travel period and LHR with two. It then reads
 * the DateChanged action the presenter dispatches for each destination to check the calendar
 * bounds. The second test applies a cabin restriction by passenger type from site parameters and
 * checks how passenger rows are disabled and enabled. It then opens the cabin sheet to see that a
 * barred cabin only shows an explanation, while an allowed cabin comes back as the fragment
 * result.
 */
package search.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import app.booking.model.CabinObject;
import app.booking.model.Destination;
import app.booking.model.ObjectData;
import app.binding.FrameWithTextBinding;
import app.cabin.CabinDialogFragment;
import app.eventbus.EventBus;
import app.events4.DateChanged;
import app.flightsearch.SearchPresenter;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestDispatch;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Action;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import preferences.AppPreferences;
import strings.RemoteConfig;

/** The rules the search form rests on: restricted routes and their sale windows, and which passengers a cabin allows. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {
    /**
     * JFK is given as a bare code and LHR as an object with two travel periods: an older one whose
     * sale has ended and a later one whose sale window is still open.
     */
    private static final String ROUTES = "[{\"originLocationCode\": \"AUH\", \"destinationLocationCodes\": [\"JFK\", {\"code\": \"LHR\", \"travelPeriods\": ["
            + "{\"days\": \"1234567\", \"flightStartTime\": \"2019-01-01\", \"flightEndTime\": \"2019-06-30\", \"saleStartDate\": \"2018-06-01\", \"saleEndDate\": \"2019-06-30\"},"
            + "{\"days\": \"1357\", \"flightStartTime\": \"2027-03-01\", \"flightEndTime\": \"2027-06-30\", \"saleStartDate\": \"2026-01-01\", \"saleEndDate\": \"2099-12-31\"}]}]}]";

    /**
     * The reducer appends each action to the returned list before handing it to the auth state
     * mapper, so callers can inspect what the code under test dispatched.
     */
    private static List<Action> startStore() {
        List<Action> dispatched = new ArrayList<>();
        EventBus.dispatch(new Store<>((action, state) -> {
            dispatched.add(action);
            return AuthStateMapper.mapState(action, state);
        }, null));
        return dispatched;
    }

    /**
     * Picks arrival as the destination with code, name and city all set to the code, clears the
     * log, runs the sale check, and returns its first DateChanged, or null when none was
     * dispatched.
     */
    private static DateChanged saleWindow(List<Action> dispatched, SearchPresenter presenter, String arrival) {
        presenter.onAirportSelected(arrival + "#" + arrival + "#" + arrival, 5, -1);
        dispatched.clear();
        presenter.checkFlightRouteSale();
        return (DateChanged) dispatched.stream().filter(a -> a instanceof DateChanged).findFirst().orElse(null);
    }

    @Test
    public void restrictedRouteKeepsTheCurrentSalePeriodAndLimitsTheDates() throws Exception {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        RequestDispatch.storeAirports("{\"AUH\": {\"airportName\": \"Abu Dhabi Intl\", \"cityName\": \"Abu Dhabi\", \"countryName\": \"UAE\"},"
                + "\"LHR\": {\"airportName\": \"Heathrow\", \"cityName\": \"London\", \"countryName\": \"UK\"},"
                + "\"JFK\": {\"airportName\": \"Kennedy\", \"cityName\": \"New York\", \"countryName\": \"USA\"}}");
        // Enables the route sale check and sets a 30-day return range, which is the selected
        // offset asserted for LHR.
        RemoteConfig.saveSiteParams("{\"flightRouteSaleEnabled\": \"TRUE\", \"returnDayRange\": \"30\"}");
        List<Action> dispatched = startStore();

        // getSecond() is the origin-to-destinations map; bare codes and objects both become
        // destinations, kept in their JSON order.
        Map<String, List<Destination>> routes = new SearchFormHelper().parseRouteRestrictions(ROUTES).getSecond();
        assertEquals(Arrays.asList("JFK", "LHR"), Arrays.asList(routes.get("AUH").get(0).getCode(), routes.get("AUH").get(1).getCode()));

        SearchPresenter presenter = new SearchPresenter();
        presenter.loadRouteRestrictions(ROUTES, () -> Unit.INSTANCE);
        presenter.onAirportSelected("AUH#Abu Dhabi Intl#Abu Dhabi", 4, -1);
        // LHR is sold only for the 2027 period (the 2019 one is no longer on sale): its flight dates bound the calendar.
        DateChanged lhr = saleWindow(dispatched, presenter, "LHR");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(day.parse("2027-03-01").getTime(), lhr.getStartDate());
        // The end bound is the last millisecond of the final flight day: midnight at the start of
        // the next day minus 1 ms.
        assertEquals(day.parse("2027-07-01").getTime() - 1, lhr.getEndDate());
        assertEquals(30, lhr.getSelectedOffset());
        // JFK has no period: the default window of 361 days from today.
        DateChanged jfk = saleWindow(dispatched, presenter, "JFK");
        // 86,400,000 ms is one day; rounding absorbs any part-day gap between the two bounds.
        assertEquals(361, Math.round((jfk.getEndDate() - jfk.getStartDate()) / 86400000.0));
    }

    private static ObjectData pax(String type, int count) {
        return new ObjectData(type, type, "", count, type.equals("ADT"), false, "", false, false, false, false, new ArrayList<>());
    }

    @Test
    public void cabinsBarTheRestrictedPassengersAndTheSheetOnlyExplainsABarredCabin() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Rules are split by "&", and each rule is a passenger type, then "|", then
        // comma-separated cabin codes: infants are barred from F and B, children from F. {0} and
        // {1} take the passenger types and the cabin name, as the toast asserted below shows.
        RemoteConfig.saveSiteParams("{\"paxTypeRestriction\": \"INF|F,B&CHD|F\", \"tx_merciapps_pax_cabin_restriction_msg\": \"{0} cannot fly {1}\"}");
        ArrayList<ObjectData> paxList = new ArrayList<>(Arrays.asList(pax("ADT", 1), pax("CHD", 0), pax("INF", 1)));
        ArrayList<CabinObject> cabins = new ArrayList<>(Arrays.asList(new CabinObject("E", "Economy", "", false, ""),
                new CabinObject("B", "Business", "", false, ""), new CabinObject("F", "First", "", false, "")));
        SearchUtilsKt.applyCabinRestrictions(paxList, cabins);
        // With one infant present, both cabins listed for INF are disabled and economy stays open.
        assertEquals(Arrays.asList(false, true, true), Arrays.asList(cabins.get(0).isDisabled(), cabins.get(1).isDisabled(), cabins.get(2).isDisabled()));
        // No infant any more, one child: business opens again, first stays barred.
        paxList.get(2).setCount(0);
        paxList.get(1).setCount(1);
        SearchUtilsKt.applyCabinRestrictions(paxList, cabins);
        assertFalse(cabins.get(1).isDisabled());
        assertEquals("restrictedByPaxTypeCabinClassRestriction", cabins.get(2).getReasonToDisable());
        // A passenger type barred for one reason is not released by another.
        SearchUtilsKt.disablePax(paxList.get(1), "restrictedByPaxTypeCabinClassRestriction");
        // Disabling with a reason zeroes the count; enabling with a different reason leaves the
        // row disabled.
        assertEquals(0, paxList.get(1).getCount());
        SearchUtilsKt.enablePax(paxList.get(1), "restrictedByPaxTypeAwardFlow");
        assertTrue(paxList.get(1).isDisabled());

        startStore();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle[] picked = new Bundle[1];
        host.getSupportFragmentManager().setFragmentResultListener("result_key", host, (key, result) -> picked[0] = result);
        // The sheet gets the cabins as they were last restricted, so First at index 2 is barred
        // and Business at index 1 is open.
        CabinDialogFragment.INSTANCE.newInstance(cabins, paxList, 0, null).show(host.getSupportFragmentManager(), "cabin");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = findList(host.getSupportFragmentManager().findFragmentByTag("cabin").requireView());
        // The rows exist only after measure and layout, and getChildAt below needs them; 0 is an
        // unspecified measure spec.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A click on the barred cabin posts no result and shows a toast built from the message
        // template instead.
        assertNull(picked[0]);
        assertEquals("INF, CHD cannot fly First", FrameWithTextBinding.bind(ShadowToast.getLatestToast().getView()).desc.getText().toString());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The allowed cabin's click returns its index under "selected_cabin".
        assertEquals(1, picked[0].getInt("selected_cabin"));
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, or null when there is
     * none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
