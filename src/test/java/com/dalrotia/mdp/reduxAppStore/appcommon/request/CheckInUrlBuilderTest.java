/*
 * Checks that a my-trips check-in link is built from the remote site parameters and a trip. The
 * parameters are saved and the user agent set before the builder runs, since the link takes its
 * URL template and parameter list from the first and its language from the second.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session2.SessionInfo;
import checkin.CheckInObject;
import strings.RemoteConfig;

/** The my-trips check-in link: configured URL in the session language, template pairs filled from the trip, unlisted names left out. */
@RunWith(RobolectricTestRunner.class)
public class CheckInUrlBuilderTest {
    @Test
    public void myTripsLinkCarriesOnlyAllowedParams() {
        // Only the URL before the bar reaches the expected link. TK=eticket is listed too, yet the
        // expected link has no TK even though the trip has an e-ticket.
        RemoteConfig.saveSiteParams("{\"checkinWebUrl\": \"http://127.0.0.1/LANG/checkin|http://127.0.0.1/old\","
                + " \"checkinReqParam\": \"REC=pnr&LN=lname&FLT=fltnum&DD=depdate&TK=eticket\"}");
        // With the user agent GB, the LANG placeholder in the URL comes out as en.
        SessionInfo.setUserAgent("GB");
        CheckInObject trip = new CheckInObject();
        trip.setBookingRef("QX7TR2");
        trip.setLastName("Lindqvist");
        trip.setETicket("6071234567890");
        trip.setFlights("[{\"flightNumber\": \"EY11\", \"airlineCode\": \"EY\", \"departureDateTime\": \"1800000000000\"}]");

        // FLT takes the first flight's flightNumber, and DD is the departure timestamp written as
        // a date with its slashes percent-encoded as %2F. The fixed methodMbopApp parameter ends
        // the query.
        assertEquals("http://127.0.0.1/en/checkin?REC=QX7TR2&LN=Lindqvist&FLT=EY11&DD=15%2F01%2F2027&methodMbopApp=nativeAppCommunication.sendMBPData",
                CheckInUrlBuilder.buildCheckinWebUrl(trip, "type_my_trips"));
    }
}
