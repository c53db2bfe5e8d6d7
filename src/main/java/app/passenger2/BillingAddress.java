/*
 * Holds one billing address as eight mutable fields and carries it through an Android Parcel.
 * Values come in through the full constructor, the setters or CREATOR, and go out through the
 * getters, toString or writeToParcel. BillingAddressCreator reads fields back in exactly the order
 * writeToParcel wrote them. equals and hashCode both cover all eight fields, so instances with
 * equal contents also hash alike. The no-argument constructor goes through the mask constructor
 * and leaves every field null or false.
 */
package app.passenger2;

import android.os.Parcelable;

import model.CountryObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BillingAddress implements Parcelable {
    
    private String cityName;
    private String zipCode;
    private String addressLine1;
    private String addressLine2;
    private String country;
    private String state;
    /**
     * Written to a Parcel as the int 1 or 0 and compared with == in equals, since it is a
     * primitive.
     */
    private boolean isSameAddress;
    /**
     * May be null; it has a setter but no getter here, and is read only by toString, equals,
     * hashCode and writeToParcel.
     */
    private CountryObject billingAddressCountry;

    public final void setBillingAddressCountry(CountryObject billingAddressCountry) {
        this.billingAddressCountry = billingAddressCountry;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getState() {
        return this.state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "PaxBillingAddress(cityName=" + this.cityName + ", zipCode=" + this.zipCode + ", addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", country=" + this.country + ", state=" + this.state + ", isSameAddress=" + this.isSameAddress + ", billingAddressCountry=" + this.billingAddressCountry + ")";
    }

    @Override
    public int hashCode() {
        // Each field is added to a running total that is then multiplied by 31, with null counting
        // as 0, in declaration order; with every field null and isSameAddress true, every step
        // before it leaves 0, then (0 + 1) * 31 = 31 is returned, while all-null and false gives
        // 0.
        String text = this.cityName;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.zipCode;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.addressLine1;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.addressLine2;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.country;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.state;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        int sameAddressHash = this.isSameAddress ? 1 : 0;
        result = (result + sameAddressHash) * 31;
        CountryObject countryObject = this.billingAddressCountry;
        return result + (countryObject != null ? countryObject.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // A same-reference argument returns true at once; null or any other type fails instanceof
        // and gives false. Intrinsics.areEqual counts two nulls as equal and otherwise calls
        // equals on the first value.
        if (this != other) {
            if (other instanceof BillingAddress) {
                BillingAddress address = (BillingAddress) other;
                if (Intrinsics.areEqual(this.cityName, address.cityName) && Intrinsics.areEqual(this.zipCode, address.zipCode) && Intrinsics.areEqual(this.addressLine1, address.addressLine1) && Intrinsics.areEqual(this.addressLine2, address.addressLine2) && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.state, address.state) && this.isSameAddress == address.isSameAddress && Intrinsics.areEqual(this.billingAddressCountry, address.billingAddressCountry)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public BillingAddress(String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, CountryObject billingAddressCountry) {
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.country = country;
        this.state = state;
        this.isSameAddress = isSameAddress;
        this.billingAddressCountry = billingAddressCountry;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public BillingAddress(String cityName, String zipCode, String addressLine1, String addressLine2, String country, String state, boolean isSameAddress, CountryObject billingAddressCountry, int mask, DefaultConstructorMarker marker) {
        // The no-argument constructor passes 255, which sets all eight bits 1 through 128, so
        // every string and the country become null and isSameAddress false; mask 0 keeps every
        // argument as given. The marker value is never read, so null is passed.
        this((mask & 1) != 0 ? null : cityName, (mask & 2) != 0 ? null : zipCode, (mask & 4) != 0 ? null : addressLine1, (mask & 8) != 0 ? null : addressLine2, (mask & 16) != 0 ? null : country, (mask & 32) != 0 ? null : state, (mask & 64) != 0 ? false : isSameAddress, (mask & 128) != 0 ? null : billingAddressCountry);
    }

    public static final class BillingAddressCreator implements Creator<BillingAddress> {
        @Override
        public final BillingAddress createFromParcel(android.os.Parcel parcel) {
            // Java evaluates arguments left to right, so the six strings, the isSameAddress int
            // and the presence int are read in writeToParcel's order; a presence int of 0 leaves
            // the country null and reads nothing more.
            return new BillingAddress(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() == 0 ? null : CountryObject.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeString(this.cityName);
        out.writeString(this.zipCode);
        out.writeString(this.addressLine1);
        out.writeString(this.addressLine2);
        out.writeString(this.country);
        out.writeString(this.state);
        out.writeInt(this.isSameAddress ? 1 : 0);
        if (this.billingAddressCountry == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            CountryObject countryObject = this.billingAddressCountry;
            countryObject.writeToParcel(out, flags);
        }

    }

    public BillingAddress() {
        this(null, null, null, null, null, null, false, null, 255, null);
    }

    public static final Creator<BillingAddress> CREATOR = new BillingAddressCreator();
}
