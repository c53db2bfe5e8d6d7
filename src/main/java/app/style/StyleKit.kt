package app.style

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.font.FontObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's colours and fonts by style key, loaded from the bundled colors.json and fonts.json.
 * A colour entry is one colour ("#1F3A93") or a gradient: its stops then its direction
 * ("#FFFFFF,#000000,T_B", as a string or a JSON array). A font entry is {"name", "typeface", "size"}.
 */
class StyleKit {
    companion object {
        private var colors: Map<String, List<String>> = emptyMap()
        private var fonts: Map<String, FontObject> = emptyMap()

        @JvmStatic
        fun loadStyles(colorsJson: String, fontsJson: String) {
            val colorObject = JSONObject(colorsJson)
            colors = colorObject.keys().asSequence().associateWith { key ->
                when (val value = colorObject.get(key)) {
                    is JSONArray -> (0 until value.length()).map { value.getString(it).trim() }
                    else -> split(value.toString())
                }
            }
            val fontObject = JSONObject(fontsJson)
            fonts = fontObject.keys().asSequence().associateWith { key ->
                val font = fontObject.getJSONObject(key)
                FontObject(font.optString("name"), font.optString("typeface"), font.optInt("size"))
            }
        }

        /** The colour list of a style key, or the colours written in the string itself ("#..."); empty for an unknown key. */
        @JvmStatic
        fun parse(colorString: String): List<String> =
            colors[colorString] ?: if (colorString.startsWith("#")) split(colorString) else emptyList()

        @JvmStatic
        fun getGradientColors(key: String): List<String> = parse(key)

        /** The first colour of a style key, or null when the key has none. */
        @JvmStatic
        fun getColor(key: String): String? = colors[key]?.firstOrNull()

        @JvmStatic
        fun getFont(key: String): FontObject? = fonts[key]

        /** A gradient of the stops, in the direction given last (L_R, T_B, TL_BR, TR_BL; top to bottom otherwise). */
        @JvmStatic
        fun buildGradient(colorList: List<String>): GradientDrawable {
            val orientation = when (colorList.lastOrNull()) {
                "L_R" -> GradientDrawable.Orientation.LEFT_RIGHT
                "TL_BR" -> GradientDrawable.Orientation.TL_BR
                "TR_BL" -> GradientDrawable.Orientation.TR_BL
                else -> GradientDrawable.Orientation.TOP_BOTTOM
            }
            val stops = colorList.dropLast(1).map { Color.parseColor(it) }.toIntArray()
            return GradientDrawable(orientation, stops)
        }

        private fun split(value: String) = value.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }
}
