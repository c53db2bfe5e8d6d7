/*
 * Keeps a stopover's leg and day count as a mutable Parcelable value whose equals, hashCode and
 * toString all cover both fields. The four-argument constructor and copy$default take a bit mask
 * that picks defaults or current values over the arguments. writeToParcel writes the direction by
 * enum name and then the count, and StopoverDataCreator reads them back in that same order.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A stopover of a search: on which leg it is made and for how many days (0 means none).
 */
public final class StopoverData implements Parcelable {
    public static final Parcelable.Creator<StopoverData> CREATOR = new StopoverDataCreator();

    private DatePickerDirection direction;
    private int count;

    public StopoverData(DatePickerDirection direction, int count) {
        this.direction = direction;
        this.count = count;
    }

    // Bit 1 gives the default direction, bit 2 a count of 0.
    public StopoverData(DatePickerDirection direction, int count, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 yields DEPARTURE with count 0, while mask 1 keeps the count argument
        // and only defaults the direction.
        this((mask & 1) != 0 ? DatePickerDirection.Companion.getDefault() : direction, (mask & 2) != 0 ? 0 : count);
    }

    public final StopoverData copy(DatePickerDirection direction, int count) {
        return new StopoverData(direction, count);
    }

    // Each bit set in mask keeps the current field value instead of the argument.
    public static StopoverData copy$default(StopoverData data, DatePickerDirection direction, int count, int mask, Object marker) {
        // For example, mask 1 with count 5 keeps data's direction and returns a new object with
        // count 5; data itself is not changed.
        return data.copy((mask & 1) != 0 ? data.direction : direction, (mask & 2) != 0 ? data.count : count);
    }

    public final DatePickerDirection getDirection() { return direction; }
    public final void setDirection(DatePickerDirection direction) { this.direction = direction; }
    public final int getCount() { return count; }
    public final void setCount(int count) { this.count = count; }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof StopoverData && direction == ((StopoverData) other).direction && count == ((StopoverData) other).count);
    }

    @Override
    public int hashCode() {
        // A null direction hashes as 0, so in that case the hash is the count alone.
        return Objects.hashCode(direction) * 31 + count;
    }

    @Override
    public String toString() {
        return "StopoverData(direction=" + direction + ", count=" + count + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // direction must be non-null here, because its enum name is what gets written.
        dest.writeString(direction.name());
        dest.writeInt(count);
    }

    public static final class StopoverDataCreator implements Parcelable.Creator<StopoverData> {
        @Override
        public StopoverData createFromParcel(Parcel parcel) {
            return new StopoverData(DatePickerDirection.valueOf(parcel.readString()), parcel.readInt());
        }

        @Override
        public StopoverData[] newArray(int size) {
            return new StopoverData[size];
        }
    }
}
