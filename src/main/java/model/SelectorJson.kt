package model

import org.json.JSONObject

/** What identifies a node of a client-mode snapshot: its name, id, index among its siblings and path. */
class SelectorJson(
    val name: String,
    val id: String? = null,
    val index: Int = 0,
    val incrementalPath: String,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("name", name)
        .put("id", id ?: JSONObject.NULL)
        .put("index", index)
        .put("path", incrementalPath)
}
