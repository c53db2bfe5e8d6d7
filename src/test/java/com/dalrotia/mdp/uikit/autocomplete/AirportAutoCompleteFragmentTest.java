/*
 * Covers two parts of the airport picker. A nearby-airports reply filters and orders the picker's
 * cached nearby list, and the geocoder service publishes a country code on each decode request.
 * The picker needs styles loaded and an event bus store dispatched before it is shown as a dialog
 * on a host fragment. The service is driven by calling its onHandleWork through reflection.
 */
package com.dalrotia.mdp.uikit.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.dalrotia.mdp.uikit.autocomplete.adapter.GeoCoderIntentService;
import io.reactivex.observers.TestObserver;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A nearby-airports reply fills the picker's nearby list, nearest first, with only the airports the picker lists. */
@RunWith(RobolectricTestRunner.class)
public class AirportAutoCompleteFragmentTest {
    /**
     * Target fragment for the picker that ignores results, since only the picker's own list is
     * checked.
     */
    public static class Host extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }

    @Test
    public void nearbyReplyFillsTheNearbyListNearestFirst() {
        // Styles and the event bus store are set before the picker is built, as in every picker
        // test in this package.
        app.style.StyleKit.loadStyles("{\"headerSearchInActiveText\":\"#8A8A8A\"}", "{}");
        app.eventbus.EventBus.dispatch(new org.rekotlin.Store<>(app.auth.mapper.AuthStateMapper::mapState, null));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        String json = "{\"array\":[{\"code\":\"LHR\",\"name\":\"Heathrow\",\"cityName\":\"London\",\"countryName\":\"United Kingdom\"},"
            + "{\"code\":\"CDG\",\"name\":\"Charles de Gaulle\",\"cityName\":\"Paris\",\"countryName\":\"France\"},"
            + "{\"code\":\"LGW\",\"name\":\"Gatwick\",\"cityName\":\"London\",\"countryName\":\"United Kingdom\"}]}";
        // The picker lists LHR, CDG and LGW, so only these codes can reach its nearby list.
        AirportAutoCompleteFragment picker = AirportAutoCompleteFragment.Factory.create(json, null, "ORIGIN", "From", "Search", "None",
            "No airport", false, false, false, false, null, false, false, null, false, false, null, true, null);
        // The host becomes the target, with request code 3.
        picker.setTargetFragment(host, 3);
        picker.show(activity.getSupportFragmentManager(), null);
        // Idling runs the pending show transaction, so the picker has a view by the time the reply
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();

        // STN is not among the picker's airports and is dropped. LHR, sent last at 22.5, must come
        // before LGW at 41.3, so the list is ordered by distance.
        picker.onRequestSuccess("nearbyAirports", "{\"airports\":[{\"code\":\"LGW\",\"name\":\"Gatwick\",\"distance\":41.3},"
            + "{\"code\":\"STN\",\"name\":\"Stansted\",\"distance\":30.0},{\"code\":\"LHR\",\"name\":\"Heathrow\",\"distance\":22.5}]}",
            Collections.emptyMap());

        AutoCompleteView view = picker.requireView().findViewById(app.R.id.airport_list);
        List<airports.Airport> nearby = view.getCachedNearbyAirportsList();
        assertEquals(2, nearby.size());
        assertEquals("LHR", nearby.get(0).getCode());
        assertEquals("LGW", nearby.get(1).getCode());
    }

    /** The picker subscribes anew for each location it decodes; a later request still gets its country code. */
    @Test
    public void aSecondCountryCodeRequestStillDeliversACode() throws Exception {
        // onHandleWork is not accessible from here, so it is looked up and called through
        // reflection.
        GeoCoderIntentService service = Robolectric.buildService(GeoCoderIntentService.class).create().get();
        Method work = GeoCoderIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        // The request decodes an empty Location from the gps provider.
        Intent request = new Intent("ACTION_DECODE_COUNTRY_CODE").putExtra("LOCATION_TO_DECODE", new Location("gps"));
        // The first run finishes before the observer below subscribes.
        work.invoke(service, request);

        TestObserver<String> second = GeoCoderIntentService.getCountryCodeSubject().test();
        work.invoke(service, request);

        // assertValueCount(1) requires exactly one country code to reach the observer that
        // subscribed between the two runs.
        second.assertValueCount(1);
    }
}
