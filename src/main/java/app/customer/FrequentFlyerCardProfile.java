/*
 * Pairs a frequent flyer card with the list of loyalty awards for it, as Gson reads them from
 * JSON. CustomerProfile reaches it through getFrequentFlyerCardProfile. Both fields may be null,
 * and the getters return them as stored.
 */
package app.customer;

import java.util.List;

import booking.model.FrequentFlyerCard;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FrequentFlyerCardProfile {
    @SerializedName("frequentFlyerCard")
    private FrequentFlyerCard frequentFlyerCard;
    @SerializedName("loyaltyAwards")
    private List<LoyaltyAward> loyaltyAwards;

    public final FrequentFlyerCard getFrequentFlyerCard() {
        return this.frequentFlyerCard;
    }

    public final List<LoyaltyAward> getLoyaltyAwards() {
        return this.loyaltyAwards;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FrequentFlyerCardProfile)) {
            return false;
        }
        FrequentFlyerCardProfile other = (FrequentFlyerCardProfile) o;
        // Null-safe comparison: a missing card on both sides counts as a match.
        if (!Intrinsics.areEqual(this.frequentFlyerCard, other.frequentFlyerCard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loyaltyAwards, other.loyaltyAwards)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        FrequentFlyerCard frequentFlyerCard = this.frequentFlyerCard;
        int i = 0;
        // For example, with the card null and the awards an empty list, the result is 0 * 31 + 1 =
        // 1, since an empty list hashes to 1.
        int result = (frequentFlyerCard == null ? 0 : frequentFlyerCard.hashCode()) * 31;
        List<LoyaltyAward> loyaltyAwards = this.loyaltyAwards;
        if (loyaltyAwards != null) {
            i = loyaltyAwards.hashCode();
        }
        return result + i;
    }

    public String toString() {
        FrequentFlyerCard frequentFlyerCard = this.frequentFlyerCard;
        List<LoyaltyAward> loyaltyAwards = this.loyaltyAwards;
        return "FrequentFlyerCardProfile(frequentFlyerCard=" + frequentFlyerCard + ", loyaltyAwards=" + loyaltyAwards + ")";
    }
}
