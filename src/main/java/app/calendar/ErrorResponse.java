/*
 * Gson-mapped error body holding the error and error_description keys. Both are nullable, and only
 * the description has a getter. equals, hashCode and toString use both fields.
 */
package app.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponse {
    @Expose
    @SerializedName("error")
    private final String error;
    @Expose
    @SerializedName("error_description")
    private final String errorDescription;

    public ErrorResponse() {
        // Mask 3 sets both bits, so both fields become null.
        this((String) null, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public final String getErrorDescription() {
        return this.errorDescription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResponse)) {
            return false;
        }
        ErrorResponse errorResponse = (ErrorResponse) obj;
        if (!Intrinsics.areEqual(this.error, errorResponse.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorDescription, errorResponse.errorDescription)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.error;
        int i = 0;
        // With error null and errorDescription "x", the result is 0 * 31 + "x".hashCode().
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.errorDescription;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ErrorResponse(error=" + this.error + ", errorDescription=" + this.errorDescription + ")";
    }

    public ErrorResponse(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    public ErrorResponse(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 nulls error and bit 2 nulls errorDescription. The marker is ignored.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2);
    }
}
