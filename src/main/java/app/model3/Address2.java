/*
 * Holds ten required address strings as an immutable value that Android components can pass to
 * each other through a Parcel. The constructor rejects any null field. equals and hashCode both
 * cover all ten fields. writeToParcel and AddressCreator.createFromParcel write and read the same
 * ten strings in the same order, so a round trip gives back an equal object. Changing the field
 * order in one of those two methods but not the other shifts every value into the wrong field.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Address2 implements Parcelable {

    /**
     * The Android framework looks up this public static field named CREATOR to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<Address2> CREATOR = new AddressCreator();
    private final String addressLine1;
    private final String addressLine2;
    private final String addressLine3;
    private final String addressType;
    private final String city;
    private final String country;
    private final String defaultAddress;
    private final String email;
    private final String state;
    private final String zipCode;

    public Address2(String addressLine1, String addressLine2, String addressLine3,
                    String addressType, String city, String country, String defaultAddress,
                    String email, String state, String zipCode) {
        // Each check throws a NullPointerException naming the parameter, so every stored field is
        // non-null and hashCode can call hashCode on each one without a null test.
        Intrinsics.checkNotNull(addressLine1,"addressLine1");
        Intrinsics.checkNotNull(addressLine2,"addressLine2");
        Intrinsics.checkNotNull(addressLine3,"addressLine3");
        Intrinsics.checkNotNull(addressType,"addressType");
        Intrinsics.checkNotNull(city,"city");
        Intrinsics.checkNotNull(country,"country");
        Intrinsics.checkNotNull(defaultAddress,"defaultAddress");
        Intrinsics.checkNotNull(email,"email");
        Intrinsics.checkNotNull(state,"state");
        Intrinsics.checkNotNull(zipCode,"zipCode");
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.addressType = addressType;
        this.city = city;
        this.country = country;
        this.defaultAddress = defaultAddress;
        this.email = email;
        this.state = state;
        this.zipCode = zipCode;
    }

    /**
     * Returns 0 because no field is a file descriptor that would need a special marshalling flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. A null or non-Address2 argument returns false.
        // Otherwise the first differing field returns false; fields are compared with areEqual,
        // which treats two nulls as equal.
        if (this != other) {
            if (other instanceof Address2) {
                Address2 that = (Address2) other;
                if (!Intrinsics.areEqual(this.addressLine1, that.addressLine1)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.addressLine2, that.addressLine2)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.addressLine3, that.addressLine3)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.addressType, that.addressType)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.city, that.city)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.country, that.country)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.defaultAddress, that.defaultAddress)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.email, that.email)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.state, that.state)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.zipCode, that.zipCode)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields left to right as h = h * 31 + fieldHash, with int overflow wrapping, so
        // it agrees with equals over all ten fields. For example, first-field hash 97 and
        // second-field hash 98 give 97 * 31 + 98 = 3105 before the third term.
        return ((((((((this.addressLine1.hashCode() * 31 + this.addressLine2.hashCode()) * 31 + this.addressLine3.hashCode()) * 31 + this.addressType.hashCode()) * 31 + this.city.hashCode()) * 31 + this.country.hashCode()) * 31 + this.defaultAddress.hashCode()) * 31 + this.email.hashCode()) * 31 + this.state.hashCode()) * 31 + this.zipCode.hashCode();
    }

    @Override
    public String toString() {
        return "Address(addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", addressLine3=" + this.addressLine3 + ", addressType=" + this.addressType + ", city=" + this.city + ", country=" + this.country + ", defaultAddress=" + this.defaultAddress + ", email=" + this.email + ", state=" + this.state + ", zipCode=" + this.zipCode + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNull(out,"out");
        // This write order is the wire format, and createFromParcel must read in exactly this
        // sequence.
        out.writeString(this.addressLine1);
        out.writeString(this.addressLine2);
        out.writeString(this.addressLine3);
        out.writeString(this.addressType);
        out.writeString(this.city);
        out.writeString(this.country);
        out.writeString(this.defaultAddress);
        out.writeString(this.email);
        out.writeString(this.state);
        out.writeString(this.zipCode);
    }

    public static final class AddressCreator implements Parcelable.Creator<Address2> {
        @Override
        public final Address2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNull(parcel,"parcel");
            // Java evaluates the arguments left to right, so the ten readString calls take the
            // values in the order writeToParcel wrote them. A null read from the parcel reaches
            // the constructor and fails its null check.
            return new Address2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Address2[] newArray(int size) {
            // Parcel uses this to allocate a typed array, whose slots start as null before they
            // are filled.
            return new Address2[size];
        }
    }
}
