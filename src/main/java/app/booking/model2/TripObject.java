/*
 * Holds one booking's trip as a flat set of JSON-mapped fields and carries it between Android
 * components as a Parcel. Gson fills the fields through @SerializedName keys that match each
 * field's spelling, starting from the no-argument constructor, which gives every field its
 * default, including empty lists for flights and segments. writeToParcel and
 * TripObjectCreator.createFromParcel work as a pair: the writer emits each field in one fixed
 * order and the reader takes them back in that same order. Adding, removing or reordering a field
 * therefore means editing both in step, along with the full constructor's argument order. equals,
 * hashCode and toString each cover every field, so two trips are equal only when all values, lists
 * and flags match.
 */
package app.booking.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import booking.model.PaymentRecord;
import booking.model.SpecialKeyword;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements both Parcelable and Serializable. The Parcel path is written by hand below. The
 * Serializable path uses default Java serialization of the instance fields, which requires the
 * runtime value of every non-transient field to be serializable as well. The class is final, so no
 * subclass can add state that equals, hashCode or the Parcel layout would miss.
 */
public final class TripObject implements Parcelable, Serializable {
    /**
     * Each annotation fixes the JSON key for its field, so renaming a Java field does not change
     * the wire format. Every key here matches its field name exactly, including the is prefix on
     * the is-named booleans. This long is the first value written to the Parcel and the first read
     * back.
     */
    @SerializedName("checkInOpenCounter")
    private long checkInOpenCounter;

    /**
     * Android rebuilds parcelled trips through this field, which must be public, static and named
     * CREATOR. Gson skips static fields by default, so the field never appears in JSON. It is also
     * not part of equals, hashCode, toString or the Parcel layout.
     */
    public static final Creator<TripObject> CREATOR = new TripObjectCreator();
    @SerializedName("depCity")
    private String depCity;

    @SerializedName("arrCity")
    private String arrCity;

    @SerializedName("depDate")
    private String depDate;

    @SerializedName("depMonth")
    private String depMonth;

    @SerializedName("travelDates")
    private String travelDates;

    @SerializedName("bookingRef")
    private String bookingRef;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("firstName")
    private String firstName;

    /**
     * Like every boolean here, it travels in the Parcel as an int, 1 for true and 0 for false. On
     * the read side any non-zero int becomes true.
     */
    @SerializedName("checkInOpen")
    private boolean checkInOpen;

    @SerializedName("tripTime")
    private String tripTime;

    @SerializedName("departingInTime")
    private String departingInTime;

    @SerializedName("pastTrip")
    private boolean pastTrip;

    @SerializedName("onHold")
    private boolean onHold;

    @SerializedName("notConfirmed")
    private boolean notConfirmed;

    @SerializedName("payLater")
    private boolean payLater;

    @SerializedName("checkedIn")
    private boolean checkedIn;

    @SerializedName("disableCheckinCodeshare")
    private boolean disableCheckinCodeshare;

    @SerializedName("time")
    private long time;

    @SerializedName("onHoldTime")
    private long onHoldTime;

    @SerializedName("arrAirportIATA")
    private String arrAirportIATA;

    @SerializedName("depAirportIATA")
    private String depAirportIATA;

    @SerializedName("dhDateDepart")
    private String dhDateDepart;

    @SerializedName("dhDateArrival")
    private String dhDateArrival;

    @SerializedName("dhTimeDepart")
    private String dhTimeDepart;

    @SerializedName("dhTimeArrival")
    private String dhTimeArrival;

    @SerializedName("cabinClass")
    private String cabinClass;

    @SerializedName("legsOfFlight")
    private String legsOfFlight;

    @SerializedName("numberOfTravellers")
    private String numberOfTravellers;

    @SerializedName("tripDuration")
    private String tripDuration;

    @SerializedName("arrCountryIATA")
    private String arrCountryIATA;

    @SerializedName("depCountryIATA")
    private String depCountryIATA;

    @SerializedName("arrCityIATA")
    private String arrCityIATA;

    @SerializedName("depCityIATA")
    private String depCityIATA;

    @SerializedName("tripType")
    private String tripType;

    @SerializedName("arrivalDate")
    private String arrivalDate;

    /**
     * Boxed so it can hold null. The Parcel keeps null apart from 0 by writing a presence flag
     * first. The no-argument constructor starts this field at Integer 0, not null, so null appears
     * only when it is passed or set explicitly, comes from JSON, or is read back from a Parcel
     * that recorded null.
     */
    @SerializedName("segmentsLeftCount")
    private Integer segmentsLeftCount;

    @SerializedName("eTicketNumber")
    private String eTicketNumber;

    /**
     * Kept non-null. The full constructor and setFlights reject null, the default is a fresh empty
     * ArrayList, and hashCode calls flights.hashCode() with no null guard. Its ArrayList type
     * matches what Parcel.createStringArrayList returns when the trip is read back.
     */
    @SerializedName("flights")
    private ArrayList<String> flights;

    @SerializedName("ffNumber")
    private String ffNumber;

    @SerializedName("bDatetimeGMT")
    private String bDatetimeGMT;

    @SerializedName("eDatetimeGMT")
    private String eDatetimeGMT;

    @SerializedName("bLoc")
    private String bLoc;

    @SerializedName("eLoc")
    private String eLoc;

    @SerializedName("watchData")
    private String watchData;

    /**
     * The JSON key and field keep the is prefix, but the accessors drop it: isRTReturnBound()
     * reads the field and setRTReturnBound writes it. The setter of every is-prefixed boolean in
     * the class drops the prefix in the same way.
     */
    @SerializedName("isRTReturnBound")
    private boolean isRTReturnBound;

    @SerializedName("allTripJson")
    private String allTripJson;

    @SerializedName("isBoardingPassAvailable")
    private boolean isBoardingPassAvailable;

    @SerializedName("localbDatetime")
    private String localbDatetime;

    @SerializedName("totalAmount")
    private String totalAmount;

    @SerializedName("localeDatetime")
    private String localeDatetime;

    @SerializedName("isPayLaterExpired")
    private boolean isPayLaterExpired;

    @SerializedName("isRefreshing")
    private boolean isRefreshing;

    @SerializedName("checkInClosesCounter")
    private long checkInClosesCounter;

    /**
     * Non-null, like flights: the constructor and setSegments check it, and the default is an
     * empty ArrayList. In the Parcel it is written as its size followed by each TripSegment's own
     * writeToParcel output. No presence flag comes first, because a null value is never accepted
     * here.
     */
    @SerializedName("segments")
    private List<TripSegment> segments;

    @SerializedName("isTripLinkedToFF")
    private boolean isTripLinkedToFF;

    @SerializedName("addServiceEnabled")
    private boolean addServiceEnabled;

    @SerializedName("departureDate")
    private String departureDate;

    @SerializedName("activeBoundDepartTime")
    private long activeBoundDepartTime;

    @SerializedName("beginDateTime")
    private String beginDateTime;

    @SerializedName("endDateTime")
    private String endDateTime;

    @SerializedName("isWarningPresent")
    private boolean isWarningPresent;

    @SerializedName("isForRefxDX")
    private boolean isForRefxDX;

    @SerializedName("bookingDate")
    private long bookingDate;

    @SerializedName("isLanded")
    private boolean isLanded;

    @SerializedName("isStaffPnr")
    private boolean isStaffPnr;

    @SerializedName("isFlightCancelled")
    private boolean isFlightCancelled;

    @SerializedName("isFlightDelayed")
    private boolean isFlightDelayed;

    /**
     * Nullable, unlike segments. The Parcel records a 1 or 0 presence flag before the size. Each
     * element is then written through writeSerializable rather than a Parcelable path, so its
     * layout depends on Java serialization of SpecialKeyword.
     */
    @SerializedName("specialKeywords")
    private List<SpecialKeyword> specialKeywords;

    /**
     * The upper-bounded wildcard lets a list of any PaymentRecord subtype be stored here. The
     * field is nullable, and like specialKeywords it is parcelled as a presence flag, a count and
     * Serializable elements.
     */
    @SerializedName("paymentRecords")
    private List<? extends PaymentRecord> paymentRecords;

    /**
     * Builds a trip with every field at its default by passing all-set masks to the mask
     * constructor. -1 sets all 32 bits of flags and of flags1, and 63 (binary 111111) sets the six
     * bits of flags2 that cover isLanded through paymentRecords. Every value passed alongside is
     * therefore replaced, leaving nulls, false, 0L, Integer 0 for segmentsLeftCount and new empty
     * lists for flights and segments. Gson uses this constructor when it creates instances before
     * filling their fields.
     */
    public TripObject() {
        this(0L, null, null, null, null, null, null, null, null, false, null, null, false, false, false, false, false,
                false, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, false, null, false, null, null, null, false,
                false, 0L, null, false, false, null, 0L, null, null, false, false, 0L, false, false, false, false, null,
                null, -1, -1, 63, null);
    }

    public final String getLegsOfFlight() {
        return this.legsOfFlight;
    }

    /**
     * Setters store the given value as is, without validation or copying. Every field feeds
     * hashCode, so changing a trip while it sits in a hash-based set or map as a key leaves it in
     * the wrong bucket.
     */
    public final void setDepMonth(String depMonth) {
        this.depMonth = depMonth;
    }

    public final String getLocalbDatetime() {
        return this.localbDatetime;
    }

    public final String getLocaleDatetime() {
        return this.localeDatetime;
    }

    public final boolean getNotConfirmed() {
        return this.notConfirmed;
    }

    public final void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public final String getNumberOfTravellers() {
        return this.numberOfTravellers;
    }

    public final void setDhDateArrival(String dhDateArrival) {
        this.dhDateArrival = dhDateArrival;
    }

    public final boolean getOnHold() {
        return this.onHold;
    }

    public final void setDhDateDepart(String dhDateDepart) {
        this.dhDateDepart = dhDateDepart;
    }

    public final long getOnHoldTime() {
        return this.onHoldTime;
    }

    public final void setDhTimeArrival(String dhTimeArrival) {
        this.dhTimeArrival = dhTimeArrival;
    }

    public final boolean getPastTrip() {
        return this.pastTrip;
    }

    public final void setDhTimeDepart(String dhTimeDepart) {
        this.dhTimeDepart = dhTimeDepart;
    }

    public final boolean getPayLater() {
        return this.payLater;
    }

    /**
     * Casts the wildcard list to List<PaymentRecord> without copying, so the caller gets the same
     * list object that is stored in the field. The result is null when no records were set. Adding
     * to it through this view can place a PaymentRecord that is not of the list's original element
     * subtype.
     */
    public final List<PaymentRecord> getPaymentRecords() {
        return (List<PaymentRecord>) this.paymentRecords;
    }

    public final void setDisableCheckinCodeshare(boolean disableCheckinCodeshare) {
        this.disableCheckinCodeshare = disableCheckinCodeshare;
    }

    public final void setEDatetimeGMT(String eDatetimeGMT) {
        this.eDatetimeGMT = eDatetimeGMT;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * trip's equals, hashCode and Parcel output.
     */
    public final List<TripSegment> getSegments() {
        return this.segments;
    }

    public final void setELoc(String eLoc) {
        this.eLoc = eLoc;
    }

    /**
     * May return null or 0, and the two mean different things to the Parcel layout. The
     * no-argument constructor sets 0, while null comes only from an explicit value.
     */
    public final Integer getSegmentsLeftCount() {
        return this.segmentsLeftCount;
    }

    public final void setETicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public final String getTravelDates() {
        return this.travelDates;
    }

    public final void setFfNumber(String ffNumber) {
        this.ffNumber = ffNumber;
    }

    public final String getTripDuration() {
        return this.tripDuration;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getTripTime() {
        return this.tripTime;
    }

    public final void setFlightCancelled(boolean isFlightCancelled) {
        this.isFlightCancelled = isFlightCancelled;
    }

    public final String getTripType() {
        return this.tripType;
    }

    public final String getWatchData() {
        return this.watchData;
    }

    public final void setFlightDelayed(boolean isFlightDelayed) {
        this.isFlightDelayed = isFlightDelayed;
    }

    public final boolean isBoardingPassAvailable() {
        return this.isBoardingPassAvailable;
    }

    /**
     * Rejects null before assigning, through the Kotlin runtime check, which throws and leaves the
     * old list in place. This keeps the non-null rule that hashCode and writeStringList rely on.
     */
    public final void setFlights(ArrayList<String> flights) {
        Intrinsics.checkNotNullParameter(flights, "<set-?>");
        this.flights = flights;
    }

    public final boolean isFlightCancelled() {
        return this.isFlightCancelled;
    }

    public final void setForRefxDX(boolean isForRefxDX) {
        this.isForRefxDX = isForRefxDX;
    }

    public final boolean isFlightDelayed() {
        return this.isFlightDelayed;
    }

    public final void setLanded(boolean isLanded) {
        this.isLanded = isLanded;
    }

    public final boolean isLanded() {
        return this.isLanded;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final boolean isPayLaterExpired() {
        return this.isPayLaterExpired;
    }

    public final void setLegsOfFlight(String legsOfFlight) {
        this.legsOfFlight = legsOfFlight;
    }

    public final boolean isRTReturnBound() {
        return this.isRTReturnBound;
    }

    public final void setLocalbDatetime(String localbDatetime) {
        this.localbDatetime = localbDatetime;
    }

    public final long getActiveBoundDepartTime() {
        return this.activeBoundDepartTime;
    }

    public final boolean isRefreshing() {
        return this.isRefreshing;
    }

    public final void setLocaleDatetime(String localeDatetime) {
        this.localeDatetime = localeDatetime;
    }

    public final boolean isAddServiceEnabled() {
        return this.addServiceEnabled;
    }

    public final void setActiveBoundDepartTime(long activeBoundDepartTime) {
        this.activeBoundDepartTime = activeBoundDepartTime;
    }

    public final void setNotConfirmed(boolean notConfirmed) {
        this.notConfirmed = notConfirmed;
    }

    public final String getAllTripJson() {
        return this.allTripJson;
    }

    public final void setAddServiceEnabled(boolean addServiceEnabled) {
        this.addServiceEnabled = addServiceEnabled;
    }

    public final void setNumberOfTravellers(String numberOfTravellers) {
        this.numberOfTravellers = numberOfTravellers;
    }

    public final String getArrAirportIATA() {
        return this.arrAirportIATA;
    }

    public final void setAllTripJson(String allTripJson) {
        this.allTripJson = allTripJson;
    }

    public final void setOnHold(boolean onHold) {
        this.onHold = onHold;
    }

    /**
     * Returns 0 because no field is written as a file descriptor. The writer uses only primitives,
     * strings, a string list, nested TripSegment writes and Serializable values.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getArrCity() {
        return this.arrCity;
    }

    public final void setArrAirportIATA(String arrAirportIATA) {
        this.arrAirportIATA = arrAirportIATA;
    }

    public final void setOnHoldTime(long onHoldTime) {
        this.onHoldTime = onHoldTime;
    }

    /**
     * Identity short-circuits first. An argument that is null or not a TripObject then fails the
     * instanceof test, and because the class is final that test cannot admit a subclass, which
     * keeps equality symmetric. The chain below compares fields in declaration order and stops at
     * the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripObject)) {
            return false;
        }
        TripObject tripObject = (TripObject) obj;
        // Primitives are compared with != and objects with Intrinsics.areEqual, which treats two
        // nulls as equal and otherwise calls equals, so lists compare element by element. Any
        // field added to the class must also join this chain, hashCode, toString, writeToParcel,
        // createFromParcel and both constructors. Otherwise two trips that differ only in that
        // field would compare equal here.
        if (this.checkInOpenCounter != tripObject.checkInOpenCounter || !Intrinsics.areEqual(this.depCity, tripObject.depCity) || !Intrinsics.areEqual(this.arrCity, tripObject.arrCity) || !Intrinsics.areEqual(this.depDate, tripObject.depDate) || !Intrinsics.areEqual(this.depMonth, tripObject.depMonth) || !Intrinsics.areEqual(this.travelDates, tripObject.travelDates) || !Intrinsics.areEqual(this.bookingRef, tripObject.bookingRef) || !Intrinsics.areEqual(this.lastName, tripObject.lastName) || !Intrinsics.areEqual(this.firstName, tripObject.firstName) || this.checkInOpen != tripObject.checkInOpen || !Intrinsics.areEqual(this.tripTime, tripObject.tripTime) || !Intrinsics.areEqual(this.departingInTime, tripObject.departingInTime) || this.pastTrip != tripObject.pastTrip || this.onHold != tripObject.onHold || this.notConfirmed != tripObject.notConfirmed || this.payLater != tripObject.payLater || this.checkedIn != tripObject.checkedIn || this.disableCheckinCodeshare != tripObject.disableCheckinCodeshare || this.time != tripObject.time || this.onHoldTime != tripObject.onHoldTime || !Intrinsics.areEqual(this.arrAirportIATA, tripObject.arrAirportIATA) || !Intrinsics.areEqual(this.depAirportIATA, tripObject.depAirportIATA) || !Intrinsics.areEqual(this.dhDateDepart, tripObject.dhDateDepart) || !Intrinsics.areEqual(this.dhDateArrival, tripObject.dhDateArrival) || !Intrinsics.areEqual(this.dhTimeDepart, tripObject.dhTimeDepart) || !Intrinsics.areEqual(this.dhTimeArrival, tripObject.dhTimeArrival) || !Intrinsics.areEqual(this.cabinClass, tripObject.cabinClass) || !Intrinsics.areEqual(this.legsOfFlight, tripObject.legsOfFlight) || !Intrinsics.areEqual(this.numberOfTravellers, tripObject.numberOfTravellers) || !Intrinsics.areEqual(this.tripDuration, tripObject.tripDuration) || !Intrinsics.areEqual(this.arrCountryIATA, tripObject.arrCountryIATA) || !Intrinsics.areEqual(this.depCountryIATA, tripObject.depCountryIATA) || !Intrinsics.areEqual(this.arrCityIATA, tripObject.arrCityIATA) || !Intrinsics.areEqual(this.depCityIATA, tripObject.depCityIATA) || !Intrinsics.areEqual(this.tripType, tripObject.tripType) || !Intrinsics.areEqual(this.arrivalDate, tripObject.arrivalDate) || !Intrinsics.areEqual(this.segmentsLeftCount, tripObject.segmentsLeftCount) || !Intrinsics.areEqual(this.eTicketNumber, tripObject.eTicketNumber) || !Intrinsics.areEqual(this.flights, tripObject.flights) || !Intrinsics.areEqual(this.ffNumber, tripObject.ffNumber) || !Intrinsics.areEqual(this.bDatetimeGMT, tripObject.bDatetimeGMT) || !Intrinsics.areEqual(this.eDatetimeGMT, tripObject.eDatetimeGMT) || !Intrinsics.areEqual(this.bLoc, tripObject.bLoc) || !Intrinsics.areEqual(this.eLoc, tripObject.eLoc) || !Intrinsics.areEqual(this.watchData, tripObject.watchData) || this.isRTReturnBound != tripObject.isRTReturnBound || !Intrinsics.areEqual(this.allTripJson, tripObject.allTripJson) || this.isBoardingPassAvailable != tripObject.isBoardingPassAvailable ||
                !Intrinsics.areEqual(this.localbDatetime, tripObject.localbDatetime) || !Intrinsics.areEqual(this.totalAmount, tripObject.totalAmount) ||
                !Intrinsics.areEqual(this.localeDatetime, tripObject.localeDatetime) || this.isPayLaterExpired != tripObject.isPayLaterExpired ||
                this.isRefreshing != tripObject.isRefreshing || this.checkInClosesCounter != tripObject.checkInClosesCounter ||
                !Intrinsics.areEqual(this.segments, tripObject.segments) || this.isTripLinkedToFF != tripObject.isTripLinkedToFF || this.addServiceEnabled !=
                tripObject.addServiceEnabled || !Intrinsics.areEqual(this.departureDate, tripObject.departureDate) || this.activeBoundDepartTime != tripObject.activeBoundDepartTime ||
                !Intrinsics.areEqual(this.beginDateTime, tripObject.beginDateTime) || !Intrinsics.areEqual(this.endDateTime, tripObject.endDateTime) ||
                this.isWarningPresent != tripObject.isWarningPresent || this.isForRefxDX != tripObject.isForRefxDX || this.bookingDate != tripObject.bookingDate || this.isLanded !=
                tripObject.isLanded || this.isStaffPnr != tripObject.isStaffPnr || this.isFlightCancelled != tripObject.isFlightCancelled || this.isFlightDelayed != tripObject.isFlightDelayed || !Intrinsics.areEqual(this.specialKeywords, tripObject.specialKeywords) || !Intrinsics.areEqual(this.paymentRecords, tripObject.paymentRecords)) {
            return false;
        }
        return true;
    }

    public final String getArrCityIATA() {
        return this.arrCityIATA;
    }

    public final void setArrCity(String arrCity) {
        this.arrCity = arrCity;
    }

    public final void setPastTrip(boolean pastTrip) {
        this.pastTrip = pastTrip;
    }

    public final String getArrivalDate() {
        return this.arrivalDate;
    }

    public final void setArrCityIATA(String arrCityIATA) {
        this.arrCityIATA = arrCityIATA;
    }

    public final void setPayLater(boolean payLater) {
        this.payLater = payLater;
    }

    public final String getBDatetimeGMT() {
        return this.bDatetimeGMT;
    }

    public final void setArrCountryIATA(String arrCountryIATA) {
        this.arrCountryIATA = arrCountryIATA;
    }

    public final void setPayLaterExpired(boolean isPayLaterExpired) {
        this.isPayLaterExpired = isPayLaterExpired;
    }

    /**
     * Folds every field in the same order as equals, using the usual multiplier of 31, so objects
     * that are equal get equal hashes. Worked start: a checkInOpenCounter of 5 gives Long.hashCode
     * 5; a null depCity then gives 5*31+0 = 155; a null arrCity gives 155*31 = 4805. Int overflow
     * wraps silently, which is expected for a hash.
     */
    @Override
    public int hashCode() {
        // Long.hashCode folds the upper 32 bits into the lower ones with XOR. For example,
        // 4294967297 (binary 1 followed by 31 zeros and a final 1) hashes to 0, because both
        // halves are 1.
        int result = Long.hashCode(this.checkInOpenCounter);
        // A null string contributes 0, the same as a string whose own hashCode is 0, so these two
        // cases cannot be told apart by hash alone.
        result = result * 31 + (this.depCity == null ? 0 : this.depCity.hashCode());
        result = result * 31 + (this.arrCity == null ? 0 : this.arrCity.hashCode());
        result = result * 31 + (this.depDate == null ? 0 : this.depDate.hashCode());
        result = result * 31 + (this.depMonth == null ? 0 : this.depMonth.hashCode());
        result = result * 31 + (this.travelDates == null ? 0 : this.travelDates.hashCode());
        result = result * 31 + (this.bookingRef == null ? 0 : this.bookingRef.hashCode());
        result = result * 31 + (this.lastName == null ? 0 : this.lastName.hashCode());
        result = result * 31 + (this.firstName == null ? 0 : this.firstName.hashCode());
        // Booleans contribute 1 or 0, so flipping a single flag changes the hash.
        result = result * 31 + (this.checkInOpen ? 1 : 0);
        result = result * 31 + (this.tripTime == null ? 0 : this.tripTime.hashCode());
        result = result * 31 + (this.departingInTime == null ? 0 : this.departingInTime.hashCode());
        result = result * 31 + (this.pastTrip ? 1 : 0);
        result = result * 31 + (this.onHold ? 1 : 0);
        result = result * 31 + (this.notConfirmed ? 1 : 0);
        result = result * 31 + (this.payLater ? 1 : 0);
        result = result * 31 + (this.checkedIn ? 1 : 0);
        result = result * 31 + (this.disableCheckinCodeshare ? 1 : 0);
        result = result * 31 + Long.hashCode(this.time);
        result = result * 31 + Long.hashCode(this.onHoldTime);
        result = result * 31 + (this.arrAirportIATA == null ? 0 : this.arrAirportIATA.hashCode());
        result = result * 31 + (this.depAirportIATA == null ? 0 : this.depAirportIATA.hashCode());
        result = result * 31 + (this.dhDateDepart == null ? 0 : this.dhDateDepart.hashCode());
        result = result * 31 + (this.dhDateArrival == null ? 0 : this.dhDateArrival.hashCode());
        result = result * 31 + (this.dhTimeDepart == null ? 0 : this.dhTimeDepart.hashCode());
        result = result * 31 + (this.dhTimeArrival == null ? 0 : this.dhTimeArrival.hashCode());
        result = result * 31 + (this.cabinClass == null ? 0 : this.cabinClass.hashCode());
        result = result * 31 + (this.legsOfFlight == null ? 0 : this.legsOfFlight.hashCode());
        result = result * 31 + (this.numberOfTravellers == null ? 0 : this.numberOfTravellers.hashCode());
        result = result * 31 + (this.tripDuration == null ? 0 : this.tripDuration.hashCode());
        result = result * 31 + (this.arrCountryIATA == null ? 0 : this.arrCountryIATA.hashCode());
        result = result * 31 + (this.depCountryIATA == null ? 0 : this.depCountryIATA.hashCode());
        result = result * 31 + (this.arrCityIATA == null ? 0 : this.arrCityIATA.hashCode());
        result = result * 31 + (this.depCityIATA == null ? 0 : this.depCityIATA.hashCode());
        result = result * 31 + (this.tripType == null ? 0 : this.tripType.hashCode());
        result = result * 31 + (this.arrivalDate == null ? 0 : this.arrivalDate.hashCode());
        result = result * 31 + (this.segmentsLeftCount == null ? 0 : this.segmentsLeftCount.hashCode());
        result = result * 31 + (this.eTicketNumber == null ? 0 : this.eTicketNumber.hashCode());
        // No null guard here, unlike the neighbouring strings: the code relies on flights being
        // non-null, as the constructor and setFlights enforce.
        result = result * 31 + this.flights.hashCode();
        result = result * 31 + (this.ffNumber == null ? 0 : this.ffNumber.hashCode());
        result = result * 31 + (this.bDatetimeGMT == null ? 0 : this.bDatetimeGMT.hashCode());
        result = result * 31 + (this.eDatetimeGMT == null ? 0 : this.eDatetimeGMT.hashCode());
        result = result * 31 + (this.bLoc == null ? 0 : this.bLoc.hashCode());
        result = result * 31 + (this.eLoc == null ? 0 : this.eLoc.hashCode());
        result = result * 31 + (this.watchData == null ? 0 : this.watchData.hashCode());
        result = result * 31 + (this.isRTReturnBound ? 1 : 0);
        result = result * 31 + (this.allTripJson == null ? 0 : this.allTripJson.hashCode());
        result = result * 31 + (this.isBoardingPassAvailable ? 1 : 0);
        result = result * 31 + (this.localbDatetime == null ? 0 : this.localbDatetime.hashCode());
        result = result * 31 + (this.totalAmount == null ? 0 : this.totalAmount.hashCode());
        result = result * 31 + (this.localeDatetime == null ? 0 : this.localeDatetime.hashCode());
        result = result * 31 + (this.isPayLaterExpired ? 1 : 0);
        result = result * 31 + (this.isRefreshing ? 1 : 0);
        result = result * 31 + Long.hashCode(this.checkInClosesCounter);
        // Relies on segments being non-null, as the constructor and setSegments enforce.
        // List.hashCode combines the hash of each TripSegment in order, so reordering the segments
        // changes the result.
        result = result * 31 + this.segments.hashCode();
        result = result * 31 + (this.isTripLinkedToFF ? 1 : 0);
        result = result * 31 + (this.addServiceEnabled ? 1 : 0);
        result = result * 31 + (this.departureDate == null ? 0 : this.departureDate.hashCode());
        result = result * 31 + Long.hashCode(this.activeBoundDepartTime);
        result = result * 31 + (this.beginDateTime == null ? 0 : this.beginDateTime.hashCode());
        result = result * 31 + (this.endDateTime == null ? 0 : this.endDateTime.hashCode());
        result = result * 31 + (this.isWarningPresent ? 1 : 0);
        result = result * 31 + (this.isForRefxDX ? 1 : 0);
        result = result * 31 + Long.hashCode(this.bookingDate);
        result = result * 31 + (this.isLanded ? 1 : 0);
        result = result * 31 + (this.isStaffPnr ? 1 : 0);
        result = result * 31 + (this.isFlightCancelled ? 1 : 0);
        result = result * 31 + (this.isFlightDelayed ? 1 : 0);
        result = result * 31 + (this.specialKeywords == null ? 0 : this.specialKeywords.hashCode());
        // The last field is folded straight into the return value instead of into result, which
        // finishes the same 31-based chain.
        return result * 31 + (this.paymentRecords == null ? 0 : this.paymentRecords.hashCode());
    }

    public final long getBookingDate() {
        return this.bookingDate;
    }

    public final void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    /**
     * Accepts null, which writeToParcel records as a lone 0 and createFromParcel turns back into
     * null.
     */
    public final void setPaymentRecords(List<? extends PaymentRecord> paymentRecords) {
        this.paymentRecords = paymentRecords;
    }

    public final String getBookingRef() {
        return this.bookingRef;
    }

    public final void setBDatetimeGMT(String bDatetimeGMT) {
        this.bDatetimeGMT = bDatetimeGMT;
    }

    public final void setRTReturnBound(boolean isRTReturnBound) {
        this.isRTReturnBound = isRTReturnBound;
    }

    public final String getCabinClass() {
        return this.cabinClass;
    }

    public final void setBLoc(String bLoc) {
        this.bLoc = bLoc;
    }

    public final void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public final long getCheckInClosesCounter() {
        return this.checkInClosesCounter;
    }

    public final void setBeginDateTime(String beginDateTime) {
        this.beginDateTime = beginDateTime;
    }

    /**
     * Rejects null before assigning, through the Kotlin runtime check. This preserves the rule
     * that writeToParcel, hashCode and the reader's count-first layout depend on.
     */
    public final void setSegments(List<TripSegment> segments) {
        Intrinsics.checkNotNullParameter(segments, "<set-?>");
        this.segments = segments;
    }

    public final boolean isCheckInOpen() {
        return this.checkInOpen;
    }

    public final void setBoardingPassAvailable(boolean isBoardingPassAvailable) {
        this.isBoardingPassAvailable = isBoardingPassAvailable;
    }

    /**
     * Accepts null. An explicit null is the only case in which the Parcel writes a bare 0 for this
     * field instead of a 1 followed by the value.
     */
    public final void setSegmentsLeftCount(Integer segmentsLeftCount) {
        this.segmentsLeftCount = segmentsLeftCount;
    }

    public final long getCheckInOpenCounter() {
        return this.checkInOpenCounter;
    }

    public final void setBookingDate(long bookingDate) {
        this.bookingDate = bookingDate;
    }

    public final void setStaffPnr(boolean isStaffPnr) {
        this.isStaffPnr = isStaffPnr;
    }

    public final String getDepAirportIATA() {
        return this.depAirportIATA;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final String getDepCity() {
        return this.depCity;
    }

    public final void setBookingRef(String bookingRef) {
        this.bookingRef = bookingRef;
    }

    public final void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final String getDepCityIATA() {
        return this.depCityIATA;
    }

    public final void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public final void setTravelDates(String travelDates) {
        this.travelDates = travelDates;
    }

    public final String getDepartureDate() {
        return this.departureDate;
    }

    public final void setCheckInClosesCounter(long checkInClosesCounter) {
        this.checkInClosesCounter = checkInClosesCounter;
    }

    public final void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public final boolean getDisableCheckinCodeshare() {
        return this.disableCheckinCodeshare;
    }

    public final void setCheckInOpen(boolean checkInOpen) {
        this.checkInOpen = checkInOpen;
    }

    public final void setTripLinkedToFF(boolean isTripLinkedToFF) {
        this.isTripLinkedToFF = isTripLinkedToFF;
    }

    public final String getEDatetimeGMT() {
        return this.eDatetimeGMT;
    }

    public final void setCheckInOpenCounter(long checkInOpenCounter) {
        this.checkInOpenCounter = checkInOpenCounter;
    }

    public final void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }

    /**
     * Lists every field as name=value in declaration order. Lists print through their own
     * toString, and null prints as the word null. The output includes every string field, names
     * and numbers among them, so any log that prints a trip shows all of its data.
     */
    @Override
    public String toString() {
        return "TripObject(checkInOpenCounter=" + this.checkInOpenCounter + ", depCity=" + this.depCity
                + ", arrCity=" + this.arrCity + ", depDate=" + this.depDate + ", depMonth=" + this.depMonth
                + ", travelDates=" + this.travelDates + ", bookingRef=" + this.bookingRef + ", lastName="
                + this.lastName + ", firstName=" + this.firstName + ", checkInOpen=" + this.checkInOpen
                + ", tripTime=" + this.tripTime + ", departingInTime=" + this.departingInTime + ", pastTrip="
                + this.pastTrip + ", onHold=" + this.onHold + ", notConfirmed=" + this.notConfirmed + ", payLater="
                + this.payLater + ", checkedIn=" + this.checkedIn + ", disableCheckinCodeshare="
                + this.disableCheckinCodeshare + ", time=" + this.time + ", onHoldTime=" + this.onHoldTime
                + ", arrAirportIATA=" + this.arrAirportIATA + ", depAirportIATA=" + this.depAirportIATA
                + ", dhDateDepart=" + this.dhDateDepart + ", dhDateArrival=" + this.dhDateArrival
                + ", dhTimeDepart=" + this.dhTimeDepart + ", dhTimeArrival=" + this.dhTimeArrival + ", cabinClass="
                + this.cabinClass + ", legsOfFlight=" + this.legsOfFlight + ", numberOfTravellers="
                + this.numberOfTravellers + ", tripDuration=" + this.tripDuration + ", arrCountryIATA="
                + this.arrCountryIATA + ", depCountryIATA=" + this.depCountryIATA + ", arrCityIATA="
                + this.arrCityIATA + ", depCityIATA=" + this.depCityIATA + ", tripType=" + this.tripType
                + ", arrivalDate=" + this.arrivalDate + ", segmentsLeftCount=" + this.segmentsLeftCount
                + ", eTicketNumber=" + this.eTicketNumber + ", flights=" + this.flights + ", ffNumber="
                + this.ffNumber + ", bDatetimeGMT=" + this.bDatetimeGMT + ", eDatetimeGMT=" + this.eDatetimeGMT
                + ", bLoc=" + this.bLoc + ", eLoc=" + this.eLoc + ", watchData=" + this.watchData
                + ", isRTReturnBound=" + this.isRTReturnBound + ", allTripJson=" + this.allTripJson
                + ", isBoardingPassAvailable=" + this.isBoardingPassAvailable + ", localbDatetime="
                + this.localbDatetime + ", totalAmount=" + this.totalAmount + ", localeDatetime="
                + this.localeDatetime + ", isPayLaterExpired=" + this.isPayLaterExpired + ", isRefreshing="
                + this.isRefreshing + ", checkInClosesCounter=" + this.checkInClosesCounter + ", segments="
                + this.segments + ", isTripLinkedToFF=" + this.isTripLinkedToFF + ", addServiceEnabled="
                + this.addServiceEnabled + ", departureDate=" + this.departureDate + ", activeBoundDepartTime="
                + this.activeBoundDepartTime + ", beginDateTime=" + this.beginDateTime + ", endDateTime="
                + this.endDateTime + ", isWarningPresent=" + this.isWarningPresent + ", isForRefxDX="
                + this.isForRefxDX + ", bookingDate=" + this.bookingDate + ", isLanded=" + this.isLanded
                + ", isStaffPnr=" + this.isStaffPnr + ", isFlightCancelled=" + this.isFlightCancelled
                + ", isFlightDelayed=" + this.isFlightDelayed + ", specialKeywords=" + this.specialKeywords
                + ", paymentRecords=" + this.paymentRecords + ")";
    }

    public final String getETicketNumber() {
        return this.eTicketNumber;
    }

    public final void setDepAirportIATA(String depAirportIATA) {
        this.depAirportIATA = depAirportIATA;
    }

    public final void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public final String getELoc() {
        return this.eLoc;
    }

    public final void setDepCity(String depCity) {
        this.depCity = depCity;
    }

    public final void setWarningPresent(boolean isWarningPresent) {
        this.isWarningPresent = isWarningPresent;
    }

    public final String getFfNumber() {
        return this.ffNumber;
    }

    public final void setDepCityIATA(String depCityIATA) {
        this.depCityIATA = depCityIATA;
    }

    public final void setWatchData(String watchData) {
        this.watchData = watchData;
    }

    /**
     * Writes the fixed layout that createFromParcel reads back. A Parcel carries no field names,
     * so the reader depends only on the order and type of each write. The flags value i is
     * forwarded unchanged to each nested TripSegment.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        // A null Parcel fails the Kotlin runtime check here, before anything has been written.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.checkInOpenCounter);
        out.writeString(this.depCity);
        out.writeString(this.arrCity);
        out.writeString(this.depDate);
        out.writeString(this.depMonth);
        out.writeString(this.travelDates);
        out.writeString(this.bookingRef);
        out.writeString(this.lastName);
        out.writeString(this.firstName);
        // Booleans are written as a full int each, not packed into bits, which matches the
        // readInt() != 0 reads in the creator.
        out.writeInt(this.checkInOpen ? 1 : 0);
        out.writeString(this.tripTime);
        out.writeString(this.departingInTime);
        out.writeInt(this.pastTrip ? 1 : 0);
        out.writeInt(this.onHold ? 1 : 0);
        out.writeInt(this.notConfirmed ? 1 : 0);
        out.writeInt(this.payLater ? 1 : 0);
        out.writeInt(this.checkedIn ? 1 : 0);
        out.writeInt(this.disableCheckinCodeshare ? 1 : 0);
        out.writeLong(this.time);
        out.writeLong(this.onHoldTime);
        out.writeString(this.arrAirportIATA);
        out.writeString(this.depAirportIATA);
        out.writeString(this.dhDateDepart);
        out.writeString(this.dhDateArrival);
        out.writeString(this.dhTimeDepart);
        out.writeString(this.dhTimeArrival);
        out.writeString(this.cabinClass);
        out.writeString(this.legsOfFlight);
        out.writeString(this.numberOfTravellers);
        out.writeString(this.tripDuration);
        out.writeString(this.arrCountryIATA);
        out.writeString(this.depCountryIATA);
        out.writeString(this.arrCityIATA);
        out.writeString(this.depCityIATA);
        out.writeString(this.tripType);
        out.writeString(this.arrivalDate);
        // Writes 0 for null, or 1 followed by the value. For example, 3 becomes the ints 1, 3,
        // while null becomes a single 0, so null and 0 stay distinct after a round trip.
        Integer segmentsLeftCount = this.segmentsLeftCount;
        if (segmentsLeftCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(segmentsLeftCount.intValue());
        }
        out.writeString(this.eTicketNumber);
        // writeStringList writes the count and then each string. It pairs with
        // createStringArrayList on the read side.
        out.writeStringList(this.flights);
        out.writeString(this.ffNumber);
        out.writeString(this.bDatetimeGMT);
        out.writeString(this.eDatetimeGMT);
        out.writeString(this.bLoc);
        out.writeString(this.eLoc);
        out.writeString(this.watchData);
        out.writeInt(this.isRTReturnBound ? 1 : 0);
        out.writeString(this.allTripJson);
        out.writeInt(this.isBoardingPassAvailable ? 1 : 0);
        out.writeString(this.localbDatetime);
        out.writeString(this.totalAmount);
        out.writeString(this.localeDatetime);
        out.writeInt(this.isPayLaterExpired ? 1 : 0);
        out.writeInt(this.isRefreshing ? 1 : 0);
        out.writeLong(this.checkInClosesCounter);
        // The count goes first so the reader knows how many TripSegment records to rebuild. Each
        // segment then appends its own fields at the current Parcel position.
        List<TripSegment> segments = this.segments;
        out.writeInt(segments.size());
        for (TripSegment tripSegment : segments) {
            tripSegment.writeToParcel(out, i);
        }
        out.writeInt(this.isTripLinkedToFF ? 1 : 0);
        out.writeInt(this.addServiceEnabled ? 1 : 0);
        out.writeString(this.departureDate);
        out.writeLong(this.activeBoundDepartTime);
        out.writeString(this.beginDateTime);
        out.writeString(this.endDateTime);
        out.writeInt(this.isWarningPresent ? 1 : 0);
        out.writeInt(this.isForRefxDX ? 1 : 0);
        out.writeLong(this.bookingDate);
        out.writeInt(this.isLanded ? 1 : 0);
        out.writeInt(this.isStaffPnr ? 1 : 0);
        out.writeInt(this.isFlightCancelled ? 1 : 0);
        out.writeInt(this.isFlightDelayed ? 1 : 0);
        // Layout is a presence flag, then a count, then each keyword as Serializable. Two keywords
        // become 1, 2, keyword, keyword; null becomes a single 0. An empty list is written as 1, 0
        // and reads back as an empty list, not as null.
        List<SpecialKeyword> specialKeywords = this.specialKeywords;
        if (specialKeywords != null) {
            out.writeInt(1);
            out.writeInt(specialKeywords.size());
            for (SpecialKeyword specialKeyword : specialKeywords) {
                out.writeSerializable(specialKeyword);
            }
        } else {
            out.writeInt(0);
        }
        // Same presence, count and Serializable layout as specialKeywords, applied to the payment
        // records.
        List<? extends PaymentRecord> paymentRecords = this.paymentRecords;
        if (paymentRecords != null) {
            out.writeInt(1);
            out.writeInt(paymentRecords.size());
            for (PaymentRecord paymentRecord : paymentRecords) {
                out.writeSerializable(paymentRecord);
            }
            // Returns right after the non-null case so that the trailing writeInt(0) runs only
            // when paymentRecords is null.
            return;
        }
        out.writeInt(0);
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setDepCountryIATA(String depCountryIATA) {
        this.depCountryIATA = depCountryIATA;
    }

    public final ArrayList<String> getFlights() {
        return this.flights;
    }

    public final void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public final String getLastName() {
        return this.lastName;
    }

    /**
     * Assigns every argument straight to its field, without copying, so lists passed in are shared
     * with the caller. The parameter order matches both the Parcel order and the argument order in
     * createFromParcel, and must stay in step with them.
     */
    public TripObject(long checkInOpenCounter, String depCity, String arrCity, String depDate, String depMonth,
                      String travelDates, String bookingRef, String lastName, String firstName, boolean checkInOpen,
                      String tripTime, String departingInTime, boolean pastTrip, boolean onHold, boolean notConfirmed,
                      boolean payLater, boolean checkedIn, boolean disableCheckinCodeshare, long time, long onHoldTime,
                      String arrAirportIATA, String depAirportIATA, String dhDateDepart, String dhDateArrival,
                      String dhTimeDepart, String dhTimeArrival, String cabinClass, String legsOfFlight,
                      String numberOfTravellers, String tripDuration, String arrCountryIATA, String depCountryIATA,
                      String arrCityIATA, String depCityIATA, String tripType, String arrivalDate,
                      Integer segmentsLeftCount, String eTicketNumber, ArrayList<String> flights, String ffNumber,
                      String bDatetimeGMT, String eDatetimeGMT, String bLoc, String eLoc, String watchData,
                      boolean isRTReturnBound, String allTripJson, boolean isBoardingPassAvailable,
                      String localbDatetime, String totalAmount, String localeDatetime, boolean isPayLaterExpired,
                      boolean isRefreshing, long checkInClosesCounter, List<TripSegment> segments,
                      boolean isTripLinkedToFF, boolean addServiceEnabled, String departureDate,
                      long activeBoundDepartTime, String beginDateTime, String endDateTime, boolean isWarningPresent,
                      boolean isForRefxDX, long bookingDate, boolean isLanded, boolean isStaffPnr,
                      boolean isFlightCancelled, boolean isFlightDelayed, List<SpecialKeyword> specialKeywords,
                      List<? extends PaymentRecord> paymentRecords) {
        // Only flights and segments are checked, and both checks run before any field is assigned.
        // Every other reference argument may be null.
        Intrinsics.checkNotNullParameter(flights, "flights");
        Intrinsics.checkNotNullParameter(segments, "segments");
        this.checkInOpenCounter = checkInOpenCounter;
        this.depCity = depCity;
        this.arrCity = arrCity;
        this.depDate = depDate;
        this.depMonth = depMonth;
        this.travelDates = travelDates;
        this.bookingRef = bookingRef;
        this.lastName = lastName;
        this.firstName = firstName;
        this.checkInOpen = checkInOpen;
        this.tripTime = tripTime;
        this.departingInTime = departingInTime;
        this.pastTrip = pastTrip;
        this.onHold = onHold;
        this.notConfirmed = notConfirmed;
        this.payLater = payLater;
        this.checkedIn = checkedIn;
        this.disableCheckinCodeshare = disableCheckinCodeshare;
        this.time = time;
        this.onHoldTime = onHoldTime;
        this.arrAirportIATA = arrAirportIATA;
        this.depAirportIATA = depAirportIATA;
        this.dhDateDepart = dhDateDepart;
        this.dhDateArrival = dhDateArrival;
        this.dhTimeDepart = dhTimeDepart;
        this.dhTimeArrival = dhTimeArrival;
        this.cabinClass = cabinClass;
        this.legsOfFlight = legsOfFlight;
        this.numberOfTravellers = numberOfTravellers;
        this.tripDuration = tripDuration;
        this.arrCountryIATA = arrCountryIATA;
        this.depCountryIATA = depCountryIATA;
        this.arrCityIATA = arrCityIATA;
        this.depCityIATA = depCityIATA;
        this.tripType = tripType;
        this.arrivalDate = arrivalDate;
        this.segmentsLeftCount = segmentsLeftCount;
        this.eTicketNumber = eTicketNumber;
        this.flights = flights;
        this.ffNumber = ffNumber;
        this.bDatetimeGMT = bDatetimeGMT;
        this.eDatetimeGMT = eDatetimeGMT;
        this.bLoc = bLoc;
        this.eLoc = eLoc;
        this.watchData = watchData;
        this.isRTReturnBound = isRTReturnBound;
        this.allTripJson = allTripJson;
        this.isBoardingPassAvailable = isBoardingPassAvailable;
        this.localbDatetime = localbDatetime;
        this.totalAmount = totalAmount;
        this.localeDatetime = localeDatetime;
        this.isPayLaterExpired = isPayLaterExpired;
        this.isRefreshing = isRefreshing;
        this.checkInClosesCounter = checkInClosesCounter;
        this.segments = segments;
        this.isTripLinkedToFF = isTripLinkedToFF;
        this.addServiceEnabled = addServiceEnabled;
        this.departureDate = departureDate;
        this.activeBoundDepartTime = activeBoundDepartTime;
        this.beginDateTime = beginDateTime;
        this.endDateTime = endDateTime;
        this.isWarningPresent = isWarningPresent;
        this.isForRefxDX = isForRefxDX;
        this.bookingDate = bookingDate;
        this.isLanded = isLanded;
        this.isStaffPnr = isStaffPnr;
        this.isFlightCancelled = isFlightCancelled;
        this.isFlightDelayed = isFlightDelayed;
        this.specialKeywords = specialKeywords;
        this.paymentRecords = paymentRecords;
    }

    // Each set bit in the masks replaces the matching argument with its default value.
    public TripObject(long checkInOpenCounter, String depCity, String arrCity, String depDate, String depMonth,
                      String travelDates, String bookingRef, String lastName, String firstName, boolean checkInOpen,
                      String tripTime, String departingInTime, boolean pastTrip, boolean onHold, boolean notConfirmed,
                      boolean payLater, boolean checkedIn, boolean disableCheckinCodeshare, long time, long onHoldTime,
                      String arrAirportIATA, String depAirportIATA, String dhDateDepart, String dhDateArrival,
                      String dhTimeDepart, String dhTimeArrival, String cabinClass, String legsOfFlight,
                      String numberOfTravellers, String tripDuration, String arrCountryIATA, String depCountryIATA,
                      String arrCityIATA, String depCityIATA, String tripType, String arrivalDate,
                      Integer segmentsLeftCount, String eTicketNumber, ArrayList flights, String ffNumber,
                      String bDatetimeGMT, String eDatetimeGMT, String bLoc, String eLoc, String watchData,
                      boolean isRTReturnBound, String allTripJson, boolean isBoardingPassAvailable,
                      String localbDatetime, String totalAmount, String localeDatetime, boolean isPayLaterExpired,
                      boolean isRefreshing, long checkInClosesCounter, List segments, boolean isTripLinkedToFF,
                      boolean addServiceEnabled, String departureDate, long activeBoundDepartTime,
                      String beginDateTime, String endDateTime, boolean isWarningPresent, boolean isForRefxDX,
                      long bookingDate, boolean isLanded, boolean isStaffPnr, boolean isFlightCancelled,
                      boolean isFlightDelayed, List specialKeywords, List paymentRecords, int flags, int flags1,
                      int flags2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit k of flags covers the k-th parameter counted from checkInOpenCounter at bit 0. Bit k
        // of flags1 covers the (32+k)-th, starting at arrCityIATA, and bit k of flags2 the
        // (64+k)-th, starting at isLanded. Integer.MIN_VALUE is bit 31. For example, flags2 = 16
        // (bit 4) replaces specialKeywords with null, and flags1 = 64 (bit 6) replaces flights
        // with a new empty ArrayList. The marker parameter is never read; it only keeps this
        // signature distinct.
        this((flags & 1) != 0 ? 0L : checkInOpenCounter, (flags & 2) != 0 ? null : depCity,
                (flags & 4) != 0 ? null : arrCity, (flags & 8) != 0 ? null : depDate,
                (flags & 16) != 0 ? null : depMonth, (flags & 32) != 0 ? null : travelDates,
                (flags & 64) != 0 ? null : bookingRef, (flags & 128) != 0 ? null : lastName,
                (flags & 256) != 0 ? null : firstName, (flags & 512) != 0 ? false : checkInOpen,
                (flags & 1024) != 0 ? null : tripTime, (flags & 2048) != 0 ? null : departingInTime,
                (flags & 4096) != 0 ? false : pastTrip, (flags & 8192) != 0 ? false : onHold,
                (flags & 16384) != 0 ? false : notConfirmed, (flags & 32768) != 0 ? false : payLater,
                (flags & 65536) != 0 ? false : checkedIn, (flags & 131072) != 0 ? false : disableCheckinCodeshare,
                (flags & 262144) != 0 ? 0L : time, (flags & 524288) != 0 ? 0L : onHoldTime,
                (flags & 1048576) != 0 ? null : arrAirportIATA, (flags & 2097152) != 0 ? null : depAirportIATA,
                (flags & 4194304) != 0 ? null : dhDateDepart, (flags & 8388608) != 0 ? null : dhDateArrival,
                (flags & 16777216) != 0 ? null : dhTimeDepart, (flags & 33554432) != 0 ? null : dhTimeArrival,
                (flags & 67108864) != 0 ? null : cabinClass, (flags & 134217728) != 0 ? null : legsOfFlight,
                (flags & 268435456) != 0 ? null : numberOfTravellers, (flags & 536870912) != 0 ? null : tripDuration,
                (flags & 1073741824) != 0 ? null : arrCountryIATA, (flags & Integer.MIN_VALUE) != 0 ? null : depCountryIATA,
                (flags1 & 1) != 0 ? null : arrCityIATA, (flags1 & 2) != 0 ? null : depCityIATA,
                (flags1 & 4) != 0 ? null : tripType, (flags1 & 8) != 0 ? null : arrivalDate,
                (flags1 & 16) != 0 ? Integer.valueOf(0) : segmentsLeftCount, (flags1 & 32) != 0 ? null : eTicketNumber,
                (flags1 & 64) != 0 ? new ArrayList<>() : flights, (flags1 & 128) != 0 ? null : ffNumber,
                (flags1 & 256) != 0 ? null : bDatetimeGMT, (flags1 & 512) != 0 ? null : eDatetimeGMT,
                (flags1 & 1024) != 0 ? null : bLoc, (flags1 & 2048) != 0 ? null : eLoc,
                (flags1 & 4096) != 0 ? null : watchData, (flags1 & 8192) != 0 ? false : isRTReturnBound,
                (flags1 & 16384) != 0 ? null : allTripJson, (flags1 & 32768) != 0 ? false : isBoardingPassAvailable,
                (flags1 & 65536) != 0 ? null : localbDatetime, (flags1 & 131072) != 0 ? null : totalAmount,
                (flags1 & 262144) != 0 ? null : localeDatetime, (flags1 & 524288) != 0 ? false : isPayLaterExpired,
                (flags1 & 1048576) != 0 ? false : isRefreshing, (flags1 & 2097152) != 0 ? 0L : checkInClosesCounter,
                (flags1 & 4194304) != 0 ? new ArrayList<>() : segments, (flags1 & 8388608) != 0 ? false : isTripLinkedToFF,
                (flags1 & 16777216) != 0 ? false : addServiceEnabled, (flags1 & 33554432) != 0 ? null : departureDate,
                (flags1 & 67108864) != 0 ? 0L : activeBoundDepartTime, (flags1 & 134217728) != 0 ? null : beginDateTime,
                (flags1 & 268435456) != 0 ? null : endDateTime, (flags1 & 536870912) != 0 ? false : isWarningPresent,
                (flags1 & 1073741824) != 0 ? false : isForRefxDX, (flags1 & Integer.MIN_VALUE) != 0 ? 0L : bookingDate,
                (flags2 & 1) != 0 ? false : isLanded, (flags2 & 2) != 0 ? false : isStaffPnr,
                (flags2 & 4) != 0 ? false : isFlightCancelled, (flags2 & 8) != 0 ? false : isFlightDelayed,
                (flags2 & 16) != 0 ? null : specialKeywords, (flags2 & 32) != 0 ? null : paymentRecords);
    }

    /**
     * Rebuilds a trip from the layout written by writeToParcel. It reads each value into a local
     * in exactly that order, then passes them all to the full constructor, so the constructor's
     * null checks on flights and segments apply here too.
     */
    public static final class TripObjectCreator implements Creator<TripObject> {
        @Override // android.os.Parcelable.Creator
        public final TripObject createFromParcel(Parcel parcel) {
            // A null Parcel fails the Kotlin runtime check before any read happens.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long checkInOpenCounter = parcel.readLong();
            String depCity = parcel.readString();
            String arrCity = parcel.readString();
            String depDate = parcel.readString();
            String depMonth = parcel.readString();
            String travelDates = parcel.readString();
            String bookingRef = parcel.readString();
            String lastName = parcel.readString();
            String firstName = parcel.readString();
            // Any non-zero int reads as true, so a Parcel holding 1 or any other non-zero value at
            // this position yields true.
            boolean checkInOpen = parcel.readInt() != 0;
            String tripTime = parcel.readString();
            String departingInTime = parcel.readString();
            boolean pastTrip = parcel.readInt() != 0;
            boolean onHold = parcel.readInt() != 0;
            boolean notConfirmed = parcel.readInt() != 0;
            boolean payLater = parcel.readInt() != 0;
            boolean checkedIn = parcel.readInt() != 0;
            boolean disableCheckinCodeshare = parcel.readInt() != 0;
            long time = parcel.readLong();
            long onHoldTime = parcel.readLong();
            String arrAirportIATA = parcel.readString();
            String depAirportIATA = parcel.readString();
            String dhDateDepart = parcel.readString();
            String dhDateArrival = parcel.readString();
            String dhTimeDepart = parcel.readString();
            String dhTimeArrival = parcel.readString();
            String cabinClass = parcel.readString();
            String legsOfFlight = parcel.readString();
            String numberOfTravellers = parcel.readString();
            String tripDuration = parcel.readString();
            String arrCountryIATA = parcel.readString();
            String depCountryIATA = parcel.readString();
            String arrCityIATA = parcel.readString();
            String depCityIATA = parcel.readString();
            String tripType = parcel.readString();
            String arrivalDate = parcel.readString();
            // The presence flag is read first, and the value is read only when that flag is
            // non-zero. The ints 1, 3 therefore give 3, and a lone 0 gives null without consuming
            // a second int.
            Integer segmentsLeftCount = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            String eTicketNumber = parcel.readString();
            // Pairs with writeStringList on the write side. The returned list becomes the flights
            // argument, so it passes through the constructor's null check.
            ArrayList<String> flights = parcel.createStringArrayList();
            String ffNumber = parcel.readString();
            String bDatetimeGMT = parcel.readString();
            String eDatetimeGMT = parcel.readString();
            String bLoc = parcel.readString();
            String eLoc = parcel.readString();
            String watchData = parcel.readString();
            boolean isRTReturnBound = parcel.readInt() != 0;
            String allTripJson = parcel.readString();
            boolean isBoardingPassAvailable = parcel.readInt() != 0;
            String localbDatetime = parcel.readString();
            String totalAmount = parcel.readString();
            String localeDatetime = parcel.readString();
            boolean isPayLaterExpired = parcel.readInt() != 0;
            boolean isRefreshing = parcel.readInt() != 0;
            long checkInClosesCounter = parcel.readLong();
            // The count is read first and sizes the new list. Each TripSegment then reads its own
            // fields from the shared Parcel position, so TripSegment's reader must consume exactly
            // what its writeToParcel wrote, or every later field here would shift.
            int segmentCount = parcel.readInt();
            ArrayList<TripSegment> segments = new ArrayList<>(segmentCount);
            for (int index = 0; index != segmentCount; index++) {
                segments.add(TripSegment.CREATOR.createFromParcel(parcel));
            }
            boolean isTripLinkedToFF = parcel.readInt() != 0;
            boolean addServiceEnabled = parcel.readInt() != 0;
            String departureDate = parcel.readString();
            long activeBoundDepartTime = parcel.readLong();
            String beginDateTime = parcel.readString();
            String endDateTime = parcel.readString();
            boolean isWarningPresent = parcel.readInt() != 0;
            boolean isForRefxDX = parcel.readInt() != 0;
            long bookingDate = parcel.readLong();
            boolean isLanded = parcel.readInt() != 0;
            boolean isStaffPnr = parcel.readInt() != 0;
            boolean isFlightCancelled = parcel.readInt() != 0;
            boolean isFlightDelayed = parcel.readInt() != 0;
            // Declared raw so the Serializable values returned by readSerializable can be added
            // without casts. The list then reaches the constructor's List<SpecialKeyword>
            // parameter through an unchecked conversion.
            ArrayList specialKeywords;
            // A 0 flag means null was written and no count follows. Otherwise the count is read,
            // then that many Serializable values, with the loop running until the index equals the
            // count.
            if (parcel.readInt() == 0) {
                specialKeywords = null;
            } else {
                int keywordCount = parcel.readInt();
                specialKeywords = new ArrayList<>(keywordCount);
                for (int index = 0; index != keywordCount; index++) {
                    specialKeywords.add(parcel.readSerializable());
                }
            }
            ArrayList paymentRecords;
            // Mirrors the specialKeywords read: a 0 flag yields null, otherwise a count followed
            // by that many Serializable reads. This is the last read, matching the last write in
            // writeToParcel.
            if (parcel.readInt() == 0) {
                paymentRecords = null;
            } else {
                int recordCount = parcel.readInt();
                paymentRecords = new ArrayList<>(recordCount);
                for (int index = 0; index != recordCount; index++) {
                    paymentRecords.add(parcel.readSerializable());
                }
            }
            // Arguments follow the full constructor's declared order, which is the same as the
            // read order above. A swap between two same-typed neighbours would compile without
            // error yet mix up their values.
            return new TripObject(checkInOpenCounter, depCity, arrCity, depDate, depMonth, travelDates, bookingRef,
                    lastName, firstName, checkInOpen, tripTime, departingInTime, pastTrip, onHold, notConfirmed,
                    payLater, checkedIn, disableCheckinCodeshare, time, onHoldTime, arrAirportIATA, depAirportIATA,
                    dhDateDepart, dhDateArrival, dhTimeDepart, dhTimeArrival, cabinClass, legsOfFlight,
                    numberOfTravellers, tripDuration, arrCountryIATA, depCountryIATA, arrCityIATA, depCityIATA,
                    tripType, arrivalDate, segmentsLeftCount, eTicketNumber, flights, ffNumber, bDatetimeGMT,
                    eDatetimeGMT, bLoc, eLoc, watchData, isRTReturnBound, allTripJson, isBoardingPassAvailable,
                    localbDatetime, totalAmount, localeDatetime, isPayLaterExpired, isRefreshing,
                    checkInClosesCounter, segments, isTripLinkedToFF, addServiceEnabled, departureDate,
                    activeBoundDepartTime, beginDateTime, endDateTime, isWarningPresent, isForRefxDX, bookingDate,
                    isLanded, isStaffPnr, isFlightCancelled, isFlightDelayed, specialKeywords, paymentRecords);
        }

        /**
         * Returns an array of the requested size with every slot null, which the Parcel then fills
         * with trips.
         */
        @Override // android.os.Parcelable.Creator
        public final TripObject[] newArray(int size) {
            return new TripObject[size];
        }
    }
}
