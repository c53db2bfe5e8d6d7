/*
 * Parcelable value object for one airport or station: codes and names for the airport, city and
 * country, an optional distance, a list of group strings and a station type. Every field is final
 * and may be null. The no-argument constructor and the mask constructor fill any omitted field
 * with null. equals, hashCode and toString cover all nine fields. writeToParcel and AirportCreator
 * must keep the same field order so that an Airport read back from a parcel equals the one
 * written.
 */
package app.airport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Airport implements Parcelable {
    /**
     * The Android framework uses this to rebuild instances from a Parcel, so it must stay in step
     * with writeToParcel.
     */
    public static final Parcelable.Creator<Airport> CREATOR = new AirportCreator();
    private final String airportCode;
    private final String airportName;
    private final String cityCode;
    private final String cityName;
    private final String countryCode;
    private final String countryName;
    /**
     * Nullable. writeToParcel writes it behind a presence flag so that null survives the parcel
     * round trip.
     */
    private final Integer distance;
    /**
     * Holds the reference passed to the constructor; the constructor does not copy the list.
     */
    private final List<String> groups;
    private final String stationType;

    /**
     * Mask 511 has all nine low bits set (binary 111111111), so the mask constructor replaces
     * every argument with null.
     */
    public Airport() {
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (Integer) null, (List) null, (String) null, 511, (DefaultConstructorMarker) null);
    }

    public final String getAirportCode() {
        return this.airportCode;
    }

    public final String getAirportName() {
        return this.airportName;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    @Override
    public int describeContents() {
        // 0 tells the framework the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Airport)) {
            return false;
        }
        Airport airport = (Airport) obj;
        // Comparisons use null-safe equality, so two airports whose fields are all null are equal.
        if (!Intrinsics.areEqual(this.airportCode, airport.airportCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.airportName, airport.airportName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityCode, airport.cityCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cityName, airport.cityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, airport.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryName, airport.countryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.distance, airport.distance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groups, airport.groups)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stationType, airport.stationType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.airportCode;
        int i = 0;
        // Folds the fields in declaration order with multiplier 31, and a null field adds 0. For
        // example, if only stationType is set, every earlier term is 0 and the result is
        // stationType.hashCode().
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.airportName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.cityCode;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.cityName;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.countryCode;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.countryName;
        int hashCode6 = (hashCode5 + (str6 == null ? 0 : str6.hashCode())) * 31;
        Integer num = this.distance;
        int hashCode7 = (hashCode6 + (num == null ? 0 : num.hashCode())) * 31;
        List<String> list = this.groups;
        int hashCode8 = (hashCode7 + (list == null ? 0 : list.hashCode())) * 31;
        String str7 = this.stationType;
        if (str7 != null) {
            i = str7.hashCode();
        }
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        String str = this.airportCode;
        String str2 = this.airportName;
        String str3 = this.cityCode;
        String str4 = this.cityName;
        String str5 = this.countryCode;
        String str6 = this.countryName;
        Integer num = this.distance;
        List<String> list = this.groups;
        String str7 = this.stationType;
        return "Airport(airportCode=" + str + ", airportName=" + str2 + ", cityCode=" + str3 + ", cityName=" + str4 + ", countryCode=" + str5 + ", countryName=" + str6 + ", distance=" + num + ", groups=" + list + ", stationType=" + str7 + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of the writes below defines the layout that AirportCreator reads back.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.airportCode);
        parcel.writeString(this.airportName);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.cityName);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.countryName);
        Integer num = this.distance;
        // distance is written as a flag followed by an optional value: null writes 0 alone, and 42
        // writes 1 then 42.
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
        parcel.writeStringList(this.groups);
        parcel.writeString(this.stationType);
    }

    public Airport(String str, String str2, String str3, String str4, String str5, String str6, Integer num, List<String> list, String str7) {
        this.airportCode = str;
        this.airportName = str2;
        this.cityCode = str3;
        this.cityName = str4;
        this.countryCode = str5;
        this.countryName = str6;
        this.distance = num;
        this.groups = list;
        this.stationType = str7;
    }

    /**
     * Bridge for default arguments. Each set bit of the mask replaces the matching argument with
     * null; mask 3, for example, nulls airportCode and airportName. The marker parameter is
     * ignored.
     */
    public Airport(String str, String str2, String str3, String str4, String str5, String str6, Integer num, List list, String str7, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : num, (i & 128) != 0 ? null : list, (i & 256) != 0 ? null : str7);
    }

    public static final class AirportCreator implements Parcelable.Creator<Airport> {
        @Override
        public final Airport createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the write order. The
            // readInt()==0 test consumes the presence flag before the distance value is read,
            // which keeps the flag and the value in step.
            return new Airport(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.createStringArrayList(), parcel.readString());
        }

        @Override
        public final Airport[] newArray(int i) {
            // Returns an array of nulls sized i, which the framework fills.
            return new Airport[i];
        }
    }
}
