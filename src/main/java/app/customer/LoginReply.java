/*
 * Wraps a login response. The customer data sits under "data", alongside lists of API errors and
 * warnings. Only data has a getter, so callers reach CustomerInformation and from there the
 * customer profiles. Any of the three fields may be null.
 */
package app.customer;

import java.util.List;

import booking.model.ApiError;
import booking.model.ApiWarning;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginReply {
    /**
     * Gson leaves this field null when the JSON has no "data" key, so callers of getData must
     * handle null.
     */
    @SerializedName("data")
    private CustomerInformation data;
    @SerializedName("errors")
    private List<ApiError> errors;
    @SerializedName("warnings")
    private List<ApiWarning> warnings;

    public final CustomerInformation getData() {
        return this.data;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginReply)) {
            return false;
        }
        LoginReply other = (LoginReply) o;
        // Checks errors, then warnings, then data, and returns false at the first field that
        // differs.
        if (!Intrinsics.areEqual(this.errors, other.errors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warnings, other.warnings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, other.data)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<ApiError> errors = this.errors;
        int i = 0;
        // Null lists count as 0. With errors and warnings both empty lists (hash 1 each) and data
        // null, the result is (1 * 31 + 1) * 31 + 0 = 992.
        int result = (errors == null ? 0 : errors.hashCode()) * 31;
        List<ApiWarning> warnings = this.warnings;
        int result2 = (result + (warnings == null ? 0 : warnings.hashCode())) * 31;
        CustomerInformation customerInformation = this.data;
        if (customerInformation != null) {
            i = customerInformation.hashCode();
        }
        return result2 + i;
    }

    public String toString() {
        List<ApiError> errors = this.errors;
        List<ApiWarning> warnings = this.warnings;
        CustomerInformation customerInformation = this.data;
        return "LoginReply(errors=" + errors + ", warnings=" + warnings + ", data=" + customerInformation + ")";
    }
}
