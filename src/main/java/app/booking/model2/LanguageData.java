/*
 * Parcelable pair of a language code and a culture code, both non-null strings, with only the
 * language code exposed by a getter. writeToParcel writes the two strings in field order.
 * Creator.createFromParcel reads them back in that order through the null-checking constructor.
 * The no-argument constructor passes mask 3, so both fields default to empty strings. Equality
 * compares both fields, and the hash combines them.
 */
package app.booking.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LanguageData implements Parcelable {

    private String languageCode;

    private String cultureCode;

    public final String getLanguageCode() {
        return this.languageCode;
    }


    public LanguageData(@NotNull String languageCode, @NotNull String cultureCode) {
        super();
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(cultureCode, "cultureCode");
        this.languageCode = languageCode;
        this.cultureCode = cultureCode;
    }

    // Each set bit of defaultsMask selects an empty string for that parameter
    public LanguageData(String languageCode, String cultureCode, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 3 is binary 11, so bit value 1 blanks languageCode and bit value 2 blanks
        // cultureCode; mask 2 would keep the given language code.
        this((defaultsMask & 1) != 0 ? "" : languageCode, (defaultsMask & 2) != 0 ? "" : cultureCode);
    }

    public LanguageData() {
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    @NotNull
    @Override
    public String toString() {
        return "LanguageData(languageCode=" + this.languageCode + ", cultureCode=" + this.cultureCode + ")";
    }

    @Override
    public int hashCode() {
        // Computed as languageHash * 31 + cultureHash, so swapping the two values generally gives
        // a different hash.
        return this.languageCode.hashCode() * 31 + this.cultureCode.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof LanguageData) {
                LanguageData that = (LanguageData) other;
                if (Intrinsics.areEqual(this.languageCode, that.languageCode) && Intrinsics.areEqual(this.cultureCode, that.cultureCode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order matters: createFromParcel reads the language code first and the culture code
        // second.
        out.writeString(this.languageCode);
        out.writeString(this.cultureCode);
    }

    public static final Parcelable.Creator<LanguageData> CREATOR;

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<LanguageData> {
        @Override
        public final LanguageData createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read left to right, so the first string becomes languageCode. If
            // either string read back is null, the constructor's check throws.
            return new LanguageData(parcel.readString(), parcel.readString());
        }

        @Override
        public final LanguageData[] newArray(int size) {
            return new LanguageData[size];
        }
    }
}
