/*
 * Holds an assignment record of four required strings, two boolean flags and an optional list of
 * ExtField entries, and carries it across a Parcel. The list is the only field that may be null.
 * hashCode maps a null list to 0, and writeToParcel marks whether the list is present with a
 * leading int, so createFromParcel can tell a null list from an empty one. AssignmentCreator must
 * read ints and strings in exactly the order writeToParcel writes them.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Assignment implements Parcelable {

    public static final Parcelable.Creator<Assignment> CREATOR = new AssignmentCreator();
    private final String endDate;
    private final boolean endDateSpecified;
    /**
     * May be null. The constructor stores the reference it is given without copying it, so later
     * changes to that list show up in equals and hashCode.
     */
    private final List<ExtField> extFields;
    private final boolean extFieldsSpecified;
    private final String startDate;
    private final String subtype;
    private final String type;

    /**
     * Only the four strings are null-checked; extFields may be passed as null.
     */
    public Assignment(String endDate, boolean endDateSpecified, List<ExtField> extFields, boolean extFieldsSpecified, String startDate, String subtype, String type) {
        Intrinsics.checkNotNull(endDate,"endDate");
        Intrinsics.checkNotNull(startDate,"startDate");
        Intrinsics.checkNotNull(subtype,"subtype");
        Intrinsics.checkNotNull(type,"type");
        this.endDate = endDate;
        this.endDateSpecified = endDateSpecified;
        this.extFields = extFields;
        this.extFieldsSpecified = extFieldsSpecified;
        this.startDate = startDate;
        this.subtype = subtype;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Assignment) {
                Assignment that = (Assignment) other;
                if (!Intrinsics.areEqual(this.endDate, that.endDate)) {
                    return false;
                }
                if (this.endDateSpecified != that.endDateSpecified) {
                    return false;
                }
                // areEqual compares two lists with List.equals, element by element in order, and
                // treats two null lists as equal.
                if (!Intrinsics.areEqual(this.extFields, that.extFields)) {
                    return false;
                }
                if (this.extFieldsSpecified != that.extFieldsSpecified) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.startDate, that.startDate)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.subtype, that.subtype)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.type, that.type)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-31 fold, with booleans as 1 or 0 and a null list as 0. The
        // return statement continues the chain for the three trailing strings.
        int result = (((this.endDate.hashCode() * 31 + (this.endDateSpecified ? 1 : 0)) * 31 + (this.extFields == null ? 0 : this.extFields.hashCode())) * 31 + (this.extFieldsSpecified ? 1 : 0)) * 31;
        return (((result + this.startDate.hashCode()) * 31 + this.subtype.hashCode()) * 31 + this.type.hashCode()
               );
    }

    @Override
    public String toString() {
        return "Assignment(endDate=" + this.endDate + ", endDateSpecified=" + this.endDateSpecified + ", extFields=" + this.extFields + ", extFieldsSpecified=" + this.extFieldsSpecified + ", startDate=" + this.startDate + ", subtype=" + this.subtype + ", type=" + this.type + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNull(out,"out");
        out.writeString(this.endDate);
        // Booleans travel as the ints 1 or 0, and the reader turns any non-zero int back into
        // true.
        out.writeInt(this.endDateSpecified ? 1 : 0);
        List<ExtField> extFields = this.extFields;
        // List layout: 0 for null; otherwise 1, then the size, then each element. An empty list
        // writes 1 then 0 and reads back as an empty ArrayList, not as null.
        if (extFields == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(extFields.size());

            for (ExtField extField : extFields) {
                // Each element is written inline through ExtField's own writeToParcel with the
                // same flags, so the reader must consume exactly size elements through
                // ExtField.CREATOR.
                extField.writeToParcel(out, flags);
            }
        }

        out.writeInt(this.extFieldsSpecified ? 1 : 0);
        out.writeString(this.startDate);
        out.writeString(this.subtype);
        out.writeString(this.type);
    }

    public static final class AssignmentCreator implements Parcelable.Creator<Assignment> {
        @Override
        public final Assignment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNull(parcel,"parcel");
            String endDate = parcel.readString();
            boolean endDateSpecified = parcel.readInt() != 0;
            ArrayList<ExtField> extFields;
            // This reads the presence flag written by writeToParcel; 0 restores a null list.
            if (parcel.readInt() == 0) {
                extFields = null;
            } else {
                int size = parcel.readInt();
                // Pre-sizes the list to the element count. A size of 3 reads exactly three
                // ExtField records before the trailing flag and strings.
                extFields = new ArrayList<>(size);

                for (int i = 0; i != size; ++i) {
                    extFields.add(ExtField.CREATOR.createFromParcel(parcel));
                }
            }

            boolean extFieldsSpecified = parcel.readInt() != 0;
            String startDate = parcel.readString();
            String subtype = parcel.readString();
            String type = parcel.readString();
            // A null string read from the parcel fails the constructor's null check here.
            return new Assignment(endDate, endDateSpecified, extFields, extFieldsSpecified, startDate, subtype, type);
        }

        @Override
        public final Assignment[] newArray(int size) {
            return new Assignment[size];
        }
    }
}
