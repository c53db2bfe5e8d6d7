/*
 * Holds six string attributes of an image as a value object: city code, country code, dimension,
 * date, fallback index and airport code. Every constructor path ends in the six-argument
 * constructor, which rejects null for each field, so hashCode, equals and toString can read the
 * fields without null checks. The mask constructor lets callers turn any subset of arguments into
 * "", and the no-argument constructor turns all six into "". equals and hashCode cover the same
 * six fields, so equal objects always hash alike.
 */
package amadeus.image;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AmadeusImage {

    private String cityCode;

    private String countryCode;

    private String dimension;

    private String date;

    private String fallbackIndex;

    private String airportCode;

    /**
     *
     * Constructs an AmadeusImage object with the given parameters.
     *
     * @param cityCode       The city code associated with the image.
     * @param countryCode    The country code associated with the image.
     * @param dimension      The dimension of the image.
     * @param date           The date associated with the image.
     * @param fallbackIndex  The fallback index associated with the image.
     * @param airportCode    The airport code associated with the image.
     */
    public AmadeusImage(
        String cityCode, String countryCode, String dimension,
        String date, String fallbackIndex, String airportCode) {
        // All six checks run before any field is assigned, so a null argument throws and no partly
        // filled object is produced.
        Intrinsics . checkNotNullParameter(cityCode, "cityCode");
        Intrinsics . checkNotNullParameter(countryCode, "countryCode");
        Intrinsics . checkNotNullParameter(dimension, "dimension");
        Intrinsics . checkNotNullParameter(date, "date");
        Intrinsics . checkNotNullParameter(fallbackIndex, "fallbackIndex");
        Intrinsics . checkNotNullParameter(airportCode, "airportCode");
        this . cityCode = cityCode;
        this . countryCode = countryCode;
        this . dimension = dimension;
        this . date = date;
        this . fallbackIndex = fallbackIndex;
        this . airportCode = airportCode;
    }

    // Replaces the arguments flagged in the mask with "".
    public AmadeusImage(String cityCode, String countryCode, String dimension, String date, String fallbackIndex,
            String airportCode, int mask, DefaultConstructorMarker marker) {
        // Bit 1 stands for cityCode, 2 for countryCode, 4 for dimension, 8 for date, 0x10 for
        // fallbackIndex and 0x20 for airportCode; a set bit wins over the passed value, and the
        // marker is not read.
        this((mask & 1) != 0 ? "" : cityCode, (mask & 2) != 0 ? "" : countryCode, (mask & 4) != 0 ? "" : dimension,
                (mask & 8) != 0 ? "" : date, (mask & 0x10) != 0 ? "" : fallbackIndex, (mask & 0x20) != 0 ? "" : airportCode);
    }

    public AmadeusImage() {
        // 63 is 0x3F, so all six mask bits are set and every null passed here becomes "" before
        // the null checks see it.
        this(null, null, null, null, null, null, 63 , null );
    }

    public final String getAirportCode() {
        return airportCode;
    }

    public final String getCityCode() {
        return cityCode;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getDate() {
        return date;
    }

    public final String getDimension() {
        return dimension;
    }

    public final String getFallbackIndex() {
        return fallbackIndex;
    }

    public final void setCityCode(String str) {
        // Rejecting null keeps the non-null rule that hashCode and toString depend on after
        // construction.
        Intrinsics . checkNotNullParameter(str, "<set-?>");
        this . cityCode = str;
    }

    public final void setCountryCode(String str) {
        Intrinsics . checkNotNullParameter(str, "<set-?>");
        this . countryCode = str;
    }

    public final void setDate(String str) {
        Intrinsics . checkNotNullParameter(str, "<set-?>");
        this . date = str;
    }

    public final void setFallbackIndex(String str) {
        Intrinsics . checkNotNullParameter(str, "<set-?>");
        this . fallbackIndex = str;
    }

    @Override
    public int hashCode() {
        // Each field hash is folded in with the factor 31 in declaration order. An instance with
        // all fields "" hashes to 0, since "".hashCode() is 0 at every step.
        return (((((((((this.cityCode.hashCode() * 31) + this.countryCode.hashCode()) * 31) + this.dimension.hashCode()) * 31) + this.date.hashCode()) * 31) + this.fallbackIndex.hashCode()) * 31) + this.airportCode.hashCode();
    }

    @Override
    public String toString() {
        return "AmadeusImage(cityCode=" + this.cityCode + ", countryCode=" + this.countryCode + ", dimension=" + this.dimension + ", date=" + this.date + ", fallbackIndex=" + this.fallbackIndex + ", airportCode=" + this.airportCode + ")";
    }


    @Override
    public boolean equals(Object obj) {
        // Same reference is equal without comparing fields.
        if (this == obj) {
            return true;
        }

        // A null argument also fails instanceof, so equals(null) returns false.
        if (!(obj instanceof AmadeusImage)) {
            return false;
        }
        AmadeusImage other = (AmadeusImage) obj;
        // Fields are compared in declaration order, and the first mismatch ends the check.
        if (!Intrinsics . areEqual(this.cityCode, other . cityCode)) {
            return false;
        }

        if (!Intrinsics . areEqual(this.countryCode, other . countryCode)) {
            return false;
        }

        if (!Intrinsics . areEqual(this.dimension, other . dimension)) {
            return false;
        }

        if (!Intrinsics . areEqual(this.date, other . date)) {
            return false;
        }

        if (!Intrinsics . areEqual(this.fallbackIndex, other . fallbackIndex))
        {
            return false;
        }

        if (!Intrinsics . areEqual(this.airportCode, other . airportCode)) {
            return false;
        }
        return true;
    }
}
