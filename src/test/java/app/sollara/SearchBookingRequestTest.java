/*
 * Builds AvailabilityData for a two-adult, one-child search and passes it through
 * AvailabilityParams.loadWebView. It then splits the resulting form body into a map to check the
 * booking request. The DX type posts to the URL from the config JSON, with location, date,
 * promo-code and transaction parameters that depend on the trip type. The REFX type posts to the
 * langRefxBookingUrl site parameter, with search JSON from RefXSearchPayload, and lists one
 * traveler code per passenger.
 */
package app.sollara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.availability.AvailabilityData;
import app.booking.model.MultiCityData;
import app.booking.model.ObjectData;
import app.booking.model.PaxData;
import app.booking.model.PaymentMethodData;
import app.webview3.WebViewData;
import com.dalrotia.mdp.reduxAppStore.appcommon.availability.AvailabilityParams;
import kotlin.Unit;
import strings.RemoteConfig;

/** The booking request a submitted search becomes (the DX availability page and the REFX flow). */
@RunWith(RobolectricTestRunner.class)
public class SearchBookingRequestTest {
    /**
     * Departure and return are epoch milliseconds exactly one week apart (7 × 86 400 000 ms). The
     * tests compare only their formatted forms.
     */
    private static final long MARCH_1 = 1803859200000L;   // 2027-03-01 UTC
    private static final long MARCH_8 = MARCH_1 + 7 * 86400000L;

    @Before
    public void setUp() {
        // Runs before each test; the REFX test expects its page URL to equal this site parameter
        // exactly.
        RemoteConfig.saveSiteParams("{\"langRefxBookingUrl\": \"http://127.0.0.1:8765/booking/refx\"}");
    }

    private static AvailabilityData search(String tripType, ArrayList<MultiCityData> legs) {
        // The counts 2 and 1 are expanded by the REFX flow into one traveler code per passenger.
        ArrayList<ObjectData> pax = new ArrayList<>(Arrays.asList(
                new ObjectData("ADT", "Adult", "", 2, true, false, "", false, false, false, false, new ArrayList<>()),
                new ObjectData("CHD", "Child", "", 1, false, false, "", false, false, false, false, new ArrayList<>())));
        // The constructor is positional: trip type, origin, destination, the two dates, passengers
        // and payment, then site and locale fields. "SPRING" is the promo code expected back, and
        // legs feed the multi-city bounds.
        return new AvailabilityData(tripType, "AUH", "LHR", MARCH_1, MARCH_8,
                new PaxData("", pax, new ArrayList<>(), new ArrayList<>()), new PaymentMethodData(),
                "E", "127.0.0.1:8765", "DXSITE", "http", "US", "SITE1", "en", "EXT", "OFFICE", "1.0",
                false, "3", true, "", "", false, false, "", "", "SPRING", "", false, legs, "UTC", "", null, "", "");
    }

    /**
     * page[0] is set only if loadWebView invokes the callback before it returns. The assertNotNull
     * below fails otherwise.
     */
    private static Map<String, String> book(String type, AvailabilityData data, JSONObject searchJson) {
        WebViewData[] page = new WebViewData[1];
        AvailabilityParams.loadWebView("Book Flight", type, data, searchJson, false, false, it -> {
            page[0] = it;
            return Unit.INSTANCE;
        });
        assertNotNull("the page is built at once when miles are off", page[0]);
        Map<String, String> params = new HashMap<>();
        // Splits at '&' and then at the first '=', so a value containing '=' stays whole and a
        // bare key maps to an empty string. Values are not URL-decoded.
        for (String pair : page[0].getParams().split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        // The URL goes into the same map under "url", so a form parameter of that name would be
        // overwritten.
        params.put("url", page[0].getUrl());
        return params;
    }

    @Test
    public void eachTripTypeBuildsItsBoundsFromTheForm() throws Exception {
        JSONObject config = new JSONObject().put("url", "http://127.0.0.1:8765/booking/dx");

        // A return trip has two bounds: the origin as B_LOCATION_1 and LHR as B_LOCATION_2. Each
        // date is in yyyyMMddHHmm form with time 0000.
        Map<String, String> returnTrip = book("DX", search("R", new ArrayList<>()), config);
        assertEquals("http://127.0.0.1:8765/booking/dx", returnTrip.get("url"));
        assertEquals("R", returnTrip.get("TRIP_TYPE"));
        assertEquals("AUH", returnTrip.get("B_LOCATION_1"));
        assertEquals("LHR", returnTrip.get("B_LOCATION_2"));
        assertEquals("202703010000", returnTrip.get("B_DATE_1"));
        assertEquals("202703080000", returnTrip.get("B_DATE_2"));
        assertEquals("SPRING", returnTrip.get("PROMOCODE"));
        assertEquals("FlexPricerAvailability", returnTrip.get("EMBEDDED_TRANSACTION"));

        // A one-way trip has a single bound: the destination goes in E_LOCATION_1 and no
        // second-bound key is sent.
        Map<String, String> oneWay = book("DX", search("O", new ArrayList<>()), config);
        assertEquals("LHR", oneWay.get("E_LOCATION_1"));
        assertFalse(oneWay.containsKey("B_LOCATION_2"));

        // Each leg carries its own codes and a yyyyMMdd date. The second leg's date comes back in
        // B_DATE_2 with 0000 appended.
        MultiCityData first = new MultiCityData();
        first.setDepartureCode("AUH");
        first.setArrivalCode("LHR");
        first.setDateParamString("20270301");
        MultiCityData second = new MultiCityData();
        second.setDepartureCode("CDG");
        second.setArrivalCode("AUH");
        second.setDateParamString("20270310");
        Map<String, String> multiCity = book("DX", search("C", new ArrayList<>(Arrays.asList(first, second))), config);
        // Multi-city uses AirComplexAvailability, while the return trip above uses
        // FlexPricerAvailability.
        assertEquals("AirComplexAvailability", multiCity.get("EMBEDDED_TRANSACTION"));
        assertEquals("CDG", multiCity.get("B_LOCATION_2"));
        assertEquals("202703100000", multiCity.get("B_DATE_2"));
    }

    @Test
    public void refxFlowSendsOneTravelerPerPassenger() throws Exception {
        AvailabilityData data = search("R", new ArrayList<>());
        // For a return trip the search JSON holds two itineraries, one per direction.
        JSONObject body = new JSONObject(RefXSearchPayload.toSearchJson(data));
        assertEquals(2, body.getJSONArray("itineraries").length());
        Map<String, String> page = book("REFX", data, body);
        assertEquals("http://127.0.0.1:8765/booking/refx", page.get("url"));
        // Each passenger type is repeated by its count in list order: 2 × ADT then 1 × CHD gives
        // ADT,ADT,CHD.
        assertEquals("ADT,ADT,CHD", page.get("TRAVELERS"));
        assertEquals("SPRING", page.get("WDS_PROMO_CODE"));
    }
}
