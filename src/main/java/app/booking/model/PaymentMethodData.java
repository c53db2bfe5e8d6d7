/*
 * Pairs an enabled flag and a country code with a nested PaymentObject, and carries them across
 * Android Parcels. Every constructor ends in the three-argument one, which rejects a null code or
 * a null object; the masked constructor fills in false, an empty string and an empty
 * PaymentObject. The nested object is written and read inline by its own parcel methods, right
 * after the string. copy and copyDefault return a new wrapper that keeps the current PaymentObject
 * reference unless another one is passed in.
 */
package app.booking.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PaymentMethodData implements Parcelable {
    private boolean isPaymentMethodEnabled;

    private String countryCode;

    /**
     * Can be replaced through setSelectedPaymentObject; it is part of equals and hashCode, so
     * swapping it changes both.
     */
    private PaymentObject selectedPaymentObject;

    @NotNull
    public static final Parcelable.Creator<app.booking.model.PaymentMethodData> CREATOR = new PaymentMethodDataCreator();

    public static final class PaymentMethodDataCreator implements Parcelable.Creator<app.booking.model.PaymentMethodData> {
        @Override
        @NotNull
        public final app.booking.model.PaymentMethodData createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the flag, then the code, then the PaymentObject from the same parcel position,
            // matching writeToParcel's order; any nonzero int means enabled.
            return new app.booking.model.PaymentMethodData(parcel.readInt() != 0, parcel.readString(), app.booking.model.PaymentObject.CREATOR.createFromParcel(parcel));
        }

        @Override
        @NotNull
        public final app.booking.model.PaymentMethodData[] newArray(int i) {
            return new app.booking.model.PaymentMethodData[i];
        }
    }

    public PaymentMethodData() {
        // Mask 7 sets bits 0 to 2, so this gives false, an empty code and PaymentObject("", "").
        this(false, null, null, 7, null);
    }

    public PaymentMethodData(boolean isPaymentMethodEnabled, @NotNull String countryCode, @NotNull PaymentObject selectedPaymentObject) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(selectedPaymentObject, "selectedPaymentObject");
        this.isPaymentMethodEnabled = isPaymentMethodEnabled;
        this.countryCode = countryCode;
        this.selectedPaymentObject = selectedPaymentObject;
    }

    // Each bit set in n replaces the matching argument with its default value
    public PaymentMethodData(final boolean b, final String s, final PaymentObject paymentObject, final int n, final DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0x4 builds a new PaymentObject through that class's masked constructor with mask 3,
        // so each defaulted instance gets its own empty object rather than a shared one.
        this(((n & 0x1) == 0 && b), (String)((n & 0x2) != 0 ? "" : s), (PaymentObject)((n & 0x4) != 0 ? new PaymentObject(null, null, 3, null) : paymentObject));
    }

    @NotNull
    public final PaymentMethodData copy(final boolean b, @NotNull final String s, @NotNull final PaymentObject paymentObject) {
        // A null code or a null object throws before construction.
        Intrinsics.checkNotNullParameter(s, "countryCode");
        Intrinsics.checkNotNullParameter(paymentObject, "selectedPaymentObject");
        return new PaymentMethodData(b, s, paymentObject);
    }

    // Each bit set in n keeps the current value of the matching field
    public static PaymentMethodData copyDefault(final PaymentMethodData paymentMethodData, boolean isPaymentMethodEnabled, String countryCode, PaymentObject selectedPaymentObject, final int n, final Object o) {
        // Example: n = 0x6 keeps this countryCode and PaymentObject and takes
        // isPaymentMethodEnabled from the argument, so only the flag changes; the kept
        // PaymentObject is the same reference.
        return paymentMethodData.copy(((n & 0x1) != 0) ? paymentMethodData.isPaymentMethodEnabled : isPaymentMethodEnabled, ((n & 0x2) != 0) ? paymentMethodData.countryCode : countryCode, ((n & 0x4) != 0) ? paymentMethodData.selectedPaymentObject : selectedPaymentObject);
    }

    @NotNull
    @Override
    public String toString() {
        return "PaymentMethodData(isPaymentMethodEnabled=" + this.isPaymentMethodEnabled + ", countryCode=" + this.countryCode + ", selectedPaymentObject=" + this.selectedPaymentObject + ')';
    }

    @Override
    public int hashCode() {
        // The flag contributes 1 or 0, then the code and nested object hashes are folded in with
        // base 31; the nested hash comes from PaymentObject.hashCode.
        return (((this.isPaymentMethodEnabled ? 1 : 0) * 31 + this.countryCode.hashCode()) * 31 + this.selectedPaymentObject.hashCode());
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable final Object o) {
        if (this != o) {
            if (o instanceof app.booking.model.PaymentMethodData) {
                final app.booking.model.PaymentMethodData paymentMethodData = (app.booking.model.PaymentMethodData)o;
                if (this.isPaymentMethodEnabled == paymentMethodData.isPaymentMethodEnabled && Intrinsics.areEqual(this.countryCode, paymentMethodData.countryCode) && Intrinsics.areEqual(this.selectedPaymentObject, paymentMethodData.selectedPaymentObject)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final boolean isPaymentMethodEnabled() {
        return this.isPaymentMethodEnabled;
    }

    public final void setPaymentMethodEnabled(final boolean isPaymentMethodEnabled) {
        this.isPaymentMethodEnabled = isPaymentMethodEnabled;
    }

    @NotNull
    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setCountryCode(@NotNull final String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<set-?>");
        this.countryCode = countryCode;
    }

    @NotNull
    public final PaymentObject getSelectedPaymentObject() {
        return this.selectedPaymentObject;
    }

    public final void setSelectedPaymentObject(@NotNull final PaymentObject selectedPaymentObject) {
        Intrinsics.checkNotNullParameter(selectedPaymentObject, "<set-?>");
        this.selectedPaymentObject = selectedPaymentObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull final Parcel parcel, final int n) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt((int)(this.isPaymentMethodEnabled ? 1 : 0));
        parcel.writeString(this.countryCode);
        // Delegates to PaymentObject, so its name and type follow the code directly in the parcel.
        this.selectedPaymentObject.writeToParcel(parcel, n);
    }

}
