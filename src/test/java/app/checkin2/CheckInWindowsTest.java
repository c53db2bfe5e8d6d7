/*
 * Tests the check-in window calculations of CheckInWindows.INSTANCE on trips whose departure is
 * set relative to one captured instant, so every expected value is an exact millisecond offset
 * from it. updateCheckInStatus writes its outcome onto the TripObject, and the lower-level methods
 * are called directly with raw millisecond values.
 */
package app.checkin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.booking.model2.TripObject;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check-in window rule: "open|close" hours before departure, the message lead time, the boundaries. */
@RunWith(RobolectricTestRunner.class)
public class CheckInWindowsTest {
    private static final long HOUR = 3600000L;
    private final CheckInWindows windows = CheckInWindows.INSTANCE;

    /**
     * Builds a trip departing the given number of milliseconds after now; the booking reference
     * just fills a field.
     */
    private static TripObject departingIn(long millis, Date now) {
        TripObject trip = new TripObject();
        trip.setBookingRef("QX7TR2");
        trip.setActiveBoundDepartTime(now.getTime() + millis);
        return trip;
    }

    @Test
    public void checkInOpensBetweenTheTwoLeadTimesAndRecordsTheClosingTime() {
        Date now = new Date();
        TripObject open = departingIn(10 * HOUR, now);
        windows.updateCheckInStatus(open, now, "24|1", "8", false);
        assertTrue(open.isCheckInOpen());
        // Departure at now+10h with "24|1": opening at 24h before lies in the past, and closing at
        // 1h before gives now+9h.
        assertEquals(now.getTime() + 9 * HOUR, open.getCheckInClosesCounter());

        // Not open yet, but inside the message lead time: the opening time is recorded.
        TripObject soon = departingIn(30 * HOUR, now);
        windows.updateCheckInStatus(soon, now, "24|1", "8", false);
        assertFalse(soon.isCheckInOpen());
        // Departure at now+30h opens at 30 − 24 = 6h from now, which falls inside the 8-hour lead,
        // so the opening time is stored.
        assertEquals(now.getTime() + 6 * HOUR, soon.getCheckInOpenCounter());

        // Past the closing time: closed, marked -1.
        TripObject late = departingIn(HOUR / 2, now);
        windows.updateCheckInStatus(late, now, "24|1", "8", false);
        assertFalse(late.isCheckInOpen());
        assertEquals(-1L, late.getCheckInClosesCounter());

        // A single value is no window: the trip stays closed.
        TripObject single = departingIn(10 * HOUR, now);
        windows.updateCheckInStatus(single, now, "24", "8", false);
        assertFalse(single.isCheckInOpen());
        // The opening counter keeps its initial 0.
        assertEquals(0L, single.getCheckInOpenCounter());
    }

    @Test
    public void windowBoundsAreExclusiveAndHoursMayBeFractional() {
        // The bounds are exclusive, so a time equal to either bound counts as closed.
        assertFalse(windows.isCheckInOpen(1000L, 1000L, 2000L));
        assertTrue(windows.isCheckInOpen(1001L, 1000L, 2000L));
        assertFalse(windows.isCheckInOpen(2000L, 1000L, 2000L));
        // "1.5" hours is 5,400,000 ms, taken off the departure time.
        assertEquals(10 * HOUR - 5400000L, windows.getCheckInCloseTime(10 * HOUR, "1.5", null));
        // The expected result here is the third argument, 42, not the 10h − 24h offset computed as
        // in the line above.
        assertEquals(42L, windows.getCheckInOpenTime(10 * HOUR, "24", 42L));
        assertFalse(windows.isCheckInMessageTime(0L, 5L, 10L, ""));
    }
}
