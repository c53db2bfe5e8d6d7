/*
 * Immutable pair of opening and closing timestamps kept as raw strings, filled by Gson through the
 * SerializedName keys and parsed later by DynamicCheckInData; equality and hashing cover both
 * strings, null included.
 */
package checkin;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeWindow {

    @SerializedName("closingDateAndTime")
    private final String closingDateAndTime;

    @SerializedName("openingDateAndTime")
    private final String openingDateAndTime;

    /**
     * Mask 3 has both bits set, so the no-argument form yields a window with both bounds null.
     */
    public TimeWindow() {
        this(null, null, 3, null);
    }

    public final String getOpeningDateAndTime() {
        return this.openingDateAndTime;
    }

    public final String getClosingDateAndTime() {
        return this.closingDateAndTime;
    }

    public TimeWindow(String openingDateAndTime, String closingDateAndTime) {
        this.openingDateAndTime = openingDateAndTime;
        this.closingDateAndTime = closingDateAndTime;
    }

    /**
     * Bit 1 of mask replaces the opening argument with null and bit 2 the closing one; for
     * example, mask 2 keeps the opening value and nulls the closing.
     */
    public TimeWindow(String openingDateAndTime, String closingDateAndTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : openingDateAndTime, (mask & 2) != 0 ? null : closingDateAndTime);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeWindow)) {
            return false;
        }
        TimeWindow timeWindow = (TimeWindow) obj;
        if (!Intrinsics.areEqual(this.openingDateAndTime, timeWindow.openingDateAndTime) || !Intrinsics.areEqual(this.closingDateAndTime, timeWindow.closingDateAndTime)) {
            return false;
        }
        return true;
    }

    /**
     * A null string adds 0, so a window with both bounds null hashes to 0.
     */
    public int hashCode() {
        String str = this.openingDateAndTime;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.closingDateAndTime;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        return "TimeWindow(openingDateAndTime=" + this.openingDateAndTime + ", closingDateAndTime=" + this.closingDateAndTime + ")";
    }
}
