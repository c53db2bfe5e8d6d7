/*
 * Holds ten contact values, nine phone-related strings plus an optional CountryObject, and carries
 * them through an Android Parcel. writeToParcel emits the nine strings and then a presence-flagged
 * country. ContactObjectCreator reads them back in that same order, so the two must change
 * together. equals, hashCode and toString all span every field. The no-argument constructor yields
 * an instance whose ten fields are all null.
 */
package app.passenger2;

import android.os.Parcelable;

import model.CountryObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContactObject implements Parcelable {
    private String contactPointMobile;
    private String homePhone;
    private String businessPhone;
    private String mobilePhone;
    private String homePhoneOc;
    private String mobileOc;
    private String mobilePhoneCountry;
    /**
     * Has no setter or getter; it is assigned only by a constructor or by CREATOR when
     * unparcelling, and is otherwise read only by toString, equals, hashCode and writeToParcel.
     */
    private String emergencyPhoneCountry;
    private String emergencyPhone;
    /**
     * Optional; when null, writeToParcel writes a single 0 int and no country data, and
     * createFromParcel then leaves it null.
     */
    private CountryObject mobileCountryObject;

    /**
     * Setters store the argument unchecked, so null is accepted and later written to a Parcel as a
     * null string.
     */
    public final void setContactPointMobile(String contactPointMobile) {
        this.contactPointMobile = contactPointMobile;
    }

    public final void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public final void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public final void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setHomePhoneOc(String homePhoneOc) {
        this.homePhoneOc = homePhoneOc;
    }

    public final void setMobileOc(String mobileOc) {
        this.mobileOc = mobileOc;
    }

    public final void setMobilePhoneCountry(String mobilePhoneCountry) {
        this.mobilePhoneCountry = mobilePhoneCountry;
    }

    public final void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public final String getContactPointMobile() {
        return this.contactPointMobile;
    }

    public final String getHomePhone() {
        return this.homePhone;
    }

    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    public final String getHomePhoneOc() {
        return this.homePhoneOc;
    }

    public final String getMobileOc() {
        return this.mobileOc;
    }

    @Override
    public String toString() {
        return "PaxContactObject(contactPointMobile=" + this.contactPointMobile + ", homePhone=" + this.homePhone + ", businessPhone=" + this.businessPhone + ", mobilePhone=" + this.mobilePhone + ", homePhoneOc=" + this.homePhoneOc + ", mobileOc=" + this.mobileOc + ", mobilePhoneCountry=" + this.mobilePhoneCountry + ", emergencyPhoneCountry=" + this.emergencyPhoneCountry + ", emergencyPhone=" + this.emergencyPhone + ", mobileCountryObject=" + this.mobileCountryObject + ")";
    }

    @Override
    public int hashCode() {
        // Nine string hashes are each folded in and multiplied by 31, null counting as 0; the last
        // field is added without a trailing multiplication, so an instance whose only non-null
        // field is mobileCountryObject hashes to exactly that object's hashCode. Int overflow
        // wraps silently.
        String text = this.contactPointMobile;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.homePhone;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.businessPhone;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.mobilePhone;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.homePhoneOc;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.mobileOc;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.mobilePhoneCountry;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.emergencyPhoneCountry;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.emergencyPhone;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        CountryObject countryObject = this.mobileCountryObject;
        return result + (countryObject != null ? countryObject.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Ten fields are compared in declaration order with null-safe Intrinsics.areEqual and the
        // chain stops at the first difference; a null or non-ContactObject argument fails
        // instanceof and returns false.
        if (this != other) {
            if (other instanceof ContactObject) {
                ContactObject contact = (ContactObject) other;
                if (Intrinsics.areEqual(this.contactPointMobile, contact.contactPointMobile) && Intrinsics.areEqual(this.homePhone, contact.homePhone) && Intrinsics.areEqual(this.businessPhone, contact.businessPhone) && Intrinsics.areEqual(this.mobilePhone, contact.mobilePhone) && Intrinsics.areEqual(this.homePhoneOc, contact.homePhoneOc) && Intrinsics.areEqual(this.mobileOc, contact.mobileOc) && Intrinsics.areEqual(this.mobilePhoneCountry, contact.mobilePhoneCountry) && Intrinsics.areEqual(this.emergencyPhoneCountry, contact.emergencyPhoneCountry) && Intrinsics.areEqual(this.emergencyPhone, contact.emergencyPhone) && Intrinsics.areEqual(this.mobileCountryObject, contact.mobileCountryObject)) {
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
        out.writeString(this.contactPointMobile);
        out.writeString(this.homePhone);
        out.writeString(this.businessPhone);
        out.writeString(this.mobilePhone);
        out.writeString(this.homePhoneOc);
        out.writeString(this.mobileOc);
        out.writeString(this.mobilePhoneCountry);
        out.writeString(this.emergencyPhoneCountry);
        out.writeString(this.emergencyPhone);
        if (this.mobileCountryObject == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            CountryObject countryObject = this.mobileCountryObject;
            countryObject.writeToParcel(out, flags);
        }

    }

    public ContactObject(String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, CountryObject mobileCountryObject) {
        this.contactPointMobile = contactPointMobile;
        this.homePhone = homePhone;
        this.businessPhone = businessPhone;
        this.mobilePhone = mobilePhone;
        this.homePhoneOc = homePhoneOc;
        this.mobileOc = mobileOc;
        this.mobilePhoneCountry = mobilePhoneCountry;
        this.emergencyPhoneCountry = emergencyPhoneCountry;
        this.emergencyPhone = emergencyPhone;
        this.mobileCountryObject = mobileCountryObject;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ContactObject(String contactPointMobile, String homePhone, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, CountryObject mobileCountryObject, int mask, DefaultConstructorMarker marker) {
        // The ten bits 1, 2, 4, up to 512 map to the arguments in order, so 1023 (2^10 - 1) nulls
        // all of them; mask 8 alone would null only mobilePhone. The marker value is never read.
        this((mask & 1) != 0 ? null : contactPointMobile, (mask & 2) != 0 ? null : homePhone, (mask & 4) != 0 ? null : businessPhone, (mask & 8) != 0 ? null : mobilePhone, (mask & 16) != 0 ? null : homePhoneOc, (mask & 32) != 0 ? null : mobileOc, (mask & 64) != 0 ? null : mobilePhoneCountry, (mask & 128) != 0 ? null : emergencyPhoneCountry, (mask & 256) != 0 ? null : emergencyPhone, (mask & 512) != 0 ? null : mobileCountryObject);
    }

    public static final class ContactObjectCreator implements Creator<ContactObject> {
        @Override
        public final ContactObject createFromParcel(android.os.Parcel parcel) {
            // The nine readString calls run left to right before the presence int is read, so they
            // match writeToParcel's string order; a presence int of 0 skips CountryObject.CREATOR
            // entirely.
            return new ContactObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : CountryObject.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final ContactObject[] newArray(int size) {
            return new ContactObject[size];
        }
    }

    public ContactObject() {
        // 1023 sets all ten mask bits, so every argument is replaced by null regardless of what is
        // passed.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    /**
     * Android locates this public static field to rebuild ContactObject instances and arrays from
     * a Parcel.
     */
    public static final Creator<ContactObject> CREATOR = new ContactObjectCreator();
}
