/*
 * Wraps an optional list of Flight records for value comparison and Parcel transport, keeping a
 * null list distinct from an empty one.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlightStatus implements Parcelable {
    public static final Parcelable.Creator<FlightStatus> CREATOR = new FlightStatusCreator();
    private final List<Flight> flights;

    /**
     * The list may be null and is stored as given.
     */
    public FlightStatus(@Nullable List<Flight> flights) {
        this.flights = flights;
    }

    @Nullable
    public final List<Flight> getFlights() {
        return this.flights;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FlightStatus)) {
            return false;
        } else {
            FlightStatus flightStatus = (FlightStatus) other;
            return Intrinsics.areEqual(this.flights, flightStatus.flights);
        }
    }

    public int hashCode() {
        // A null list hashes to 0, while an empty list hashes to 1 under the List contract, so the
        // two differ.
        return (this.flights == null) ? 0 : this.flights.hashCode();
    }

    @NonNull
    public String toString() {
        return "FlightStatus(flights=" + this.flights + ")";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        List<Flight> ls = this.flights;
        // The layout is 0 for null; otherwise it is 1, then the size, then each flight. For
        // example, an empty list writes 1 and 0, and reads back as an empty list, not null.
        if (ls == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(ls.size());
            for (Flight flight : ls) {
                flight.writeToParcel(out, flags);
            }
        }
    }

    public static final class FlightStatusCreator implements Parcelable.Creator<FlightStatus> {
        @NonNull
        @Override
        public final FlightStatus createFromParcel(@NonNull Parcel parcel) {
            List<Flight> flights;
            // The first int is the presence flag written above; only a nonzero value leads to
            // reading a count.
            if (parcel.readInt() == 0) {
                flights = null;
            } else {
                int count = parcel.readInt();
                flights = new ArrayList<>(count);
                // Loops exactly count times; each Flight reads its own fields, its sectors
                // included.
                for (int i = 0; i != count; i++) {
                    flights.add(Flight.CREATOR.createFromParcel(parcel));
                }
            }
            return new FlightStatus(flights);
        }

        @NonNull
        @Override
        public final FlightStatus[] newArray(int size) {
            return new FlightStatus[size];
        }
    }
}
