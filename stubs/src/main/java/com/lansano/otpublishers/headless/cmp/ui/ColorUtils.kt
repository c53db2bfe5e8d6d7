// Stand-in for the consent SDK core's colour helpers (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp.ui

import android.graphics.Color

object ColorUtils {
    /** The colour of a "#RRGGBB"/"#AARRGGBB" string, or the default when it is empty or no colour. */
    @JvmStatic
    fun parseColor(defaultColor: Int, color: String?): Int {
        if (color.isNullOrBlank()) return defaultColor
        return try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    /** As parseColor, for colours that may come without their "#". */
    @JvmStatic
    fun withAlphaColor(defaultColor: Int, color: String?): Int =
        parseColor(defaultColor, if (color != null && !color.startsWith("#")) "#$color" else color)

    @JvmStatic
    fun parseColorOrDefault(defaultColor: Int, color: String?): Int = parseColor(defaultColor, color)

    @JvmStatic
    fun getColor(defaultColor: Int, color: String?): Int = parseColor(defaultColor, color)
}

/** This colour laid half over the other (each channel the mean of the two). */
fun Int.blendColor(other: Int): Int = Color.argb(
    (Color.alpha(this) + Color.alpha(other)) / 2,
    (Color.red(this) + Color.red(other)) / 2,
    (Color.green(this) + Color.green(other)) / 2,
    (Color.blue(this) + Color.blue(other)) / 2
)
