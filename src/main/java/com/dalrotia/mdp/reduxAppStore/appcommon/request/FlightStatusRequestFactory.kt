package com.dalrotia.mdp.reduxAppStore.appcommon.request

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The web back end's flight-status page of one flight: URL and form parameters. */
object FlightStatusRequestFactory {
    @JvmStatic
    fun create(context: Context, flightNumber: String, date: Long, carrier: String): Pair<String, HashMap<String, String>> {
        val helper = RequestHelper.INSTANCE
        val url = helper.makeBaseUri(context).buildUpon()
            .appendQueryParameter("EMBEDDED_TRANSACTION", "FlightStatus").toString()
        val params = HashMap<String, String>()
        helper.addCommonParams(context, params)
        helper.addDeviceParams(params)
        params["AIRLINE_CODE"] = carrier
        params["FLIGHT_NUMBER"] = flightNumber
        params["DEPARTURE_DATE"] = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(date))
        return Pair(url, params)
    }
}
