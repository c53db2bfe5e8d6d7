/*
 * Holds three descriptive strings, a count, six boolean flags, a reason string and a list of
 * FieldSelector2 entries, with setters for everything except the list reference. All constructors
 * end in the twelve-argument one, which rejects null strings and a null list. copy produces a new
 * instance whose list holds the result of FieldSelector2.copy$default for each entry, while
 * getFieldSelectors hands out the live list. writeToParcel and CREATOR agree on one field order,
 * with the list written as a size followed by each element. equals and hashCode include every
 * field.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ObjectData implements Parcelable {
    private String type;

    private String name;

    private String description;

    /**
     * Not range-checked anywhere in this class; setCount and the constructors accept any int,
     * including negatives.
     */
    private int count;

    private boolean isPrimary;

    private boolean isDisabled;

    private String reasonToDisable;

    private boolean disableMinus;

    private boolean disablePlus;

    private boolean restrictCount;

    private boolean isSelected;

    /**
     * The getter returns this reference directly, so callers that add or remove selectors change
     * equals, hashCode and what gets written to a parcel.
     */
    private ArrayList<FieldSelector2> fieldSelectors;

    /**
     * Android finds this static field by name when it rebuilds an instance from a Parcel.
     */
    public static final Creator<app.booking.model.ObjectData> CREATOR = new ObjectDataCreator();

    public static final class ObjectDataCreator implements Creator<app.booking.model.ObjectData> {
        @Override
        @NotNull
        public final app.booking.model.ObjectData createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Locals are read in writeToParcel's order: type, name, description, count, isPrimary,
            // isDisabled, reasonToDisable, then disableMinus, disablePlus, restrictCount and
            // isSelected.
            final String string = parcel.readString();
            final String string2 = parcel.readString();
            final String string3 = parcel.readString();
            final int int1 = parcel.readInt();
            final boolean b = parcel.readInt() != 0;
            final boolean b2 = parcel.readInt() != 0;
            final String string4 = parcel.readString();
            final boolean b3 = parcel.readInt() != 0;
            final boolean b4 = parcel.readInt() != 0;
            final boolean b5 = parcel.readInt() != 0;
            final boolean b6 = parcel.readInt() != 0;
            // The selector count comes before the selectors themselves, and the list is presized
            // to it.
            final int int2 = parcel.readInt();
            final ArrayList<FieldSelector2> list = new ArrayList<>(int2);

            // FieldSelector2's CREATOR reads each selector in place from the same parcel, so its
            // data must follow directly; a count of 0 leaves the list empty.
            for (int i = 0; i != int2; ++i) {
                list.add(FieldSelector2.CREATOR.createFromParcel(parcel));
            }

            return new app.booking.model.ObjectData(string, string2, string3, int1, b, b2, string4, b3, b4, b5, b6, list);
        }

        @Override
        @NotNull
        public final app.booking.model.ObjectData[] newArray(int i) {
            return new app.booking.model.ObjectData[i];
        }
    }

    public ObjectData() {
        // Mask 4095 is 0xFFF with all twelve bits set, so every argument is defaulted: empty
        // strings, count 0, all flags false and a fresh empty ArrayList.
        this(null, null, null, 0, false, false, null, false, false, false, false, null, 4095, null);
    }

    public ObjectData(@NotNull final String type, @NotNull final String name, @NotNull final String description, final int count, final boolean isPrimary, final boolean isDisabled, @NotNull final String reasonToDisable, final boolean disableMinus, final boolean disablePlus, final boolean restrictCount, final boolean isSelected, @NotNull final ArrayList<FieldSelector2> fieldSelectors) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(reasonToDisable, "reasonToDisable");
        // Null strings or a null list throw here; the count and the flags are taken as given.
        Intrinsics.checkNotNullParameter(fieldSelectors, "fieldSelectors");
        this.type = type;
        this.name = name;
        this.description = description;
        this.count = count;
        this.isPrimary = isPrimary;
        this.isDisabled = isDisabled;
        this.reasonToDisable = reasonToDisable;
        this.disableMinus = disableMinus;
        this.disablePlus = disablePlus;
        this.restrictCount = restrictCount;
        this.isSelected = isSelected;
        this.fieldSelectors = fieldSelectors;
    }

    // Each bit set in n2 replaces the matching argument with its default value
    public ObjectData(final String s, final String s2, final String s3, final int n, final boolean b, final boolean b2, final String s4, final boolean b3, final boolean b4, final boolean b5, final boolean b6, final ArrayList list, final int n2, final DefaultConstructorMarker defaultConstructorMarker) {
        // Bits follow argument order: 0x1 type, 0x2 name, 0x4 description, 0x8 count, 0x10 and
        // 0x20 the first two flags, 0x40 reasonToDisable, 0x80 to 0x400 the other four flags, and
        // 0x800 the list. Example: n2 = 0x808 gives count 0 and a new empty list and keeps the
        // rest.
        this(((n2 & 0x1) != 0) ? "" : s, ((n2 & 0x2) != 0) ? "" : s2, ((n2 & 0x4) != 0) ? "" : s3, ((n2 & 0x8) != 0) ? 0 : n, ((n2 & 0x10) == 0 && b), ((n2 & 0x20) == 0 && b2), ((n2 & 0x40) != 0) ? "" : s4, ((n2 & 0x80) == 0 && b3), ((n2 & 0x100) == 0 && b4), ((n2 & 0x200) == 0 && b5), ((n2 & 0x400) == 0 && b6), ((n2 & 0x800) != 0) ? new ArrayList<>() : list);
    }

    // Copies this object together with a copy of each field selector
    @NotNull
    public final app.booking.model.ObjectData copy() {
        // Strings are shared as they are and only the list is rebuilt, so adding to or removing
        // from the copy's selectors leaves this object's list alone.
        final Iterable<FieldSelector2> iterable = this.fieldSelectors;
        // collectionSizeOrDefault returns the size for a Collection, so an ArrayList of 4 presizes
        // the new list to 4; 10 is only the fallback for other iterables.
        final ArrayList<FieldSelector2> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        final Iterator<FieldSelector2> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            final FieldSelector2 next = iterator.next();
            // Mask 3 marks both null arguments of FieldSelector2.copy$default as defaulted;
            // FieldSelector2 decides what they become.
            list.add(FieldSelector2.copy$default(next, null, null, 3, null));
        }

        // The copy keeps every scalar field of this object unchanged.
        return new app.booking.model.ObjectData(this.type, this.name, this.description, this.count, this.isPrimary, this.isDisabled, this.reasonToDisable, this.disableMinus, this.disablePlus, this.restrictCount, this.isSelected, list);
    }

    @NotNull
    @Override
    public String toString() {
        return "PaxObject(type=" + this.type + ", name=" + this.name + ", description=" + this.description + ", count=" + this.count + ", isPrimary=" + this.isPrimary + ", isDisabled=" + this.isDisabled + ", reasonToDisable=" + this.reasonToDisable + ", disableMinus=" + this.disableMinus + ", disablePlus=" + this.disablePlus + ", restrictCount=" + this.restrictCount + ", isSelected=" + this.isSelected + ", fieldSelectors=" + this.fieldSelectors + ')';
    }

    @Override
    public int hashCode() {
        // Uses the same base-31 scheme over all twelve fields in declaration order;
        // Integer.hashCode(count) is count itself, and each flag adds 1 or 0.
        int hashCode = ((((((this.type.hashCode() * 31 + this.name.hashCode()) * 31 + this.description.hashCode()) * 31 + Integer.hashCode(this.count)) * 31 + (this.isPrimary ? 1 : 0)) * 31 + (this.isDisabled ? 1 : 0)) * 31 + this.reasonToDisable.hashCode()) * 31;
        hashCode = (hashCode + (this.disableMinus ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.disablePlus ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.restrictCount ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isSelected ? 1 : 0)) * 31;
        // The list hash comes from ArrayList.hashCode, which depends on each selector's hash and
        // its position, so reordering selectors changes the result.
        return hashCode + this.fieldSelectors.hashCode();
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable final Object o) {
        if (this != o) {
            if (o instanceof app.booking.model.ObjectData) {
                final app.booking.model.ObjectData objectData = (app.booking.model.ObjectData)o;
                // Lists are compared through ArrayList.equals: same size, with elements equal pair
                // by pair in the same order.
                if (Intrinsics.areEqual(this.type, objectData.type) && Intrinsics.areEqual(this.name, objectData.name) && Intrinsics.areEqual(this.description, objectData.description) && this.count == objectData.count && this.isPrimary == objectData.isPrimary && this.isDisabled == objectData.isDisabled && Intrinsics.areEqual(this.reasonToDisable, objectData.reasonToDisable) && this.disableMinus == objectData.disableMinus && this.disablePlus == objectData.disablePlus && this.restrictCount == objectData.restrictCount && this.isSelected == objectData.isSelected && Intrinsics.areEqual(this.fieldSelectors, objectData.fieldSelectors)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    public final void setType(@NotNull final String type) {
        // String setters reject null, which keeps the non-null rule the constructor enforces.
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final void setName(@NotNull final String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(@NotNull final String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(final int count) {
        this.count = count;
    }

    public final boolean isPrimary() {
        return this.isPrimary;
    }

    public final void setPrimary(final boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public final boolean isDisabled() {
        return this.isDisabled;
    }

    public final void setDisabled(final boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    @NotNull
    public final String getReasonToDisable() {
        return this.reasonToDisable;
    }

    public final void setReasonToDisable(@NotNull final String reasonToDisable) {
        Intrinsics.checkNotNullParameter(reasonToDisable, "<set-?>");
        this.reasonToDisable = reasonToDisable;
    }

    public final boolean getDisableMinus() {
        return this.disableMinus;
    }

    public final void setDisableMinus(final boolean disableMinus) {
        this.disableMinus = disableMinus;
    }

    public final boolean getDisablePlus() {
        return this.disablePlus;
    }

    public final void setDisablePlus(final boolean disablePlus) {
        this.disablePlus = disablePlus;
    }

    public final boolean getRestrictCount() {
        return this.restrictCount;
    }

    public final void setRestrictCount(final boolean restrictCount) {
        this.restrictCount = restrictCount;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(final boolean isSelected) {
        this.isSelected = isSelected;
    }

    @NotNull
    public final ArrayList<FieldSelector2> getFieldSelectors() {
        return this.fieldSelectors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull final Parcel parcel, final int n) {
        // The field order here must stay in step with createFromParcel.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.count);
        parcel.writeInt((int)(this.isPrimary ? 1 : 0));
        parcel.writeInt((int)(this.isDisabled ? 1 : 0));
        parcel.writeString(this.reasonToDisable);
        parcel.writeInt((int)(this.disableMinus ? 1 : 0));
        parcel.writeInt((int)(this.disablePlus ? 1 : 0));
        parcel.writeInt((int)(this.restrictCount ? 1 : 0));
        parcel.writeInt((int)(this.isSelected ? 1 : 0));
        final ArrayList<FieldSelector2> fieldSelectors = this.fieldSelectors;
        // The size goes first so the reader knows how many selectors to read.
        parcel.writeInt(fieldSelectors.size());
        final Iterator<FieldSelector2> iterator = fieldSelectors.iterator();
        // Each selector writes itself with the same flags n.
        while (iterator.hasNext()) {
            (iterator.next()).writeToParcel(parcel, n);
        }
    }

}
