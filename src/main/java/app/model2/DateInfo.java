/*
 * Immutable set of local, source and UTC time strings, compared by value and sent through a
 * Parcel; writeToParcel and DateInfoCreator both use the order local, source, utc.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class DateInfo implements Parcelable {
    public static final Parcelable.Creator<DateInfo> CREATOR = new DateInfoCreator();
    private final String local;
    private final String source;
    private final String utc;

    /**
     * All three strings must be non-null, because hashCode calls hashCode on each without a null
     * check.
     */
    public DateInfo(@NonNull String local, @NonNull String source, @NonNull String utc) {
        this.local = local;
        this.source = source;
        this.utc = utc;
    }

    @NonNull
    public final String getLocal() {
        return this.local;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field-by-field value equality; the order of the checks does not change the outcome.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DateInfo)) {
            return false;
        } else {
            DateInfo dateInfo = (DateInfo) other;
            if (!Intrinsics.areEqual(this.local, dateInfo.local)) {
                return false;
            } else if (!Intrinsics.areEqual(this.source, dateInfo.source)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.utc, dateInfo.utc);
            }
        }
    }

    public int hashCode() {
        int localHash = this.local.hashCode();
        int sourceHash = this.source.hashCode();
        int utcHash = this.utc.hashCode();
        // For example, hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (localHash * 31 + sourceHash) * 31 + utcHash;
    }

    @NonNull
    public String toString() {
        String local = this.local;
        String source = this.source;
        String utc = this.utc;
        // The text starts with "Date(" rather than the class name, so log output shows that
        // prefix.
        return "Date(local=" + local + ", source=" + source + ", utc=" + utc + ")";
    }

    /**
     * There are no presence flags, because every field is written as a plain string.
     */
    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(this.local);
        out.writeString(this.source);
        out.writeString(this.utc);
    }

    public static final class DateInfoCreator implements Parcelable.Creator<DateInfo> {
        @NonNull
        @Override
        public final DateInfo createFromParcel(@NonNull Parcel parcel) {
            // The three reads happen in argument order, matching the write order; swapping them
            // would mix up the fields.
            return new DateInfo(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @NonNull
        @Override
        public final DateInfo[] newArray(int size) {
            return new DateInfo[size];
        }
    }
}
