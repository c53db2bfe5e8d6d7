package com.dalrotia.mdp.viewProfilePage

import app.R

/**
 * The loyalty tiers as the profile pages show them: the tier code the back end sends, the tier's
 * display name, the level name kept on a traveller, and the badge's text and background colours.
 */
enum class ProfileViewModel(
    val code: String,
    val tierName: String,
    val levelName: String,
    val textColor: Int,
    val backgroundColor: Int
) {
    Classic("CLASSIC", "Classic", "Classic", R.color.tier_classic_text, R.color.tier_classic_background),
    Silver("SILVER", "Silver", "Silver", R.color.tier_silver_text, R.color.tier_silver_background),
    Gold("GOLD", "Gold", "Gold", R.color.tier_gold_text, R.color.tier_gold_background),
    Platinum("PLATINUM", "Platinum", "Platinum", R.color.tier_platinum_text, R.color.tier_platinum_background),
    Corporate("CORPORATE", "Corporate", "Corporate", R.color.tier_corporate_text, R.color.tier_corporate_background),
    Family("FAMILY", "Family", "Family", R.color.tier_family_text, R.color.tier_family_background);

    companion object {
        /** The tier of a code or name as the back end sends it (any case); null when unknown. */
        fun getProfile(id: String?): ProfileViewModel? =
            values().firstOrNull { it.code.equals(id?.trim(), true) || it.tierName.equals(id?.trim(), true) }

        fun create(id: String?): ProfileViewModel? = getProfile(id)

        fun fromName(name: String?): ProfileViewModel? = getProfile(name)

        fun forCompany(company: String?): ProfileViewModel? = getProfile(company)
    }
}
