/*
 * Holds two flags for flexible dates, whether the feature is enabled and whether it is shown, and
 * can be passed through an Android Parcel or copied with either flag overridden. Only the enabled
 * flag has a setter.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlexibleDateData implements Parcelable {
    public static final Parcelable.Creator<FlexibleDateData> CREATOR = new FlexibleDateDataCreator();

    private boolean isFlexibleDatesEnabled;
    private boolean showFlexibleDate;

    public FlexibleDateData() {
        // Mask 3 sets both bits, so both flags start false.
        this(false, false, 3, null);
    }

    public FlexibleDateData(boolean isFlexibleDatesEnabled, boolean showFlexibleDate) {
        this.isFlexibleDatesEnabled = isFlexibleDatesEnabled;
        this.showFlexibleDate = showFlexibleDate;
    }

    public final boolean isFlexibleDatesEnabled() {
        return this.isFlexibleDatesEnabled;
    }

    public final boolean getShowFlexibleDate() {
        return this.showFlexibleDate;
    }

    public final void setFlexibleDatesEnabled(boolean z) {
        this.isFlexibleDatesEnabled = z;
    }

    // Each bit set in i replaces the matching argument with false.
    public FlexibleDateData(boolean z, boolean z2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2);
    }

    @Override
    public int hashCode() {
        // The hash is enabled × 31 + shown, with each flag as 1 or 0, so the four possible states
        // map to 0, 1, 31 and 32 with no collision.
        boolean z = this.isFlexibleDatesEnabled;
        int i2 = z ? 1 : 0;
        int i4 = i2 * 31;
        boolean z2 = this.showFlexibleDate;
        int i = z2 ? 1 : 0;
        return i4 + i;
    }

    @Override
    public String toString() {
        return "FlexibleDateData(isFlexibleDatesEnabled=" + this.isFlexibleDatesEnabled + ", showFlexibleDate=" + this.showFlexibleDate + ")";
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            // Returns false on a type mismatch or when either flag differs, and otherwise falls
            // through to true.
            if (!(object instanceof FlexibleDateData) || this.isFlexibleDatesEnabled != ((FlexibleDateData) object).isFlexibleDatesEnabled || this.showFlexibleDate != ((FlexibleDateData) object).showFlexibleDate) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        // Writes each flag as 1 or 0, enabled first. createFromParcel reads in the same order and
        // treats any nonzero value as true.
        dest.writeInt(this.isFlexibleDatesEnabled ? 1 : 0);
        dest.writeInt(this.showFlexibleDate ? 1 : 0);
    }

    public static final class FlexibleDateDataCreator implements Parcelable.Creator<FlexibleDateData> {
        @Override
        public final FlexibleDateData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FlexibleDateData(parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final FlexibleDateData[] newArray(int i) {
            return new FlexibleDateData[i];
        }
    }

    /**
     * Bit 1 keeps the current enabled flag and bit 2 the current shown flag. For example, i = 3
     * returns a separate instance equal to the original.
     */
    public static FlexibleDateData copy$default(FlexibleDateData flexibleDateData, boolean z, boolean z2, int i, Object obj) {
        if ((i & 1) != 0) {
            z = flexibleDateData.isFlexibleDatesEnabled;
        }
        if ((i & 2) != 0) {
            z2 = flexibleDateData.showFlexibleDate;
        }
        return flexibleDateData.copy(z, z2);
    }

    public final FlexibleDateData copy(boolean z, boolean z2) {
        return new FlexibleDateData(z, z2);
    }
}
