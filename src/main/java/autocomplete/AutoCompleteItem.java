/*
 * Carries the display data for one row of an autocomplete list: names, code, country, trip and
 * passenger details, flags for favourite, recent and header rows, and a list of destinations. The
 * fields are mutable and are set and read through plain accessors. clone makes a shallow copy.
 * CREATOR lets the item travel in a Parcel, and writeToParcel and createFromParcel exchange a
 * single int.
 */
package autocomplete;

import android.os.Parcel;
import android.os.Parcelable;

import app.booking.model.Destination;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public class AutoCompleteItem implements Cloneable, Parcelable {
    private String cityName;
    private String codeName;
    private String countryName;
    private boolean isFavorite;
    private boolean isRecent;
    private boolean isRecentHeader;
    private boolean isValidForToday;
    private String paxCount;
    private int position;
    private String primaryName;
    private String recentDestinationName;
    private String recentOriginName;
    private String recentSearchDates;
    private String secondaryName;
    /**
     * Boxed so it can hold null as a third state; it stays null until setIsAirportList is called.
     */
    private Boolean isAirportList;
    private String isEYOperated;
    private boolean isHeader;
    private String tripType;
    /**
     * Starts as Kotlin's empty list and the setter refuses null, so getDestinationsList never
     * returns null.
     */
    private List<Destination> destinationsList = CollectionsKt.emptyList();

    /**
     * Factory that Android uses to rebuild single items and arrays of items from a Parcel.
     */
    public static final class ItemCreator implements Parcelable.Creator<AutoCompleteItem> {

        @Override
        public final AutoCompleteItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the one int that writeToParcel writes, so the parcel's read position stays
            // in step with what was written; the value itself is not used.
            parcel.readInt();
            // Returns a new item with the field defaults: null strings and Boolean, false flags,
            // position 0 and an empty destinations list.
            return new AutoCompleteItem();
        }

        @Override
        public final AutoCompleteItem[] newArray(int size) {
            return new AutoCompleteItem[size];
        }
    }

    /**
     * Android looks up this public static field by name when unparcelling, so its name and type
     * must stay as they are.
     */
    public static final Parcelable.Creator<AutoCompleteItem> CREATOR = new ItemCreator();


    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setDestinationsList(List<Destination> destinationsList) {
        // Rejects null to keep the non-null rule set up at the field; "<set-?>" is the parameter
        // name reported in the error.
        Intrinsics.checkNotNullParameter(destinationsList, "<set-?>");
        this.destinationsList = destinationsList;
    }

    public final void setIsEYOperated(String isEYOperated) {
        this.isEYOperated = isEYOperated;
    }

    public final void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public final void setPaxCount(String paxCount) {
        this.paxCount = paxCount;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public final void setIsRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }

    public final void setIsRecentHeader(boolean isRecentHeader) {
        this.isRecentHeader = isRecentHeader;
    }

    public final void setRecentSearchDates(String recentSearchDates) {
        this.recentSearchDates = recentSearchDates;
    }

    public final void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public final void setIsValidForToday(boolean isValidForToday) {
        this.isValidForToday = isValidForToday;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public final String getCityName() {
        return cityName;
    }

    public final String getCodeName() {
        return codeName;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getCountryName() {
        return this.countryName;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled form holds no file descriptors.
        return 0;
    }

    public final List<Destination> getDestinationsList() {
        return this.destinationsList;
    }

    public final String getPaxCount() {
        return this.paxCount;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getPrimaryName() {
        return this.primaryName;
    }

    public final String getRecentSearchDates() {
        return this.recentSearchDates;
    }

    public final String getSecondaryName() {
        return this.secondaryName;
    }

    public final String getTripType() {
        return this.tripType;
    }

    public final Boolean getIsAirportList() {
        return this.isAirportList;
    }

    public final String getIsEYOperated() {
        return this.isEYOperated;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    public final boolean isRecent() {
        return this.isRecent;
    }

    public final boolean isRecentHeader() {
        return this.isRecentHeader;
    }

    public final boolean isValidForToday() {
        return this.isValidForToday;
    }

    public final void setIsAirportList(Boolean isAirportList) {
        this.isAirportList = isAirportList;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes only the int 1, matching the single readInt in ItemCreator.
        out.writeInt(1);
    }
}
