/*
 * Gson-mapped tier progression: current tier, next tier and the points still needed to upgrade.
 * Value equality, hashing and toString cover all three fields.
 */
package tier;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TierProgression {

    @SerializedName("nextTierLevel")
    private String nextTierLevel;
    @SerializedName("tierLevel")
    private String tierLevel;
    /**
     * Boxed Integer, so it stays null when the JSON omits the field, rather than becoming 0.
     */
    @SerializedName("pointsRequiredForUpgrade")
    private Integer pointsRequiredForUpgrade;

    /**
     * tierLevel has no getter; outside this class it is only seen through equals, hashCode and
     * toString.
     */
    public final String getNextTierLevel() {
        return this.nextTierLevel;
    }

    public final Integer getPointsRequiredForUpgrade() {
        return this.pointsRequiredForUpgrade;
    }

    /**
     * Each field is compared null-safely; two instances with every field missing are equal.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TierProgression)) return false;
        if (!Intrinsics.areEqual(this.tierLevel, ((TierProgression) other).tierLevel)) return false;
        if (!Intrinsics.areEqual(this.nextTierLevel, ((TierProgression) other).nextTierLevel)) return false;
        if (!Intrinsics.areEqual(this.pointsRequiredForUpgrade, ((TierProgression) other).pointsRequiredForUpgrade))
            return false;
        return true;
    }

    /**
     * Folds tierLevel, nextTierLevel and points in order with factor 31, nulls as 0; with all
     * fields null the result is 0.
     */
    public int hashCode() {
        int result = this.tierLevel == null ? 0 : this.tierLevel.hashCode();
        result = result * 31 + (this.nextTierLevel == null ? 0 : this.nextTierLevel.hashCode());
        result = result * 31 + (this.pointsRequiredForUpgrade == null ? 0 : this.pointsRequiredForUpgrade.hashCode());
        return result;
    }

    public String toString() {
        return "TierProgression(tierLevel=" + this.tierLevel + ", nextTierLevel=" + this.nextTierLevel + ", pointsRequiredForUpgrade=" + this.pointsRequiredForUpgrade + ")";
    }
}
