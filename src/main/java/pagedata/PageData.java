/*
 * Gson-mapped holder for an optional "header" section. Equals, hashCode and toString all rest on
 * that one field, which the no-arg path leaves null.
 */
package pagedata;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageData {
    @SerializedName("header")
    @Nullable
    private final PageHeaderData header;

    public PageData() {
        this(null, 1, null);
    }

    public PageData(@Nullable PageHeaderData header) {
        this.header = header;
    }

    /**
     * If bit 0 of n is set, null replaces the argument; with n = 1 from the no-arg constructor,
     * header is null.
     */
    public PageData(PageHeaderData o, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this((n & 1) != 0 ? null : o);
    }

    @Nullable
    public final PageHeaderData getHeader() {
        return this.header;
    }

    public int hashCode() {
        PageHeaderData header = this.header;
        // Null hashes to 0, consistent with equals, where Intrinsics.areEqual matches two nulls.
        return header == null ? 0 : header.hashCode();
    }

    @NonNull
    public String toString() {
        return "PageData(header=" + this.header + ")";
    }

    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof PageData) {
                if (Intrinsics.areEqual(this.header, ((PageData) object).header)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

}
