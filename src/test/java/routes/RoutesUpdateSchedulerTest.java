/*
 * Checks that registering the routes scheduler fetches route data from a local backend and caches
 * it under "airportRoutesMap", and that the search helpers turn that cached string into named
 * arrival airports. Preferences, the request manager, the store and the site parameters that point
 * the token and routes URLs at the backend are all set up before register() is called. The fetch
 * completes asynchronously, so the test polls the cache while draining the main looper.
 */
package routes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.auth.mapper.AuthStateMapper;
import app.cache.AppCache;
import app.eventbus.EventBus;
import app.network2.RequestManager;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import preferences.AppPreferences;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.BackendServer;
import strings.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class RoutesUpdateSchedulerTest {
    @Test
    public void storedAirportsNameTheRoutesTheSearchFormOffers() throws Exception {
        // Port 0 lets the server choose a free port; stop() in the finally block runs even when an
        // assertion fails.
        BackendServer backend = BackendServer.start(0);
        try {
            AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
            RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
            EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
            RemoteConfig.saveSiteParams(new JSONObject().put("dapi_jwt_token_url", backend.url("/oauth2/token"))
                    .put("airlineClientId", "mobile-app").put("airlineClientSecret", "mobile-app-secret")
                    .put("ondUpdateRoutesUrl", backend.url("/routes/{0}")).toString());

            RoutesUpdateScheduler.INSTANCE.register();
            // Waits up to 15 seconds, idling the main looper and sleeping 10 ms per round; on
            // timeout the loop ends quietly and leaves the outcome to the assertions below.
            long end = System.currentTimeMillis() + 15000;
            while (AppCache.instance.getCache().get("airportRoutesMap") == null && System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }

            // The arrivals from Abu Dhabi, named from the airport map, by city.
            String arrivals = SearchUtilsKt.getArrivalAirports("AUH", (String) AppCache.instance.getCache().get("airportRoutesMap"));
            JSONObject london = new JSONObject(arrivals).getJSONArray("array").getJSONObject(0);
            assertEquals("LHR", london.getString("code"));
            assertEquals("Heathrow", london.getString("name"));
            assertEquals("Heathrow, United Kingdom", london.getString("secondaryName"));
        } finally {
            backend.stop();
        }
    }
}
