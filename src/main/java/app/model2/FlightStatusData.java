/*
 * Holds the state of a flight-status search: two flags, a flight number, an airline code, airport
 * data and calendar data. The masked constructor and copy$default fill unselected arguments with
 * defaults or with the source object's current values. snapshot builds a separate instance whose
 * airport and calendar data go through their own copy routines. equals, hashCode and toString
 * cover all six fields, and setInitialized and setCalendarData are the only shown setters.
 */
package app.model2;

import app.booking.model.AirportData;
import app.booking.model.CalendarData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlightStatusData {
    private String airlineCode;

    private AirportData airportData;

    private CalendarData calendarData;
    private String flightNumber;
    private boolean isInitialized;
    private final boolean isLoading;

    public FlightStatusData() {
        // Mask 63 sets all six bits, so every argument takes its default: false, false, two empty
        // strings, and a new AirportData and CalendarData.
        this(false, false, null, null, null, null, 63, null);
    }

    /**
     * Each set bit swaps the passed argument for the current field of flightStatusData: 1
     * isInitialized, 2 isLoading, 4 flightNumber, 8 airlineCode, 16 airportData, 32 calendarData.
     * For example, mask 12 keeps the source's flight number and airline code and takes the other
     * four from the arguments. The marker argument is never read.
     */
    public static FlightStatusData copy$default(FlightStatusData flightStatusData, boolean isInitialized, boolean isLoading, String flightNumber, String airlineCode, AirportData airportData, CalendarData calendarData, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isInitialized = flightStatusData.isInitialized;
        }
        if ((mask & 2) != 0) {
            isLoading = flightStatusData.isLoading;
        }
        if ((mask & 4) != 0) {
            flightNumber = flightStatusData.flightNumber;
        }
        if ((mask & 8) != 0) {
            airlineCode = flightStatusData.airlineCode;
        }
        if ((mask & 16) != 0) {
            airportData = flightStatusData.airportData;
        }
        if ((mask & 32) != 0) {
            calendarData = flightStatusData.calendarData;
        }
        return flightStatusData.copy(isInitialized, isLoading, flightNumber, airlineCode, airportData, calendarData);
    }

    public final FlightStatusData snapshot() {
        // Flags and strings are reused as they are. Airport data is passed through
        // AirportData.copy$default with mask 63, and calendar data through deepCopy, so these two
        // references are not shared with this object.
        return new FlightStatusData(this.isInitialized, this.isLoading, this.flightNumber, this.airlineCode, AirportData.copy$default(this.airportData, null, null, null, null, null, null, 63, null), this.calendarData.deepCopy());
    }

    public final FlightStatusData copy(boolean isInitialized, boolean isLoading, String flightNumber, String airlineCode, AirportData airportData, CalendarData calendarData) {
        // Null is rejected for all four reference arguments before any object is built.
        Intrinsics.checkNotNullParameter(flightNumber, "flightNumber");
        Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
        Intrinsics.checkNotNullParameter(airportData, "airportData");
        Intrinsics.checkNotNullParameter(calendarData, "calendarData");
        return new FlightStatusData(isInitialized, isLoading, flightNumber, airlineCode, airportData, calendarData);
    }

    public final AirportData getAirportData() {
        return this.airportData;
    }

    public final CalendarData getCalendarData() {
        return this.calendarData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlightStatusData)) {
            return false;
        }
        FlightStatusData flightStatusData = (FlightStatusData) other;
        // The cheap boolean checks run before the string and object comparisons.
        if (this.isInitialized != flightStatusData.isInitialized || this.isLoading != flightStatusData.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightNumber, flightStatusData.flightNumber)) {
            return false;
        }
        if (Intrinsics.areEqual(this.airlineCode, flightStatusData.airlineCode) && Intrinsics.areEqual(this.airportData, flightStatusData.airportData)) {
            return Intrinsics.areEqual(this.calendarData, flightStatusData.calendarData);
        }
        return false;
    }

    public final boolean isInitialized() {
        return this.isInitialized;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setCalendarData(CalendarData calendarData) {
        // Null is refused here, so calendarData stays non-null, which hashCode and snapshot depend
        // on.
        Intrinsics.checkNotNullParameter(calendarData, "<set-?>");
        this.calendarData = calendarData;
    }

    @Override
    public int hashCode() {
        // Booleans count as 1 or 0 in a 31-multiplier chain. For example, isInitialized true and
        // isLoading false give (31 + 0) * 31 = 961 before the flight number's hash is added. The
        // hash includes isInitialized and calendarData, so it changes after setInitialized or
        // setCalendarData.
        int initializedHash = (this.isInitialized ? 1 : 0) * 31;
        int loadingHash = this.isLoading ? 1 : 0;
        return ((((((((initializedHash + loadingHash) * 31) + this.flightNumber.hashCode()) * 31) + this.airlineCode.hashCode()) * 31) + this.airportData.hashCode()) * 31) + this.calendarData.hashCode();
    }

    public final void setInitialized(boolean isInitialized) {
        this.isInitialized = isInitialized;
    }

    @Override
    public String toString() {
        return "FlightStatusData(isInitialized=" + this.isInitialized + ", isLoading=" + this.isLoading + ", flightNumber=" + this.flightNumber + ", airlineCode=" + this.airlineCode + ", airportData=" + this.airportData + ", calendarData=" + this.calendarData + ')';
    }

    /**
     * This is the only constructor that assigns fields; the other two route through it, so its
     * null checks apply to every instance.
     */
    public FlightStatusData(boolean isInitialized, boolean isLoading, String flightNumber, String airlineCode, AirportData airportData, CalendarData calendarData) {
        Intrinsics.checkNotNullParameter(flightNumber, "flightNumber");
        Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
        Intrinsics.checkNotNullParameter(airportData, "airportData");
        Intrinsics.checkNotNullParameter(calendarData, "calendarData");
        this.isInitialized = isInitialized;
        this.isLoading = isLoading;
        this.flightNumber = flightNumber;
        this.airlineCode = airlineCode;
        this.airportData = airportData;
        this.calendarData = calendarData;
    }

    // Bits in mask select which arguments fall back to their defaults
    public FlightStatusData(boolean isInitialized, boolean isLoading, String flightNumber, String airlineCode, AirportData airportData, CalendarData calendarData, int mask, DefaultConstructorMarker marker) {
        // For example, mask 48 (16 | 32) keeps the given flags and strings but replaces the
        // airport and calendar arguments with freshly built empty ones.
        this((mask & 1) != 0 ? false : isInitialized, (mask & 2) != 0 ? false : isLoading, (mask & 4) != 0 ? "" : flightNumber, (mask & 8) != 0 ? "" : airlineCode, (mask & 16) != 0 ? new AirportData(null, null, null, null, null, null, 63, null) : airportData, (mask & 32) != 0 ? new CalendarData(null, null, null, null, null, null, null, null, 0L, 0L, null, 0L, 0L, null, null, 32767, null) : calendarData);
    }
}
