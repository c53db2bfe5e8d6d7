/*
 * Holds a search's travel dates as a mutable Parcelable: eight display strings, the departure and
 * arrival times, the trip type, the bounds minDate and maxDate, and start and end as pairs of a
 * long time and a zone id. The mask constructor fills defaults, and deepCopy clones. isSameData
 * compares only the trip type and the calendar day parts, while equals and hashCode cover all
 * fifteen fields. writeToParcel and CalendarDataCreator must keep the same field order, and
 * writing needs start and end to be non-null.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The travel dates of a search: the display parts (day of month, month, year, weekday) and the
 * time of departure and arrival, the trip type, the selectable range (minDate..maxDate) and each
 * time with the id of the zone it was picked in (start, end).
 */
public final class CalendarData implements Parcelable {
    /**
     * Android looks up this public static CREATOR field when a CalendarData is unparcelled.
     */
    public static final Parcelable.Creator<CalendarData> CREATOR = new CalendarDataCreator();

    private String departureDate;
    private String departureMonth;
    private String departureYear;
    private String departureDay;
    private String arrivalDate;
    private String arrivalMonth;
    private String arrivalYear;
    private String arrivalDay;
    private long departureTime;
    private long arrivalTime;
    private String tripType;
    private long minDate;
    private long maxDate;
    /**
     * The default for start and end is a zero time paired with TimeZone.getDefault().getID(), the
     * device zone at the moment of construction.
     */
    private Pair<Long, String> start;
    private Pair<Long, String> end;

    public CalendarData() {
        // Mask 32767 is 2^15 - 1, with all fifteen bits set, so every field takes its default: ""
        // for the texts, 0 for the times, and (0, device zone id) for start and end. The nulls and
        // zeros passed here are all replaced.
        this(null, null, null, null, null, null, null, null, 0L, 0L, null, 0L, 0L, null, null, 32767, null);
    }

    public CalendarData(String departureDate, String departureMonth, String departureYear, String departureDay, String arrivalDate, String arrivalMonth, String arrivalYear, String arrivalDay, long departureTime, long arrivalTime, String tripType, long minDate, long maxDate, Pair<Long, String> start, Pair<Long, String> end) {
        this.departureDate = departureDate;
        this.departureMonth = departureMonth;
        this.departureYear = departureYear;
        this.departureDay = departureDay;
        this.arrivalDate = arrivalDate;
        this.arrivalMonth = arrivalMonth;
        this.arrivalYear = arrivalYear;
        this.arrivalDay = arrivalDay;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
        this.tripType = tripType;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.start = start;
        this.end = end;
    }

    // Each bit set in mask replaces the matching argument with its default: "" for the texts, 0
    // for the times, and a zero time in the device zone for start and end.
    public CalendarData(String departureDate, String departureMonth, String departureYear, String departureDay, String arrivalDate, String arrivalMonth, String arrivalYear, String arrivalDay, long departureTime, long arrivalTime, String tripType, long minDate, long maxDate, Pair<Long, String> start, Pair<Long, String> end, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 8192 + 16384 with all other bits clear keeps the thirteen given
        // values and replaces both start and end with a zero time in the device zone.
        this((mask & 1) != 0 ? "" : departureDate, (mask & 2) != 0 ? "" : departureMonth, (mask & 4) != 0 ? "" : departureYear, (mask & 8) != 0 ? "" : departureDay,
                (mask & 16) != 0 ? "" : arrivalDate, (mask & 32) != 0 ? "" : arrivalMonth, (mask & 64) != 0 ? "" : arrivalYear, (mask & 128) != 0 ? "" : arrivalDay,
                (mask & 256) != 0 ? 0L : departureTime, (mask & 512) != 0 ? 0L : arrivalTime, (mask & 1024) != 0 ? "" : tripType, (mask & 2048) != 0 ? 0L : minDate, (mask & 4096) != 0 ? 0L : maxDate,
                (mask & 8192) != 0 ? new Pair<>(0L, TimeZone.getDefault().getID()) : start, (mask & 16384) != 0 ? new Pair<>(0L, TimeZone.getDefault().getID()) : end);
    }

    // A new instance with the same values; Pair is immutable, so sharing start and end is safe.
    public final CalendarData deepCopy() {
        // Goes through the full constructor, so each field of the copy matches this one's, and
        // later setter calls on either object leave the other unchanged.
        return new CalendarData(departureDate, departureMonth, departureYear, departureDay, arrivalDate, arrivalMonth, arrivalYear, arrivalDay, departureTime, arrivalTime, tripType, minDate, maxDate, start, end);
    }

    // Same travel days and trip type: the time of day, the selectable range and the zones are not compared.
    public final boolean isSameData(CalendarData other) {
        // The weekday fields departureDay and arrivalDay are also left out here, though equals
        // adds them back. other must be non-null, or reading other.tripType throws a
        // NullPointerException.
        return Objects.equals(tripType, other.tripType) && Objects.equals(departureDate, other.departureDate) && Objects.equals(departureMonth, other.departureMonth) && Objects.equals(departureYear, other.departureYear)
                && Objects.equals(arrivalDate, other.arrivalDate) && Objects.equals(arrivalMonth, other.arrivalMonth) && Objects.equals(arrivalYear, other.arrivalYear);
    }

    public final String getDepartureDate() { return departureDate; }
    public final void setDepartureDate(String departureDate) { this.departureDate = departureDate; }
    public final String getDepartureMonth() { return departureMonth; }
    public final void setDepartureMonth(String departureMonth) { this.departureMonth = departureMonth; }
    public final String getDepartureYear() { return departureYear; }
    public final void setDepartureYear(String departureYear) { this.departureYear = departureYear; }
    public final String getDepartureDay() { return departureDay; }
    public final void setDepartureDay(String departureDay) { this.departureDay = departureDay; }
    public final String getArrivalDate() { return arrivalDate; }
    public final void setArrivalDate(String arrivalDate) { this.arrivalDate = arrivalDate; }
    public final String getArrivalMonth() { return arrivalMonth; }
    public final void setArrivalMonth(String arrivalMonth) { this.arrivalMonth = arrivalMonth; }
    public final String getArrivalYear() { return arrivalYear; }
    public final void setArrivalYear(String arrivalYear) { this.arrivalYear = arrivalYear; }
    public final String getArrivalDay() { return arrivalDay; }
    public final void setArrivalDay(String arrivalDay) { this.arrivalDay = arrivalDay; }
    public final long getDepartureTime() { return departureTime; }
    public final void setDepartureTime(long departureTime) { this.departureTime = departureTime; }
    public final long getArrivalTime() { return arrivalTime; }
    public final void setArrivalTime(long arrivalTime) { this.arrivalTime = arrivalTime; }
    public final String getTripType() { return tripType; }
    public final void setTripType(String tripType) { this.tripType = tripType; }
    public final long getMinDate() { return minDate; }
    public final void setMinDate(long minDate) { this.minDate = minDate; }
    public final long getMaxDate() { return maxDate; }
    public final void setMaxDate(long maxDate) { this.maxDate = maxDate; }
    public final Pair<Long, String> getStart() { return start; }
    public final void setStart(Pair<Long, String> start) { this.start = start; }
    public final Pair<Long, String> getEnd() { return end; }
    public final void setEnd(Pair<Long, String> end) { this.end = end; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CalendarData)) return false;
        CalendarData o = (CalendarData) other;
        // Builds on isSameData and adds every remaining field, so equal instances are always the
        // same data. Same data need not be equal, for example when only departureTime differs.
        return isSameData(o) && Objects.equals(departureDay, o.departureDay) && Objects.equals(arrivalDay, o.arrivalDay) && departureTime == o.departureTime && arrivalTime == o.arrivalTime
                && minDate == o.minDate && maxDate == o.maxDate && Objects.equals(start, o.start) && Objects.equals(end, o.end);
    }

    @Override
    public int hashCode() {
        // Hashes all fifteen fields, the same set that equals compares, so equal objects give
        // equal hashes; Pair supplies its own hashCode.
        return Objects.hash(departureDate, departureMonth, departureYear, departureDay, arrivalDate, arrivalMonth, arrivalYear, arrivalDay, departureTime, arrivalTime, tripType, minDate, maxDate, start, end);
    }

    @Override
    public String toString() {
        // Prints only the times, the trip type and the pairs, not the display strings or the
        // range.
        return "CalendarData(departureTime=" + departureTime + ", arrivalTime=" + arrivalTime + ", tripType=" + tripType + ", start=" + start + ", end=" + end + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eight display strings go first, in declaration order; writeString accepts null, so
        // unset strings are written too.
        for (String s : new String[]{departureDate, departureMonth, departureYear, departureDay, arrivalDate, arrivalMonth, arrivalYear, arrivalDay}) {
            dest.writeString(s);
        }
        dest.writeLong(departureTime);
        dest.writeLong(arrivalTime);
        dest.writeString(tripType);
        dest.writeLong(minDate);
        dest.writeLong(maxDate);
        // Each pair is split into its long and then its string. start and end must be non-null
        // here, and the long is unboxed, so getFirst must not return null either.
        dest.writeLong(start.getFirst());
        dest.writeString(start.getSecond());
        dest.writeLong(end.getFirst());
        dest.writeString(end.getSecond());
    }

    public static final class CalendarDataCreator implements Parcelable.Creator<CalendarData> {
        @Override
        public CalendarData createFromParcel(Parcel p) {
            // Arguments are evaluated left to right, so the reads follow the write order exactly:
            // eight strings, two longs, tripType, minDate and maxDate, then each pair rebuilt from
            // a long followed by its string.
            return new CalendarData(p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
                    p.readLong(), p.readLong(), p.readString(), p.readLong(), p.readLong(), new Pair<>(p.readLong(), p.readString()), new Pair<>(p.readLong(), p.readString()));
        }

        @Override
        public CalendarData[] newArray(int size) {
            return new CalendarData[size];
        }
    }
}
