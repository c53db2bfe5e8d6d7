/*
 * Parcelable value holder for a deal's search criteria. Code fills it through setters,
 * writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds a new instance by
 * reading that same order back. equals and hashCode cover all fourteen fields, so a copy restored
 * from a parcel compares equal to its source. Nullable dates travel as a long with a sentinel, and
 * booleans travel as 1 or 0.
 */
package app.card;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

/**
 * The search a deal card opens: its route, trip types, cabins, pax limits and travel window, as
 * read from the card's action params.
 */
public final class DealObject implements Parcelable {
    /**
     * Reads must follow writeToParcel field for field: adding, removing or reordering a field on
     * one side shifts every later read and corrupts the object.
     */
    public static final Parcelable.Creator<DealObject> CREATOR = new Parcelable.Creator<DealObject>() {
        @Override
        public DealObject createFromParcel(Parcel parcel) {
            DealObject deal = new DealObject();
            // readStringList fills the list the field already holds, so the field's initializer
            // must keep it non-null.
            parcel.readStringList(deal.cabinClasses);
            deal.cabinClassAny = parcel.readInt() != 0;
            deal.originLocationCode = parcel.readString();
            deal.destinationLocationCode = parcel.readString();
            parcel.readStringList(deal.tripTypes);
            // The unchecked cast relies on writeToParcel having written this field's HashMap of
            // strings at this position.
            deal.requestParams = (HashMap<String, String>) parcel.readSerializable();
            deal.minAdultPaxCount = parcel.readInt();
            deal.maxTotalPaxCount = parcel.readInt();
            deal.departureStart = readDate(parcel);
            deal.departureEnd = readDate(parcel);
            deal.returnEnd = readDate(parcel);
            deal.enabled = parcel.readInt() != 0;
            deal.returnWithinDays = parcel.readInt();
            deal.returnAfterDays = parcel.readInt();
            return deal;
        }

        @Override
        public DealObject[] newArray(int size) {
            return new DealObject[size];
        }
    };

    private ArrayList<String> cabinClasses = new ArrayList<>();
    private boolean cabinClassAny;
    private String originLocationCode;
    private String destinationLocationCode;
    private ArrayList<String> tripTypes = new ArrayList<>();
    private HashMap<String, String> requestParams = new HashMap<>();
    private int minAdultPaxCount;
    private int maxTotalPaxCount;
    private Date departureStart;
    private Date departureEnd;
    private Date returnEnd;
    /**
     * A new deal is enabled unless setEnabled(false) is called or a parcel carries 0 for it.
     */
    private boolean enabled = true;
    private int returnWithinDays;
    private int returnAfterDays;

    public final ArrayList<String> getCabinClasses() { return cabinClasses; }
    /**
     * Keeps the caller's list itself, so later changes to that list show through getCabinClasses
     * and affect equals.
     */
    public final void setCabinClasses(ArrayList<String> cabinClasses) { this.cabinClasses = cabinClasses; }
    public final void setCabinClassAny(boolean cabinClassAny) { this.cabinClassAny = cabinClassAny; }
    public final String getOriginLocationCode() { return originLocationCode; }
    public final void setOriginLocationCode(String originLocationCode) { this.originLocationCode = originLocationCode; }
    public final String getDestinationLocationCode() { return destinationLocationCode; }
    public final void setDestinationLocationCode(String destinationLocationCode) { this.destinationLocationCode = destinationLocationCode; }
    public final ArrayList<String> getTripTypes() { return tripTypes; }
    public final void setTripTypes(ArrayList<String> tripTypes) { this.tripTypes = tripTypes; }
    public final void setRequestParams(HashMap<String, String> requestParams) { this.requestParams = requestParams; }
    public final void setMinAdultPaxCount(int minAdultPaxCount) { this.minAdultPaxCount = minAdultPaxCount; }
    public final void setMaxTotalPaxCount(int maxTotalPaxCount) { this.maxTotalPaxCount = maxTotalPaxCount; }
    public final Date getDepartureStart() { return departureStart; }
    public final void setDepartureStart(Date departureStart) { this.departureStart = departureStart; }
    public final Date getDepartureEnd() { return departureEnd; }
    public final Date getReturnEnd() { return returnEnd; }
    public final void setReturnEnd(Date returnEnd) { this.returnEnd = returnEnd; }
    public final void setEnabled(boolean enabled) { this.enabled = enabled; }
    public final void setReturnWithinDays(int returnWithinDays) { this.returnWithinDays = returnWithinDays; }
    public final void setReturnAfterDays(int returnAfterDays) { this.returnAfterDays = returnAfterDays; }

    /**
     * Long.MIN_VALUE marks a null date, matching writeDate; for example, a written
     * -9223372036854775808 reads back as null, while 0 reads back as the epoch date.
     */
    private static Date readDate(Parcel parcel) {
        long time = parcel.readLong();
        return time == Long.MIN_VALUE ? null : new Date(time);
    }

    private static void writeDate(Parcel parcel, Date date) {
        parcel.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringList(cabinClasses);
        // Booleans go out as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(cabinClassAny ? 1 : 0);
        out.writeString(originLocationCode);
        out.writeString(destinationLocationCode);
        out.writeStringList(tripTypes);
        out.writeSerializable(requestParams);
        out.writeInt(minAdultPaxCount);
        out.writeInt(maxTotalPaxCount);
        writeDate(out, departureStart);
        writeDate(out, departureEnd);
        writeDate(out, returnEnd);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(returnWithinDays);
        out.writeInt(returnAfterDays);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DealObject)) return false;
        DealObject deal = (DealObject) other;
        // Primitives are compared first, then the lists and the map with their own equals, then
        // the nullable strings and dates through Objects.equals, so two nulls match.
        return cabinClassAny == deal.cabinClassAny && minAdultPaxCount == deal.minAdultPaxCount
                && maxTotalPaxCount == deal.maxTotalPaxCount && enabled == deal.enabled
                && returnWithinDays == deal.returnWithinDays && returnAfterDays == deal.returnAfterDays
                && cabinClasses.equals(deal.cabinClasses) && tripTypes.equals(deal.tripTypes)
                && requestParams.equals(deal.requestParams)
                && Objects.equals(originLocationCode, deal.originLocationCode)
                && Objects.equals(destinationLocationCode, deal.destinationLocationCode)
                && Objects.equals(departureStart, deal.departureStart)
                && Objects.equals(departureEnd, deal.departureEnd) && Objects.equals(returnEnd, deal.returnEnd);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields that equals compares, so equal deals get equal hashes.
        return Objects.hash(cabinClasses, cabinClassAny, originLocationCode, destinationLocationCode, tripTypes,
                requestParams, minAdultPaxCount, maxTotalPaxCount, departureStart, departureEnd, returnEnd, enabled,
                returnWithinDays, returnAfterDays);
    }
}
