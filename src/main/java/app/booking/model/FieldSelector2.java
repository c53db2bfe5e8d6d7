/*
 * Pairs a fixed label text with a changeable value text, both non-null, and can be passed through
 * an Android Parcel or copied with either text overridden. Only the value text has a setter, so
 * the label keeps its constructed value unless a copy replaces it.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FieldSelector2 implements Parcelable {
    /**
     * Rebuilds instances by reading the two strings in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<FieldSelector2> CREATOR = new FieldSelectorCreator();

    private String staticLabelText;
    private String valueLabelText;

    public FieldSelector2() {
        // Mask 3 sets both bits, giving two empty strings.
        this(null, null, 3, null);
    }

    public FieldSelector2(String staticLabelText, String valueLabelText) {
        // Throws on null for either text; hashCode calls hashCode on both without a null check.
        Intrinsics.checkNotNullParameter(staticLabelText, "staticLabelText");
        Intrinsics.checkNotNullParameter(valueLabelText, "valueLabelText");
        this.staticLabelText = staticLabelText;
        this.valueLabelText = valueLabelText;
    }

    public final String getStaticLabelText() {
        return this.staticLabelText;
    }

    public final String getValueLabelText() {
        return this.valueLabelText;
    }

    public final void setValueLabelText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.valueLabelText = str;
    }

    // Each bit set in i replaces the matching argument with an empty string.
    public FieldSelector2(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }

    @Override
    public int hashCode() {
        return (this.staticLabelText.hashCode() * 31) + this.valueLabelText.hashCode();
    }

    @Override
    public String toString() {
        return "FieldSelector(staticLabelText=" + this.staticLabelText + ", valueLabelText=" + this.valueLabelText + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            return (object instanceof FieldSelector2) && Intrinsics.areEqual(this.staticLabelText, ((FieldSelector2) object).staticLabelText) && Intrinsics.areEqual(this.valueLabelText, ((FieldSelector2) object).valueLabelText);
        }
        return true;
    }

    public static final class FieldSelectorCreator implements Parcelable.Creator<FieldSelector2> {
        @Override
        public final FieldSelector2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the label first and then the value, the same order writeToParcel uses.
            // Changing the order on only one side would swap the two texts.
            return new FieldSelector2(parcel.readString(), parcel.readString());
        }

        @Override
        public final FieldSelector2[] newArray(int i) {
            return new FieldSelector2[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.staticLabelText);
        parcel.writeString(this.valueLabelText);
    }

    /**
     * Bit 1 keeps the current label and bit 2 keeps the current value in place of the passed
     * arguments. For example, i = 1 with str2 "x" gives a copy with the same label and the value
     * "x".
     */
    public static FieldSelector2 copy$default(FieldSelector2 fieldSelector2, String str, String str2, int i, Object obj) {
        if ((i & 1) != 0) {
            str = fieldSelector2.staticLabelText;
        }
        if ((i & 2) != 0) {
            str2 = fieldSelector2.valueLabelText;
        }
        return fieldSelector2.copy(str, str2);
    }

    public final FieldSelector2 copy(String str, String str2) {
        // Applies the same non-null rule as the constructor before building the new instance.
        Intrinsics.checkNotNullParameter(str, "staticLabelText");
        Intrinsics.checkNotNullParameter(str2, "valueLabelText");
        return new FieldSelector2(str, str2);
    }
}
