/*
 * Immutable airport timing record that holds a code, a scheduled time and optional actual and
 * estimated times, and can be sent in an Android Parcel. Equality and hashing cover all four
 * fields. writeToParcel and AirportCreator must use the same field order, with a presence flag
 * written before each nullable time.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Airport implements Parcelable {
    public static final Parcelable.Creator<Airport> CREATOR = new AirportCreator();
    private final DateInfo actual;
    private final String airportCode;
    private final DateInfo estimated;
    private final DateInfo scheduled;

    /**
     * actual and estimated may be null; airportCode and scheduled must not be null, because
     * hashCode calls methods on them.
     */
    public Airport(@Nullable DateInfo actual, @NonNull String airportCode, @Nullable DateInfo estimated, @NonNull DateInfo scheduled) {
        this.actual = actual;
        this.airportCode = airportCode;
        this.estimated = estimated;
        this.scheduled = scheduled;
    }

    @Nullable
    public final DateInfo getActual() {
        return this.actual;
    }

    @NonNull
    public final String getAirportCode() {
        return this.airportCode;
    }

    @Nullable
    public final DateInfo getEstimated() {
        return this.estimated;
    }

    @NonNull
    public final DateInfo getScheduled() {
        return this.scheduled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the fields in declaration order; a null time is equal only to another null time.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Airport)) {
            return false;
        } else {
            Airport airport = (Airport) other;
            if (!Intrinsics.areEqual(this.actual, airport.actual)) {
                return false;
            } else if (!Intrinsics.areEqual(this.airportCode, airport.airportCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.estimated, airport.estimated)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.scheduled, airport.scheduled);
            }
        }
    }

    public int hashCode() {
        int estimatedHash = 0;
        int actualHash;
        if (this.actual == null) {
            actualHash = 0;
        } else {
            actualHash = this.actual.hashCode();
        }
        int codeHash = this.airportCode.hashCode();
        if (this.estimated != null) {
            estimatedHash = this.estimated.hashCode();
        }
        // Standard 31-multiplier fold with null times counted as 0; for example, actual null, code
        // hash 2, estimated null and scheduled hash 3 give ((0*31+2)*31+0)*31+3 = 1925.
        return ((actualHash * 31 + codeHash) * 31 + estimatedHash) * 31 + this.scheduled.hashCode();
    }

    @NonNull
    public String toString() {
        DateInfo actual = this.actual;
        String airportCode = this.airportCode;
        DateInfo estimated = this.estimated;
        DateInfo scheduled = this.scheduled;
        return "Airport(actual=" + actual + ", airportCode=" + airportCode + ", estimated=" + estimated + ", scheduled=" + scheduled + ")";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        DateInfo actual = this.actual;
        // Writes 0 for an absent time, or 1 followed by its fields for a present one, so the
        // reader knows whether a DateInfo follows.
        if (actual == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            actual.writeToParcel(out, flags);
        }
        out.writeString(this.airportCode);
        DateInfo estimated = this.estimated;
        if (estimated == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            estimated.writeToParcel(out, flags);
        }
        // scheduled has no flag because it is never null, and it is always the last item written.
        this.scheduled.writeToParcel(out, flags);
    }

    public static final class AirportCreator implements Parcelable.Creator<Airport> {
        @NonNull
        @Override
        public final Airport createFromParcel(@NonNull Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order exactly:
            // flag, actual, code, flag, estimated, scheduled; reordering these arguments would
            // misread the parcel.
            return new Airport((parcel.readInt() == 0) ? null : app.model2.DateInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(), (parcel.readInt() == 0) ? null : app.model2.DateInfo.CREATOR.createFromParcel(parcel),
                    app.model2.DateInfo.CREATOR.createFromParcel(parcel));
        }

        @NonNull
        @Override
        public final Airport[] newArray(int size) {
            return new Airport[size];
        }
    }

}
