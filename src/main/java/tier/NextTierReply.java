/*
 * Gson-mapped reply for a next-tier request, holding the tier progression data plus any API errors
 * and warnings. Only the data has a getter. equals, hashCode and toString compare and print all
 * three fields.
 */
package tier;

import com.google.gson.annotations.SerializedName;

import booking.model.ApiError;
import booking.model.ApiWarning;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NextTierReply {

    @SerializedName("data")
    private TierProgression data;
    @SerializedName("errors")
    private List<ApiError> errors;
    @SerializedName("warnings")
    private List<ApiWarning> warnings;

    public final TierProgression getData() {
        return this.data;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so replies with the same missing fields still
     * match.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NextTierReply)) return false;
        if (!Intrinsics.areEqual(this.errors, ((NextTierReply) other).errors)) return false;
        if (!Intrinsics.areEqual(this.warnings, ((NextTierReply) other).warnings)) return false;
        if (!Intrinsics.areEqual(this.data, ((NextTierReply) other).data)) return false;
        return true;
    }

    /**
     * Combines errors, warnings and data in that order with factor 31, counting null as 0, so
     * equal replies always give equal hashes.
     */
    public int hashCode() {
        int result = this.errors == null ? 0 : this.errors.hashCode();
        result = result * 31 + (this.warnings == null ? 0 : this.warnings.hashCode());
        result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
        return result;
    }

    public String toString() {
        return "NextTierReply(errors=" + this.errors + ", warnings=" + this.warnings + ", data=" + this.data + ")";
    }
}
