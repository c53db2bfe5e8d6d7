package app.query

import strings.RemoteConfig

/**
 * Builds the REFX get-trip page request of a booking: the page URL (site parameter
 * langRefxGetTripUrl) and the post parameters naming the booking and the page to open on it.
 */
object TripQueryBuilder {

    fun buildBookingQuery(recLoc: String, lastName: String, flow: String, key: String = ""): Pair<String, HashMap<String, String>> {
        val params: HashMap<String, String> = LinkedHashMap()
        params["pnr"] = recLoc
        params["lastName"] = lastName
        params["TRIP_FLOW_TYPE"] = flow
        if (key.isNotEmpty()) params["WDS_INPUT_MODE"] = key
        params["WDS_MOBILEAPP_EMBEDDED"] = "TRUE"
        return Pair(RemoteConfig.getString("langRefxGetTripUrl"), params)
    }
}
