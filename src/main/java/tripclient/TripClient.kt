package tripclient

import android.content.Context
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RetrieveRequestKt
import org.json.JSONObject

/**
 * Builds the request (URL, POST parameters) that opens a trip on the web back end: the retrieve by
 * booking reference and last name, completed by the "gettrip" config. Its "params" go with every
 * trip request; the entry named by key (the trip page to open) adds its own.
 */
object TripClient {
    @JvmField val instance = this

    fun fetchTrip(recLoc: String, lastName: String, context: Context, jsonConfig: JSONObject): Pair<String, Map<String, String>> {
        val (url, params) = RetrieveRequestKt.buildRetrieveRequest(context, recLoc, lastName)
        jsonConfig.optJSONObject("params")?.let { params.putAll(AppDataKt.parseStringMap(it)) }
        return url to params
    }

    fun fetchTripWithKey(recLoc: String, lastName: String, key: String, context: Context, jsonConfig: JSONObject): Pair<String, Map<String, String>> {
        val (url, params) = fetchTrip(recLoc, lastName, context, jsonConfig)
        return url to (jsonConfig.optJSONObject(key)?.let { params + AppDataKt.parseStringMap(it) } ?: params)
    }
}
