/*
 * Value holder for a country code and a latitude/longitude pair. equals, hashCode and toString are
 * built over all three fields.
 */
package app.airport;

import kotlin.jvm.internal.Intrinsics;

public final class OriginsByGeoInfo {
    private String countryCode;
    private double latitude;
    private double longitude;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OriginsByGeoInfo)) {
            return false;
        }
        OriginsByGeoInfo originsByGeoInfo = (OriginsByGeoInfo) obj;
        if (!Intrinsics.areEqual(this.countryCode, originsByGeoInfo.countryCode)) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches Double.hashCode, so equal objects get equal hashes.
        if (Double.compare(this.latitude, originsByGeoInfo.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, originsByGeoInfo.longitude) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a null countryCode the result is 31 * Double.hashCode(latitude) +
        // Double.hashCode(longitude).
        return ((((this.countryCode == null ? 0 : this.countryCode.hashCode()) * 31) + Double.hashCode(this.latitude)) * 31) + Double.hashCode(this.longitude);
    }

    @Override
    public String toString() {
        return "OriginsByGeoInfo(countryCode=" + this.countryCode + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
