/*
 * Immutable pair of a code and a name, compared on both fields and sent through a Parcel in the
 * order code, name.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class NamedCode implements Parcelable {
    public static final Parcelable.Creator<NamedCode> CREATOR = new NamedCodeCreator();
    private final String code;
    private final String name;

    /**
     * Both strings must be non-null, because hashCode calls hashCode on each.
     */
    public NamedCode(@NonNull String code, @NonNull String name) {
        this.code = code;
        this.name = name;
    }

    @NonNull
    public final String getCode() {
        return this.code;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal only when both code and name match.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NamedCode)) {
            return false;
        } else {
            NamedCode namedCode = (NamedCode) other;
            if (!Intrinsics.areEqual(this.code, namedCode.code)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.name, namedCode.name);
            }
        }
    }

    public int hashCode() {
        int codeHash = this.code.hashCode();
        int nameHash = this.name.hashCode();
        // For example, a code hash of 5 and a name hash of 7 give 5*31+7 = 162.
        return codeHash * 31 + nameHash;
    }

    @NonNull
    public String toString() {
        // Renders as the code, a space, then the name, so code "ABC" with name "Sample" prints
        // "ABC Sample", unlike the field listings the other models print.
        return this.code + " " + this.name;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(this.code);
        out.writeString(this.name);
    }

    public static final class NamedCodeCreator implements Parcelable.Creator<NamedCode> {
        @NonNull
        @Override
        public final NamedCode createFromParcel(@NonNull Parcel parcel) {
            // Reads code and then name, relying on left-to-right argument evaluation to match
            // writeToParcel.
            return new NamedCode(parcel.readString(), parcel.readString());
        }

        @NonNull
        @Override
        public final NamedCode[] newArray(int size) {
            return new NamedCode[size];
        }
    }
}
