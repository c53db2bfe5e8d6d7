package webdata

import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the data a web page hands to the app (handleWebData): a JSON object whose fields are
 * stored entries, e.g. {"DB_SSCI_BOARDINGPASS": [...]} stores that list under its name.
 */
class WebDataProcessor private constructor() {

    fun process(data: String) {
        try {
            val json = JSONObject(data)
            for (key in json.keys()) {
                EntryStore.instance.saveEntry(key, json.get(key).toString(), null)
            }
        } catch (e: JSONException) {
            Logger2.error("Web data is not a JSON object: ${e.message}")
        }
    }

    companion object {
        @JvmField val instance = WebDataProcessor()
    }
}
