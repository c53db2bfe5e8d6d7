/*
 * Exercises the recent-search card binder under Robolectric. bindPrices fills a DHPRecentCard from
 * a SearchData and a list of fare maps, and resolveSearchLocations swaps airport names for the
 * configured prompts. Style colours and labels are saved before each call, because the asserted
 * text and colour are read from them. The last test attaches the card to a real activity and pumps
 * the main looper until its loader has finished.
 */
package com.dalrotia.mdp.homepage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import app.booking.model.LowFareDay;
import app.booking.model.SearchData;
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A recent search card shows the latest fare, the earlier low fare struck through, and the down icon
 * when the fare fell; without fares it shows them unavailable once its loader ends.
 */
@RunWith(RobolectricTestRunner.class)
public class DhpRecentCardBinderTest {
    @Test
    public void theLatestFareIsShownAgainstTheEarlierOne() {
        // Saves the colour keys the card reads. The new price's colour is asserted below as
        // card3LowFareContent with full alpha: #2E7D32 becomes 0xFF2E7D32.
        app.style.StyleKit.loadStyles("{\"card3LowFareContent\":\"#2E7D32\",\"card3HighFareContent\":\"#C62828\",\"card3Content\":\"#333333\"}", "{}");
        DHPRecentCard card = new DHPRecentCard(RuntimeEnvironment.getApplication());
        SearchData search = new SearchData();
        search.setSearchTimeInMillis(42L);
        // Sets the departure 7 × 24 × 3600 × 1000 = 604800000 ms after the current time.
        search.getCalendarData().setDepartureTime(System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        LinkedHashMap<String, LowFareDay> low = new LinkedHashMap<>();
        // Both fare maps are keyed by "42", the same value as the search time set above.
        low.put("42", new LowFareDay("120", null, false, 120.0, "EUR"));
        LinkedHashMap<String, LowFareDay> latest = new LinkedHashMap<>();
        latest.put("42", new LowFareDay("95", null, false, 95.0, "EUR"));
        // The earlier low-fare map goes first and the latest map second. The assertions expect 120
        // as the old price and 95 as the new one, so this order decides which fare lands where.
        ArrayList<LinkedHashMap<String, LowFareDay>> prices = new ArrayList<>();
        prices.add(low);
        prices.add(latest);

        DhpRecentCardBinder.bindPrices(card, search, prices);

        assertEquals("95", card.getNewPrice().getText().toString());
        assertEquals("120", card.getOldPrice().getText().toString());
        assertEquals("EUR", card.getCurrencyView().getText().toString());
        // assertEquals compares the whole flags value, so the old price must carry the
        // strike-through flag and no other paint flag.
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, card.getOldPrice().getPaintFlags());
        assertEquals(0xFF2E7D32, card.getNewPrice().getCurrentTextColor());
        // This checks only that an indicator drawable is set, not which icon it is.
        assertNotNull(card.getPriceIndicator().getDrawable());
    }

    @Test
    public void airportsMissingFromTheCacheShowTheirOwnPrompts() {
        // Saves the two prompt texts the assertions below expect in place of the airport names.
        strings.RemoteConfig.saveLabels("{\"tx_select_origin\":\"Select origin\",\"tx_select_destination\":\"Select destination\"}");
        // The codes "QQA" and "QQB" are expected to be absent from the airport cache. After the
        // call, both names passed here are replaced by the prompts.
        app.booking.model.AirportData airports = new app.booking.model.AirportData("QQA", "Gone", "QQB", "Gone too");

        DhpRecentCardBinder.resolveSearchLocations(airports);

        assertEquals("Select origin", airports.getDepartureName());
        assertEquals("Select destination", airports.getArrivalName());
    }

    @Test
    public void withoutFaresTheCardShowsThemUnavailableOnceTheLoaderEnds() throws InterruptedException {
        // A fully set-up Activity is used so the card can be attached with setContentView after
        // binding.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DHPRecentCard card = new DHPRecentCard(activity);

        // Null is passed in place of the price list, which is the no-fares case this test covers.
        DhpRecentCardBinder.bindPrices(card, new SearchData(), null);
        activity.setContentView(card);
        // The loader's animation is read on Lottie's background thread, then played to its end.
        for (int i = 0; i < 500 && card.getNewPrice().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertEquals(View.VISIBLE, card.getNewPrice().getVisibility());
        // The loader is expected to end up INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, card.getLottieAnimationView().getVisibility());
    }
}
