package theme

import app.R

/** The colours a style-kit background falls back to when the kit has none for its name. */
object Defaults {
    @JvmField val backgroundColor = R.color.defaultBackground
    @JvmField val shadowColor = R.color.defaultShadow
}
