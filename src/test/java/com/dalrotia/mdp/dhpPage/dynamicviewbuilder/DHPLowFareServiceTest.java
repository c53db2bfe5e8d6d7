/*
 * Runs DHPLowFareService against a local BackendServer for two recent searches, one to LHR and one
 * to CDG. It then reads both fare maps back through DynamicCardUtils and binds the CDG search to a
 * DHPRecentCard. RemoteConfig site params point the instant-search and token URLs at the server.
 * The test waits for the LOW_FARE_REQUEST_TIME_DHP preference as the sign that the round has
 * finished. It then retries the map reads, because the maps are saved after that preference is
 * set. The server starts when the instance is built and stops after each test.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.booking.model.LowFareDay;
import app.booking.model.SearchData;
import com.dalrotia.mdp.androidCommon.mdpstorage.DatabaseHolder;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;
import com.dalrotia.mdp.homepage.utils.DhpRecentCardBinder;
import kotlin.Unit;
import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/**
 * Home's recent-search fares: once a round of fare requests has answered, both stored maps exist,
 * keyed by each search's time as the card reads them; a search without a fare shows it unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class DHPLowFareServiceTest {
    /**
     * Started on port 0 so the system picks a free port, and url() builds addresses on that port.
     */
    private final BackendServer backend = start();
    /**
     * The nested loads fill this list with the low-fare map first and the latest-fare map second.
     */
    private final ArrayList<LinkedHashMap<String, LowFareDay>> maps = new ArrayList<>();

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aRoundStoresBothMapsUnderEachSearchsTime() throws Exception {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()));
        // Points the fare and token endpoints at the local server, and the other params complete
        // the token request.
        RemoteConfig.saveSiteParams("{\"airlineInstantSearchUrl\": \"" + backend.url("/instant-search")
                + "\", \"airlineInstantSearchAuthGateWayURL\": \"" + backend.url("/oauth2/token")
                + "\", \"airlineInstantSearchClientId\": \"instant-search\", \"airlineInstantSearchClientSecret\": \"instant-search-secret\""
                + ", \"airlineGrantType\": \"client_credentials\"}");
        SearchData priced = search("LHR", 42L), unpriced = search("CDG", 43L);
        DHPLowFareService.INSTANCE.sendSearch(priced, RuntimeEnvironment.getApplication(), 2);
        DHPLowFareService.INSTANCE.sendSearch(unpriced, RuntimeEnvironment.getApplication(), 2);

        // A nonzero request time means the answers of this round have been handled.
        await(() -> AppPreferences.INSTANCE.getSharedPrefs().getLong("LOW_FARE_REQUEST_TIME_DHP", 0L) > 0);
        // The entries are saved right after the answers; read them as the home page's next load does.
        for (int i = 0; i < 40 && (maps.size() < 2 || maps.contains(null)); i++) {
            maps.clear();
            // The latest-fare load runs inside the low-fare callback, so both maps are added
            // together: low at index 0, latest at index 1.
            DynamicCardUtils.loadMapForKey("DHP_LOW_FARE", low -> {
                DynamicCardUtils.loadMapForKey("DHP_LATEST_FARE", latest -> {
                    maps.add(low);
                    maps.add(latest);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            // Waits for this attempt's pair; if a map is still null, the outer loop clears the
            // list and reads again.
            await(() -> maps.size() == 2);
        }

        // The maps are keyed by search time as a string: "42" (LHR) has a fare in AED and "43"
        // (CDG) has none.
        assertEquals("AED", maps.get(1).get("42").getCurrency());
        assertNull(maps.get(1).get("43"));
        DHPRecentCard card = new DHPRecentCard(RuntimeEnvironment.getApplication());
        // The CDG search has no entry under "43" in the latest map, so the card is expected to
        // show the price-unavailable label.
        DhpRecentCardBinder.bindPrices(card, unpriced, maps);
        assertEquals(RemoteConfig.appStrings.getText("tx_merciapps_price_unavailable"), card.getNewPrice().getText().toString());
    }

    /**
     * Same polling as NotificationStoreTest.await but with 2000 rounds, about 20 seconds.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static SearchData search(String to, long time) {
        SearchData search = new SearchData();
        search.getAirportData().setDepartureCode("AUH");
        search.getAirportData().setArrivalCode(to);
        search.getCalendarData().setTripType("R");
        // The departure is 30 days after now; the 30L keeps the product 2,592,000,000 in long
        // arithmetic.
        search.getCalendarData().setDepartureTime(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        // This time becomes the map key that the test reads back.
        search.setSearchTimeInMillis(time);
        return search;
    }

    private static BackendServer start() {
        try {
            return BackendServer.start(0);
        } catch (java.io.IOException e) {
            // The checked IOException is wrapped so start can initialise a final field.
            throw new IllegalStateException(e);
        }
    }
}
