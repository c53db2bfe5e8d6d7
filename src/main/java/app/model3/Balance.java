/*
 * Pairs a required balance string with a required type string as an immutable Parcelable value,
 * written to and read from a Parcel as two strings, balance first.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Balance implements Parcelable {

    public static final Parcelable.Creator<Balance> CREATOR = new BalanceCreator();
    private final String balance;
    private final String type;

    public Balance(String balance, String type) {
       // Both parameters throw a NullPointerException when null, which lets hashCode skip null
       // tests.
       Intrinsics.checkNotNull(balance,"balance");

        Intrinsics.checkNotNull(type,"type");
        this.balance = balance;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Balance) {
                Balance that = (Balance)other;
                if (!Intrinsics.areEqual(this.balance, that.balance)) {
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
        // Example: balance "a" (hash 97) and type "b" (hash 98) give 97 * 31 + 98 = 3105.
        return this.balance.hashCode() * 31 + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "Balance(balance=" + this.balance + ", type=" + this.type + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
       Intrinsics.checkNotNull(out,"out");
        out.writeString(this.balance);
        out.writeString(this.type);
    }

    public static final class BalanceCreator implements Parcelable.Creator<Balance> {

        @Override
        public final Balance createFromParcel(Parcel parcel) {
           Intrinsics.checkNotNull(parcel,"parcel");
            // Left-to-right argument evaluation reads balance first, then type, matching
            // writeToParcel.
            return new Balance(parcel.readString(), parcel.readString());
        }

        @Override
        public final Balance[] newArray(int size) {
            return new Balance[size];
        }
    }
}
