/*
 * Runs DX API calls through the shared `DxApiSdk` singleton against a fresh `BackendServer` for
 * each test. `setUp` points the SDK at the server root and builds an `OAuth2Plugin`. The plugin
 * fetches client-credentials tokens from `/oauth2/token` on the SDK's client and sends them in the
 * `Authorization` header. Every API object gets that plugin. The calendar test repoints the SDK at
 * `/instant-search` and bridges its async callback to a future. The order test calls synchronously
 * and checks that a wrong last name fails.
 */
package com.dalrotia.dxapi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrotia.dxapi.DxApiSdk;
import com.dalrotia.dxapi.invoker.ApiCallback;
import com.dalrotia.dxapi.invoker.ApiException;
import com.dalrotia.dxapi.plugins.OAuth2Plugin;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import booking.model.AirBestPricesData;
import booking.model.AirBestPricesItinerary;
import booking.model.AirBestPricesReply;
import booking.model.AirBestPricesRequest;
import booking.model.AirBestPricesSearchPreferences;
import booking.model.AirBestPricesTripDetails;
import booking.model.InspirationCalendarInputs;
import booking.model.OrderReply;
import booking.model.OrderRetrieveRequest;
import standin.BackendServer;

/** DX API jobs as DxApiController runs them: shared SDK client, OAuth2 plugin, the stand-in back end. */
public class DxApiJobsTest {
    /**
     * A new server is started and stopped for every test, so no state is shared between tests.
     */
    private BackendServer backend;
    private OAuth2Plugin oAuth2Plugin;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        DxApiSdk sdk = DxApiSdk.getInstance();
        sdk.setSDKBaseInformation(backend.url(""), "mobile-app", "mobile-app-secret", "SYDQF08WC", "QF");
        // The plugin keeps this token URL and these credentials even after a test changes the
        // SDK's base information.
        oAuth2Plugin = new OAuth2Plugin(backend.url("/oauth2/token"), "mobile-app", "mobile-app-secret", "client_credentials", sdk.getClient(), "Authorization");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void lowFareCalendarPricesEachDepartureDayWithItsReturn() throws Exception {
        // Repoints the shared SDK before the API object is created, so the API is built on the
        // client configured here.
        DxApiSdk.getInstance().setSDKBaseInformation(backend.url("/instant-search"), "instant-search", "instant-search-secret", "SYDQF08WC", "QF");
        InspirationApi api = new InspirationApi(DxApiSdk.getInstance().getClient());
        api.setRequestPlugins(Collections.singletonList(oAuth2Plugin));
        // The return bound has no date; the reply derives it from `tripDuration`.
        List<AirBestPricesItinerary> bounds = new ArrayList<>(Arrays.asList(
                new AirBestPricesItinerary().originLocationCode("AUH").destinationLocationCode("LHR").departureDateTime(new DateTime(2027, 3, 1, 0, 0)),
                new AirBestPricesItinerary().originLocationCode("LHR").destinationLocationCode("AUH")));
        // `BESTBYDAY` with `rangeOfDeparture` 14 asks for 14 departure days. Each is paired with a
        // return 7 days later (`tripDuration` 7), which is why the first entry's return date is 7
        // days after its departure.
        AirBestPricesRequest request = new AirBestPricesRequest().itineraries(bounds)
                .searchPreferences(new AirBestPricesSearchPreferences().mode(AirBestPricesSearchPreferences.SearchMode.BESTBYDAY))
                .tripDetails(new AirBestPricesTripDetails().tripDuration(7).rangeOfDeparture(14));
        // A failure completes the future exceptionally, so `get` throws `ExecutionException`
        // instead of waiting.
        CompletableFuture<AirBestPricesReply> reply = new CompletableFuture<>();
        api.inspirationAirCalendarAsync(new InspirationCalendarInputs().inspirationCalendarInputs(request), new ApiCallback<AirBestPricesReply>() {
            public void onFailure(ApiException e, int statusCode, Map<String, String> responseHeaders) {
                reply.completeExceptionally(e);
            }

            public void onSuccess(AirBestPricesReply result, int statusCode, Map<String, String> responseHeaders) {
                reply.complete(result);
            }
        });

        // `get` throws `TimeoutException` if no callback comes within 10 s.
        AirBestPricesReply calendar = reply.get(10, TimeUnit.SECONDS);
        assertEquals(14, calendar.getData().size());
        AirBestPricesData monday = calendar.getData().get(0);
        assertEquals(new LocalDate(2027, 3, 1), monday.getDepartureDate());
        assertEquals(new LocalDate(2027, 3, 8), monday.getReturnDate());
        // The total for the first day is the two prices summed: 215000 + 221000 = 436000.
        assertEquals(Long.valueOf(215000 + 221000), monday.getPrices().getTotalPrices().get(0).getTotal());
        // The currency dictionary gives the number of decimal places to use when reading the
        // totals.
        assertEquals(Integer.valueOf(2), calendar.getDictionaries().getCurrency().get("AED").getDecimalPlaces());
    }

    @Test
    public void retrieveOrderNeedsTheTravelersLastName() throws Exception {
        OrderApi api = new OrderApi(DxApiSdk.getInstance().getClient());
        api.setRequestPlugins(Collections.singletonList(oAuth2Plugin));

        // The last name is given in lower case and the order is still returned, which shows the
        // match ignores case.
        OrderReply order = api.retrieveOrder(new OrderRetrieveRequest().orderId("BN4KLP").lastName("lindqvist"));
        assertEquals("BN4KLP", order.getData().getId());
        // The traveler at index 1 is the one whose last name matches the request.
        assertEquals("Lindqvist", order.getData().getTravelers().get(1).getNames().get(0).getLastName());
        try {
            api.retrieveOrder(new OrderRetrieveRequest().orderId("BN4KLP").lastName("Haddad"));
            // Reached only if no exception was thrown; an `AssertionError` is not an
            // `ApiException`, so the catch below does not swallow it.
            throw new AssertionError("order of another traveler retrieved");
        } catch (ApiException e) {
            // A wrong last name gives 404, the same as if the order did not exist.
            assertEquals(404, e.getCode());
        }
    }
}
