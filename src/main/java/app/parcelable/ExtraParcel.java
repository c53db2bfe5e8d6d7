/*
 * A Parcelable without state. It writes the int 1, and its Creator reads one int, discards it and
 * builds a fresh instance. Writing and reading the same single int keeps any later parcel reads
 * aligned.
 */
package app.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExtraParcel implements Parcelable {

    public static final Parcelable.Creator<ExtraParcel> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(1);
    }

    public static final class Creator implements Parcelable.Creator<ExtraParcel> {
        @Override
        public final ExtraParcel createFromParcel(Parcel parcel) {
            parcel.readInt();
            return new ExtraParcel();
        }

        @Override
        public final ExtraParcel[] newArray(int i) {
            return new ExtraParcel[i];
        }
    }
}
