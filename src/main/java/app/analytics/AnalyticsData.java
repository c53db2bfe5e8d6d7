/*
 * Holds one snapshot of analytics context: search and passenger models, locale, device and
 * permission flags, trip JSON, cart, per-event key/value pairs and an event name. It is built
 * either through the full constructor, which rejects null for the required strings and the map, or
 * through the mask constructor, which swaps each flagged argument for a default; the no-argument
 * constructor flags all of them. embeddedMode and eventSpecificDataMap can be replaced through
 * setters afterwards. equals, hashCode and toString all walk the same 24 fields in declaration
 * order, so a new field has to be added to each of them.
 */
package app.analytics;

import app.booking.model.SearchData;
import app.cart2.Cart;
import app.model3.Profile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsData {

    /**
     * Nullable, like passengerObject, tripJsonArray and cartData; hashCode maps null to 0 and
     * toString prints it as null.
     */
    private SearchData searchData;

    private Profile passengerObject;

    /**
     * country, language, userID, totalTrips, deviceOS, deviceModel, inputMode, flowSource and
     * status must be non-null: the full constructor checks them, and hashCode calls hashCode on
     * them with no null guard.
     */
    private String country;
    private String language;
    private boolean locationStatus;
    private boolean pushNotificationStatus;
    private boolean loginStatus;
    private String userID;
    private String totalTrips;
    private boolean embeddedMode;
    private String deviceOS;
    private String deviceModel;
    /**
     * Defaults to 203 through the mask constructor; equals compares it with ==.
     */
    private long networkInfo;
    private long eventTime;
    private String inputMode;
    private JSONArray tripJsonArray;
    private String flowSource;
    private String status;
    private boolean searchButtonStatus;
    /**
     * Must stay non-null, because hashCode dereferences it directly; both the constructor and
     * setEventSpecificDataMap check it. The default is a new empty HashMap for each instance.
     */
    private Map<String, String> eventSpecificDataMap;
    private boolean selfReaccomodation;
    private Cart cartData;
    /**
     * checkInInputValue and eventName accept null in the full constructor, but the mask
     * constructor defaults them to "", so a no-argument instance holds "" rather than null.
     */
    private String checkInInputValue;
    private String eventName;

    /**
     * 16777215 is 2^24 − 1, so bits 0 through 23 are all set and every one of the 24 arguments is
     * replaced by its default. The nulls and zeros passed here are never used. locationStatus and
     * searchButtonStatus therefore start as true, not false.
     */
    public AnalyticsData() {
        this(null, null, null, null, false, false, false, null, null, false, null, null, 0L, 0L, null, null, null, null, false, null, false, null, null, null, 16777215, null);
    }

    /**
     * Changing this after the object is stored in a hash-based collection changes its hashCode, so
     * the collection would no longer find it under the old hash.
     */
    public final void setEmbeddedMode(boolean embeddedMode) {
        this.embeddedMode = embeddedMode;
    }

    /**
     * Null is rejected before assignment, keeping the non-null rule that hashCode relies on. The
     * given map is stored by reference, so later changes the caller makes to it show up in this
     * object.
     */
    public final void setEventSpecificDataMap(Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.eventSpecificDataMap = map;
    }

    /**
     * Stops at the first field that differs, in declaration order. Object fields go through
     * Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals; booleans
     * and longs are compared by value.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsData)) {
            return false;
        }
        AnalyticsData other = (AnalyticsData) obj;
        if (!Intrinsics.areEqual(this.searchData, other.searchData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passengerObject, other.passengerObject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, other.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, other.language)) {
            return false;
        }
        if (this.locationStatus != other.locationStatus) {
            return false;
        }
        if (this.pushNotificationStatus != other.pushNotificationStatus) {
            return false;
        }
        if (this.loginStatus != other.loginStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userID, other.userID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalTrips, other.totalTrips)) {
            return false;
        }
        if (this.embeddedMode != other.embeddedMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceOS, other.deviceOS)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceModel, other.deviceModel)) {
            return false;
        }
        if (this.networkInfo != other.networkInfo) {
            return false;
        }
        if (this.eventTime != other.eventTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputMode, other.inputMode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tripJsonArray, other.tripJsonArray)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flowSource, other.flowSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        if (this.searchButtonStatus != other.searchButtonStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventSpecificDataMap, other.eventSpecificDataMap)) {
            return false;
        }
        if (this.selfReaccomodation != other.selfReaccomodation) {
            return false;
        }
        return Intrinsics.areEqual(this.cartData, other.cartData) && Intrinsics.areEqual(this.checkInInputValue, other.checkInInputValue) && Intrinsics.areEqual(this.eventName, other.eventName);
    }

    /**
     * Multiplies the running value by 31 before adding each field, in the same order as equals.
     * Nullable fields add 0 when null. The int arithmetic wraps on overflow without error.
     */
    public int hashCode() {
        SearchData searchData = this.searchData;
        int result = searchData == null ? 0 : searchData.hashCode();
        Profile passengerObject = this.passengerObject;
        result = result * 31 + (passengerObject == null ? 0 : passengerObject.hashCode());
        // There is no null check here; it relies on the constructor having rejected a null
        // country, and the same holds for the other required strings below.
        result = result * 31 + this.country.hashCode();
        result = result * 31 + this.language.hashCode();
        // booleans contribute 1 or 0
        result = result * 31 + (this.locationStatus ? 1 : 0);
        result = result * 31 + (this.pushNotificationStatus ? 1 : 0);
        result = result * 31 + (this.loginStatus ? 1 : 0);
        result = result * 31 + this.userID.hashCode();
        result = result * 31 + this.totalTrips.hashCode();
        result = result * 31 + (this.embeddedMode ? 1 : 0);
        result = result * 31 + this.deviceOS.hashCode();
        result = result * 31 + this.deviceModel.hashCode();
        // Long.hashCode XORs the high and low 32 bits, so the default networkInfo of 203
        // contributes exactly 203.
        result = result * 31 + Long.hashCode(this.networkInfo);
        result = result * 31 + Long.hashCode(this.eventTime);
        result = result * 31 + this.inputMode.hashCode();
        JSONArray tripJsonArray = this.tripJsonArray;
        result = result * 31 + (tripJsonArray == null ? 0 : tripJsonArray.hashCode());
        result = result * 31 + this.flowSource.hashCode();
        result = result * 31 + this.status.hashCode();
        result = result * 31 + (this.searchButtonStatus ? 1 : 0);
        result = result * 31 + this.eventSpecificDataMap.hashCode();
        result = result * 31 + (this.selfReaccomodation ? 1 : 0);
        Cart cartData = this.cartData;
        result = result * 31 + (cartData == null ? 0 : cartData.hashCode());
        String checkInInputValue = this.checkInInputValue;
        result = result * 31 + (checkInInputValue == null ? 0 : checkInInputValue.hashCode());
        String eventName = this.eventName;
        return result * 31 + (eventName != null ? eventName.hashCode() : 0);
    }

    /**
     * Copies every field to a local, then emits AnalyticsData(name=value, ...) in declaration
     * order. Null objects print as null and booleans as true or false.
     */
    public String toString() {
        SearchData searchData = this.searchData;
        Profile passengerObject = this.passengerObject;
        String country = this.country;
        String language = this.language;
        boolean locationStatus = this.locationStatus;
        boolean pushNotificationStatus = this.pushNotificationStatus;
        boolean loginStatus = this.loginStatus;
        String userID = this.userID;
        String totalTrips = this.totalTrips;
        boolean embeddedMode = this.embeddedMode;
        String deviceOS = this.deviceOS;
        String deviceModel = this.deviceModel;
        long networkInfo = this.networkInfo;
        long eventTime = this.eventTime;
        String inputMode = this.inputMode;
        JSONArray tripJsonArray = this.tripJsonArray;
        String flowSource = this.flowSource;
        String status = this.status;
        boolean searchButtonStatus = this.searchButtonStatus;
        Map<String, String> eventSpecificDataMap = this.eventSpecificDataMap;
        boolean selfReaccomodation = this.selfReaccomodation;
        Cart cartData = this.cartData;
        String checkInInputValue = this.checkInInputValue;
        String eventName = this.eventName;
        StringBuilder sb = new StringBuilder();
        sb.append("AnalyticsData(searchData=");
        sb.append(searchData);
        sb.append(", passengerObject=");
        sb.append(passengerObject);
        sb.append(", country=");
        sb.append(country);
        sb.append(", language=");
        sb.append(language);
        sb.append(", locationStatus=");
        sb.append(locationStatus);
        sb.append(", pushNotificationStatus=");
        sb.append(pushNotificationStatus);
        sb.append(", loginStatus=");
        sb.append(loginStatus);
        sb.append(", userID=");
        sb.append(userID);
        sb.append(", totalTrips=");
        sb.append(totalTrips);
        sb.append(", embeddedMode=");
        sb.append(embeddedMode);
        sb.append(", deviceOS=");
        sb.append(deviceOS);
        sb.append(", deviceModel=");
        sb.append(deviceModel);
        sb.append(", networkInfo=");
        sb.append(networkInfo);
        sb.append(", eventTime=");
        sb.append(eventTime);
        sb.append(", inputMode=");
        sb.append(inputMode);
        sb.append(", tripJsonArray=");
        sb.append(tripJsonArray);
        sb.append(", flowSource=");
        sb.append(flowSource);
        sb.append(", status=");
        sb.append(status);
        sb.append(", searchButtonStatus=");
        sb.append(searchButtonStatus);
        sb.append(", eventSpecificDataMap=");
        sb.append(eventSpecificDataMap);
        sb.append(", selfReaccomodation=");
        sb.append(selfReaccomodation);
        sb.append(", cartData=");
        sb.append(cartData);
        sb.append(", checkInInputValue=");
        sb.append(checkInInputValue);
        sb.append(", eventName=");
        sb.append(eventName);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks all ten non-null parameters before assigning any field, so a null argument fails
     * before the object holds any state.
     */
    public AnalyticsData(
            SearchData searchData,
            Profile passengerObject,
            String country,
            String language,
            boolean locationStatus,
            boolean pushNotificationStatus,
            boolean loginStatus,
            String userID,
            String totalTrips,
            boolean embeddedMode,
            String deviceOS,
            String deviceModel,
            long networkInfo,
            long eventTime,
            String inputMode,
            JSONArray tripJsonArray,
            String flowSource,
            String status,
            boolean searchButtonStatus,
            Map<String, String> eventSpecificDataMap,
            boolean selfReaccomodation,
            Cart cartData,
            String checkInInputValue,
            String eventName
    ) {
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(userID, "userID");
        Intrinsics.checkNotNullParameter(totalTrips, "totalTrips");
        Intrinsics.checkNotNullParameter(deviceOS, "deviceOS");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(inputMode, "inputMode");
        Intrinsics.checkNotNullParameter(flowSource, "flowSource");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(eventSpecificDataMap, "eventSpecificDataMap");
        this.searchData = searchData;
        this.passengerObject = passengerObject;
        this.country = country;
        this.language = language;
        this.locationStatus = locationStatus;
        this.pushNotificationStatus = pushNotificationStatus;
        this.loginStatus = loginStatus;
        this.userID = userID;
        this.totalTrips = totalTrips;
        this.embeddedMode = embeddedMode;
        this.deviceOS = deviceOS;
        this.deviceModel = deviceModel;
        this.networkInfo = networkInfo;
        this.eventTime = eventTime;
        this.inputMode = inputMode;
        this.tripJsonArray = tripJsonArray;
        this.flowSource = flowSource;
        this.status = status;
        this.searchButtonStatus = searchButtonStatus;
        this.eventSpecificDataMap = eventSpecificDataMap;
        this.selfReaccomodation = selfReaccomodation;
        this.cartData = cartData;
        this.checkInInputValue = checkInInputValue;
        this.eventName = eventName;
    }

    /**
     * Bit k of mask, with value 2^k, stands for the k-th parameter counted from zero. A set bit
     * discards the passed value and substitutes a default, then everything goes through the
     * checked constructor. Example: mask 12 (4 + 8) sets country and language to "" and keeps
     * every other argument as passed. A null required string whose bit is clear still fails the
     * check.
     */
    public AnalyticsData(SearchData searchData, Profile passengerObject, String country, String language, boolean locationStatus, boolean pushNotificationStatus, boolean loginStatus, String userID, String totalTrips, boolean embeddedMode, String deviceOS, String deviceModel, long networkInfo, long eventTime, String inputMode,
            JSONArray tripJsonArray, String flowSource, String status, boolean searchButtonStatus, Map eventSpecificDataMap, boolean selfReaccomodation, Cart cartData, String checkInInputValue, String eventName, int mask, DefaultConstructorMarker marker) {
        // The defaults are null for searchData, passengerObject, tripJsonArray and cartData; ""
        // for the strings; 203 for networkInfo; 0 for eventTime; a new HashMap for the map; false
        // for most flags but true for locationStatus and searchButtonStatus. selfReaccomodation
        // tests its bit the other way round, but a set bit still yields false.
        this(((mask & 1) != 0) ? null : searchData, ((mask & 2) != 0) ? null : passengerObject, ((mask & 4) != 0) ? "" : country, ((mask & 8) != 0) ? "" : language, ((mask & 16) != 0) ? true : locationStatus, ((mask & 32) != 0) ? false : pushNotificationStatus, ((mask & 64) != 0) ? false : loginStatus, ((mask & 128) != 0) ? "" : userID, ((mask & 256) != 0) ? "" : totalTrips,
                ((mask & 512) != 0) ? false : embeddedMode, ((mask & 1024) != 0) ? "" : deviceOS, ((mask & 2048) != 0) ? "" : deviceModel, ((mask & 4096) != 0) ? 203L : networkInfo, ((mask & 8192) != 0) ? 0L : eventTime, ((mask & 16384) != 0) ? "" : inputMode, ((mask & 32768) != 0) ? null : tripJsonArray, ((mask & 65536) != 0) ? "" : flowSource, ((mask & 131072) != 0) ? "" : status,
                ((mask & 262144) != 0) ? true : searchButtonStatus, ((mask & 524288) != 0) ? new HashMap() : eventSpecificDataMap, ((mask & 1048576) == 0) ? selfReaccomodation : false, ((mask & 2097152) != 0) ? null : cartData, ((mask & 4194304) != 0) ? "" : checkInInputValue, ((mask & 8388608) != 0) ? "" : eventName);
    }
}
