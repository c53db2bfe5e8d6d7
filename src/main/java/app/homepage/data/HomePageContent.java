/*
 * Groups the home page's cards into five lists: promo, custom, loyalty, discover and adhoc. Any
 * list may be null. Each list is stored as given and then compared, hashed and printed as a whole.
 */
package app.homepage.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomePageContent {
    private final List<CustomCard2> promoContent;

    private final List<CustomCard2> customCard;

    private final List<CustomCard2> loyaltyCard;

    private final List<CustomCard2> discoverContent;

    private final List<CustomCard2> adhocContent;

    public HomePageContent(List<CustomCard2> promoContent, List<CustomCard2> customCard, List<CustomCard2> loyaltyCard, List<CustomCard2> discoverContent, List<CustomCard2> adhocContent) {
        this.promoContent = promoContent;
        this.customCard = customCard;
        this.loyaltyCard = loyaltyCard;
        this.discoverContent = discoverContent;
        this.adhocContent = adhocContent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HomePageContent)) return false;

        HomePageContent otherHomePageContent = (HomePageContent)other;
        // Lists are compared element by element, in order, through CustomCard2.equals; a null list
        // equals only another null list.
        if (!Intrinsics.areEqual(this.promoContent, otherHomePageContent.promoContent)) return false;
        if (!Intrinsics.areEqual(this.customCard, otherHomePageContent.customCard)) return false;
        if (!Intrinsics.areEqual(this.loyaltyCard, otherHomePageContent.loyaltyCard)) return false;
        if (!Intrinsics.areEqual(this.discoverContent, otherHomePageContent.discoverContent)) return false;

        return Intrinsics.areEqual(this.adhocContent, otherHomePageContent.adhocContent);
    }

    public final List<CustomCard2> getAdhocContent() {
        return this.adhocContent;
    }

    public final List<CustomCard2> getCustomCard() {
        return this.customCard;
    }

    public final List<CustomCard2> getDiscoverContent() {
        return this.discoverContent;
    }

    public final List<CustomCard2> getLoyaltyCard() {
        return this.loyaltyCard;
    }

    public final List<CustomCard2> getPromoContent() {
        return this.promoContent;
    }

    @Override
    public int hashCode() {
        // Each null list adds 0. Example: with all five null the result is 0, and with only
        // adhocContent set it is that list's hash, since the earlier zeros stay zero through the
        // *31 steps.
        int result = (this.promoContent == null ? 0 : this.promoContent.hashCode());
        result = result * 31 + (this.customCard == null ? 0 : this.customCard.hashCode());
        result = result * 31 + (this.loyaltyCard == null ? 0 : this.loyaltyCard.hashCode());
        result = result * 31 + (this.discoverContent == null ? 0 : this.discoverContent.hashCode());
        result = result * 31 + (this.adhocContent == null ? 0 : this.adhocContent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The output starts with "Data(" instead of the class name.
        return "Data(promoContent=" + this.promoContent + ", customCard=" + this.customCard + ", loyaltyCard=" + this.loyaltyCard + ", discoverContent=" + this.discoverContent + ", adhocContent=" + this.adhocContent + ')';
    }
}
