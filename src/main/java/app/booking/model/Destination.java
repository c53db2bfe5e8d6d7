/*
 * Holds one destination entry: a name, code, city name, secondary name, a days string, four
 * nullable Long times for the flight and sale windows, and a validity flag. Only days is checked
 * for null. Every other reference field may hold null, and hashCode and equals handle that by
 * counting null as 0 and comparing with null-aware checks. Setters exist only for days and the
 * four times, and there is no getter for secondryName, days or isValid.
 */
package app.booking.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Destination {
    private String name;
    private String code;
    private String cityName;
    private String secondryName;
    /**
     * These are boxed Longs, so null can mark an absent time separately from the value 0.
     */
    private Long flightStartTime;
    private String days;
    private Long saleStartTime;
    private Long flightEndTime;
    private Long saleEndTime;
    private boolean isValid;

    public Destination() {
        // Mask 1023 sets all ten bits, so the strings become empty, the times null and isValid
        // false.
        this(null, null, null, null, null, null, null, null, null, false, 1023, null);
    }

    public Destination(String name, String code, String cityName, String secondryName, Long flightStartTime, String days, Long saleStartTime, Long flightEndTime, Long saleEndTime, boolean z) {
        // Throws only for a null days. The other strings are stored even when null, so code that
        // reads them through the getters must allow for null.
        Intrinsics.checkNotNullParameter(days, "days");
        this.name = name;
        this.code = code;
        this.cityName = cityName;
        this.secondryName = secondryName;
        this.flightStartTime = flightStartTime;
        this.days = days;
        this.saleStartTime = saleStartTime;
        this.flightEndTime = flightEndTime;
        this.saleEndTime = saleEndTime;
        this.isValid = z;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final Long getFlightStartTime() {
        return this.flightStartTime;
    }

    public final Long getFlightEndTime() {
        return this.flightEndTime;
    }

    public final Long getSaleEndTime() {
        return this.saleEndTime;
    }

    public final Long getSaleStartTime() {
        return this.saleStartTime;
    }

    public final void setDays(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.days = str;
    }

    public final void setFlightEndTime(Long l) {
        this.flightEndTime = l;
    }

    public final void setFlightStartTime(Long l) {
        this.flightStartTime = l;
    }

    public final void setSaleEndTime(Long l) {
        this.saleEndTime = l;
    }

    public final void setSaleStartTime(Long l) {
        this.saleStartTime = l;
    }

    // Each bit set in i replaces the matching argument with its default value.
    public Destination(String str, String str2, String str3, String str4, Long l, String str5, Long l2, Long l3, Long l4, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 80 (16 + 64) keeps every argument except flightStartTime and
        // saleStartTime, which become null.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4, (i & 16) != 0 ? null : l, (i & 32) != 0 ? "" : str5, (i & 64) != 0 ? null : l2, (i & 128) != 0 ? null : l3, (i & 256) != 0 ? null : l4, (i & 512) != 0 ? false : z);
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int i = 0;
        // Each nullable field adds 0 when it is null and its own hash otherwise, before the
        // running total is multiplied by 31.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.code;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.cityName;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.secondryName;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Long l = this.flightStartTime;
        // days is added without a null check because the constructor and setDays both reject null.
        // It is folded in between flightStartTime and saleStartTime, matching declaration order.
        int hashCode5 = (((hashCode4 + (l == null ? 0 : l.hashCode())) * 31) + this.days.hashCode()) * 31;
        Long l2 = this.saleStartTime;
        int hashCode6 = (hashCode5 + (l2 == null ? 0 : l2.hashCode())) * 31;
        Long l3 = this.flightEndTime;
        int hashCode7 = (hashCode6 + (l3 == null ? 0 : l3.hashCode())) * 31;
        Long l4 = this.saleEndTime;
        int hashCode8 = (hashCode7 + (l4 != null ? l4.hashCode() : i)) * 31;
        boolean z = this.isValid;
        return hashCode8 + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        String str = this.name;
        String str2 = this.code;
        String str3 = this.cityName;
        String str4 = this.secondryName;
        Long l = this.flightStartTime;
        String str5 = this.days;
        Long l2 = this.saleStartTime;
        Long l3 = this.flightEndTime;
        Long l4 = this.saleEndTime;
        boolean z = this.isValid;
        return "Destination(name=" + str + ", code=" + str2 + ", cityName=" + str3 + ", secondryName=" + str4 + ", flightStartTime=" + l + ", days=" + str5 + ", saleStartTime=" + l2 + ", flightEndTime=" + l3 + ", saleEndTime=" + l4 + ", isValid=" + z + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Destination) {
                Destination destination = (Destination) object;
                // Intrinsics.areEqual compares the Long times with equals, so two separate boxed
                // objects holding the same value match, and two nulls match.
                if (Intrinsics.areEqual(this.name, destination.name) && Intrinsics.areEqual(this.code, destination.code) && Intrinsics.areEqual(this.cityName, destination.cityName) && Intrinsics.areEqual(this.secondryName, destination.secondryName) && Intrinsics.areEqual(this.flightStartTime, destination.flightStartTime) && Intrinsics.areEqual(this.days, destination.days) && Intrinsics.areEqual(this.saleStartTime, destination.saleStartTime) && Intrinsics.areEqual(this.flightEndTime, destination.flightEndTime) && Intrinsics.areEqual(this.saleEndTime, destination.saleEndTime) && this.isValid == destination.isValid) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
