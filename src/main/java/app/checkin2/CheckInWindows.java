/*
 * Works out when online check-in opens and closes for a trip and which boarding-pass flags to set
 * on it, reading stored preferences and optional dynamic check-in data. updateCheckInStatus is the
 * main entry point. It takes the departure time, parses the "open|close" hour string, and replaces
 * those times with dynamic millisecond values when the stored data matches the booking and flight
 * key. It then writes the open flag and counters onto the trip. The boarding-pass methods read
 * "BP_"-prefixed boolean preferences and copy the result onto the trip or each segment.
 */
package app.checkin2;

import kotlin.text.StringsKt;

import app.booking.model2.TripObject;
import app.booking.model2.TripSegment;
import app.text.CalendarUtilsKt;

import checkin.DynamicCheckInData;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.text.Regex;

import logging.Logger2;
import preferences.AppPreferences;

/**
 * Computes check-in open/close times and boarding pass flags for trips.
 */
public final class CheckInWindows {
    /**
     * Shared singleton; the private constructor leaves this as the only instance, and the private
     * helpers call each other through it.
     */
    public static final CheckInWindows INSTANCE = new CheckInWindows();

    private CheckInWindows() {}

    // First two characters of a flight identifier are the airline code
    private String airlineCodeOf(String flight) {
        // For "EY0123" this gives "EY"; an identifier shorter than two characters throws
        // StringIndexOutOfBoundsException.
        String code = flight.substring(0, 2);
        return code;
    }

    // Rest of the flight identifier, with leading zeros stripped
    private String flightNumberOf(String flight) {
        String number = flight.substring(2);
        // "EY0123" becomes "0123" and then "123"; an all-zero number such as "EY000" becomes an
        // empty string.
        return StringsKt.trimStart(number, new char[]{'0'});
    }

    /**
     * Goes through flights in the trip's order, and for each flight goes through every segment, so
     * the first flight with a matching segment decides the result; null when nothing matches.
     */
    private TripSegment findSegment(TripObject trip, String airlineCode) {
        for (String flight : trip.getFlights()) {
            for (TripSegment segment : trip.getSegments()) {
                if (INSTANCE.matchesFlight(segment, airlineCode, INSTANCE.airlineCodeOf(flight), INSTANCE.flightNumberOf(flight))) {
                    return segment;
                }
            }
        }
        return null;
    }

    /**
     * True only when both the per-flight preference key "BP_<bookingRef>_<airlineCode><trimmed
     * flight number>" is set and the segment's coupon is checked in; a missing key counts as
     * false.
     */
    private boolean isBoardingPassAvailable(TripObject trip, TripSegment segment) {
        return AppPreferences.instance.getPreferences().getBoolean(
                "BP_" + trip.getBookingRef() + "_" + segment.getAirlineCode() + StringsKt.trim((CharSequence) segment.getFlightNumber()).toString(), false)
                && segment.isCouponStatusCheckedIn();
    }

    /**
     * The segment's airline code must equal both the requested code and the flight's own prefix,
     * and the flight numbers are compared with leading zeros removed, so "0123" matches "123".
     */
    private boolean matchesFlight(TripSegment segment, String airlineCode, String flightAirlineCode, String flightNumber) {
        return Objects.equals(segment.getAirlineCode(), airlineCode)
                && Objects.equals(segment.getAirlineCode(), flightAirlineCode)
                && Objects.equals(StringsKt.trimStart(segment.getFlightNumber(), new char[]{'0'}), flightNumber);
    }

    // Hours are converted to milliseconds before departure unless an explicit time is given
    public final long getCheckInCloseTime(long departureTime, String hoursBeforeDepartureToCloseCheckIn, Long closeTime) {
        // An explicit time wins. Otherwise "1.5" hours gives 1.5 × 3,600,000 = 5,400,000 ms before
        // departure, and the cast truncates any fraction of a millisecond. A non-numeric string
        // throws NumberFormatException.
        return closeTime != null ? closeTime.longValue()
                : (long) (departureTime - Double.parseDouble(hoursBeforeDepartureToCloseCheckIn) * 3600000);
    }

    public final long getCheckInOpenTime(long departureTime, String hoursBeforeDepartureToOpenCheckIn, Long openTime) {
        // Same rule as the close time: "24" hours gives departure minus 86,400,000 ms unless
        // openTime is non-null.
        return openTime != null ? openTime.longValue()
                : (long) (departureTime - Double.parseDouble(hoursBeforeDepartureToOpenCheckIn) * 3600000);
    }

    public final long getDepartureTime(TripObject tripObject) {
        // A positive actual time (the active bound's departure) wins. Zero or a negative value falls
        // back to the scheduled time (the first flight's departure, GMT).
        return tripObject.getActiveBoundDepartTime() > 0L ? tripObject.getActiveBoundDepartTime()
                : tripObject.getSegments().isEmpty() ? 0L : tripObject.getSegments().get(0).getDepartureDateTimeGMT();
    }

    public final String buildFlightKey(TripObject tripObject, String airlineCode) {
        TripSegment segment = findSegment(tripObject, airlineCode);
        if (segment != null) {
            String code = segment.getAirlineCode();
            String number = StringsKt.trimStart(segment.getFlightNumber(), new char[]{'0'});
            long departureDate = segment.getDepartureDateTime();
            Locale locale = Locale.ENGLISH;
            // The key has the form "<code>-<number without leading zeros>-<yyyyMMdd>", with the
            // date formatted in GMT using English digits; it is compared against the dynamic
            // check-in data.
            return code + "-" + number + "-" + CalendarUtilsKt.formatTimestampGmt(departureDate, "yyyyMMdd", locale);
        }
        // An empty key means no segment matched, so the dynamic data cannot match on flight.
        return "";
    }

    public final DynamicCheckInData getDynamicCheckInData() {
        DynamicCheckInData data = null;
        try {
            // When nothing is stored, Gson gets a null string and returns null; malformed JSON is
            // logged and also yields null, so callers must handle null.
            data = AppDataKt.getGson().fromJson(AppPreferences.instance.getPreferences().getString("DYNAMIC_CHECK_IN_DATA", null), DynamicCheckInData.class);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return data;
    }

    public final boolean hasBoardingPass(TripObject tripObj) {
        SharedPreferences preferences = AppPreferences.instance.getPreferences();
        // Needs the booking-level flag "BP_<bookingRef>" first, then at least one per-flight flag
        // "BP_<bookingRef>_<flight>"; either missing gives false.
        if (preferences.getBoolean("BP_" + tripObj.getBookingRef(), false)) {
            for (String flight : tripObj.getFlights()) {
                if (AppPreferences.instance.getPreferences().getBoolean("BP_" + tripObj.getBookingRef() + "_" + flight, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isCheckInMessageTime(long departureTime, long currentTime, long openTime, String checkInMsgTimeStr) {
        if (TextUtils.isEmpty(checkInMsgTimeStr)) {
            return false;
        }
        // The message window begins checkInMsgTimeStr hours before opening: "2" hours with
        // openTime 100,000,000 gives 92,800,000.
        long messageTime = (long) (openTime - Double.parseDouble(checkInMsgTimeStr) * 3600000);
        // True only strictly after messageTime and before openTime, so it never overlaps the open
        // window.
        return messageTime + 1L <= currentTime && currentTime < openTime;
    }

    public final boolean isCheckInOpen(long currentTime, long openTime, long closeTime) {
        // Open strictly after openTime and up to, but not including, closeTime.
        return openTime + 1L <= currentTime && currentTime < closeTime;
    }

    public final void updateCheckInStatus(TripObject tripObject, Date currentDate, String checkInTime, String checkInMsgTime, boolean alreadyCheckedIn) {
        // Resets the flags first so a trip whose hour string is empty or incomplete ends up with
        // check-in closed and no open counter.
        tripObject.setCheckInOpen(false);
        tripObject.setCheckInOpenCounter(0L);
        long time = currentDate.getTime();
        long departureTime = getDepartureTime(tripObject);
        DynamicCheckInData dynamicData = getDynamicCheckInData();
        boolean useDynamicTimes;
        if (dynamicData != null) {
            // Dynamic times apply only when stored data exists and matches both the booking
            // reference and the flight key built for airline code "EY".
            useDynamicTimes = dynamicData.matchesOrderAndFlight(tripObject.getBookingRef(), buildFlightKey(tripObject, "EY"));
        } else {
            useDynamicTimes = false;
        }
        if (!TextUtils.isEmpty(checkInTime)) {
            // "open|close" hours before departure; trailing empty entries are dropped
            List<String> list = new Regex("\\|").split(checkInTime, 0);
            Collection<String> parts = null;
            if (!list.isEmpty()) {
                ListIterator<String> iterator = list.listIterator(list.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        // After previous(), nextIndex() is the index of the last non-empty entry,
                        // so take keeps everything up to it: "24|1||" keeps ["24","1"], and "24||"
                        // keeps only ["24"].
                        parts = CollectionsKt.take(list, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            if (parts == null) {
                parts = CollectionsKt.emptyList();
            }
            String[] times = parts.toArray(new String[0]);
            // Both an open and a close entry are required; entries past the second are ignored.
            if (times.length > 1) {
                long openTime;
                if (useDynamicTimes) {
                    // The dynamic opening time, when non-null, replaces the hour-based value
                    // entirely.
                    openTime = getCheckInOpenTime(departureTime, times[0], dynamicData != null ? dynamicData.openingTimeMillis() : null);
                } else {
                    openTime = getCheckInOpenTime(departureTime, times[0], null);
                }
                long closeTime = useDynamicTimes
                        ? getCheckInCloseTime(departureTime, times[1], dynamicData != null ? dynamicData.closingTimeMillis() : null)
                        : getCheckInCloseTime(departureTime, times[1], null);
                // A passenger not yet checked in either sees the open window with its closing
                // counter, or an opening countdown during the message window.
                if (!alreadyCheckedIn) {
                    if (isCheckInOpen(time, openTime, closeTime)) {
                        tripObject.setCheckInOpen(true);
                        tripObject.setCheckInClosesCounter(closeTime);
                    } else {
                        if (isCheckInMessageTime(departureTime, time, openTime, checkInMsgTime)) {
                            tripObject.setCheckInOpenCounter(openTime);
                        }
                        if (time > closeTime) {
                            // -1 marks that the window has already passed.
                            tripObject.setCheckInClosesCounter(-1L);
                        }
                    }
                } else if (time < openTime) {
                    tripObject.setCheckInOpenCounter(openTime);
                }
            }
        }
    }

    public final void updateBoardingPassFlags(TripObject trip) {
        for (TripSegment segment : trip.getSegments()) {
            // Overwrites each segment's flag, so a flag can switch back to false.
            segment.setBoardingPassAvailable(INSTANCE.isBoardingPassAvailable(trip, segment));
        }
    }

    public final void updateBoardingPassStatus(TripObject tripObj) {
        if (hasBoardingPass(tripObj)) {
            // Only ever sets the flag to true; a trip already flagged is never cleared here.
            tripObj.setBoardingPassAvailable(true);
        }
    }
}
