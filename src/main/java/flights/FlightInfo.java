/*
 * Holds one flight booking: its boarding passes, departure and arrival places with their codes,
 * date, flags, departure time, flight ID and PNR. It can be passed between Android components as a
 * Parcelable. writeToParcel and FlightInfoCreator.createFromParcel must handle the fields in the
 * same order and with the same encoding, or every field after a mismatch is read wrongly. equals,
 * hashCode and toString each cover all fifteen fields. The constructors and setPaxIDs reject a
 * null passenger list, and hashCode relies on that because it calls paxIDs.hashCode() with no null
 * check.
 */
package flights;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlightInfo implements Parcelable {
    public static final Parcelable.Creator<FlightInfo> CREATOR = new FlightInfoCreator();
    /**
     * Never null after construction, because both the constructor and setPaxIDs check it.
     * getPaxIDs returns this same list, so a caller that changes it also changes this object's
     * equals and hashCode results.
     */
    private ArrayList<BoardingPass> paxIDs;
    private String departureLocation;
    private String departureLocationIATA;
    private String arrivalLocation;
    private String arrivalLocationIATA;
    /**
     * Stored on its own and written to the parcel separately from the list size; nothing in this
     * class keeps it equal to paxIDs.size().
     */
    private int paxIDLength;
    private String date;
    private String arrivalCityIATA;
    private String arrivalCountryIATA;
    /**
     * Nullable, and has no getter or setter in this class; it is set only through a constructor or
     * a parcel, but still counts in equals, hashCode and the parcel.
     */
    private Boolean isPastFlight;
    private Long departureInMillis;
    private String flightID;
    private boolean pastTrip;
    private long time;
    private String pnr;

    public FlightInfo() {
        // 32767 is 2^15 - 1, so all fifteen mask bits are set and every field takes its default:
        // an empty list, null strings and boxed values, 0, false and 0L.
        this(null, null, null, null, null, 0, null, null, null, null, null, null, false, 0L, null, 32767, null);
    }

    public final String getArrivalLocationIATA() {
        return arrivalLocationIATA;
    }

    public final String getDate() {
        return date;
    }

    public final Long getDepartureInMillis() {
        return departureInMillis;
    }

    public final String getFlightID() {
        return flightID;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final ArrayList<BoardingPass> getPaxIDs() {
        return paxIDs;
    }

    public final String getDepartureLocation() {
        return departureLocation;
    }

    public final String getDepartureLocationIATA() {
        return departureLocationIATA;
    }

    public final String getArrivalLocation() {
        return arrivalLocation;
    }

    public final String getArrivalCityIATA() {
        return arrivalCityIATA;
    }

    public final String getArrivalCountryIATA() {
        return arrivalCountryIATA;
    }

    public final int getPaxIDLength() {
        return paxIDLength;
    }

    public final String getPnr() {
        return pnr;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlightInfo)) return false;
        FlightInfo other2 = (FlightInfo) other;
        if (!Intrinsics.areEqual(paxIDs, other2.paxIDs)) return false;
        if (!Intrinsics.areEqual(departureLocation, other2.departureLocation)) return false;
        if (!Intrinsics.areEqual(departureLocationIATA, other2.departureLocationIATA)) return false;
        if (!Intrinsics.areEqual(arrivalLocation, other2.arrivalLocation)) return false;
        if (!Intrinsics.areEqual(arrivalLocationIATA, other2.arrivalLocationIATA)) return false;
        if (paxIDLength != other2.paxIDLength) return false;
        if (!Intrinsics.areEqual(date, other2.date)) return false;
        if (!Intrinsics.areEqual(arrivalCityIATA, other2.arrivalCityIATA)) return false;
        if (!Intrinsics.areEqual(arrivalCountryIATA, other2.arrivalCountryIATA)) return false;
        if (!Intrinsics.areEqual(isPastFlight, other2.isPastFlight)) return false;
        if (!Intrinsics.areEqual(departureInMillis, other2.departureInMillis)) return false;
        if (!Intrinsics.areEqual(flightID, other2.flightID)) return false;
        if (pastTrip != other2.pastTrip) return false;
        if (time != other2.time) return false;
        if (!Intrinsics.areEqual(pnr, other2.pnr)) return false;
        return true;
    }

    public final void setArrivalCityIATA(String arrivalCityIATA) {
        this.arrivalCityIATA = arrivalCityIATA;
    }

    public final void setArrivalCountryIATA(String arrivalCountryIATA) {
        this.arrivalCountryIATA = arrivalCountryIATA;
    }

    public final void setArrivalLocation(String arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same fields, in the same order, that equals
        // compares; each null reference adds 0, so objects that are equal always get the same
        // hash.
        int result = paxIDs.hashCode();
        String departure = departureLocation;
        int pnrHash = 0;
        result = ((result * 31) + (departure == null ? 0 : departure.hashCode())) * 31;
        String departureIATA = departureLocationIATA;
        result = (((result + (departureIATA == null ? 0 : departureIATA.hashCode())) * 31) + (arrivalLocation == null ? 0 : arrivalLocation.hashCode())) * 31;
        String arrivalIATA = arrivalLocationIATA;
        result = (((((result + (arrivalIATA == null ? 0 : arrivalIATA.hashCode())) * 31) + Integer.hashCode(paxIDLength)) * 31) + (date == null ? 0 : date.hashCode())) * 31;
        String arrivalCity = arrivalCityIATA;
        result = (result + (arrivalCity == null ? 0 : arrivalCity.hashCode())) * 31;
        String arrivalCountry = arrivalCountryIATA;
        result = (((result + (arrivalCountry == null ? 0 : arrivalCountry.hashCode())) * 31) + (isPastFlight == null ? 0 : isPastFlight.hashCode())) * 31;
        Long departureMillis = departureInMillis;
        result = ((result + (departureMillis == null ? 0 : departureMillis.hashCode())) * 31) + (flightID == null ? 0 : flightID.hashCode());
        int pastTripFlag = pastTrip ? 1 : 0;
        // pastTrip adds 1 or 0, and time uses Long.hashCode, which folds the high and low 32 bits
        // together.
        result = ((((result * 31) + (pastTripFlag != 0 ? 1 : 0)) * 31) + Long.hashCode(time)) * 31;
        String pnrValue = pnr;
        if (pnrValue == null) {
            pnrHash = 0;
        } else {
            pnrHash = pnrValue.hashCode();
        }
        return result + pnrHash;
    }

    public final void setArrivalLocationIATA(String arrivalLocationIATA) {
        this.arrivalLocationIATA = arrivalLocationIATA;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDepartureInMillis(Long departureInMillis) {
        this.departureInMillis = departureInMillis;
    }

    public final void setDepartureLocation(String departureLocation) {
        this.departureLocation = departureLocation;
    }

    public final void setDepartureLocationIATA(String departureLocationIATA) {
        this.departureLocationIATA = departureLocationIATA;
    }

    public final void setFlightID(String flightID) {
        this.flightID = flightID;
    }

    public final void setPaxIDLength(int paxIDLength) {
        this.paxIDLength = paxIDLength;
    }

    public final void setPaxIDs(ArrayList<BoardingPass> paxIDs) {
        // Uses the same non-null check as the constructor, so the invariant hashCode and
        // writeToParcel depend on still holds after a set.
        Intrinsics.checkNotNullParameter(paxIDs, "<set-?>");
        this.paxIDs = paxIDs;
    }

    public final void setPnr(String pnr) {
        this.pnr = pnr;
    }

    @Override
    public String toString() {
        ArrayList<BoardingPass> paxIDs = this.paxIDs;
        String departureLocation = this.departureLocation;
        String departureLocationIATA = this.departureLocationIATA;
        String arrivalLocation = this.arrivalLocation;
        String arrivalLocationIATA = this.arrivalLocationIATA;
        int paxIDLength = this.paxIDLength;
        String date = this.date;
        String arrivalCityIATA = this.arrivalCityIATA;
        String arrivalCountryIATA = this.arrivalCountryIATA;
        Boolean isPastFlight = this.isPastFlight;
        Long departureInMillis = this.departureInMillis;
        String flightID = this.flightID;
        boolean pastTrip = this.pastTrip;
        long time = this.time;
        String pnr = this.pnr;
        return "FlightID(paxIDs=" + paxIDs + ", departureLocation=" + departureLocation + ", departureLocationIATA=" + departureLocationIATA + ", arrivalLocation=" + arrivalLocation + ", arrivalLocationIATA=" + arrivalLocationIATA + ", paxIDLength=" + paxIDLength + ", date=" + date + ", arrivalCityIATA=" + arrivalCityIATA + ", arrivalCountryIATA=" + arrivalCountryIATA + ", isPastFlight=" + isPastFlight + ", departureInMillis=" + departureInMillis + ", flightID=" + flightID + ", pastTrip=" + pastTrip + ", time=" + time + ", pnr=" + pnr + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        ArrayList<BoardingPass> paxIDs = this.paxIDs;
        // Writes the count first so createFromParcel knows how many BoardingPass records come
        // next; each pass is written by its own writeToParcel.
        out.writeInt(paxIDs.size());
        for (BoardingPass bp : paxIDs) {
            bp.writeToParcel(out, flags);
        }
        out.writeString(this.departureLocation);
        out.writeString(this.departureLocationIATA);
        out.writeString(this.arrivalLocation);
        out.writeString(this.arrivalLocationIATA);
        out.writeInt(this.paxIDLength);
        out.writeString(this.date);
        out.writeString(this.arrivalCityIATA);
        out.writeString(this.arrivalCountryIATA);
        // A nullable Boolean takes a presence int and then the value: null writes just 0, TRUE
        // writes 1 then 1, and FALSE writes 1 then 0.
        if (this.isPastFlight == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.isPastFlight.booleanValue() ? 1 : 0);
        }
        // Same presence-flag scheme for the nullable Long: null writes 0, and 1500L writes 1
        // followed by the long 1500.
        if (this.departureInMillis == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.departureInMillis.longValue());
        }
        out.writeString(this.flightID);
        // The primitive boolean has no null case, so it is written as a single int, 1 for true and
        // 0 for false.
        out.writeInt(this.pastTrip ? 1 : 0);
        out.writeLong(this.time);
        out.writeString(this.pnr);
    }

    public FlightInfo(ArrayList<BoardingPass> paxIDs, String departureLocation, String departureLocationIATA, String arrivalLocation, String arrivalLocationIATA, int paxIDLength, String date, String arrivalCityIATA, String arrivalCountryIATA, Boolean isPastFlight, Long departureInMillis, String flightID, boolean pastTrip, long time, String pnr) {
        // Fails at once on a null list; the other reference parameters may be null.
        Intrinsics.checkNotNullParameter(paxIDs, "paxIDs");
        this.paxIDs = paxIDs;
        this.departureLocation = departureLocation;
        this.departureLocationIATA = departureLocationIATA;
        this.arrivalLocation = arrivalLocation;
        this.arrivalLocationIATA = arrivalLocationIATA;
        this.paxIDLength = paxIDLength;
        this.date = date;
        this.arrivalCityIATA = arrivalCityIATA;
        this.arrivalCountryIATA = arrivalCountryIATA;
        this.isPastFlight = isPastFlight;
        this.departureInMillis = departureInMillis;
        this.flightID = flightID;
        this.pastTrip = pastTrip;
        this.time = time;
        this.pnr = pnr;
    }

    // Default-arguments constructor: each set bit of defaultsMask replaces the matching parameter with its default.
    public FlightInfo(ArrayList paxIDs, String departureLocation, String departureLocationIATA, String arrivalLocation, String arrivalLocationIATA, int paxIDLength, String date, String arrivalCityIATA, String arrivalCountryIATA, Boolean isPastFlight, Long departureInMillis, String flightID, boolean pastTrip, long time, String pnr, int defaultsMask, DefaultConstructorMarker marker) {
        // Each bit follows the parameter order: bit value 1 is paxIDs, which becomes a new empty
        // list, and 16384 is pnr. For example, mask 3 gives an empty list and a null
        // departureLocation and keeps every other argument. marker is not read.
        this(((defaultsMask & 1) != 0 ? new ArrayList() : paxIDs), ((defaultsMask & 2) != 0 ? null : departureLocation), ((defaultsMask & 4) != 0 ? null : departureLocationIATA), ((defaultsMask & 8) != 0 ? null : arrivalLocation), ((defaultsMask & 16) != 0 ? null : arrivalLocationIATA), ((defaultsMask & 32) != 0 ? 0 : paxIDLength), ((defaultsMask & 64) != 0 ? null : date), ((defaultsMask & 128) != 0 ? null : arrivalCityIATA), ((defaultsMask & 256) != 0 ? null : arrivalCountryIATA), ((defaultsMask & 512) != 0 ? null : isPastFlight), ((defaultsMask & 1024) != 0 ? null : departureInMillis), ((defaultsMask & 2048) != 0 ? null : flightID), ((defaultsMask & 4096) != 0 ? false : pastTrip), ((defaultsMask & 8192) != 0 ? 0L : time), ((defaultsMask & 16384) != 0 ? null : pnr));
    }

    public static final class FlightInfoCreator implements Parcelable.Creator<FlightInfo> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. The list is rebuilt by
         * reading the count and then calling BoardingPass.CREATOR once per pass, so the round trip
         * holds only if that creator reads back exactly what BoardingPass.writeToParcel writes.
         */
        @Override
        public final FlightInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            ArrayList<BoardingPass> paxIDs = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                paxIDs.add(BoardingPass.CREATOR.createFromParcel(parcel));
            }
            String departureLocation = parcel.readString();
            String departureLocationIATA = parcel.readString();
            String arrivalLocation = parcel.readString();
            String arrivalLocationIATA = parcel.readString();
            int paxIDLength = parcel.readInt();
            String date = parcel.readString();
            String arrivalCityIATA = parcel.readString();
            String arrivalCountryIATA = parcel.readString();
            // Reads the presence int first, and reads the value int only when the presence int is
            // non-zero; this mirrors writeToParcel, so a null never uses up a second int.
            Boolean isPastFlight = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            // Same two-step read for the nullable Long, where the long is read only when the
            // presence int is non-zero.
            Long departureInMillis = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
            String flightID = parcel.readString();
            boolean pastTrip = parcel.readInt() != 0;
            long time = parcel.readLong();
            String pnr = parcel.readString();
            return new FlightInfo(paxIDs, departureLocation, departureLocationIATA, arrivalLocation, arrivalLocationIATA, paxIDLength, date, arrivalCityIATA, arrivalCountryIATA, isPastFlight, departureInMillis, flightID, pastTrip, time, pnr);
        }

        /**
         * Returns an array of nulls of the requested length, which Parcel fills when it reads
         * arrays of FlightInfo.
         */
        @Override
        public final FlightInfo[] newArray(int size) {
            return new FlightInfo[size];
        }
    }
}
