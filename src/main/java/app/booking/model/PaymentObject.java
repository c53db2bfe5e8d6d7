/*
 * Holds a name and a type string, and carries them across Android Parcels as two strings in a
 * fixed order. Only the constructors assign the two fields, since there are no setters. equals and
 * hashCode use both strings, so two instances with the same pair compare and hash alike.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaymentObject implements Parcelable {
    private String name;

    private String type;

    public static final Creator<app.booking.model.PaymentObject> CREATOR = new PaymentObjectCreator();

    public static final class PaymentObjectCreator implements Creator<app.booking.model.PaymentObject> {
        @Override
        @NotNull
        public final app.booking.model.PaymentObject createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Arguments are evaluated left to right, so the first string read becomes name and the
            // second becomes type; a null read fails the constructor's check.
            return new app.booking.model.PaymentObject(parcel.readString(), parcel.readString());
        }

        @Override
        @NotNull
        public final app.booking.model.PaymentObject[] newArray(int i) {
            return new app.booking.model.PaymentObject[i];
        }
    }

    public PaymentObject() {
        // Mask 3 sets both bits, so name and type both become empty strings.
        this(null, null, 3, null);
    }

    public PaymentObject(@NotNull final String name, @NotNull final String type) {
        // A null name or type throws here.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.name = name;
        this.type = type;
    }

    // Each bit set in n replaces the matching argument with its default value
    public PaymentObject(final String s, final String s2, final int n, final DefaultConstructorMarker defaultConstructorMarker) {
        // Example: n = 0x2 keeps s as the name and sets type to an empty string.
        this(((n & 0x1) != 0) ? "" : s, ((n & 0x2) != 0) ? "" : s2);
    }

    @NotNull
    @Override
    public String toString() {
        return "PaymentObject(name=" + this.name + ", type=" + this.type + ')';
    }

    @Override
    public int hashCode() {
        // Example: name "a" and type "b" hash to 97 * 31 + 98 = 3105.
        return this.name.hashCode() * 31 + this.type.hashCode();
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable final Object o) {
        if (this != o) {
            if (o instanceof app.booking.model.PaymentObject) {
                final app.booking.model.PaymentObject paymentObject = (app.booking.model.PaymentObject)o;
                if (Intrinsics.areEqual(this.name, paymentObject.name) && Intrinsics.areEqual(this.type, paymentObject.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull final Parcel parcel, final int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Name goes first, then type, matching the reads in createFromParcel.
        parcel.writeString(this.name);
        parcel.writeString(this.type);
    }

}
