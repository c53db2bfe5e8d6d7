/*
 * Checks parseSearchData with no saved search. It must build initialized form data from a
 * SearchPageRes alone: the first tab, the default departure and arrival airports, and departure
 * and return dates counted in days from today.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.booking.model.CalendarData;
import app.booking.model.SearchData;
import app.booking.model.SearchPageRes;
import app.booking.model.TabSelection;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With no saved search, the search form starts from the config defaults of the search page. */
@RunWith(RobolectricTestRunner.class)
public class SearchUtilsKtTest {
    @Test
    public void withoutSavedSearchTheFormStartsFromConfigDefaults() {
        // The arguments are the tabs, the departure code and name, and the arrival code and name.
        // Then come 3 and 7, which the assertions below read as days from today to departure and
        // days from departure to return. The remaining values are not checked here.
        SearchPageRes res = new SearchPageRes(Arrays.asList(new TabSelection("R", "Return"), new TabSelection("O", "One way")),
                "AAA", "Alpha", "BBB", "Beta", 3, 7, true, false, 5);

        // A null saved search makes the form fall back to config defaults. The first tab, R,
        // becomes the trip type, and the pax title starts at 1.
        SearchData data = SearchUtilsKt.parseSearchData(null, res, false);

        assertTrue(data.isInitialized());
        assertEquals("R", data.getTripData().getTabViewObject().getCode());
        assertEquals("AAA", data.getAirportData().getDepartureCode());
        assertEquals("BBB", data.getAirportData().getArrivalCode());
        assertEquals("1", data.getPaxData().getTitle());
        CalendarData calendar = data.getCalendarData();
        // Only the day of year is compared, because the departure time need not share the current
        // time of day. Today plus 3 days is expected.
        Calendar departure = Calendar.getInstance();
        departure.setTimeInMillis(calendar.getDepartureTime());
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 3);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), departure.get(Calendar.DAY_OF_YEAR));
        // The return must fall 7 days after the departure, within one second.
        departure.add(Calendar.DATE, 7);
        assertTrue(Math.abs(departure.getTimeInMillis() - calendar.getArrivalTime()) < 1000);
        // The earliest selectable date is the start of today, as getStartOfDay computes it.
        assertEquals(app.text.CalendarUtilsKt.getStartOfDay(System.currentTimeMillis()).getTimeInMillis(), calendar.getMinDate());
    }
}
