/*
 * Carries the two ends of a search, a departure and an arrival each with a code, city and name, as
 * a mutable value that can cross Android components as a Parcelable. Only those six fields define
 * identity: equals, hashCode, toString, the parcel and copy all use them. The label and country
 * fields ride alongside and come back as "" whenever an instance is rebuilt from a parcel or made
 * by copy. The mask constructor and copy$default fill arguments that were left out with "" or with
 * the current value.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The origin and destination of a search: code, city and airport name of each side.
 */
public final class AirportData implements Parcelable {
    /**
     * Android finds the creator through this public static field named CREATOR when it unparcels
     * an AirportData.
     */
    public static final Parcelable.Creator<AirportData> CREATOR = new AirportDataCreator();

    private String departureCode;
    private String departureCity;
    private String arrivalCode;
    private String arrivalCity;
    private String departureName;
    private String arrivalName;
    // What the flight-status route screen reads besides these: the text a side shows (its
    // "select" placeholder until an airport is picked) and the country; not parcelled.
    private String departureLabel = "";
    /**
     * These four start as "" under every constructor and change only through their setters.
     */
    private String arrivalLabel = "";
    private String departureCountry = "";
    private String arrivalCountry = "";

    public AirportData() {
        // Mask 63 sets bits 1 through 32, so all six fields become "".
        this(null, null, null, null, null, null, 63, null);
    }

    public AirportData(String departureCode, String departureCity, String arrivalCode, String arrivalCity) {
        // Mask 48 is 16 + 32, so departureName and arrivalName become "" while the four given
        // values are kept.
        this(departureCode, departureCity, arrivalCode, arrivalCity, null, null, 48, null);
    }

    public AirportData(String departureCode, String departureCity, String arrivalCode, String arrivalCity, String departureName, String arrivalName) {
        this.departureCode = departureCode;
        this.departureCity = departureCity;
        this.arrivalCode = arrivalCode;
        this.arrivalCity = arrivalCity;
        this.departureName = departureName;
        this.arrivalName = arrivalName;
    }

    // Each bit set in mask replaces the matching argument with "".
    public AirportData(String departureCode, String departureCity, String arrivalCode, String arrivalCity, String departureName, String arrivalName, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (1 + 4) makes departureCode and arrivalCode "" whatever was passed for
        // them and keeps the other four arguments.
        this((mask & 1) != 0 ? "" : departureCode, (mask & 2) != 0 ? "" : departureCity, (mask & 4) != 0 ? "" : arrivalCode, (mask & 8) != 0 ? "" : arrivalCity, (mask & 16) != 0 ? "" : departureName, (mask & 32) != 0 ? "" : arrivalName);
    }

    public final AirportData copy(String departureCode, String departureCity, String arrivalCode, String arrivalCity, String departureName, String arrivalName) {
        // Builds a fresh instance from the arguments alone, so this object's labels and countries
        // are not carried over and start as "".
        return new AirportData(departureCode, departureCity, arrivalCode, arrivalCity, departureName, arrivalName);
    }

    // Each bit set in mask keeps the current field value instead of the argument.
    public static AirportData copy$default(AirportData data, String departureCode, String departureCity, String arrivalCode, String arrivalCity, String departureName, String arrivalName, int mask, Object marker) {
        // Example: mask 62 (2 + 4 + 8 + 16 + 32) keeps every current field except departureCode,
        // which takes the argument; mask 0 uses all six arguments as given.
        return data.copy((mask & 1) != 0 ? data.departureCode : departureCode, (mask & 2) != 0 ? data.departureCity : departureCity, (mask & 4) != 0 ? data.arrivalCode : arrivalCode, (mask & 8) != 0 ? data.arrivalCity : arrivalCity, (mask & 16) != 0 ? data.departureName : departureName, (mask & 32) != 0 ? data.arrivalName : arrivalName);
    }

    public final String getDepartureCode() { return departureCode; }
    public final void setDepartureCode(String departureCode) { this.departureCode = departureCode; }
    public final String getDepartureCity() { return departureCity; }
    public final void setDepartureCity(String departureCity) { this.departureCity = departureCity; }
    public final String getArrivalCode() { return arrivalCode; }
    public final void setArrivalCode(String arrivalCode) { this.arrivalCode = arrivalCode; }
    public final String getArrivalCity() { return arrivalCity; }
    public final void setArrivalCity(String arrivalCity) { this.arrivalCity = arrivalCity; }
    public final String getDepartureName() { return departureName; }
    public final void setDepartureName(String departureName) { this.departureName = departureName; }
    public final String getArrivalName() { return arrivalName; }
    public final void setArrivalName(String arrivalName) { this.arrivalName = arrivalName; }
    public final String getDepartureLabel() { return departureLabel; }
    public final void setDepartureLabel(String departureLabel) { this.departureLabel = departureLabel; }
    public final String getArrivalLabel() { return arrivalLabel; }
    public final void setArrivalLabel(String arrivalLabel) { this.arrivalLabel = arrivalLabel; }
    public final String getDepartureCountry() { return departureCountry; }
    public final void setDepartureCountry(String departureCountry) { this.departureCountry = departureCountry; }
    public final String getArrivalCountry() { return arrivalCountry; }
    public final void setArrivalCountry(String arrivalCountry) { this.arrivalCountry = arrivalCountry; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AirportData)) return false;
        AirportData o = (AirportData) other;
        // Only the six parcelled fields are compared, so two instances that differ only in labels
        // or countries are equal. hashCode below hashes the same six fields to stay consistent
        // with this.
        return Objects.equals(departureCode, o.departureCode) && Objects.equals(departureCity, o.departureCity) && Objects.equals(arrivalCode, o.arrivalCode) && Objects.equals(arrivalCity, o.arrivalCity) && Objects.equals(departureName, o.departureName) && Objects.equals(arrivalName, o.arrivalName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(departureCode, departureCity, arrivalCode, arrivalCity, departureName, arrivalName);
    }

    @Override
    public String toString() {
        return "AirportData(departureCode=" + departureCode + ", departureCity=" + departureCity + ", arrivalCode=" + arrivalCode + ", arrivalCity=" + arrivalCity + ", departureName=" + departureName + ", arrivalName=" + arrivalName + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with createFromParcel, which reads the six strings back by
        // position; reordering one side alone swaps fields.
        dest.writeString(departureCode);
        dest.writeString(departureCity);
        dest.writeString(arrivalCode);
        dest.writeString(arrivalCity);
        dest.writeString(departureName);
        dest.writeString(arrivalName);
    }

    public static final class AirportDataCreator implements Parcelable.Creator<AirportData> {
        @Override
        public AirportData createFromParcel(Parcel parcel) {
            // Java evaluates the arguments left to right, so the reads match the write order, and
            // the fields that are not parcelled get their "" initializers.
            return new AirportData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AirportData[] newArray(int size) {
            return new AirportData[size];
        }
    }
}
