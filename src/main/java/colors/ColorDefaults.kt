package colors

import app.R

/** The tier badge's colours when no tier is known. */
object ColorDefaults {
    @JvmField val DEFAULT_TEXT_COLOR = R.color.tier_default_text
    @JvmField val DEFAULT_BACKGROUND_COLOR = R.color.tier_default_background
}
