/*
 * Holds a required code and value plus a valueSpecified flag as an immutable Parcelable value. Its
 * field layout and parcel format are the same as DynamicAttribute's, but the two are separate
 * final types, so equals never matches an instance of the other class.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ExtAttribute implements Parcelable {
    public static final Parcelable.Creator<ExtAttribute> CREATOR = new ExtAttributeCreator();
    private final String code;
    private final String value;
    private final boolean valueSpecified;

    public ExtAttribute(String code, String value, boolean valueSpecified) {
        Intrinsics.checkNotNull(code,"code");
        // Both strings throw a NullPointerException when null, so hashCode can hash them directly.
        Intrinsics.checkNotNull(value,"value");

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
        // The same reference gives true and any object that is not an ExtAttribute gives false;
        // otherwise code, value and the flag must all match.
        if (this != other) {
            if (other instanceof ExtAttribute) {
                ExtAttribute that = (ExtAttribute) other;
                if (!Intrinsics.areEqual(this.code, that.code)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                }

                if (this.valueSpecified != that.valueSpecified) {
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
        // The flag adds 1 when true, so two attributes that differ only in it hash exactly 1
        // apart.
        return (this.code.hashCode() * 31 + this.value.hashCode()) * 31 + (this.valueSpecified ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ExtAttribute(code=" + this.code + ", value=" + this.value + ", valueSpecified=" + this.valueSpecified + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNull(out,"out");
        out.writeString(this.code);
        out.writeString(this.value);
        // Written as 1 or 0 after the two strings, and the reader maps any non-zero int back to
        // true.
        out.writeInt(this.valueSpecified ? 1 : 0);
    }

    public static final class ExtAttributeCreator implements Parcelable.Creator<ExtAttribute> {
        @Override
        public final ExtAttribute createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNull(parcel,"parcel");
            // Left-to-right argument evaluation reads code, then value, then the flag int.
            return new ExtAttribute(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final ExtAttribute[] newArray(int size) {
            return new ExtAttribute[size];
        }
    }
}
