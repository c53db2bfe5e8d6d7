/*
 * Mutable, Parcelable value holder for one trip cart: nine route and time strings, passenger and
 * city counts, an integer total price with currency code, market and decimal places, and a long
 * last-refresh value. Every string field is kept non-null, because the full constructor and each
 * string setter reject null and the no-argument constructor fills in "" and 0. equals, hashCode
 * and toString cover all sixteen fields. writeToParcel and CartCreator must keep the same field
 * order so that a Cart survives a trip through a Parcel.
 */
package app.cart2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Cart implements Parcelable {
    /**
     * Android looks up this static field by the exact name CREATOR to rebuild Cart instances from
     * a Parcel, so it must stay public and static under this name.
     */
    public static final Creator<Cart> CREATOR = new CartCreator();
    private String id;
    private String tripType;
    private String depAirportCode;
    private String departureCityName;
    private String depDateTime;
    private String depDateTimeConsideringTimezone;
    private String arrAirportCode;
    private String arrivalCityName;
    private String arrDateTime;
    private int paxCount;
    private int cityCount;
    private int totalPrice;
    private String currencyCode;
    private String market;
    private int decimalPlaces;
    private long lastRefreshInMills;

    public Cart() {
        // 65535 is 0xFFFF, which sets all sixteen mask bits, so every null or zero passed here is
        // replaced before the full constructor's null checks run: each string becomes "" and each
        // number becomes 0.
        this(null, null, null, null, null, null, null, null, null, 0, 0, 0, null, null, 0, 0, 65535, null);
    }

    public final void setMarket(String market) {
        // Throws on null, like every string setter; this keeps hashCode, which calls hashCode on
        // each string field directly, from hitting a null field.
        Intrinsics.checkNotNullParameter(market, "<set-?>");
        this.market = market;
    }

    public final void setPaxCount(int paxCount) {
        // Stored as given with no range check, so zero or negative counts are kept as they are.
        this.paxCount = paxCount;
    }

    public final void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final void setTripType(String tripType) {
        Intrinsics.checkNotNullParameter(tripType, "<set-?>");
        this.tripType = tripType;
    }

    public final String getArrAirportCode() {
        return this.arrAirportCode;
    }

    public final String getArrDateTime() {
        return this.arrDateTime;
    }

    public final String getArrivalCityName() {
        return this.arrivalCityName;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    /**
     * Returns 0 because the parcel carries only strings and numbers and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final int getDecimalPlaces() {
        return this.decimalPlaces;
    }

    /**
     * Compares field by field in declaration order and stops at the first difference.
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two distinct
     * Cart objects built from the same values compare equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cart)) {
            return false;
        }
        Cart cart = (Cart) obj;
        if (!Intrinsics.areEqual(this.id, cart.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripType, cart.tripType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.depAirportCode, cart.depAirportCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureCityName, cart.departureCityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.depDateTime, cart.depDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.depDateTimeConsideringTimezone, cart.depDateTimeConsideringTimezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrAirportCode, cart.arrAirportCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalCityName, cart.arrivalCityName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrDateTime, cart.arrDateTime)) {
            return false;
        }
        if (this.paxCount != cart.paxCount) {
            return false;
        }
        if (this.cityCount != cart.cityCount) {
            return false;
        }
        if (this.totalPrice != cart.totalPrice) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, cart.currencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.market, cart.market)) {
            return false;
        }
        if (this.decimalPlaces != cart.decimalPlaces) {
            return false;
        }
        // lastRefreshInMills takes part in equality too, so two carts that match in every trip
        // field but differ only in this value are not equal.
        return this.lastRefreshInMills == cart.lastRefreshInMills;
    }

    public final String getDepAirportCode() {
        return this.depAirportCode;
    }

    public final String getDepDateTime() {
        return this.depDateTime;
    }

    public final String getDepDateTimeConsideringTimezone() {
        return this.depDateTimeConsideringTimezone;
    }

    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying the running value by 31 before
        // adding each field's hash; int overflow wraps around silently. The result changes
        // whenever a setter changes a field, so a Cart mutated while held as a HashMap key or
        // HashSet element can no longer be found there.
        return (((((((((((((((((((((((((((((this.id.hashCode() * 31) + this.tripType.hashCode()) * 31) + this.depAirportCode.hashCode()) * 31) + this.departureCityName.hashCode()) * 31) + this.depDateTime.hashCode()) * 31) + this.depDateTimeConsideringTimezone.hashCode()) * 31) + this.arrAirportCode.hashCode()) * 31) + this.arrivalCityName.hashCode()) * 31) + this.arrDateTime.hashCode()) * 31) + Integer.hashCode(this.paxCount)) * 31) + Integer.hashCode(this.cityCount)) * 31) + Integer.hashCode(this.totalPrice)) * 31) + this.currencyCode.hashCode()) * 31) + this.market.hashCode()) * 31) + Integer.hashCode(this.decimalPlaces)) * 31) + Long.hashCode(this.lastRefreshInMills);
    }

    public final String getDepartureCityName() {
        return this.departureCityName;
    }

    public final String getId() {
        return this.id;
    }

    public final long getLastRefreshInMills() {
        return this.lastRefreshInMills;
    }

    public final String getMarket() {
        return this.market;
    }

    public final int getPaxCount() {
        return this.paxCount;
    }

    public final int getTotalPrice() {
        return this.totalPrice;
    }

    public final String getTripType() {
        return this.tripType;
    }

    public final void setArrAirportCode(String arrAirportCode) {
        Intrinsics.checkNotNullParameter(arrAirportCode, "<set-?>");
        this.arrAirportCode = arrAirportCode;
    }

    public final void setArrDateTime(String arrDateTime) {
        Intrinsics.checkNotNullParameter(arrDateTime, "<set-?>");
        this.arrDateTime = arrDateTime;
    }

    public final void setArrivalCityName(String arrivalCityName) {
        Intrinsics.checkNotNullParameter(arrivalCityName, "<set-?>");
        this.arrivalCityName = arrivalCityName;
    }

    public final void setCurrencyCode(String currencyCode) {
        Intrinsics.checkNotNullParameter(currencyCode, "<set-?>");
        this.currencyCode = currencyCode;
    }

    public final void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public String toString() {
        // Lists every field in declaration order. Changing this format has no effect on parceling.
        return "Cart(id=" + this.id + ", tripType=" + this.tripType + ", depAirportCode=" + this.depAirportCode + ", departureCityName=" + this.departureCityName + ", depDateTime=" + this.depDateTime + ", depDateTimeConsideringTimezone=" + this.depDateTimeConsideringTimezone + ", arrAirportCode=" + this.arrAirportCode + ", arrivalCityName=" + this.arrivalCityName + ", arrDateTime=" + this.arrDateTime + ", paxCount=" + this.paxCount + ", cityCount=" + this.cityCount + ", totalPrice=" + this.totalPrice + ", currencyCode=" + this.currencyCode + ", market=" + this.market + ", decimalPlaces=" + this.decimalPlaces + ", lastRefreshInMills=" + this.lastRefreshInMills + ")";
    }

    public final void setDepAirportCode(String depAirportCode) {
        Intrinsics.checkNotNullParameter(depAirportCode, "<set-?>");
        this.depAirportCode = depAirportCode;
    }

    public final void setDepDateTime(String depDateTime) {
        Intrinsics.checkNotNullParameter(depDateTime, "<set-?>");
        this.depDateTime = depDateTime;
    }

    public final void setDepDateTimeConsideringTimezone(String depDateTimeConsideringTimezone) {
        Intrinsics.checkNotNullParameter(depDateTimeConsideringTimezone, "<set-?>");
        this.depDateTimeConsideringTimezone = depDateTimeConsideringTimezone;
    }

    /**
     * Writes the fields positionally, in a fixed order with no names or tags, and createFromParcel
     * reads them back in that same order. Adding, removing or reordering a write here without the
     * matching change there shifts every later value. For example, swapping the paxCount and
     * cityCount writes would silently swap those two counts on read. flags is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.tripType);
        parcel.writeString(this.depAirportCode);
        parcel.writeString(this.departureCityName);
        parcel.writeString(this.depDateTime);
        parcel.writeString(this.depDateTimeConsideringTimezone);
        parcel.writeString(this.arrAirportCode);
        parcel.writeString(this.arrivalCityName);
        parcel.writeString(this.arrDateTime);
        parcel.writeInt(this.paxCount);
        parcel.writeInt(this.cityCount);
        parcel.writeInt(this.totalPrice);
        parcel.writeString(this.currencyCode);
        parcel.writeString(this.market);
        parcel.writeInt(this.decimalPlaces);
        parcel.writeLong(this.lastRefreshInMills);
    }

    public final void setDepartureCityName(String departureCityName) {
        Intrinsics.checkNotNullParameter(departureCityName, "<set-?>");
        this.departureCityName = departureCityName;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setLastRefreshInMills(long lastRefreshInMills) {
        this.lastRefreshInMills = lastRefreshInMills;
    }

    /**
     * Primary constructor: the eleven string arguments are checked for null and it throws on any
     * null one, while the four int arguments and the one long are stored unchecked.
     */
    public Cart(String id, String tripType, String depAirportCode, String departureCityName, String depDateTime, String depDateTimeConsideringTimezone, String arrAirportCode, String arrivalCityName, String arrDateTime, int paxCount, int cityCount, int totalPrice, String currencyCode, String market, int decimalPlaces, long lastRefreshInMills) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(tripType, "tripType");
        Intrinsics.checkNotNullParameter(depAirportCode, "depAirportCode");
        Intrinsics.checkNotNullParameter(departureCityName, "departureCityName");
        Intrinsics.checkNotNullParameter(depDateTime, "depDateTime");
        Intrinsics.checkNotNullParameter(depDateTimeConsideringTimezone, "depDateTimeConsideringTimezone");
        Intrinsics.checkNotNullParameter(arrAirportCode, "arrAirportCode");
        Intrinsics.checkNotNullParameter(arrivalCityName, "arrivalCityName");
        Intrinsics.checkNotNullParameter(arrDateTime, "arrDateTime");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(market, "market");
        this.id = id;
        this.tripType = tripType;
        this.depAirportCode = depAirportCode;
        this.departureCityName = departureCityName;
        this.depDateTime = depDateTime;
        this.depDateTimeConsideringTimezone = depDateTimeConsideringTimezone;
        this.arrAirportCode = arrAirportCode;
        this.arrivalCityName = arrivalCityName;
        this.arrDateTime = arrDateTime;
        this.paxCount = paxCount;
        this.cityCount = cityCount;
        this.totalPrice = totalPrice;
        this.currencyCode = currencyCode;
        this.market = market;
        this.decimalPlaces = decimalPlaces;
        this.lastRefreshInMills = lastRefreshInMills;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public Cart(String id, String tripType, String depAirportCode, String departureCityName, String depDateTime, String depDateTimeConsideringTimezone, String arrAirportCode, String arrivalCityName, String arrDateTime, int paxCount, int cityCount, int totalPrice, String currencyCode, String market, int decimalPlaces, long lastRefreshInMills, int mask, DefaultConstructorMarker marker) {
        // Each bit maps to one parameter in order, from 1 for id up to 32768 for
        // lastRefreshInMills. For example, mask 8704 (8192 + 512) replaces only market with "" and
        // paxCount with 0 and keeps every other argument. The market test is written as == 0 with
        // its branches swapped, which gives the same result as the other tests.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : tripType, (mask & 4) != 0 ? "" : depAirportCode, (mask & 8) != 0 ? "" : departureCityName, (mask & 16) != 0 ? "" : depDateTime, (mask & 32) != 0 ? "" : depDateTimeConsideringTimezone, (mask & 64) != 0 ? "" : arrAirportCode, (mask & 128) != 0 ? "" : arrivalCityName, (mask & 256) != 0 ? "" : arrDateTime, (mask & 512) != 0 ? 0 : paxCount, (mask & 1024) != 0 ? 0 : cityCount, (mask & 2048) != 0 ? 0 : totalPrice, (mask & 4096) != 0 ? "" : currencyCode, (mask & 8192) == 0 ? market : "", (mask & 16384) != 0 ? 0 : decimalPlaces, (mask & 32768) != 0 ? 0 : lastRefreshInMills);
    }

    /**
     * Parcelable.Creator that rebuilds a Cart from a Parcel and allocates typed Cart arrays.
     */
    public static final class CartCreator implements Creator<Cart> {
        public final Cart createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads nine strings, three ints, two strings, one int and one long, matching the
            // write order. Java evaluates arguments left to right, so the argument order here is
            // the read order. A null string read from the parcel makes the constructor throw.
            return new Cart(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong());
        }

        public final Cart[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // expects.
            return new Cart[size];
        }
    }
}
