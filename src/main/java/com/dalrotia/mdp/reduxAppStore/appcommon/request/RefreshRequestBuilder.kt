package com.dalrotia.mdp.reduxAppStore.appcommon.request

import android.content.Context

/**
 * The trip refresh request of TripRefresher: the retrieve-booking form POST for a booking
 * reference and last name, with the app version, as REQ_URL and REQ_PARAMS.
 */
object RefreshRequestBuilder {
    @JvmStatic
    fun build(context: Context, recLoc: String, lastName: String, version: String): Map<String, Any> {
        val (url, params) = RetrieveRequestKt.buildRetrieveRequest(context, recLoc, lastName)
        params["WDS_MOBILEAPP_VERSION"] = version
        return mapOf("REQ_URL" to url, "REQ_PARAMS" to params)
    }
}
