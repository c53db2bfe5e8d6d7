/*
 * Immutable Parcelable value holding a code, a value and a flag telling whether the value was set.
 * Equality and hashing cover all three fields, and the parcel format is three entries written and
 * read back in one fixed order.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ExtField implements Parcelable {
    
    private final String code;
    private final String value;
    /**
     * Kept apart from value, so two objects with the same value but different flags are not equal.
     */
    private final boolean valueSpecified;
    public static final Parcelable.Creator<ExtField> CREATOR = new ExtFieldCreator();
    
    public ExtField(String code, String value, boolean valueSpecified) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(value, "value");
        this.code = code;
        this.value = value;
        this.valueSpecified = valueSpecified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExtField)) return false;
        ExtField that = (ExtField) other;
        if (!Intrinsics.areEqual(this.code, that.code)) return false;
        if (!Intrinsics.areEqual(this.value, that.value)) return false;
        return this.valueSpecified == that.valueSpecified;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them. For code "a", value "b" and true:
        // 97, then 31*97+98=3105, then 31*3105+1=96256.
        int hash = this.code.hashCode();
        hash = (31 * hash) + this.value.hashCode();
        return (31 * hash) + (this.valueSpecified ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ExtField(code=" + this.code + ", value=" + this.value + ", valueSpecified=" + this.valueSpecified + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.code);
        out.writeString(this.value);
        // The flag travels as an int, 1 or 0, because it is read back with readInt()!=0.
        // createFromParcel must read these three entries in this same order.
        out.writeInt(this.valueSpecified ? 1 : 0);
    }

    public static final class ExtFieldCreator implements Parcelable.Creator<ExtField> {
        
        @Override
        public final ExtField createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, which matches the write order. A null string
            // read from the parcel is rejected by the constructor's checks.
            return new ExtField(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final ExtField[] newArray(int size) {
            return new ExtField[size];
        }
    }
}
