/*
 * Immutable triple of non-null strings (key, recLoc and lastName) that can travel through an
 * Android Parcel. writeToParcel writes the strings in field order, and CREATOR reads them back in
 * that same order, so the two must change together. equals, hashCode and toString are value-based
 * over all three fields.
 */
package triprequest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class TripRequest implements Parcelable {

    @NotNull
    private final String key;

    @NotNull
    private final String recLoc;

    @NotNull
    private final String lastName;

    /**
     * Each argument is null-checked, so a null fails here at construction rather than later in
     * hashCode.
     */
    public TripRequest( String key,String recLoc, String lastName) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.key = key;
        this.recLoc = recLoc;
        this.lastName = lastName;
    }

    public String getKey() {
        return this.key;
    }

    @NotNull
    public String getLastName() {
        return this.lastName;
    }

    public String getRecLoc() {
        return this.recLoc;
    }

    /**
     * Returns 0 because no file descriptors are among the contents.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (key, recLoc, lastName) must match the reads in createFromParcel; flags is
     * not used.
     */
    public void writeToParcel( Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.key);
        out.writeString(this.recLoc);
        out.writeString(this.lastName);
    }

    @NonNull
    public String toString() {
        return "TripRequest(key=" + this.key + ", recLoc=" + this.recLoc + ", lastName=" + this.lastName + ")";
    }

    public int hashCode() {
        // Example: key "a", recLoc "b", lastName "c" gives (97 * 31 + 98) * 31 + 99 = 96354.
        int n = this.key.hashCode();
        n = n * 31 + this.recLoc.hashCode();
        return n * 31 + this.lastName.hashCode();
    }

    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TripRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, ((TripRequest)object).key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recLoc, ((TripRequest)object).recLoc)) {
            return false;
        }
        return Intrinsics.areEqual(this.lastName, ((TripRequest)object).lastName);

    }


    public static final Parcelable.Creator<TripRequest> CREATOR = new TripRequestCreator();

    public static final class TripRequestCreator implements Parcelable.Creator<TripRequest> {

        @NonNull
        public final TripRequest createFromParcel(  Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads follow the write order; a
            // null read from the parcel fails the constructor's check.
            return new TripRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @NonNull
        public final TripRequest[] newArray(int n) {
            return new TripRequest[n];
        }
    }
}
