/*
 * Pairs a required date string with a required points string as an immutable Parcelable value.
 * Both travel through a Parcel as two strings, date first.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final  class ExpiryForecast implements Parcelable {

    public static final Parcelable.Creator<ExpiryForecast> CREATOR = new ExpiryForecastCreator();
    private final String date;
    private final String points;

    public ExpiryForecast(String date, String points) {
        // A null for either parameter throws a NullPointerException, so neither field is ever
        // null.
        Intrinsics.checkNotNull(date,"date");
        Intrinsics.checkNotNull(points,"points");
        this.date = date;
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExpiryForecast) {
                ExpiryForecast that = (ExpiryForecast)other;
                if (!Intrinsics.areEqual(this.date, that.date)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.points, that.points)) {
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
        // Example: date "a" (hash 97) and points "b" (hash 98) give 97 * 31 + 98 = 3105.
        return this.date.hashCode() * 31 + this.points.hashCode();
    }

    @Override
    public String toString() {
        return "ExpiryForecast(date=" + this.date + ", points=" + this.points + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNull(out,"out");
        out.writeString(this.date);
        out.writeString(this.points);
    }

    public static final class ExpiryForecastCreator implements Parcelable.Creator<ExpiryForecast> {

        @Override
        public final ExpiryForecast createFromParcel(Parcel parcel) {
           Intrinsics.checkNotNull(parcel,"parcel");
            // The first readString fills date and the second fills points, matching the order
            // writeToParcel used.
            return new ExpiryForecast(parcel.readString(), parcel.readString());
        }

        @Override
        public final ExpiryForecast[] newArray(int size) {
            // Allocates an array of null slots for Parcel to fill.
            return new ExpiryForecast[size];
        }
    }
}
