/*
 * Immutable action carrying a promo code string, stored exactly as given with no trimming or
 * validation.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Used for Getting Promo code
 */
public final class PromoCodeEvent implements Action {
    private final String promoCode;

    public PromoCodeEvent(String promoCode) {
        this.promoCode = promoCode;
    }

    public final String getPromoCode() {
        return promoCode;
    }
}
