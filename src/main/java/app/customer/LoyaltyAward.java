package app.customer;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The amount is kept as the raw JSON string, not parsed into a number, so callers must convert it
 * themselves.
 */
public final class LoyaltyAward {
    @SerializedName("amount")
    private String amount;
    @SerializedName("category")
    private AwardCategory category;

    public final String getAmount() {
        return this.amount;
    }

    public final AwardCategory getCategory() {
        return this.category;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoyaltyAward)) {
            return false;
        }
        LoyaltyAward other = (LoyaltyAward) o;
        if (!Intrinsics.areEqual(this.amount, other.amount)) {
            return false;
        }
        // Enum constants are single instances, so comparing references is enough, and two null
        // categories match.
        if (this.category != other.category) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String amount = this.amount;
        int i = 0;
        int result = (amount == null ? 0 : amount.hashCode()) * 31;
        AwardCategory awardCategory = this.category;
        if (awardCategory != null) {
            // An enum hash comes from the object's identity, so this value can differ from one JVM
            // run to the next and should not be stored.
            i = awardCategory.hashCode();
        }
        return result + i;
    }

    public String toString() {
        String amount = this.amount;
        AwardCategory awardCategory = this.category;
        return "LoyaltyAward(amount=" + amount + ", category=" + awardCategory + ")";
    }
}
