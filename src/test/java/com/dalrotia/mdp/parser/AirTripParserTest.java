/*
 * Deserialises a fixed order JSON into an OrderReply with TripListCallbacks and passes it to
 * AirTripParser.parseOrder, which returns one TripObject per bound. The order has two bounds, AUH
 * to LHR and LHR to AUH, each with one flight looked up by id in the flight dictionary. The second
 * test shows parseOrder returning null when the dictionaries are missing, and getTripType giving
 * "O" for a single bound. Preferences are initialised before each test.
 */
package com.dalrotia.mdp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.booking.model2.TripObject;

import booking.model.OrderReply;

import com.dalrotia.dxapi.invoker.TripListCallbacks;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/** A DX order (bounds, flight and location dictionaries, tickets) becomes one trip per bound. */
@RunWith(RobolectricTestRunner.class)
public class AirTripParserTest {
    /**
     * TripListStoreTest reads this field by reflection, so renaming it or changing its content
     * affects that test too. Each bound's flight id, F1 or F2, must match a key in the flight
     * dictionary, and each location code must match a key in the location dictionary.
     */
    private static final String ORDER = "{\"data\":{\"id\":\"QX7TR2\",\"creationDateTime\":\"2026-11-02T09:15:00Z\","
            + "\"travelers\":[{\"id\":\"PT1\",\"names\":[{\"firstName\":\"Mara\",\"lastName\":\"Lindqvist\"}]}],"
            + "\"travelDocuments\":[{\"id\":\"6071234567890\",\"documentType\":\"eticket\",\"fareInfos\":[{\"couponStatus\":\"open\"},{\"couponStatus\":\"open\"}]}],"
            + "\"air\":{\"bounds\":["
            + "{\"airBoundId\":\"1\",\"duration\":29700,\"originLocationCode\":\"AUH\",\"destinationLocationCode\":\"LHR\",\"flights\":[{\"id\":\"F1\",\"cabin\":\"eco\",\"statusCode\":\"HK\"}]},"
            + "{\"airBoundId\":\"2\",\"duration\":25500,\"originLocationCode\":\"LHR\",\"destinationLocationCode\":\"AUH\",\"flights\":[{\"id\":\"F2\",\"cabin\":\"eco\",\"statusCode\":\"HK\"}]}],"
            + "\"prices\":{\"totalPrices\":[{\"total\":{\"value\":123450,\"currencyCode\":\"AED\"}}]}}},"
            + "\"dictionaries\":{\"currency\":{\"AED\":{\"decimalPlaces\":2}},\"airline\":{\"DA\":\"Dalrotia\"},\"aircraft\":{\"789\":\"Boeing 787-9\"},"
            + "\"location\":{\"AUH\":{\"cityCode\":\"AUH\",\"cityName\":\"Abu Dhabi\",\"countryCode\":\"AE\"},\"LHR\":{\"cityCode\":\"LON\",\"cityName\":\"London\",\"countryCode\":\"GB\"}},"
            + "\"flight\":{"
            + "\"F1\":{\"marketingAirlineCode\":\"DA\",\"marketingFlightNumber\":\"101\",\"operatingAirlineCode\":\"DA\",\"duration\":29700,"
            + "\"departure\":{\"locationCode\":\"AUH\",\"dateTime\":\"2027-01-10T08:10:00+04:00\"},\"arrival\":{\"locationCode\":\"LHR\",\"dateTime\":\"2027-01-10T12:35:00Z\"}},"
            + "\"F2\":{\"marketingAirlineCode\":\"DA\",\"marketingFlightNumber\":\"102\",\"operatingAirlineCode\":\"DA\",\"duration\":25500,"
            + "\"departure\":{\"locationCode\":\"LHR\",\"dateTime\":\"2027-01-17T14:30:00Z\"},\"arrival\":{\"locationCode\":\"AUH\",\"dateTime\":\"2027-01-18T00:45:00+04:00\"}}}}}";

    @Before
    public void setUp() {
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void orderBecomesOneTripPerBoundWithItsFlightsTravelerAndTicket() throws Exception {
        OrderReply order = new TripListCallbacks().deserialize(ORDER, OrderReply.class);
        List<TripObject> trips = AirTripParser.INSTANCE.parseOrder(order);
        // Two bounds give two trips.
        assertEquals(2, trips.size());
        TripObject out = trips.get(0);
        assertEquals("QX7TR2", out.getBookingRef());
        // The first trip holds one bound yet reads "R": the type follows the order's two bounds,
        // whereas the second test gets "O" for a single bound.
        assertEquals("R", out.getTripType());
        assertEquals("Lindqvist", out.getLastName());
        // The e-ticket number is the travel document's id.
        assertEquals("6071234567890", out.getETicketNumber());
        // Both flights carry statusCode "HK", and the trip is not flagged as unconfirmed.
        assertFalse(out.getNotConfirmed());
        assertEquals(1, out.getSegments().size());
        assertEquals("DA", out.getSegments().get(0).getAirlineCode());
        assertEquals("LHR", out.getSegments().get(0).getArrivalAirportCode());
        // The second trip comes from the second bound, so the bounds keep their order.
        assertEquals("AUH", trips.get(1).getSegments().get(0).getArrivalAirportCode());
        assertTrue(out.getAllTripJson().contains("QX7TR2"));
    }

    @Test
    public void orderWithoutAirOrDictionariesGivesNoTrips() throws Exception {
        // An order whose air item has no bounds and which has no dictionaries gives null, not an
        // empty list.
        OrderReply noDictionaries = new TripListCallbacks().deserialize("{\"data\":{\"id\":\"QX7TR2\",\"air\":{\"bounds\":[]}}}", OrderReply.class);
        assertNull(AirTripParser.INSTANCE.parseOrder(noDictionaries));
        // A bare air item with one bound gives "O", where the two-bound order above gave "R".
        assertEquals("O", AirTripParser.INSTANCE.getTripType(new TripListCallbacks().deserialize("{\"bounds\":[{\"airBoundId\":\"1\"}]}", model.AirItem.class)));
    }
}
