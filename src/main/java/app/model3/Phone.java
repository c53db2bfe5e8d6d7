/*
 * Immutable Parcelable holding a main and an alternate phone number with their types, plus one
 * boolean per item recording whether it was set, and a fax flag with no matching value. All four
 * strings must be non-null; the flags carry presence instead. Equality, hashing, toString and the
 * parcel format all walk the nine fields in the same declared order, and the parcel reader relies
 * on that order.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Phone implements Parcelable {
    
    /**
     * Each String field is paired with the boolean declared after it. A number can be "" with its
     * flag either false or true, and equals treats those two as different.
     */
    private final String altPhoneNumber;
    private final boolean altPhoneNumberSpecified;
    private final String altPhoneType;
    private final boolean altPhoneTypeSpecified;
    private final boolean faxSpecified;
    private final String phoneNumber;
    private final boolean phoneNumberSpecified;
    private final String phoneType;
    private final boolean phoneTypeSpecified;
    public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();
    
    /**
     * Parameter order mirrors the field order, which is also the parcel order, so the alternate
     * entries come first and the main entries last. Swapping two same-typed arguments still
     * compiles.
     */
    public Phone(String altPhoneNumber, boolean altPhoneNumberSpecified, String altPhoneType,
            boolean altPhoneTypeSpecified, boolean faxSpecified, String phoneNumber,
            boolean phoneNumberSpecified, String phoneType, boolean phoneTypeSpecified) {
        Intrinsics.checkNotNullParameter(altPhoneNumber, "altPhoneNumber");
        Intrinsics.checkNotNullParameter(altPhoneType, "altPhoneType");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(phoneType, "phoneType");
        this.altPhoneNumber = altPhoneNumber;
        this.altPhoneNumberSpecified = altPhoneNumberSpecified;
        this.altPhoneType = altPhoneType;
        this.altPhoneTypeSpecified = altPhoneTypeSpecified;
        this.faxSpecified = faxSpecified;
        this.phoneNumber = phoneNumber;
        this.phoneNumberSpecified = phoneNumberSpecified;
        this.phoneType = phoneType;
        this.phoneTypeSpecified = phoneTypeSpecified;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Phone)) return false;
        Phone that = (Phone) other;
        if (!Intrinsics.areEqual(this.altPhoneNumber, that.altPhoneNumber)) return false;
        if (this.altPhoneNumberSpecified != that.altPhoneNumberSpecified) return false;
        if (!Intrinsics.areEqual(this.altPhoneType, that.altPhoneType)) return false;
        if (this.altPhoneTypeSpecified != that.altPhoneTypeSpecified) return false;
        if (this.faxSpecified != that.faxSpecified) return false;
        if (!Intrinsics.areEqual(this.phoneNumber, that.phoneNumber)) return false;
        if (this.phoneNumberSpecified != that.phoneNumberSpecified) return false;
        if (!Intrinsics.areEqual(this.phoneType, that.phoneType)) return false;
        return this.phoneTypeSpecified == that.phoneTypeSpecified;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field's hash, with a
        // boolean adding 1 or 0. Because equals compares every field, equal phones always hash
        // alike.
        int hash = this.altPhoneNumber.hashCode();
        hash = (31 * hash) + (this.altPhoneNumberSpecified ? 1 : 0);
        hash = (31 * hash) + this.altPhoneType.hashCode();
        hash = (31 * hash) + (this.altPhoneTypeSpecified ? 1 : 0);
        hash = (31 * hash) + (this.faxSpecified ? 1 : 0);
        hash = (31 * hash) + this.phoneNumber.hashCode();
        hash = (31 * hash) + (this.phoneNumberSpecified ? 1 : 0);
        hash = (31 * hash) + this.phoneType.hashCode();
        return (31 * hash) + (this.phoneTypeSpecified ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Phone(altPhoneNumber=" + this.altPhoneNumber + ", altPhoneNumberSpecified=" + this.altPhoneNumberSpecified + ", altPhoneType=" + this.altPhoneType + ", altPhoneTypeSpecified=" + this.altPhoneTypeSpecified + ", faxSpecified=" + this.faxSpecified + ", phoneNumber=" + this.phoneNumber + ", phoneNumberSpecified=" + this.phoneNumberSpecified + ", phoneType=" + this.phoneType + ", phoneTypeSpecified=" + this.phoneTypeSpecified + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes four strings and five ints, interleaved in field order, with each boolean stored
        // as 1 or 0. Reordering a line here without the same change in createFromParcel shifts
        // every later read onto the wrong field.
        out.writeString(this.altPhoneNumber);
        out.writeInt(this.altPhoneNumberSpecified ? 1 : 0);
        out.writeString(this.altPhoneType);
        out.writeInt(this.altPhoneTypeSpecified ? 1 : 0);
        out.writeInt(this.faxSpecified ? 1 : 0);
        out.writeString(this.phoneNumber);
        out.writeInt(this.phoneNumberSpecified ? 1 : 0);
        out.writeString(this.phoneType);
        out.writeInt(this.phoneTypeSpecified ? 1 : 0);
    }

    public static final class PhoneCreator implements Parcelable.Creator<Phone> {
        
        @Override
        public final Phone createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads strings and ints in the exact interleaving writeToParcel used. Left-to-right
            // argument evaluation keeps each read aligned with its parameter.
            return new Phone(parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final Phone[] newArray(int size) {
            // Called by the Parcelable framework to create arrays; every slot starts null.
            return new Phone[size];
        }
    }
}
