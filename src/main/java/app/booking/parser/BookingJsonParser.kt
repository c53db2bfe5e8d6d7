/*
 * Parses booking JSON, given either as a flat object or wrapped under data and booking, into
 * string maps or into typed section maps. parseAndStore sorts each top-level entry by whether its
 * key is in the RemoteConfig key set and seeds AppCache with values for keys it doesn't hold yet.
 * It then hands both maps to the optional listener and persists them: remote-config entries are
 * written through FileStore and the rest through KeyValueStore, which is given the callback.
 * parseSection returns one chosen section as a map. Malformed or mis-shaped JSON surfaces as
 * BookingParseException.
 */
package app.booking.parser

import app.cache.AppCache
import app.errors.ErrorObject
import app.exceptions.BookingParseException
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.dalrotia.mdp.androidCommon.mdpstorage.FileStore
import com.dalrotia.mdp.androidCommon.mdpstorage.KeyValueStore
import org.json.JSONException
import org.json.JSONObject
import strings.RemoteConfig

object BookingJsonParser {

    fun parseAndStore(
        jsonInput: String,
        callback: () -> Unit,
        storeDirectly: Boolean,
        listener: ((Map<String, String>, Map<String, String>) -> Unit)?
    ) {
        try {
            val jsonObject = if (storeDirectly) {
                JSONObject(jsonInput)
            } else {
                val data = JSONObject(jsonInput).getJSONObject("data")
                val booking = data.getJSONObject("booking")
                booking.getJSONObject("mindexa")
            }

            val globalList = if (storeDirectly) jsonObject else jsonObject.getJSONObject("globalList")
            val keys = globalList.keys()

            val parameterMap = mutableMapOf<String, String>()
            val otherMap = mutableMapOf<String, String>()

            while (keys.hasNext()) {
                val key = keys.next()
                // toString turns every value into text, so a number 5 becomes "5" and a nested
                // object becomes its JSON text.
                val value = globalList.get(key).toString()

                if (RemoteConfig.instance.getKeys().contains(key)) {
                    if (parameterMap[key] == null) {
                        parameterMap[key] = value
                    }
                } else {
                    otherMap[key] = value
                }

                // The cache is filled only when the key is absent, so a value cached by an earlier
                // call wins over a later one for the same key.
                if (AppCache.instance.cache.get(key) == null) {
                    AppCache.instance.cache.put(key, value)
                }
            }

            // The listener sees both maps before any persistence starts.
            listener?.invoke(parameterMap, otherMap)

            // With no remote-config keys matched, the executor is skipped and the other values are
            // saved at once; the callback is still passed on either way.
            if (parameterMap.isEmpty()) {
                storeAndNotify(otherMap, callback)
            } else {
                // Persist the known parameters first, then store the remaining values
                asyncCoroutinesExecutor(
                    { persistParams(parameterMap) },
                    { storeAndNotify(otherMap, callback) }
                )
            }

        } catch (e: JSONException) {
            // Missing keys and unparsable text both end here; only JSONException is translated.
            throw BookingParseException("Invalid JSON passed and/or JSON passed does not match required format")
        }
    }

    fun parseSection(jsonInput: String, mapType: String, rawJson: Boolean = true): Map<String, Any> {
        val map = mutableMapOf<String, Any>()

        try {
            var jsonObject = if (rawJson) {
                JSONObject(jsonInput)
            } else {
                val data = JSONObject(jsonInput).getJSONObject("data")
                val booking = data.getJSONObject("booking")
                booking.getJSONObject("mindexa")
            }

            when (mapType) {
                "ERROR" -> {
                    if (!rawJson) jsonObject = jsonObject.getJSONObject("errors")
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // Each error entry must itself be a JSON object, which parseErrorObject
                        // turns into an ErrorObject.
                        val value = jsonObject.get(key) as JSONObject
                        map[key] = parseErrorObject(value)
                    }
                }
                "LABEL" -> {
                    if (!rawJson) jsonObject = jsonObject.getJSONObject("labels")
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        map[key] = jsonObject.get(key) as String
                    }
                }
                "PARAMETER" -> {
                    if (!rawJson) jsonObject = jsonObject.getJSONObject("siteParam")
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        map[key] = jsonObject.get(key) as String
                    }
                }
                "BASE_PARAM" -> {
                    jsonObject = jsonObject.getJSONObject("data")
                        .getJSONObject("globalData")
                        .getJSONObject("global")
                        .getJSONObject("requestParam")
                        .getJSONObject("baseParams")
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        map[key] = jsonObject.get(key)
                    }
                }
                else -> throw BookingParseException("Internal exception pass a valid map type to parse")
            }

        } catch (e: JSONException) {
            throw BookingParseException("Invalid JSON passed and/or JSON passed does not match required format")
        }

        return map
    }

    private fun parseErrorObject(value: JSONObject): ErrorObject {
        return try {
            // org.json's getInt also accepts a numeric string, so "42" and 42 both give 42.
            val errorId = value.getInt("errorid")
            val localizedMessage = value.getString("localizedMessage")
            val severity = value.getString("severity")
            ErrorObject(errorId, localizedMessage, severity)
        } catch (e: JSONException) {
            throw BookingParseException("Invalid JSON passed and/or JSON passed does not match required format")
        }
    }

    private fun storeAndNotify(map: Map<String, String>, callback: () -> Unit) {
        // The callback is handed to saveAll rather than called here, so its timing follows
        // KeyValueStore.
        KeyValueStore.companion.saveAll(map) { callback() }
    }

    private fun persistParams(map: Map<String, String>) {
        // One file per entry, named by the key and holding the value.
        map.forEach { (key, value) ->
            FileStore.instance.writeFile(key, value)
        }
    }

}
