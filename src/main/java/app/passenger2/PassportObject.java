/*
 * Holds six passport-related strings and an optional CountryObject and moves them through an
 * Android Parcel. Values arrive through the constructors, the six string setters or CREATOR.
 * writeToParcel and PassportObjectCreator share one field order, with a 0/1 presence int guarding
 * the country. equals and hashCode both span all seven fields, so instances with equal contents
 * also hash alike.
 */
package app.passenger2;

import android.os.Parcelable;

import model.CountryObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PassportObject implements Parcelable {
    private String pspType;
    private String pspNumber;
    private String pspNationality;
    private String pspIssueDate;
    private String pspExpiryDate;
    private String pspCountryOfIssue;
    /**
     * No setter; set only by a constructor or when unparcelling, and may be null.
     */
    private CountryObject passportCountry;

    public final void setPspType(String pspType) {
        this.pspType = pspType;
    }

    public final void setPspNumber(String pspNumber) {
        this.pspNumber = pspNumber;
    }

    public final void setPspNationality(String pspNationality) {
        this.pspNationality = pspNationality;
    }

    public final void setPspIssueDate(String pspIssueDate) {
        this.pspIssueDate = pspIssueDate;
    }

    public final void setPspExpiryDate(String pspExpiryDate) {
        this.pspExpiryDate = pspExpiryDate;
    }

    public final void setPspCountryOfIssue(String pspCountryOfIssue) {
        this.pspCountryOfIssue = pspCountryOfIssue;
    }

    @Override
    public String toString() {
        return "PaxPassportObject(pspType=" + this.pspType + ", pspNumber=" + this.pspNumber + ", pspNationality=" + this.pspNationality + ", pspIssueDate=" + this.pspIssueDate + ", pspExpiryDate=" + this.pspExpiryDate + ", pspCountryOfIssue=" + this.pspCountryOfIssue + ", passportCountry=" + this.passportCountry + ")";
    }

    @Override
    public int hashCode() {
        // Six string hashes are folded in order, each followed by a multiply by 31, then
        // passportCountry's hash is added last; with every field null the result is 0.
        String text = this.pspType;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.pspNumber;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.pspNationality;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.pspIssueDate;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.pspExpiryDate;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.pspCountryOfIssue;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        CountryObject countryObject = this.passportCountry;
        return result + (countryObject != null ? countryObject.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true immediately; otherwise all seven fields must match under
        // Intrinsics.areEqual, where two nulls count as equal.
        if (this != other) {
            if (other instanceof PassportObject) {
                PassportObject passport = (PassportObject) other;
                if (Intrinsics.areEqual(this.pspType, passport.pspType) && Intrinsics.areEqual(this.pspNumber, passport.pspNumber) && Intrinsics.areEqual(this.pspNationality, passport.pspNationality) && Intrinsics.areEqual(this.pspIssueDate, passport.pspIssueDate) && Intrinsics.areEqual(this.pspExpiryDate, passport.pspExpiryDate) && Intrinsics.areEqual(this.pspCountryOfIssue, passport.pspCountryOfIssue) && Intrinsics.areEqual(this.passportCountry, passport.passportCountry)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(this.pspType);
        out.writeString(this.pspNumber);
        out.writeString(this.pspNationality);
        out.writeString(this.pspIssueDate);
        out.writeString(this.pspExpiryDate);
        out.writeString(this.pspCountryOfIssue);
        if (this.passportCountry == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            CountryObject countryObject = this.passportCountry;
            countryObject.writeToParcel(out, flags);
        }

    }

    public PassportObject(String pspType, String pspNumber, String pspNationality, String pspIssueDate, String pspExpiryDate, String pspCountryOfIssue, CountryObject passportCountry) {
        this.pspType = pspType;
        this.pspNumber = pspNumber;
        this.pspNationality = pspNationality;
        this.pspIssueDate = pspIssueDate;
        this.pspExpiryDate = pspExpiryDate;
        this.pspCountryOfIssue = pspCountryOfIssue;
        this.passportCountry = passportCountry;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public PassportObject(String pspType, String pspNumber, String pspNationality, String pspIssueDate, String pspExpiryDate, String pspCountryOfIssue, CountryObject passportCountry, int mask, DefaultConstructorMarker marker) {
        // The seven bits 1 through 64 map to the arguments in order, so 127 (2^7 - 1) nulls every
        // field, as the no-argument constructor relies on.
        this((mask & 1) != 0 ? null : pspType, (mask & 2) != 0 ? null : pspNumber, (mask & 4) != 0 ? null : pspNationality, (mask & 8) != 0 ? null : pspIssueDate, (mask & 16) != 0 ? null : pspExpiryDate, (mask & 32) != 0 ? null : pspCountryOfIssue, (mask & 64) != 0 ? null : passportCountry);
    }

    public static final class PassportObjectCreator implements Creator<PassportObject> {
        @Override
        public final PassportObject createFromParcel(android.os.Parcel parcel) {
            // Left-to-right evaluation reads the six strings before the presence int, matching
            // writeToParcel; 0 yields a null country.
            return new PassportObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : CountryObject.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final PassportObject[] newArray(int size) {
            return new PassportObject[size];
        }
    }

    public PassportObject() {
        // Mask 127 covers all seven arguments, so every field starts null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public static final Creator<PassportObject> CREATOR = new PassportObjectCreator();
}
