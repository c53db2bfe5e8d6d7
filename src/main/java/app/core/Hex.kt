package app.core

import java.util.Locale

/** An ARGB colour as "#AARRGGBB" (a transparent one starts with "#00"). */
val Int.hex: String get() = String.format(Locale.ROOT, "#%08X", this)
