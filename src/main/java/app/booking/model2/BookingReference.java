/*
 * Mutable value holder for a map from string keys to PassengerName entries. Equality, hashing and
 * toString are all derived from that one map. The no-argument constructor passes mask 1 to the
 * defaults constructor, which substitutes a new empty LinkedHashMap, so a default instance holds
 * an empty map rather than null. toString reflects the map's insertion order.
 */
package app.booking.model2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BookingReference {
    private LinkedHashMap<String, PassengerName> bookingReferenceMap;

    @NotNull
    public final LinkedHashMap<String, PassengerName> getBookingReferenceMap() {
        return this.bookingReferenceMap;
    }

    public final void setBookingReferenceMap(@NotNull LinkedHashMap<String, PassengerName> bookingReferenceMap) {
        // Rejecting null keeps the getter's @NotNull promise and lets hashCode call the map
        // without a check.
        Intrinsics.checkNotNullParameter(bookingReferenceMap, "<set-?>");
        this.bookingReferenceMap = bookingReferenceMap;
    }

    public BookingReference(@NotNull LinkedHashMap<String, PassengerName> bookingReferenceMap) {
        super();
        Intrinsics.checkNotNullParameter(bookingReferenceMap, "bookingReferenceMap");
        this.bookingReferenceMap = bookingReferenceMap;
    }

    // Bit 0 of defaultsMask selects an empty map as the default
    public BookingReference(LinkedHashMap map, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: the no-argument constructor passes mask 1, so its null map argument is ignored
        // and a fresh empty map is used.
        this((defaultsMask & 1) != 0 ? new LinkedHashMap() : map);
    }

    public BookingReference() {
        this((LinkedHashMap) null, 1, (DefaultConstructorMarker) null);
    }

    @NotNull
    @Override
    public String toString() {
        return "BookingReference(bookingReferenceMap=" + this.bookingReferenceMap + ")";
    }

    @Override
    public int hashCode() {
        // The getter returns the field itself, so changing the map's contents changes this hash.
        // Such an instance should not be mutated while it is a key in a hash-based collection.
        return this.bookingReferenceMap.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof BookingReference) {
                BookingReference that = (BookingReference) other;
                // areEqual compares the two maps by content, not by identity.
                if (Intrinsics.areEqual(this.bookingReferenceMap, that.bookingReferenceMap)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


}
