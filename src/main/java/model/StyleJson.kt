package model

import org.json.JSONObject

/**
 * How a node of a client-mode snapshot looks: its place and size in pixels, elevation, image
 * (Base64 PNG) or colour, visibility, alpha and whether it scrolls.
 */
class StyleJson(
    val width: Int,
    val height: Int,
    val positionX: Int,
    val positionY: Int,
    val elevation: Float = 0f,
    val backgroundImage: String?,
    val backgroundColor: String,
    val visible: Boolean,
    val alpha: Float,
    val scrollable: Boolean? = null,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("x", positionX)
        .put("y", positionY)
        .put("width", width)
        .put("height", height)
        .put("elevation", elevation.toDouble())
        .put("backgroundImage", backgroundImage ?: JSONObject.NULL)
        .put("backgroundColor", backgroundColor)
        .put("visible", visible)
        .put("alpha", alpha.toDouble())
        .put("scrollable", scrollable ?: false)
}
