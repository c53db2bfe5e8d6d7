/*
 * Holds 26 text values and 2 whole numbers mapped from JSON by the keys on the fields, with
 * equality, hashing and a text form that each cover all 28 fields. Six fields have getters: pnr,
 * flightData, flightDate, flightDateYear, issuingStation and passengerNameData. The rest,
 * including the sixteen numbered layout fields, are reachable only through equals, hashCode and
 * toString. No constructor or setter assigns anything, so every value comes from the mapping that
 * reads the JSON.
 */
package app.ebt.data;

import kotlin.jvm.internal.Intrinsics;

public final class LabelData {
    /**
     * Without setters, the fields are filled by reflection-based mapping such as Gson's; a key
     * absent from the JSON leaves a text field null.
     */
    @com.google.gson.annotations.SerializedName(value="pnr")
    private String pnr;
    @com.google.gson.annotations.SerializedName(value="destinationName")
    private String destinationName;
    @com.google.gson.annotations.SerializedName(value="sequenceNumber")
    private String sequenceNumber;
    @com.google.gson.annotations.SerializedName(value="licensePlateCode")
    private String licensePlateCode;
    /**
     * The JSON key is spelled "flightdate", all lower case, while the field is flightDate, so a
     * rename must keep the annotation value. An absent key leaves 0, which equals and hashCode
     * cannot tell apart from a real 0.
     */
    @com.google.gson.annotations.SerializedName(value="flightdate")
    private int flightDate;
    /**
     * The key keeps the same lower-case start ("flightdateYear"); it also reads as 0 when absent.
     */
    @com.google.gson.annotations.SerializedName(value="flightdateYear")
    private int flightDateYear;
    @com.google.gson.annotations.SerializedName(value="issuingStation")
    private String issuingStation;
    /**
     * Text, and a separate value from the numeric flightDate.
     */
    @com.google.gson.annotations.SerializedName(value="flightData")
    private String flightData;
    @com.google.gson.annotations.SerializedName(value="passengerNameData")
    private String passengerNameData;
    @com.google.gson.annotations.SerializedName(value="airlineFrequentFlyerLevel")
    private String airlineFrequentFlyerLevel;
    /**
     * Kept as text, not a boolean, so equality compares the exact string: "true" and "TRUE"
     * differ.
     */
    @com.google.gson.annotations.SerializedName(value="showGreenBars")
    private String showGreenBars;
    @com.google.gson.annotations.SerializedName(value="optionalData")
    private String optionalData;
    /**
     * The sixteen numbered text fields have no getters; they take part in equality, hashing and
     * toString like every other field.
     */
    @com.google.gson.annotations.SerializedName(value="layoutField01")
    private String layoutField01;
    @com.google.gson.annotations.SerializedName(value="layoutField02")
    private String layoutField02;
    @com.google.gson.annotations.SerializedName(value="layoutField03")
    private String layoutField03;
    @com.google.gson.annotations.SerializedName(value="layoutField04")
    private String layoutField04;
    @com.google.gson.annotations.SerializedName(value="layoutField05")
    private String layoutField05;
    @com.google.gson.annotations.SerializedName(value="layoutField06")
    private String layoutField06;
    @com.google.gson.annotations.SerializedName(value="layoutField07")
    private String layoutField07;
    @com.google.gson.annotations.SerializedName(value="layoutField08")
    private String layoutField08;
    @com.google.gson.annotations.SerializedName(value="layoutField09")
    private String layoutField09;
    @com.google.gson.annotations.SerializedName(value="layoutField10")
    private String layoutField10;
    @com.google.gson.annotations.SerializedName(value="layoutField11")
    private String layoutField11;
    @com.google.gson.annotations.SerializedName(value="layoutField12")
    private String layoutField12;
    @com.google.gson.annotations.SerializedName(value="layoutField13")
    private String layoutField13;
    @com.google.gson.annotations.SerializedName(value="layoutField14")
    private String layoutField14;
    @com.google.gson.annotations.SerializedName(value="layoutField15")
    private String layoutField15;
    /**
     * The last numbered field. equals, hashCode and toString each end with it, so a new field has
     * to be added to all three.
     */
    @com.google.gson.annotations.SerializedName(value="layoutField16")
    private String layoutField16;

    /**
     * Each getter returns the stored value unchanged: null, or 0 for the two numbers, when the
     * JSON lacked the key.
     */
    public final String getFlightData() {
        return this.flightData;
    }

    public final int getFlightDate() {
        return this.flightDate;
    }

    /**
     * Read separately from flightDate; nothing here combines the two into a date.
     */
    public final int getFlightDateYear() {
        return this.flightDateYear;
    }

    public final String getIssuingStation() {
        return this.issuingStation;
    }

    public final String getPassengerNameData() {
        return this.passengerNameData;
    }

    /**
     * Text fields use a null-safe equals, so two nulls match; the two numbers use ==. The chain
     * stops at the first field that differs, checked in declaration order.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof LabelData && Intrinsics.areEqual(this.pnr, ((LabelData)other).pnr) && Intrinsics.areEqual(this.destinationName, ((LabelData)other).destinationName) && Intrinsics.areEqual(this.sequenceNumber, ((LabelData)other).sequenceNumber) && Intrinsics.areEqual(this.licensePlateCode, ((LabelData)other).licensePlateCode) && this.flightDate == ((LabelData)other).flightDate && this.flightDateYear == ((LabelData)other).flightDateYear && Intrinsics.areEqual(this.issuingStation, ((LabelData)other).issuingStation) && Intrinsics.areEqual(this.flightData, ((LabelData)other).flightData) && Intrinsics.areEqual(this.passengerNameData, ((LabelData)other).passengerNameData) && Intrinsics.areEqual(this.airlineFrequentFlyerLevel, ((LabelData)other).airlineFrequentFlyerLevel) && Intrinsics.areEqual(this.showGreenBars, ((LabelData)other).showGreenBars) && Intrinsics.areEqual(this.optionalData, ((LabelData)other).optionalData) && Intrinsics.areEqual(this.layoutField01, ((LabelData)other).layoutField01) && Intrinsics.areEqual(this.layoutField02, ((LabelData)other).layoutField02) && Intrinsics.areEqual(this.layoutField03, ((LabelData)other).layoutField03) && Intrinsics.areEqual(this.layoutField04, ((LabelData)other).layoutField04) && Intrinsics.areEqual(this.layoutField05, ((LabelData)other).layoutField05) && Intrinsics.areEqual(this.layoutField06, ((LabelData)other).layoutField06) && Intrinsics.areEqual(this.layoutField07, ((LabelData)other).layoutField07) && Intrinsics.areEqual(this.layoutField08, ((LabelData)other).layoutField08) && Intrinsics.areEqual(this.layoutField09, ((LabelData)other).layoutField09) && Intrinsics.areEqual(this.layoutField10, ((LabelData)other).layoutField10) && Intrinsics.areEqual(this.layoutField11, ((LabelData)other).layoutField11) && Intrinsics.areEqual(this.layoutField12, ((LabelData)other).layoutField12) && Intrinsics.areEqual(this.layoutField13, ((LabelData)other).layoutField13) && Intrinsics.areEqual(this.layoutField14, ((LabelData)other).layoutField14) && Intrinsics.areEqual(this.layoutField15, ((LabelData)other).layoutField15) && Intrinsics.areEqual(this.layoutField16, ((LabelData)other).layoutField16);
    }

    public final String getPnr() {
        return this.pnr;
    }

    /**
     * Folds all 28 fields in declaration order. Each step multiplies the running value by 31 and
     * adds the next field's hash, or 0 for null, and int overflow just wraps. With every text
     * field null, flightDate 5 and flightDateYear 0, the value is 5 after the flightDate step and
     * 155 after the next, then is multiplied by 31 once for each of the 22 later fields.
     */
    public int hashCode() {
        int result = this.pnr != null ? this.pnr.hashCode() : 0;
        result = result * 31 + (this.destinationName != null ? this.destinationName.hashCode() : 0);
        result = result * 31 + (this.sequenceNumber != null ? this.sequenceNumber.hashCode() : 0);
        result = result * 31 + (this.licensePlateCode != null ? this.licensePlateCode.hashCode() : 0);
        // Integer.hashCode returns the int itself, so these two steps add the raw numbers.
        result = result * 31 + Integer.hashCode(this.flightDate);
        result = result * 31 + Integer.hashCode(this.flightDateYear);
        result = result * 31 + (this.issuingStation != null ? this.issuingStation.hashCode() : 0);
        result = result * 31 + (this.flightData != null ? this.flightData.hashCode() : 0);
        result = result * 31 + (this.passengerNameData != null ? this.passengerNameData.hashCode() : 0);
        result = result * 31 + (this.airlineFrequentFlyerLevel != null ? this.airlineFrequentFlyerLevel.hashCode() : 0);
        result = result * 31 + (this.showGreenBars != null ? this.showGreenBars.hashCode() : 0);
        result = result * 31 + (this.optionalData != null ? this.optionalData.hashCode() : 0);
        result = result * 31 + (this.layoutField01 != null ? this.layoutField01.hashCode() : 0);
        result = result * 31 + (this.layoutField02 != null ? this.layoutField02.hashCode() : 0);
        result = result * 31 + (this.layoutField03 != null ? this.layoutField03.hashCode() : 0);
        result = result * 31 + (this.layoutField04 != null ? this.layoutField04.hashCode() : 0);
        result = result * 31 + (this.layoutField05 != null ? this.layoutField05.hashCode() : 0);
        result = result * 31 + (this.layoutField06 != null ? this.layoutField06.hashCode() : 0);
        result = result * 31 + (this.layoutField07 != null ? this.layoutField07.hashCode() : 0);
        result = result * 31 + (this.layoutField08 != null ? this.layoutField08.hashCode() : 0);
        result = result * 31 + (this.layoutField09 != null ? this.layoutField09.hashCode() : 0);
        result = result * 31 + (this.layoutField10 != null ? this.layoutField10.hashCode() : 0);
        result = result * 31 + (this.layoutField11 != null ? this.layoutField11.hashCode() : 0);
        result = result * 31 + (this.layoutField12 != null ? this.layoutField12.hashCode() : 0);
        result = result * 31 + (this.layoutField13 != null ? this.layoutField13.hashCode() : 0);
        result = result * 31 + (this.layoutField14 != null ? this.layoutField14.hashCode() : 0);
        result = result * 31 + (this.layoutField15 != null ? this.layoutField15.hashCode() : 0);
        result = result * 31 + (this.layoutField16 != null ? this.layoutField16.hashCode() : 0);
        return result;
    }

    /**
     * Prints every field in declaration order after the label "DecodedLabelData", which is the
     * text to search for in logs.
     */
    public String toString() {
        return "DecodedLabelData(pnr=" + this.pnr + ", destinationName=" + this.destinationName + ", sequenceNumber=" + this.sequenceNumber + ", licensePlateCode=" + this.licensePlateCode + ", flightDate=" + this.flightDate + ", flightDateYear=" + this.flightDateYear + ", issuingStation=" + this.issuingStation + ", flightData=" + this.flightData + ", passengerNameData=" + this.passengerNameData + ", airlineFrequentFlyerLevel=" + this.airlineFrequentFlyerLevel + ", showGreenBars=" + this.showGreenBars + ", optionalData=" + this.optionalData + ", layoutField01=" + this.layoutField01 + ", layoutField02=" + this.layoutField02 + ", layoutField03=" + this.layoutField03 + ", layoutField04=" + this.layoutField04 + ", layoutField05=" + this.layoutField05 + ", layoutField06=" + this.layoutField06 + ", layoutField07=" + this.layoutField07 + ", layoutField08=" + this.layoutField08 + ", layoutField09=" + this.layoutField09 + ", layoutField10=" + this.layoutField10 + ", layoutField11=" + this.layoutField11 + ", layoutField12=" + this.layoutField12 + ", layoutField13=" + this.layoutField13 + ", layoutField14=" + this.layoutField14 + ", layoutField15=" + this.layoutField15 + ", layoutField16=" + this.layoutField16 + ")";
    }
}
