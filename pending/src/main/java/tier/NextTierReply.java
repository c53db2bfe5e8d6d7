package tier;

import he.c_2;

import booking.model.ReplyError;
import booking.model.ReplyWarning;

import java.util.List;

import yg.t_2;

/**
 * Reply wrapper whose fields stay null unless populated, so callers of getData must handle null.
 */
public final class NextTierReply {

    @c_2("data")
    private TierProgression data;
    @c_2("errors")
    private List<ReplyError> errors;
    @c_2("warnings")
    private List<ReplyWarning> warnings;

    public final TierProgression getData() {
        return this.data;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NextTierReply)) return false;
        if (!t_2.a(this.errors, ((NextTierReply) other).errors)) return false;
        if (!t_2.a(this.warnings, ((NextTierReply) other).warnings)) return false;
        if (!t_2.a(this.data, ((NextTierReply) other).data)) return false;
        return true;
    }

    /**
     * Uses the same fields as equals, and absent fields add 0; change both together.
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
