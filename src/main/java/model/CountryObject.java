/*
 * Holds one country as four nullable strings, which can be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR must use the same field order; if either one is reordered,
 * the fields come back in the wrong slots. equals and hashCode use all four fields, null-safely,
 * so two entries that differ only in native name are not equal.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A country of the app's country lists: ISO code, name, dialling number code and native name. */
public final class CountryObject implements Parcelable {
    public static final Creator<CountryObject> CREATOR = new Creator<CountryObject>() {
        @Override
        public CountryObject createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the four reads run in the order
            // writeToParcel wrote them: code, name, number code, native name.
            return new CountryObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public CountryObject[] newArray(int size) {
            return new CountryObject[size];
        }
    };

    private String countryCode;
    private String countryName;
    private String numberCode;
    private String secondaryName;

    public CountryObject(String countryCode, String countryName, String numberCode, String secondaryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.numberCode = numberCode;
        this.secondaryName = secondaryName;
    }

    /** Bits 1, 2, 4 and 8 leave the fields in order at null. */
    public CountryObject(String countryCode, String countryName, String numberCode, String secondaryName, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (1 | 4) sets countryCode and numberCode to null and keeps countryName
        // and secondaryName.
        this((mask & 1) != 0 ? null : countryCode, (mask & 2) != 0 ? null : countryName, (mask & 4) != 0 ? null : numberCode, (mask & 8) != 0 ? null : secondaryName);
    }

    public String getCountryCode() { return countryCode; }

    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    public String getCountryName() { return countryName; }

    public void setCountryName(String countryName) { this.countryName = countryName; }

    public String getNumberCode() { return numberCode; }

    public String getSecondaryName() { return secondaryName; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(countryCode);
        parcel.writeString(countryName);
        parcel.writeString(numberCode);
        parcel.writeString(secondaryName);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false; the class is final, so no
        // subclass can make the comparison asymmetric.
        if (!(other instanceof CountryObject)) return false;
        CountryObject o = (CountryObject) other;
        return Objects.equals(countryCode, o.countryCode) && Objects.equals(countryName, o.countryName)
                && Objects.equals(numberCode, o.numberCode) && Objects.equals(secondaryName, o.secondaryName);
    }

    @Override
    public int hashCode() { return Objects.hash(countryCode, countryName, numberCode, secondaryName); }
}
