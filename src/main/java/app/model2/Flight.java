/*
 * Immutable flight record holding a carrier code, a flight number, an ordered list of sectors and
 * a source, with value equality and Parcel support. The list is written as a count followed by
 * each Sector's own parcel form, and FlightCreator rebuilds it the same way. The write and read
 * sequences must therefore match field for field.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Flight implements Parcelable {
    public static final Parcelable.Creator<Flight> CREATOR = new FlightCreator();
    private final String carrierCode;
    private final String flightNumber;
    private final List<Sector> sectors;
    private final String source;

    /**
     * The sectors list is kept by reference, as given.
     */
    public Flight(@NonNull String carrierCode, @NonNull String flightNumber, @NonNull List<Sector> sectors, @NonNull String source) {
        this.carrierCode = carrierCode;
        this.flightNumber = flightNumber;
        this.sectors = sectors;
        this.source = source;
    }

    @NonNull
    public final String getCarrierCode() {
        return this.carrierCode;
    }

    @NonNull
    public final String getFlightNumber() {
        return this.flightNumber;
    }

    @NonNull
    public final List<Sector> getSectors() {
        return this.sectors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sector lists are compared with List equality, so the same sectors in a different order make
     * two flights unequal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Flight)) {
            return false;
        } else {
            Flight flight = (Flight) other;
            if (!Intrinsics.areEqual(this.carrierCode, flight.carrierCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.flightNumber, flight.flightNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sectors, flight.sectors)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.source, flight.source);
            }
        }
    }

    public int hashCode() {
        int carrierHash = this.carrierCode.hashCode();
        int numberHash = this.flightNumber.hashCode();
        int sectorsHash = this.sectors.hashCode();
        int sourceHash = this.source.hashCode();
        // For example, hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return ((carrierHash * 31 + numberHash) * 31 + sectorsHash) * 31 + sourceHash;
    }

    @NonNull
    public String toString() {
        String carrierCode = this.carrierCode;
        String flightNumber = this.flightNumber;
        List<Sector> sectors = this.sectors;
        String source = this.source;
        return "Flight(carrierCode=" + carrierCode + ", flightNumber=" + flightNumber + ", sectors=" + sectors + ", source=" + source + ")";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeString(this.carrierCode);
        out.writeString(this.flightNumber);
        List<Sector> list = this.sectors;
        // The size goes first so the reader knows how many Sector entries follow; an empty list
        // writes only 0.
        out.writeInt(list.size());
        for (Sector sector : list) {
            sector.writeToParcel(out, flags);
        }
        // source comes after the sectors, so it can only be read once every sector has been read.
        out.writeString(this.source);
    }

    public static final class FlightCreator implements Parcelable.Creator<Flight> {
        @NonNull
        @Override
        public final Flight createFromParcel(@NonNull Parcel parcel) {
            String carrierCode = parcel.readString();
            String flightNumber = parcel.readString();
            int count = parcel.readInt();
            // The list is presized to the count read, and the loop then reads exactly that many
            // Sector entries before source.
            List<Sector> sectors = new ArrayList<>(count);
            for (int i = 0; i != count; i++) {
                sectors.add(app.model2.Sector.CREATOR.createFromParcel(parcel));
            }
            // carrierCode and flightNumber are read into locals first so that the sector loop can
            // run between them and source.
            return new Flight(carrierCode, flightNumber, sectors, parcel.readString());
        }

        @NonNull
        @Override
        public final Flight[] newArray(int size) {
            return new Flight[size];
        }
    }
}
