/*
 * Reduces DateSearchState for a date and airport search: each recognized action rebuilds the
 * FlightStatusData in the state and wraps it with withFlightStatusData. Actions that edit nested
 * data first take a copy, either copy$default with a deepCopy of the calendar or snapshot. They
 * then change that copy in place through applyHeaderDefaults, the SearchUtilsKt helpers or
 * applySelectedData. buildDates makes the default calendar, a one-way trip starting today with a
 * fourteen-day span, installed only when a dialog opens on uninitialized data.
 */
package app.reducers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;
import app.booking.model.AirportData;
import app.booking.model.CalendarData;
import app.events4.DividerViewData;
import app.events4.ExitEvent;
import app.events4.OpenDialogData;
import app.events4.SelectedDataEvent;
import app.events4.SelectedItemData;
import app.events4.TravelDatesEvent;
import app.model2.FlightStatusData;
import app.state.DateSearchState;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DateSearchReducer {
    // Departure is today plus departureOffsetDays, arrival a further stayDays after it.
    private static final CalendarData buildDates(String tripType, int departureOffsetDays, int stayDays) {
        Calendar today = Calendar.getInstance();
        // Arrival starts from its own reading of the current time, then gets the same departure
        // offset plus stayDays.
        Calendar arrival = Calendar.getInstance();
        // The three formatters split each date into day of month, short month text and four-digit
        // year, all in the default locale.
        DateFormat monthFormatIndex = new SimpleDateFormat("MMM", Locale.getDefault());
        DateFormat dateFormatIndex = new SimpleDateFormat("dd", Locale.getDefault());
        DateFormat yearFormatIndex = new SimpleDateFormat("yyyy", Locale.getDefault());
        // Adding days rolls over months and years. For example, 25
        // Dec plus 14 days gives 8 Jan of the next year.
        today.add(Calendar.DATE, departureOffsetDays);
        arrival.add(Calendar.DATE, departureOffsetDays);
        // With departureOffsetDays 0 and stayDays 14, departure is today and arrival is fourteen
        // days later.
        arrival.add(Calendar.DATE, stayDays);
        // Both millisecond values keep the current time of day; only the extra value built below
        // is cut back to midnight.
        long timeInMillis = today.getTimeInMillis();
        String departureDate = dateFormatIndex.format(today.getTime());
        String departureMonth = monthFormatIndex.format(today.getTime());
        String departureYear = yearFormatIndex.format(today.getTime());
        // The LONG style gives the full weekday name.
        String departureDay = today.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        long timeInMillis2 = arrival.getTimeInMillis();
        String arrivalDate = dateFormatIndex.format(arrival.getTime());
        String arrivalMonth = monthFormatIndex.format(arrival.getTime());
        String arrivalYear = yearFormatIndex.format(arrival.getTime());
        String arrivalDay = arrival.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        // Zeroing the time of day gives the
        // start of the departure day in the default time zone.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // Each formatted string is checked for null before CalendarData is built, failing with the
        // given tag if one is null.
        Intrinsics.checkNotNullExpressionValue(departureDate, "depDate");
        Intrinsics.checkNotNullExpressionValue(departureMonth, "depMonth");
        Intrinsics.checkNotNullExpressionValue(departureYear, "depYear");
        Intrinsics.checkNotNullExpressionValue(departureDay, "depDay");
        Intrinsics.checkNotNullExpressionValue(arrivalDate, "arrDate");
        Intrinsics.checkNotNullExpressionValue(arrivalMonth, "arrMonth");
        Intrinsics.checkNotNullExpressionValue(arrivalYear, "arrYear");
        Intrinsics.checkNotNullExpressionValue(arrivalDay, "arrDay");
        // Arguments run departure strings, arrival strings, the two instants, the trip type and
        // the start of the departure day.
        return new CalendarData(departureDate, departureMonth, departureYear, departureDay, arrivalDate, arrivalMonth, arrivalYear, arrivalDay, timeInMillis, timeInMillis2, tripType, instance.getTimeInMillis(), 0L, null, null, 24576, null);
    }

    private static final FlightStatusData applyHeaderDefaults(FlightStatusData flightStatusData) {
        // Only uninitialized data gets defaults, so dates already set stay as they are when the
        // dialog opens again; the flag is set before the dates.
        if (!flightStatusData.isInitialized()) {
            flightStatusData.setInitialized(true);
            flightStatusData.setCalendarData(buildDates("O", 0, 14));
        }
        return flightStatusData;
    }

    /**
     * selectedData is split on '#' into code, name and city, in that order. Index 4 writes the
     * departure fields, and any other index writes the arrival fields. Input
     * with fewer than three parts leaves airportData unchanged.
     */
    public static final AirportData applySelectedData(AirportData airportData, String selectedData, int i) {
        Intrinsics.checkNotNullParameter(airportData, "<this>");
        Intrinsics.checkNotNullParameter(selectedData, "selectedData");
        // Limit 0 means no limit on the number of parts, and anything after the third part is
        // ignored; for example "A#B#C#D" writes A, B and C.
        List<String> splitValue = StringsKt.split(selectedData, new String[]{"#"}, false, 0);
        // With fewer than three parts the get calls below would throw IndexOutOfBoundsException.
        if (splitValue.size() > 2) {
            if (i == 4) {
                airportData.setDepartureCode(splitValue.get(0));
                airportData.setDepartureName(splitValue.get(1));
                airportData.setDepartureCity(splitValue.get(2));
            } else {
                airportData.setArrivalCode(splitValue.get(0));
                airportData.setArrivalName(splitValue.get(1));
                airportData.setArrivalCity(splitValue.get(2));
            }
        }
        return airportData;
    }

    public static final DateSearchState reduce(org.rekotlin.Action action, DateSearchState dateSearchState) {
        Intrinsics.checkNotNullParameter(action, "action");
        // A null state is replaced by DateSearchState built with default arguments.
        DateSearchState dateSearchState2 = dateSearchState == null ? new DateSearchState(null, 1, null) : dateSearchState;
        if (action instanceof OpenDialogData) {
            // applyHeaderDefaults changes the object it is given, so it gets a copy carrying a
            // deepCopy of the calendar rather than the state's own FlightStatusData.
            return dateSearchState2.withFlightStatusData(applyHeaderDefaults(FlightStatusData.copy$default(dateSearchState2.getFlightStatusData(), false, false, null, null, null, dateSearchState2.getFlightStatusData().getCalendarData().deepCopy(), 31, null)));
        }
        if (action instanceof DividerViewData) {
            // DividerViewData passes true and ExitEvent passes false as the second boolean, with
            // an otherwise identical copy$default call.
            return dateSearchState2.withFlightStatusData(FlightStatusData.copy$default(dateSearchState2.getFlightStatusData(), false, true, null, null, null, null, 61, null));
        }
        if (action instanceof ExitEvent) {
            return dateSearchState2.withFlightStatusData(FlightStatusData.copy$default(dateSearchState2.getFlightStatusData(), false, false, null, null, null, null, 61, null));
        }
        if (action instanceof TravelDatesEvent) {
            FlightStatusData copy$default = FlightStatusData.copy$default(dateSearchState2.getFlightStatusData(), false, false, null, null, null, dateSearchState2.getFlightStatusData().getCalendarData().deepCopy(), 31, null);
            // setTravelDates writes the start, end and day count into the copy's calendar, which
            // came from deepCopy.
            SearchUtilsKt.setTravelDates(copy$default.getCalendarData(), ((TravelDatesEvent) action).getStartMillis(), ((TravelDatesEvent) action).getEndMillis(), ((TravelDatesEvent) action).getDays());
            return dateSearchState2.withFlightStatusData(copy$default);
        }
        if (action instanceof SelectedItemData) {
            // applySelectedData edits the snapshot's airport data in place, so the change is made
            // on the snapshot before it is stored.
            FlightStatusData snapshot = dateSearchState2.getFlightStatusData().snapshot();
            applySelectedData(snapshot.getAirportData(), ((SelectedItemData) action).getSelectedData(), ((SelectedItemData) action).getPosition());
            return dateSearchState2.withFlightStatusData(snapshot);
        }
        if (action instanceof SelectedDataEvent) {
            FlightStatusData snapshot2 = dateSearchState2.getFlightStatusData().snapshot();
            // applySelectedAirports likewise edits the snapshot's airport data from the event's
            // selected data.
            SearchUtilsKt.applySelectedAirports(snapshot2.getAirportData(), ((SelectedDataEvent) action).getSelectedData());
            return dateSearchState2.withFlightStatusData(snapshot2);
        }
        // Unrecognized actions return the same state instance, or the default one when none was
        // given.
        return dateSearchState2;
    }
}
