/*
 * Holds a code, a value and a valueSpecified flag as an immutable Parcelable value. The two
 * strings are required. writeToParcel and DynamicAttributeCreator move the fields through a Parcel
 * as two strings, then one int.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicAttribute implements Parcelable {
    public static final Parcelable.Creator<DynamicAttribute> CREATOR = new DynamicAttributeCreator();
    private final String code;
    private final String value;
    private final boolean valueSpecified;

    public DynamicAttribute(String code, String value, boolean valueSpecified) {
        Intrinsics.checkNotNull(code,"code");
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
        // The same reference gives true and a non-DynamicAttribute gives false; otherwise code,
        // value and the flag must all match.
        if (this != other) {
            if (other instanceof DynamicAttribute) {
                DynamicAttribute that = (DynamicAttribute) other;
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
        // Example: code "a", value "b" and flag true give (97 * 31 + 98) * 31 + 1 = 96256. With
        // the flag false the result is 96255.
        return (this.code.hashCode() * 31 + this.value.hashCode()) * 31 + (this.valueSpecified ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DynamicAttribute(code=" + this.code + ", value=" + this.value + ", valueSpecified=" + this.valueSpecified + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNull(out,"out");
        out.writeString(this.code);
        out.writeString(this.value);
        // The flag is written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(this.valueSpecified ? 1 : 0);
    }

    public static final class DynamicAttributeCreator implements Parcelable.Creator<DynamicAttribute> {
        @Override
        public final DynamicAttribute createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNull(parcel,"parcel");
            // Reads code, value and the flag in that order, matching writeToParcel through
            // left-to-right argument evaluation.
            return new DynamicAttribute(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final DynamicAttribute[] newArray(int size) {
            return new DynamicAttribute[size];
        }
    }
}
