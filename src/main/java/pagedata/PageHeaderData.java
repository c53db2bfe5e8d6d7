/*
 * Immutable, Gson-mapped page header settings: a title, an id and four optional flags, any of
 * which may be absent. equals and hashCode cover all six fields in declaration order, and toString
 * labels the value "Header". A defaulting constructor substitutes null for each argument whose bit
 * is set in a mask.
 */
package pagedata;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PageHeaderData {

    @SerializedName("title")
    @Nullable
    private final String title;

    @SerializedName("id")
    @Nullable
    private final String id;

    /**
     * The flags are Boolean rather than boolean, so an absent JSON key stays null instead of
     * becoming false.
     */
    @SerializedName("hamburgerForApp")
    @Nullable
    private final Boolean hamburgerForApp;

    @SerializedName("backButtonForApp")
    @Nullable
    private final Boolean backButtonForApp;

    @SerializedName("cancelButtonForApp")
    @Nullable
    private final Boolean cancelButtonForApp;

    @SerializedName("popupForApp")
    @Nullable
    private final Boolean popupForApp;

    public PageHeaderData() {
        // Mask 63 (binary 111111) sets all six bits, so every field starts null.
        this(null, null, null, null, null, null, 63, null);
    }

    @NonNull
    public String toString() {
        return "Header(title=" + this.title + ", id=" + this.id + ", hamburgerForApp=" + this.hamburgerForApp + ", backButtonForApp=" + this.backButtonForApp + ", cancelButtonForApp=" + this.cancelButtonForApp + ", popupForApp=" + this.popupForApp + ")";
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // adding 0. Example: if only title is "A", the result is 65 * 31^5 = 1860894815; other
        // values can wrap around on int overflow.
        return (((((this.title == null ? 0 : this.title.hashCode()) * 31
                + (this.id == null ? 0 : this.id.hashCode())) * 31
                + (this.hamburgerForApp == null ? 0 : this.hamburgerForApp.hashCode())) * 31
                + (this.backButtonForApp == null ? 0 : this.backButtonForApp.hashCode())) * 31
                + (this.cancelButtonForApp == null ? 0 : this.cancelButtonForApp.hashCode())) * 31
                + (this.popupForApp == null ? 0 : this.popupForApp.hashCode());
    }

    public boolean equals(@Nullable Object object) {
        if (this != object) {
            // The fields are compared in the same order as in hashCode, and the method returns at
            // the first mismatch; two nulls count as equal.
            if (!(object instanceof PageHeaderData)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, ((PageHeaderData) object).title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.id, ((PageHeaderData) object).id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hamburgerForApp, ((PageHeaderData) object).hamburgerForApp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.backButtonForApp, ((PageHeaderData) object).backButtonForApp)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cancelButtonForApp, ((PageHeaderData) object).cancelButtonForApp)) {
                return false;
            }
            return Intrinsics.areEqual(this.popupForApp, ((PageHeaderData) object).popupForApp);
        }
        return true;
    }

    public PageHeaderData(@Nullable String title, @Nullable String id, @Nullable Boolean hamburgerForApp, @Nullable Boolean backButtonForApp, @Nullable Boolean cancelButtonForApp, @Nullable Boolean popupForApp) {
        this.title = title;
        this.id = id;
        this.hamburgerForApp = hamburgerForApp;
        this.backButtonForApp = backButtonForApp;
        this.cancelButtonForApp = cancelButtonForApp;
        this.popupForApp = popupForApp;
    }

    /**
     * Bits 0x1 through 0x20 of n map to the six parameters in order, and a set bit replaces that
     * argument with null. Example: n = 5 (0x1 | 0x4) nulls title and hamburgerForApp and keeps the
     * rest.
     */
    public PageHeaderData(String title, String id, Boolean hamburgerForApp, Boolean backButtonForApp, Boolean cancelButtonForApp, Boolean popupForApp, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this((n & 1) != 0 ? null : title,
                (n & 2) != 0 ? null : id,
                (n & 4) != 0 ? null : hamburgerForApp,
                (n & 8) != 0 ? null : backButtonForApp,
                (n & 0x10) != 0 ? null : cancelButtonForApp,
                (n & 0x20) != 0 ? null : popupForApp);
    }

    @Nullable
    public final String getId() {
        return id;
    }
    @Nullable
    public final String getTitle() {
        return title;
    }
    @Nullable
    public final Boolean getBackButtonForApp() {
        return backButtonForApp;
    }
    @Nullable
    public final Boolean getCancelButtonForApp() {
        return cancelButtonForApp;
    }

    @Nullable
    public final Boolean getPopupForApp() {
        return popupForApp;
    }
}
