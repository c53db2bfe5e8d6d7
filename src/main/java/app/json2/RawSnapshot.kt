package app.json2

import org.json.JSONArray
import org.json.JSONObject

/**
 * One node of a client-mode snapshot: what it is (nodeJson), where and how it shows (bounds), its
 * scroller's state (style) and its children. A node whose content comes whole from elsewhere (a
 * web view's DOM) carries it in json, with state 2.
 */
class RawSnapshot {
    @JvmField var json: JSONObject = JSONObject()
    @JvmField var state: Int = 0
    @JvmField var nodeJson: JSONObject? = null
    @JvmField var bounds: JSONObject = JSONObject()
    @JvmField var style: JSONObject? = null
    @JvmField var children: List<RawSnapshot>? = null

    fun toJson(): JSONObject {
        val out = JSONObject()
        if (state == 2) out.put("dom", json)
        out.put("node", nodeJson ?: JSONObject.NULL)
        out.put("bounds", bounds)
        out.put("style", style ?: JSONObject.NULL)
        out.put("children", JSONArray().apply { children?.forEach { put(it.toJson()) } })
        return out
    }
}
