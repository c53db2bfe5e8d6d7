/*
 * Wraps one list of ObjectData entries and delegates equality, hashing and text output to that
 * list.
 */
package app.booking.model;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConcessionaryPaxData {
    private ArrayList<ObjectData> concenssionPaxTypes;

    public ConcessionaryPaxData() {
        // Mask 1 makes the list a new empty ArrayList, so each no-argument instance gets its own
        // list.
        this(null, 1, null);
    }

    public ConcessionaryPaxData(ArrayList<ObjectData> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "concenssionPaxTypes");
        this.concenssionPaxTypes = arrayList;
    }

    public final ArrayList<ObjectData> getConcenssionPaxTypes() {
        // Returns the held list itself, so changes a caller makes to it also change this object's
        // equals and hashCode results.
        return this.concenssionPaxTypes;
    }

    // Bit 1 of i replaces the list with a new empty one.
    public ConcessionaryPaxData(ArrayList arrayList, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new ArrayList() : arrayList);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return (object instanceof ConcessionaryPaxData) && Intrinsics.areEqual(this.concenssionPaxTypes, ((ConcessionaryPaxData) object).concenssionPaxTypes);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.concenssionPaxTypes.hashCode();
    }

    @Override
    public String toString() {
        return "ConcessionaryPaxData(concenssionPaxTypes=" + this.concenssionPaxTypes + ")";
    }
}
