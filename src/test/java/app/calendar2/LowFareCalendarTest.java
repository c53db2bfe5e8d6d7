package app.calendar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.booking.model.LowFareCalendarData;
import booking.model.AirBestPricesReply;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.DxApiController;
import kotlin.Unit;
import standin.BackendServer;
import strings.RemoteConfig;

/** The calendar's low fares: DxApiController's instant-search call to the stand-in, turned into day labels by LowFareUtils. */
@RunWith(RobolectricTestRunner.class)
public class LowFareCalendarTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams("{\"airlineInstantSearchUrl\": \"" + backend.url("/instant-search")
                + "\", \"airlineInstantSearchAuthGateWayURL\": \"" + backend.url("/oauth2/token")
                + "\", \"airlineInstantSearchClientId\": \"instant-search\", \"airlineInstantSearchClientSecret\": \"instant-search-secret\""
                + ", \"airlineGrantType\": \"client_credentials\"}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void roundTripCalendarShowsEachReturnDaysPrice() throws Exception {
        // The departure date is 30 days from the current date.
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DATE, 30);
        // Turns the callback into a value the test thread can wait for. If the assertion inside
        // the callback fails, the future is never completed and reply.get times out after 20
        // seconds.
        CompletableFuture<AirBestPricesReply> reply = new CompletableFuture<>();
        DxApiController.INSTANCE.makeLowFareDataRequest(RuntimeEnvironment.getApplication(), "AUH", "LHR", "", departure.getTime(), "R",
                false, false, "", "", (result, success, tag) -> {
                    assertTrue(success);
                    reply.complete(result);
                    return Unit.INSTANCE;
                });

        LowFareCalendarData calendar = LowFareUtils.buildLowFareCalendar("R", reply.get(20, TimeUnit.SECONDS), false);
        assertEquals("AED", calendar.getCurrency());
        assertTrue(calendar.getFares().size() > 1);
        // The first key in the fares map is read as a date string; java.sql.Date.valueOf accepts
        // only the yyyy-mm-dd form.
        String firstReturnDay = calendar.getFares().keySet().iterator().next();
        // "cash" with true shows the price; the expected label is that day's priceLabel followed
        // by " AED".
        String label = LowFareUtils.formatCalendarLabel("cash", true, java.sql.Date.valueOf(firstReturnDay), calendar);
        assertEquals(calendar.getFares().get(firstReturnDay).getPriceLabel() + " AED", label);
        // Digits and separators, then an optional space or one of K, M, B, T, then " AED".
        assertTrue(label.matches("[0-9.,]+[ KMBT]? AED"));
        // A day without a fare shows only the currency; no label when the calendar hides prices.
        assertEquals(" AED", LowFareUtils.formatCalendarLabel("cash", true, new Date(0), calendar));
        assertEquals("", LowFareUtils.formatCalendarLabel("cash", false, new Date(), calendar));
    }

    @Test
    public void pricesKeepTheCurrencysDecimalsAndShortenLargeAmounts() {
        // 1234567 becomes "1.2M" with one decimal, and 436000 becomes "436K" with no decimal.
        assertEquals("1.2M", LowFareUtils.formatCompactPrice(1234567));
        assertEquals("436K", LowFareUtils.formatCompactPrice(436000));
        assertEquals("New York", LowFareUtils.joinFirstTwoWords("New York City"));
    }
}
