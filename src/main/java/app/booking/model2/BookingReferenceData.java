/*
 * Parcelable holder for an ordered map of string keys to string values, so it can be passed
 * between Android components. writeToParcel writes the entry count, then each key and value in
 * iteration order. Creator.createFromParcel reads them back in that same order into a new
 * LinkedHashMap, which keeps the original order. Equality and hashing follow the map's contents.
 * The no-argument constructor uses mask 1 to start with an empty map.
 */
package app.booking.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BookingReferenceData implements Parcelable {
    private LinkedHashMap<String, String> bookingReferenceMap;

    @NotNull
    public final LinkedHashMap<String, String> getBookingReferenceMap() {
        return this.bookingReferenceMap;
    }

    public BookingReferenceData(@NotNull LinkedHashMap<String, String> bookingReferenceMap) {
        super();
        Intrinsics.checkNotNullParameter(bookingReferenceMap, "bookingReferenceMap");
        this.bookingReferenceMap = bookingReferenceMap;
    }

    // Bit 0 of defaultsMask selects an empty map as the default
    public BookingReferenceData(LinkedHashMap map, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? new LinkedHashMap() : map);
    }

    public BookingReferenceData() {
        this((LinkedHashMap) null, 1, (DefaultConstructorMarker) null);
    }

    @NotNull
    @Override
    public String toString() {
        return "BookingReferenceData(bookingReferenceMap=" + this.bookingReferenceMap + ")";
    }

    @Override
    public int hashCode() {
        return this.bookingReferenceMap.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof BookingReferenceData) {
                BookingReferenceData that = (BookingReferenceData) other;
                if (Intrinsics.areEqual(this.bookingReferenceMap, that.bookingReferenceMap)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        LinkedHashMap<String, String> bookingReferenceMap = this.bookingReferenceMap;
        // The count comes first so the reader knows how many pairs follow; an empty map writes
        // only the int 0.
        out.writeInt(bookingReferenceMap.size());
        for (Map.Entry<String, String> entry : bookingReferenceMap.entrySet()) {
            // Key before value: createFromParcel reads in this same order, and swapping them here
            // would swap keys and values on restore.
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }

    }

    /**
     * Android finds this static field by name when it recreates instances from a parcel.
     */
    public static final Parcelable.Creator<BookingReferenceData> CREATOR;

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<BookingReferenceData> {
        @Override
        public final BookingReferenceData createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int elementNum = parcel.readInt();
            // The map is presized from the count. For example, a map of 3 entries is read as the
            // int 3 followed by three key/value string pairs.
            LinkedHashMap map = new LinkedHashMap(elementNum);

            for (int i = 0; i != elementNum; ++i) {
                // Java evaluates arguments left to right, so the first readString becomes the key
                // and the second the value, matching writeToParcel.
                map.put(parcel.readString(), parcel.readString());
            }

            return new BookingReferenceData(map);
        }

        @Override
        public final BookingReferenceData[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the platform uses
            // when it unparcels arrays of this type.
            return new BookingReferenceData[size];
        }
    }
}
