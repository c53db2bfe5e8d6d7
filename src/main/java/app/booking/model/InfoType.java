/*
 * Holds six strings, set only at construction, plus a selection flag that setSelected can change,
 * and moves them across Android Parcels. Every construction path ends in the seven-argument
 * constructor, which rejects null strings; the no-argument and masked constructors substitute
 * empty strings and false first. copy and copyDefault build new instances from explicit values or
 * from a mix of explicit and current ones. writeToParcel and CREATOR share one fixed field order,
 * so changing either means changing both. equals, hashCode and toString cover every field,
 * including the selection flag.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InfoType implements Parcelable {
    private String id;

    private String infoMsgString;

    private String stringName;

    private String type;

    private String moreInfoMsgString;

    private String moreInfoURL;

    /**
     * The only field with a setter. Because equals and hashCode read it, toggling it on an
     * instance already stored in a HashSet or used as a HashMap key leaves that instance filed
     * under its old hash.
     */
    private boolean isSelected;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<app.booking.model.InfoType> CREATOR = new InfoTypeCreator();

    public static final class InfoTypeCreator implements Creator<app.booking.model.InfoType> {
        @Override
        @NotNull
        public final app.booking.model.InfoType createFromParcel(@NotNull Parcel parcel) {
            // Reads six strings, then an int flag, in the exact order writeToParcel writes them;
            // any null string read here fails the main constructor's null check.
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Arguments are evaluated left to right, so each readString lands in the field at the
            // same position; any nonzero int becomes true.
            return new app.booking.model.InfoType(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        @NotNull
        public final app.booking.model.InfoType[] newArray(int i) {
            // Parcel uses this to size typed arrays, and every slot starts as null.
            return new app.booking.model.InfoType[i];
        }
    }

    public InfoType() {
        // Mask 127 is 0x7F with bits 0 to 6 all set, so the nulls and false passed here are all
        // replaced: six empty strings and isSelected false.
        this(null, null, null, null, null, null, false, 127, null);
    }

    public InfoType(@NotNull final String id, @NotNull final String infoMsgString, @NotNull final String stringName, @NotNull final String type, @NotNull final String moreInfoMsgString, @NotNull final String moreInfoURL, final boolean isSelected) {
        // Throws through Intrinsics when any string argument is null; the boolean needs no check.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(infoMsgString, "infoMsgString");
        Intrinsics.checkNotNullParameter(stringName, "stringName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(moreInfoMsgString, "moreInfoMsgString");
        Intrinsics.checkNotNullParameter(moreInfoURL, "moreInfoURL");
        this.id = id;
        this.infoMsgString = infoMsgString;
        this.stringName = stringName;
        this.type = type;
        this.moreInfoMsgString = moreInfoMsgString;
        this.moreInfoURL = moreInfoURL;
        this.isSelected = isSelected;
    }

    // Each bit set in n replaces the matching argument with its default value
    public InfoType(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final boolean b, final int n, final DefaultConstructorMarker defaultConstructorMarker) {
        // Example: n = 0x5 sets the first and third strings to empty and keeps s2, s4, s5, s6 and
        // b. For the flag, bit 0x40 forces false; otherwise b passes through.
        this(((n & 0x1) != 0) ? "" : s, ((n & 0x2) != 0) ? "" : s2, ((n & 0x4) != 0) ? "" : s3, ((n & 0x8) != 0) ? "" : s4, ((n & 0x10) != 0) ? "" : s5, ((n & 0x20) != 0) ? "" : s6, (n & 0x40) == 0 && b);
    }

    @NotNull
    public final InfoType copy(@NotNull final String id, @NotNull final String infoMsgString, @NotNull final String stringName, @NotNull final String type, @NotNull final String moreInfoMsgString, @NotNull final String moreInfoURL, final boolean isSelected) {
        // Checks nulls before building, so a partly null copy is never created; the result is a
        // new instance that shares the same String references.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(infoMsgString, "infoMsgString");
        Intrinsics.checkNotNullParameter(stringName, "stringName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(moreInfoMsgString, "moreInfoMsgString");
        Intrinsics.checkNotNullParameter(moreInfoURL, "moreInfoURL");
        return new InfoType(id, infoMsgString, stringName, type, moreInfoMsgString, moreInfoURL, isSelected);
    }

    // Each bit set in n keeps the current value of the matching field
    public static app.booking.model.InfoType copyDefault(final app.booking.model.InfoType infoType, final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final boolean b, final int n, final Object ignore_this) {
        // Example: n = 0x3F keeps all six current strings and takes b for the flag, giving a copy
        // that differs only in isSelected. With n = 0 every argument is used, so null strings then
        // fail inside copy.
        return infoType.copy(((n & 0x1) != 0) ? infoType.id : s, ((n & 0x2) != 0) ? infoType.infoMsgString : s2, ((n & 0x4) != 0) ? infoType.stringName : s3, ((n & 0x8) != 0) ? infoType.type : s4, ((n & 0x10) != 0) ? infoType.moreInfoMsgString : s5, ((n & 0x20) != 0) ? infoType.moreInfoURL : s6, ((n & 0x40) != 0) ? infoType.isSelected : b);
    }

    @Override
    @NotNull
    public String toString() {
        return "PaxInfoType(id=" + this.id + ", infoMsgString=" + this.infoMsgString + ", stringName=" + this.stringName + ", type=" + this.type + ", moreInfoMsgString=" + this.moreInfoMsgString + ", moreInfoURL=" + this.moreInfoURL + ", isSelected=" + this.isSelected + ')';
    }

    @Override
    public int hashCode() {
        // Folds each field into a base-31 polynomial in declaration order, with isSelected
        // counting as 1 or 0; int overflow wraps silently, which does not matter for hashing.
        int hashCode = ((((((this.id.hashCode() * 31 + this.infoMsgString.hashCode()) * 31 + this.stringName.hashCode()) * 31 + this.type.hashCode()) * 31 + this.moreInfoMsgString.hashCode()) * 31 + this.moreInfoURL.hashCode()) * 31 + (this.isSelected ? 1 : 0));
        return hashCode;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable final Object o) {
        // The same reference returns true at once. Otherwise o must be an InfoType with every
        // field equal, and null or any other type gives false.
        if (this != o) {
            if (o instanceof app.booking.model.InfoType) {
                final app.booking.model.InfoType infoType = (app.booking.model.InfoType)o;
                if (Intrinsics.areEqual(this.id, infoType.id) && Intrinsics.areEqual(this.infoMsgString, infoType.infoMsgString) && Intrinsics.areEqual(this.stringName, infoType.stringName) && Intrinsics.areEqual(this.type, infoType.type) && Intrinsics.areEqual(this.moreInfoMsgString, infoType.moreInfoMsgString) && Intrinsics.areEqual(this.moreInfoURL, infoType.moreInfoURL) && this.isSelected == infoType.isSelected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(final boolean isSelected) {
        this.isSelected = isSelected;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getInfoMsgString() {
        return this.infoMsgString;
    }

    @NotNull
    public final String getStringName() {
        return this.stringName;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getMoreInfoMsgString() {
        return this.moreInfoMsgString;
    }

    @NotNull
    public final String getMoreInfoURL() {
        return this.moreInfoURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull final Parcel parcel, final int n) {
        // Writes fields in the same order that createFromParcel reads them.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.infoMsgString);
        parcel.writeString(this.stringName);
        parcel.writeString(this.type);
        parcel.writeString(this.moreInfoMsgString);
        parcel.writeString(this.moreInfoURL);
        // The flag travels as int 1 or 0, because the reader treats any nonzero value as true.
        parcel.writeInt((int)(this.isSelected ? 1 : 0));
    }

}
