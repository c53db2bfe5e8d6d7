package com.dalrotia.mdp.reduxAppStore.appcommon.request

import android.content.Context
import app.session2.SessionInfo
import strings.RemoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The flight status web page request (site parameter flightStatusWebUrl): by route, or by flight
 * (carrier, number and day of departure).
 */
object FlightStatusRequestFactory {

    @JvmStatic
    fun getFlightStatusUrl(): String = RemoteConfig.getString("flightStatusWebUrl")

    @JvmStatic
    fun buildRouteParams(departureCode: String, arrivalCode: String): HashMap<String, String> {
        val params = commonParams()
        params["origin"] = departureCode
        params["destination"] = arrivalCode
        return params
    }

    /** date is the departure day as epoch millis; it is sent as yyyy-MM-dd. */
    @JvmStatic
    fun create(context: Context, flightNumber: String, date: Long, carrierCode: String): Pair<String, HashMap<String, String>> {
        val params = commonParams()
        params["carrierCode"] = carrierCode
        params["flightNumber"] = flightNumber
        params["date"] = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date(date))
        return Pair(getFlightStatusUrl(), params)
    }

    private fun commonParams(): HashMap<String, String> {
        val params: HashMap<String, String> = LinkedHashMap()
        params["LANGUAGE"] = SessionInfo.getLanguage()
        params["WDS_MOBILEAPP_EMBEDDED"] = "TRUE"
        return params
    }
}
