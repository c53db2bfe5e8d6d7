/*
 * A Parcelable and Serializable value holder for one flight segment of a trip: departure and
 * arrival cities, airports, terminals and times, airline and cabin data, several status flags, a
 * list of BoardingPass objects and an optional FlightStatus. Gson maps JSON keys onto the fields
 * through @SerializedName, while Android parcelling goes through writeToParcel and the nested
 * TripSegmentCreator, which must read the fields back in exactly the order they were written.
 * equals, hashCode and toString all cover the same 32 fields. The few setters change fields after
 * construction, so a mutated instance no longer equals or hashes like its earlier self.
 */
package app.booking.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import booking.model.FlightStatusInfo.FlightStatus;

import flights.BoardingPass;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TripSegment implements Parcelable, Serializable {
    /**
     * Android finds the unparcelling factory through a public static field named CREATOR, so this
     * field's name and modifiers must stay as they are for TripSegment to be read back from a
     * Parcel.
     */
    public static final Creator<TripSegment> CREATOR = new TripSegmentCreator();
    @SerializedName("arrivalAirportCode")
    private String arrivalAirportCode;
    @SerializedName("arrivalAirportName")
    private String arrivalAirportName;
    @SerializedName("arrivalCityCode")
    private String arrivalCityCode;
    @SerializedName("arrivalCityName")
    private String arrivalCityName;
    @SerializedName("arrivalDateTime")
    private long arrivalDateTime;
    @SerializedName("arrivalDateTimeGMT")
    private long arrivalDateTimeGMT;
    @SerializedName("arrivalTerminal")
    private String arrivalTerminal;
    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("cabinClass")
    private String cabinClass;
    @SerializedName("couponStatusCheckedIn")
    private boolean couponStatusCheckedIn;
    @SerializedName("departureAirportCode")
    private String departureAirportCode;
    @SerializedName("departureAirportName")
    private String departureAirportName;
    @SerializedName("departureCityCode")
    private String departureCityCode;
    @SerializedName("departureCityName")
    private String departureCityName;
    @SerializedName("departureDateTime")
    private long departureDateTime;
    @SerializedName("departureDateTimeGMT")
    private long departureDateTimeGMT;
    @SerializedName("departureTerminal")
    private String departureTerminal;
    @SerializedName("duration")
    private int duration;
    @SerializedName("eligibleForCheckIn")
    private boolean eligibleForCheckIn;
    @SerializedName("eligibleForStatusCheck")
    private boolean eligibleForStatusCheck;
    @SerializedName("equipmentName")
    private String equipmentName;
    @SerializedName("fareFamily")
    private String fareFamily;
    @SerializedName("flightNumber")
    private String flightNumber;
    @SerializedName("flightStatus")
    private FlightStatus flightStatus;
    @SerializedName("isBoardingPassAvailable")
    private boolean isBoardingPassAvailable;
    @SerializedName("isPastSegment")
    private boolean isPastSegment;
    @SerializedName("itineraryIndex")
    private int itineraryIndex;
    @SerializedName("layover")
    private int layover;
    @SerializedName("mbpList")
    private ArrayList<BoardingPass> mbpList;
    @SerializedName("mode")
    private String mode;
    @SerializedName("operatingAirlineCode")
    private String operatingAirlineCode;

    public TripSegment(int itineraryIndex, String flightNumber, String airlineName, String airlineCode,
                       String operatingAirlineCode, String equipmentName, String fareFamily,
                       String cabinClass, int duration, int layover, String departureCityCode,
                       String departureCityName, String departureAirportCode,
                       String departureAirportName, long departureDateTimeGMT,
                       long departureDateTime, String arrivalCityCode, String arrivalCityName,
                       String arrivalAirportCode, String arrivalAirportName,
                       long arrivalDateTimeGMT, long arrivalDateTime, String arrivalTerminal,
                       String departureTerminal, String mode, boolean eligibleForStatusCheck,
                       boolean eligibleForCheckIn, boolean isBoardingPassAvailable,
                       boolean isPastSegment, ArrayList<BoardingPass> mbpList,
                       FlightStatus flightStatus, boolean couponStatusCheckedIn) {
        // Only these fourteen parameters are checked; airlineName, airlineCode,
        // operatingAirlineCode, both terminals and flightStatus may be null, which is why equals,
        // hashCode and toString handle those as nullable.
        Intrinsics.checkNotNullParameter(flightNumber, "flightNumber");
        Intrinsics.checkNotNullParameter(equipmentName, "equipmentName");
        Intrinsics.checkNotNullParameter(fareFamily, "fareFamily");
        Intrinsics.checkNotNullParameter(cabinClass, "cabinClass");
        Intrinsics.checkNotNullParameter(departureCityCode, "departureCityCode");
        Intrinsics.checkNotNullParameter(departureCityName, "departureCityName");
        Intrinsics.checkNotNullParameter(departureAirportCode, "departureAirportCode");
        Intrinsics.checkNotNullParameter(departureAirportName, "departureAirportName");
        Intrinsics.checkNotNullParameter(arrivalCityCode, "arrivalCityCode");
        Intrinsics.checkNotNullParameter(arrivalCityName, "arrivalCityName");
        Intrinsics.checkNotNullParameter(arrivalAirportCode, "arrivalAirportCode");
        Intrinsics.checkNotNullParameter(arrivalAirportName, "arrivalAirportName");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(mbpList, "mbpList");
        // Stores each argument as given; mbpList keeps the caller's own ArrayList reference, so
        // later changes the caller makes to that list show up in this segment.
        this.itineraryIndex = itineraryIndex;
        this.flightNumber = flightNumber;
        this.airlineName = airlineName;
        this.airlineCode = airlineCode;
        this.operatingAirlineCode = operatingAirlineCode;
        this.equipmentName = equipmentName;
        this.fareFamily = fareFamily;
        this.cabinClass = cabinClass;
        this.duration = duration;
        this.layover = layover;
        this.departureCityCode = departureCityCode;
        this.departureCityName = departureCityName;
        this.departureAirportCode = departureAirportCode;
        this.departureAirportName = departureAirportName;
        this.departureDateTimeGMT = departureDateTimeGMT;
        this.departureDateTime = departureDateTime;
        this.arrivalCityCode = arrivalCityCode;
        this.arrivalCityName = arrivalCityName;
        this.arrivalAirportCode = arrivalAirportCode;
        this.arrivalAirportName = arrivalAirportName;
        this.arrivalDateTimeGMT = arrivalDateTimeGMT;
        this.arrivalDateTime = arrivalDateTime;
        this.arrivalTerminal = arrivalTerminal;
        this.departureTerminal = departureTerminal;
        this.mode = mode;
        this.eligibleForStatusCheck = eligibleForStatusCheck;
        this.eligibleForCheckIn = eligibleForCheckIn;
        this.isBoardingPassAvailable = isBoardingPassAvailable;
        this.isPastSegment = isPastSegment;
        this.mbpList = mbpList;
        this.flightStatus = flightStatus;
        this.couponStatusCheckedIn = couponStatusCheckedIn;
    }

    // Bits set in mask replace the matching trailing arguments with their defaults.
    public TripSegment(int itineraryIndex, String flightNumber, String airlineName, String airlineCode,
                       String operatingAirlineCode, String equipmentName, String fareFamily,
                       String cabinClass, int duration, int layover, String departureCityCode,
                       String departureCityName, String departureAirportCode,
                       String departureAirportName, long departureDateTimeGMT,
                       long departureDateTime, String arrivalCityCode, String arrivalCityName,
                       String arrivalAirportCode, String arrivalAirportName,
                       long arrivalDateTimeGMT, long arrivalDateTime, String arrivalTerminal,
                       String departureTerminal, String mode, boolean eligibleForStatusCheck,
                       boolean eligibleForCheckIn, boolean isBoardingPassAvailable,
                       boolean isPastSegment, ArrayList<BoardingPass> mbpList,
                       FlightStatus flightStatus, boolean couponStatusCheckedIn,
                       int mask, DefaultConstructorMarker marker) {
        // Worked masks: bit 25 (33554432) clears the 26th parameter eligibleForStatusCheck, bits
        // 26 to 28 clear the next three flags, bit 30 (1073741824) nulls flightStatus and bit 31
        // (Integer.MIN_VALUE) clears couponStatusCheckedIn; a mask of 33554432 | 1073741824 thus
        // yields false and null for those two. Every other argument, mbpList included, passes
        // through unchanged, and marker is never read.
        this(itineraryIndex, flightNumber, airlineName, airlineCode, operatingAirlineCode, equipmentName,
                fareFamily, cabinClass, duration, layover, departureCityCode, departureCityName,
                departureAirportCode, departureAirportName, departureDateTimeGMT, departureDateTime,
                arrivalCityCode, arrivalCityName, arrivalAirportCode, arrivalAirportName,
                arrivalDateTimeGMT, arrivalDateTime, arrivalTerminal, departureTerminal, mode,
                (mask & 33554432) != 0 ? false : eligibleForStatusCheck,
                (mask & 67108864) != 0 ? false : eligibleForCheckIn,
                (mask & 134217728) != 0 ? false : isBoardingPassAvailable,
                (mask & 268435456) != 0 ? false : isPastSegment, mbpList,
                (mask & 1073741824) != 0 ? null : flightStatus,
                (mask & Integer.MIN_VALUE) != 0 ? false : couponStatusCheckedIn);
    }

    /**
     * Changes a field that equals and hashCode read, so a segment already stored as a HashMap key
     * or HashSet element may no longer be found after this call.
     */
    public final void setEligibleForStatusCheck(boolean eligibleForStatusCheck) {
        this.eligibleForStatusCheck = eligibleForStatusCheck;
    }

    public final void setMbpList(ArrayList<BoardingPass> mbpList) {
        // Keeps the non-null rule on mbpList after construction; "<set-?>" is just the parameter
        // name shown in the exception text.
        Intrinsics.checkNotNullParameter(mbpList, "<set-?>");
        this.mbpList = mbpList;
    }

    /**
     * Like the other setters, this changes a field covered by equals and hashCode, so the object's
     * hash changes afterwards.
     */
    public final void setPastSegment(boolean isPastSegment) {
        this.isPastSegment = isPastSegment;
    }

    public final String getAirlineCode() {
        return this.airlineCode;
    }

    public final String getAirlineName() {
        return this.airlineName;
    }

    public final String getArrivalAirportCode() {
        return this.arrivalAirportCode;
    }

    public final String getArrivalCityCode() {
        return this.arrivalCityCode;
    }

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getArrivalCityName() {
        return this.arrivalCityName;
    }

    /**
     * Compares every field in the same order as the constructor parameters and returns false at
     * the first mismatch, so cheap int checks such as itineraryIndex run before the string
     * comparisons.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the class is final, instanceof here only admits TripSegment itself, so equality
        // stays symmetric.
        if (!(obj instanceof TripSegment)) {
            return false;
        }
        TripSegment tripSegment = (TripSegment) obj;
        if (this.itineraryIndex != tripSegment.itineraryIndex) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so nullable
        // fields such as airlineName never throw here.
        if (!Intrinsics.areEqual(this.flightNumber, tripSegment.flightNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.airlineName, tripSegment.airlineName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.airlineCode, tripSegment.airlineCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operatingAirlineCode, tripSegment.operatingAirlineCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.equipmentName, tripSegment.equipmentName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fareFamily, tripSegment.fareFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cabinClass, tripSegment.cabinClass)) {
            return false;
        }
        if (this.duration != tripSegment.duration) {
            return false;
        }
        if (this.layover != tripSegment.layover) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureCityCode, tripSegment.departureCityCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureCityName, tripSegment.departureCityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureAirportCode, tripSegment.departureAirportCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureAirportName, tripSegment.departureAirportName)) {
            return false;
        }
        if (this.departureDateTimeGMT != tripSegment.departureDateTimeGMT) {
            return false;
        }
        if (this.departureDateTime != tripSegment.departureDateTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalCityCode, tripSegment.arrivalCityCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalCityName, tripSegment.arrivalCityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalAirportCode, tripSegment.arrivalAirportCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalAirportName, tripSegment.arrivalAirportName)) {
            return false;
        }
        if (this.arrivalDateTimeGMT != tripSegment.arrivalDateTimeGMT) {
            return false;
        }
        if (this.arrivalDateTime != tripSegment.arrivalDateTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalTerminal, tripSegment.arrivalTerminal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureTerminal, tripSegment.departureTerminal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, tripSegment.mode)) {
            return false;
        }
        if (this.eligibleForStatusCheck != tripSegment.eligibleForStatusCheck) {
            return false;
        }
        if (this.eligibleForCheckIn != tripSegment.eligibleForCheckIn) {
            return false;
        }
        if (this.isBoardingPassAvailable != tripSegment.isBoardingPassAvailable) {
            return false;
        }
        if (this.isPastSegment != tripSegment.isPastSegment) {
            return false;
        }
        // ArrayList equality is element by element, so two segments match only if their boarding
        // passes are equal under BoardingPass.equals and appear in the same order.
        if (!Intrinsics.areEqual(this.mbpList, tripSegment.mbpList)) {
            return false;
        }
        // FlightStatus is an enum, so comparing references is exact, and two null statuses count
        // as equal.
        if (this.flightStatus != tripSegment.flightStatus) {
            return false;
        }
        return this.couponStatusCheckedIn == tripSegment.couponStatusCheckedIn;
    }

    public final long getArrivalDateTime() {
        return this.arrivalDateTime;
    }

    public final long getArrivalDateTimeGMT() {
        return this.arrivalDateTimeGMT;
    }

    public final String getArrivalTerminal() {
        return this.arrivalTerminal;
    }

    /**
     * Folds the same fields that equals compares, so equal segments always hash alike; each step
     * adds a field's hash and multiplies by 31, letting int overflow wrap silently. For
     * itineraryIndex 2 the first step gives 2 * 31 = 62, to which the flightNumber hash is added
     * before the next multiply.
     */
    @Override
    public int hashCode() {
        int result = ((Integer.hashCode(this.itineraryIndex) * 31) + this.flightNumber.hashCode()) * 31;
        String airlineName = this.airlineName;
        // Nullable fields contribute 0 when null, matching equals, where two nulls compare as
        // equal.
        result = (result + (airlineName == null ? 0 : airlineName.hashCode())) * 31;
        String airlineCode = this.airlineCode;
        result = (result + (airlineCode == null ? 0 : airlineCode.hashCode())) * 31;
        String operatingAirlineCode = this.operatingAirlineCode;
        // These fields are the ones the constructor checked for null, so their hashCode calls are
        // made directly without a guard.
        result = ((((((((((((((((((result + (operatingAirlineCode == null ? 0 : operatingAirlineCode.hashCode())) * 31
                + this.equipmentName.hashCode()) * 31 + this.fareFamily.hashCode()) * 31 + this.cabinClass.hashCode()) * 31
                + Integer.hashCode(this.duration)) * 31 + Integer.hashCode(this.layover)) * 31
                + this.departureCityCode.hashCode()) * 31 + this.departureCityName.hashCode()) * 31
                + this.departureAirportCode.hashCode()) * 31 + this.departureAirportName.hashCode()) * 31
                + Long.hashCode(this.departureDateTimeGMT)) * 31 + Long.hashCode(this.departureDateTime)) * 31
                + this.arrivalCityCode.hashCode()) * 31 + this.arrivalCityName.hashCode()) * 31
                + this.arrivalAirportCode.hashCode()) * 31 + this.arrivalAirportName.hashCode()) * 31
                + Long.hashCode(this.arrivalDateTimeGMT)) * 31 + Long.hashCode(this.arrivalDateTime)) * 31;
        String arrivalTerminal = this.arrivalTerminal;
        result = (result + (arrivalTerminal == null ? 0 : arrivalTerminal.hashCode())) * 31;
        String departureTerminal = this.departureTerminal;
        result = ((result + (departureTerminal == null ? 0 : departureTerminal.hashCode())) * 31
                + this.mode.hashCode()) * 31;
        // Booleans add 1 or 0 here rather than Boolean.hashCode values, which is still consistent
        // with equals because only the truth value matters.
        result = (result + (this.eligibleForStatusCheck ? 1 : 0)) * 31;
        result = (result + (this.eligibleForCheckIn ? 1 : 0)) * 31;
        result = (result + (this.isBoardingPassAvailable ? 1 : 0)) * 31;
        // Includes the list's hash, which depends on each BoardingPass hash in order, so changing
        // a boarding pass inside the list also changes this segment's hash.
        result = ((result + (this.isPastSegment ? 1 : 0)) * 31 + this.mbpList.hashCode()) * 31;
        FlightStatus flightStatus = this.flightStatus;
        result = (result + (flightStatus == null ? 0 : flightStatus.hashCode())) * 31;
        return result + (this.couponStatusCheckedIn ? 1 : 0);
    }

    public final boolean isCouponStatusCheckedIn() {
        return this.couponStatusCheckedIn;
    }

    public final String getDepartureAirportCode() {
        return this.departureAirportCode;
    }

    public final String getDepartureCityCode() {
        return this.departureCityCode;
    }

    public final String getDepartureCityName() {
        return this.departureCityName;
    }

    public final long getDepartureDateTime() {
        return this.departureDateTime;
    }

    public final long getDepartureDateTimeGMT() {
        return this.departureDateTimeGMT;
    }

    public final String getDepartureTerminal() {
        return this.departureTerminal;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final boolean isEligibleForStatusCheck() {
        return this.eligibleForStatusCheck;
    }

    public final String getEquipmentName() {
        return this.equipmentName;
    }

    public final String getFareFamily() {
        return this.fareFamily;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    /**
     * Lists all 32 fields in constructor order; mbpList and flightStatus print through their own
     * toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "TripSegment(itineraryIndex=" + this.itineraryIndex + ", flightNumber=" + this.flightNumber + ", airlineName=" + this.airlineName + ", airlineCode=" + this.airlineCode + ", operatingAirlineCode=" + this.operatingAirlineCode + ", equipmentName=" + this.equipmentName + ", fareFamily=" + this.fareFamily + ", cabinClass=" + this.cabinClass + ", duration=" + this.duration + ", layover=" + this.layover + ", departureCityCode=" + this.departureCityCode + ", departureCityName=" + this.departureCityName + ", departureAirportCode=" + this.departureAirportCode + ", departureAirportName=" + this.departureAirportName + ", departureDateTimeGMT=" + this.departureDateTimeGMT + ", departureDateTime=" + this.departureDateTime + ", arrivalCityCode=" + this.arrivalCityCode + ", arrivalCityName=" + this.arrivalCityName + ", arrivalAirportCode=" + this.arrivalAirportCode + ", arrivalAirportName=" + this.arrivalAirportName + ", arrivalDateTimeGMT=" + this.arrivalDateTimeGMT + ", arrivalDateTime=" + this.arrivalDateTime + ", arrivalTerminal=" + this.arrivalTerminal + ", departureTerminal=" + this.departureTerminal + ", mode=" + this.mode + ", eligibleForStatusCheck=" + this.eligibleForStatusCheck + ", eligibleForCheckIn=" + this.eligibleForCheckIn + ", isBoardingPassAvailable=" + this.isBoardingPassAvailable + ", isPastSegment=" + this.isPastSegment + ", mbpList=" + this.mbpList + ", flightStatus=" + this.flightStatus + ", couponStatusCheckedIn=" + this.couponStatusCheckedIn + ")";
    }

    public final int getItineraryIndex() {
        return this.itineraryIndex;
    }

    public final String getOperatingAirlineCode() {
        return this.operatingAirlineCode;
    }

    public final boolean isBoardingPassAvailable() {
        return this.isBoardingPassAvailable;
    }

    /**
     * The order of writes here is a contract with createFromParcel: ints, strings and longs must
     * follow the same sequence, because a Parcel carries no field names and a single swap would
     * shift every later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Rejects a null parcel up front; "out" is only the name shown in the exception.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.itineraryIndex);
        parcel.writeString(this.flightNumber);
        parcel.writeString(this.airlineName);
        parcel.writeString(this.airlineCode);
        parcel.writeString(this.operatingAirlineCode);
        parcel.writeString(this.equipmentName);
        parcel.writeString(this.fareFamily);
        parcel.writeString(this.cabinClass);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.layover);
        parcel.writeString(this.departureCityCode);
        parcel.writeString(this.departureCityName);
        parcel.writeString(this.departureAirportCode);
        parcel.writeString(this.departureAirportName);
        parcel.writeLong(this.departureDateTimeGMT);
        parcel.writeLong(this.departureDateTime);
        parcel.writeString(this.arrivalCityCode);
        parcel.writeString(this.arrivalCityName);
        parcel.writeString(this.arrivalAirportCode);
        parcel.writeString(this.arrivalAirportName);
        parcel.writeLong(this.arrivalDateTimeGMT);
        parcel.writeLong(this.arrivalDateTime);
        parcel.writeString(this.arrivalTerminal);
        parcel.writeString(this.departureTerminal);
        parcel.writeString(this.mode);
        // Booleans travel as ints 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(this.eligibleForStatusCheck ? 1 : 0);
        parcel.writeInt(this.eligibleForCheckIn ? 1 : 0);
        parcel.writeInt(this.isBoardingPassAvailable ? 1 : 0);
        parcel.writeInt(this.isPastSegment ? 1 : 0);
        // Writes the element count first so the reader knows how many BoardingPass entries to
        // rebuild; each element then writes itself inline with the same flags value i.
        ArrayList<BoardingPass> mbpList = this.mbpList;
        parcel.writeInt(mbpList.size());
        Iterator<BoardingPass> it = mbpList.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, i);
        }
        // A leading 0 marks a null status, so the reader skips the string; 1 means the constant's
        // name follows.
        if (this.flightStatus == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The status is sent by constant name, so reading it back needs a FlightStatus
            // constant with exactly that name, or valueOf will throw.
            parcel.writeString(this.flightStatus.name());
        }
        // Written last, matching the final read in createFromParcel.
        parcel.writeInt(this.couponStatusCheckedIn ? 1 : 0);
    }

    public final void setArrivalCityName(String arrivalCityName) {
        // Required field, so null is refused here just as it is in the constructor.
        Intrinsics.checkNotNullParameter(arrivalCityName, "<set-?>");
        this.arrivalCityName = arrivalCityName;
    }

    public final void setBoardingPassAvailable(boolean isBoardingPassAvailable) {
        this.isBoardingPassAvailable = isBoardingPassAvailable;
    }

    public final void setDepartureCityName(String departureCityName) {
        // Same non-null rule as the constructor applies to departureCityName.
        Intrinsics.checkNotNullParameter(departureCityName, "<set-?>");
        this.departureCityName = departureCityName;
    }

    /**
     * Rebuilds segments from a Parcel by reading values in the exact order writeToParcel wrote
     * them, then passing them to the main constructor.
     */
    public static final class TripSegmentCreator implements Creator<TripSegment> {
        @Override
        public final TripSegment createFromParcel(Parcel parcel) {
            // Reads start at the parcel's current position, so the caller must place it where
            // writeToParcel began writing this segment.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int itineraryIndex = parcel.readInt();
            // readString may return null; a null in a required field such as flightNumber is
            // caught later by the constructor's checks, not here.
            String flightNumber = parcel.readString();
            String airlineName = parcel.readString();
            String airlineCode = parcel.readString();
            String operatingAirlineCode = parcel.readString();
            String equipmentName = parcel.readString();
            String fareFamily = parcel.readString();
            String cabinClass = parcel.readString();
            int duration = parcel.readInt();
            int layover = parcel.readInt();
            String departureCityCode = parcel.readString();
            String departureCityName = parcel.readString();
            String departureAirportCode = parcel.readString();
            String departureAirportName = parcel.readString();
            long departureDateTimeGMT = parcel.readLong();
            long departureDateTime = parcel.readLong();
            String arrivalCityCode = parcel.readString();
            String arrivalCityName = parcel.readString();
            String arrivalAirportCode = parcel.readString();
            String arrivalAirportName = parcel.readString();
            long arrivalDateTimeGMT = parcel.readLong();
            long arrivalDateTime = parcel.readLong();
            String arrivalTerminal = parcel.readString();
            String departureTerminal = parcel.readString();
            String mode = parcel.readString();
            // Any nonzero int is read as true, matching the 1 or 0 that writeToParcel writes.
            boolean eligibleForStatusCheck = parcel.readInt() != 0;
            boolean eligibleForCheckIn = parcel.readInt() != 0;
            boolean isBoardingPassAvailable = parcel.readInt() != 0;
            boolean isPastSegment = parcel.readInt() != 0;
            // The count written before the elements sets both the list's initial capacity and the
            // number of elements read; for a size of 0 the loop never runs and the list is empty.
            int size = parcel.readInt();
            ArrayList mbpList = new ArrayList(size);
            for (int index = 0; index != size; index++) {
                // Each BoardingPass consumes its own share of the parcel, so the reads that follow
                // line up only if BoardingPass reads exactly what it wrote.
                mbpList.add(BoardingPass.CREATOR.createFromParcel(parcel));
            }
            // The presence flag is read first; only when it is nonzero is the name read and turned
            // back into a constant, so a flag of 0 leaves flightStatus null with no string
            // consumed.
            FlightStatus flightStatus = parcel.readInt() == 0 ? null : FlightStatus.valueOf(parcel.readString());
            boolean couponStatusCheckedIn = parcel.readInt() != 0;
            // Going through the main constructor reruns its non-null checks, so a parcel with a
            // missing required value fails here rather than yielding a segment with a null
            // required field.
            return new TripSegment(itineraryIndex, flightNumber, airlineName, airlineCode, operatingAirlineCode, equipmentName, fareFamily, cabinClass, duration, layover, departureCityCode, departureCityName, departureAirportCode, departureAirportName, departureDateTimeGMT, departureDateTime, arrivalCityCode, arrivalCityName, arrivalAirportCode, arrivalAirportName, arrivalDateTimeGMT, arrivalDateTime, arrivalTerminal, departureTerminal, mode, eligibleForStatusCheck, eligibleForCheckIn, isBoardingPassAvailable, isPastSegment, mbpList, flightStatus, couponStatusCheckedIn);
        }

        @Override
        public final TripSegment[] newArray(int size) {
            return new TripSegment[size];
        }
    }
}
