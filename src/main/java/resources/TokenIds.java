package resources;

import app.R;

/** Colour tokens of the design system, as colour resources. */
public final class TokenIds {
    /** Background of the cards of the profile pages (the member's card on the claim form). */
    public static final int CardBg = R.color.claimCardBg;

    private TokenIds() {
    }
}
