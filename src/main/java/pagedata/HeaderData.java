/*
 * Gson-mapped wrapper around an optional "pageData" object. Equality and hashing depend on that
 * single field alone, and the defaulting constructors leave it null.
 */
package pagedata;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderData {
    @SerializedName("pageData")
    @Nullable
    private final PageData pageData;

    public HeaderData() {
        this(null, 1, null);
    }

    public HeaderData(@Nullable PageData pageData) {
        this.pageData = pageData;
    }

    /**
     * When bit 0 of n is set, the argument is ignored and null is used; the no-arg constructor
     * passes 1, so pageData starts null.
     */
    public HeaderData(PageData o, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this((n & 1) != 0 ? null : o);
    }

    @Nullable
    public final PageData getPageData() {
        return this.pageData;
    }

    public int hashCode() {
        PageData pageData = this.pageData;
        // A null field hashes to 0, which agrees with equals treating two null fields as equal.
        if (pageData == null) return 0;
        return pageData.hashCode();
    }

    @NonNull
    public String toString() {
        return "HeaderData(pageData=" + this.pageData + ")";
    }

    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof HeaderData) {
                if (Intrinsics.areEqual(this.pageData, ((HeaderData) object).pageData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
