/*
 * Describes one selectable entry with a code, name, image, disabled flag and optional reason text,
 * and can be written to and read from an Android Parcel. code, name and image must be non-null
 * when constructed. reasonToDisable may be null, and hashCode and equals handle that case. Only
 * the disabled flag and the reason have setters.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CabinObject implements Parcelable {
    /**
     * Reads the fields back in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<CabinObject> CREATOR = new CabinObjectCreator();

    private String code;
    private String name;
    private String image;
    private boolean isDisabled;
    private String reasonToDisable;

    public CabinObject() {
        // Mask 31 sets all five bits, giving three empty strings, false and a null reason.
        this(null, null, null, false, null, 31, null);
    }

    public CabinObject(String code, String name, String image, boolean isDisabled, String reasonToDisable) {
        // Throws for a null code, name or image; hashCode calls hashCode on these three without
        // null checks.
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(image, "image");
        this.code = code;
        this.name = name;
        this.image = image;
        this.isDisabled = isDisabled;
        this.reasonToDisable = reasonToDisable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    @Override
    public String toString() {
        return "CabinObject(code=" + this.code + ", name=" + this.name + ", image=" + this.image + ", isDisabled=" + this.isDisabled + ", reasonToDisable=" + this.reasonToDisable + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.image);
        // The flag is written as the int 1 or 0. The order (code, name, image, flag, reason) must
        // match createFromParcel.
        dest.writeInt(this.isDisabled ? 1 : 0);
        dest.writeString(this.reasonToDisable);
    }

    public static final class CabinObjectCreator implements Parcelable.Creator<CabinObject> {
        @Override
        public final CabinObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right in the write order, and any nonzero int
            // becomes true.
            return new CabinObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public final CabinObject[] newArray(int i) {
            return new CabinObject[i];
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImage() {
        return this.image;
    }

    public final boolean isDisabled() {
        return this.isDisabled;
    }

    public final String getReasonToDisable() {
        return this.reasonToDisable;
    }

    // Each bit set in i replaces the matching argument with its default value.
    public CabinObject(String str, String str2, String str3, boolean z, String str4, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? false : z, (i & 16) != 0 ? null : str4);
    }

    public final void setReasonToDisable(String str) {
        this.reasonToDisable = str;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((this.code.hashCode() * 31) + this.name.hashCode()) * 31) + this.image.hashCode()) * 31;
        boolean z = this.isDisabled;
        int i = z ? 1 : 0;
        int i2 = (hashCode + i) * 31;
        String str = this.reasonToDisable;
        // A null reason adds 0 to the hash instead of calling hashCode on null.
        return i2 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CabinObject)) {
            return false;
        }
        CabinObject cabinObject = (CabinObject) object;
        // Intrinsics.areEqual treats two nulls as equal, so two entries that both lack a reason
        // match on that field.
        return Intrinsics.areEqual(this.code, cabinObject.code) && Intrinsics.areEqual(this.name, cabinObject.name) && Intrinsics.areEqual(this.image, cabinObject.image) && this.isDisabled == cabinObject.isDisabled && Intrinsics.areEqual(this.reasonToDisable, cabinObject.reasonToDisable);
    }
}
