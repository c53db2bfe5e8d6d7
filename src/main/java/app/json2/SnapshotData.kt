package app.json2

import android.graphics.Rect
import org.json.JSONArray
import org.json.JSONObject

/** A client-mode snapshot of one screen, as it is sent: the pane's bounds, the screen name, its slices and nodes. */
class SnapshotData {
    var bounds: Rect? = null
    var screenName: String = ""
    var viewSlices: List<Rect> = emptyList()
    var rawSnapshots: List<RawSnapshot> = emptyList()

    fun toJson(): JSONObject = JSONObject()
        .put("screenName", screenName)
        .put("bounds", bounds?.let { rectJson(it) } ?: JSONObject.NULL)
        .put("viewSlices", JSONArray().apply { viewSlices.forEach { put(rectJson(it)) } })
        .put("nodes", JSONArray().apply { rawSnapshots.forEach { put(it.toJson()) } })

    private fun rectJson(rect: Rect) = JSONObject()
        .put("x", rect.left).put("y", rect.top).put("width", rect.width()).put("height", rect.height())
}
