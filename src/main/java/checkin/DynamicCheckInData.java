/*
 * Holds one check-in record, keyed by order and flight, with a status and an optional eligibility
 * window. openingTimeMillis and closingTimeMillis turn the window's text bounds into epoch
 * milliseconds on demand. Each reads the shared TimeWindow, parses one bound through parseDate and
 * returns null at the first missing piece. equals and hashCode cover all four fields, while
 * matchesOrderAndFlight compares only the two identifiers.
 */
package checkin;

import app.text.StringUtilsKt;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicCheckInData {
    private CheckInStatus checkInStatus;
    private TimeWindow eligibilityWindow;
    private String flightId;
    private String orderId;

    public enum CheckInStatus {
        CHECKED_IN,
        PARTIAL_CHECKED_IN,
        WAIT_LISTED,
        NOT_CHECKED_IN
    }

    /**
     * A null input returns null without calling the StringUtilsKt helper; otherwise the helper's
     * result, null included, is returned as is, with the pattern fixed and the English locale.
     */
    private final Date parseDate(String str) {
        if (str != null) {
            Locale ENGLISH = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(ENGLISH, "ENGLISH");
            return StringUtilsKt.parseDate$default(str, "yyyy-MM-dd'T'HH:mm:ssXXX", ENGLISH, false, 4, null);
        }
        return null;
    }

    public final Long openingTimeMillis() {
        String openingDateAndTime;
        Date parseDate;
        TimeWindow timeWindow = this.eligibilityWindow;
        // Any of three gaps gives null: no window, no opening text, or text for which parseDate
        // returns null. Callers must handle null rather than expect zero.
        if (timeWindow == null || (openingDateAndTime = timeWindow.getOpeningDateAndTime()) == null || (parseDate = parseDate(openingDateAndTime)) == null) {
            return null;
        }
        return Long.valueOf(parseDate.getTime());
    }

    public final Long closingTimeMillis() {
        String closingDateAndTime;
        Date parseDate;
        TimeWindow timeWindow = this.eligibilityWindow;
        // Same null chain as openingTimeMillis, applied to the closing bound.
        if (timeWindow == null || (closingDateAndTime = timeWindow.getClosingDateAndTime()) == null || (parseDate = parseDate(closingDateAndTime)) == null) {
            return null;
        }
        return Long.valueOf(parseDate.getTime());
    }

    /**
     * Null on both sides counts as a match, so a record with a null orderId matches a null
     * argument; status and window are ignored, unlike in equals.
     */
    public final boolean matchesOrderAndFlight(String orderId, String flightId) {
        return Intrinsics.areEqual(this.orderId, orderId) && Intrinsics.areEqual(this.flightId, flightId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicCheckInData)) {
            return false;
        }
        DynamicCheckInData dynamicCheckInData = (DynamicCheckInData) obj;
        if (!Intrinsics.areEqual(this.orderId, dynamicCheckInData.orderId) || !Intrinsics.areEqual(this.flightId, dynamicCheckInData.flightId) || !Intrinsics.areEqual(this.eligibilityWindow, dynamicCheckInData.eligibilityWindow) || this.checkInStatus != dynamicCheckInData.checkInStatus) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the order orderId, flightId, window, status, with
        // null counting as 0, which keeps it consistent with equals.
        int hashCode = (((this.orderId == null ? 0 : this.orderId.hashCode()) * 31) + (this.flightId == null ? 0 : this.flightId.hashCode())) * 31;
        TimeWindow timeWindow = this.eligibilityWindow;
        int hashCode2 = (hashCode + (timeWindow == null ? 0 : timeWindow.hashCode())) * 31;
        CheckInStatus checkInStatus = this.checkInStatus;
        return hashCode2 + (checkInStatus != null ? checkInStatus.hashCode() : 0);
    }

    public String toString() {
        return "DynamicCheckInData(orderId=" + this.orderId + ", flightId=" + this.flightId + ", eligibilityWindow=" + this.eligibilityWindow + ", checkInStatus=" + this.checkInStatus + ")";
    }
}
