/*
 * Parcelable value for one flight leg: an arrival and a departure Airport plus two status strings.
 * writeToParcel writes arrival, departure, sourceStatus and status in that order, and
 * SectorCreator reads them back in the same order. Each Airport is written and read through
 * Airport's own parcel methods. Because the parcel carries no field names, changing the order on
 * either side breaks the other.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Sector implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild Sector objects from a parcel.
     */
    public static final Parcelable.Creator<Sector> CREATOR = new SectorCreator();

    private final Airport arrival;

    private final Airport departure;

    private final String sourceStatus;

    private final String status;

    public Sector(Airport arrival, Airport departure, String sourceStatus, String status) {
        Intrinsics.checkNotNullParameter(arrival, "arrival");
        Intrinsics.checkNotNullParameter(departure, "departure");
        Intrinsics.checkNotNullParameter(sourceStatus, "sourceStatus");
        Intrinsics.checkNotNullParameter(status, "status");
        this.arrival = arrival;
        this.departure = departure;
        this.sourceStatus = sourceStatus;
        this.status = status;
    }

    public final Airport getArrival() {
        return this.arrival;
    }

    public final Airport getDeparture() {
        return this.departure;
    }

    public final String getSourceStatus() {
        return this.sourceStatus;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries file descriptors that need special marking.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sector)) {
            return false;
        }
        Sector sector = (Sector) other;
        // All four fields take part, and each one must match for equality.
        return Intrinsics.areEqual(this.arrival, sector.arrival) && Intrinsics.areEqual(this.departure, sector.departure) && Intrinsics.areEqual(this.sourceStatus, sector.sourceStatus) && Intrinsics.areEqual(this.status, sector.status);
    }

    @Override
    public int hashCode() {
        return (((((this.arrival.hashCode() * 31) + this.departure.hashCode()) * 31) + this.sourceStatus.hashCode()) * 31) + this.status.hashCode();
    }

    @Override
    public String toString() {
        return "Sector(arrival=" + this.arrival + ", departure=" + this.departure + ", sourceStatus=" + this.sourceStatus + ", status=" + this.status + ')';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reported parameter name is "out" even though the parameter is called dest.
        Intrinsics.checkNotNullParameter(dest, "out");
        // Both airports are flattened inline, not as separate parcelables, so the reader must call
        // Airport.CREATOR directly in the same sequence.
        this.arrival.writeToParcel(dest, flags);
        this.departure.writeToParcel(dest, flags);
        dest.writeString(this.sourceStatus);
        dest.writeString(this.status);
    }

    public static final class SectorCreator implements Parcelable.Creator<Sector> {
        @Override
        public final Sector createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, which keeps the read order the same as the
            // write order. If readString returns null, the constructor's null checks reject it.
            return new Sector(Airport.CREATOR.createFromParcel(parcel), Airport.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
        }

        @Override
        public final Sector[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            return new Sector[size];
        }
    }
}
