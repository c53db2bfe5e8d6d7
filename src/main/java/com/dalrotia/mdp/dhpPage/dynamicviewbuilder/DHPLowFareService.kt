package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import app.booking.model.LowFareDay
import app.booking.model.SearchData
import app.calendar2.LowFareUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.reduxAppStore.appcommon.request.DxApiController
import preferences.AppPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The low fares of the recent searches shown on the home page: each search's route ("DEP-ARR")
 * maps to its lowest day in DHP_LOW_FARE and to the fare of its own departure day in
 * DHP_LATEST_FARE. LOW_FARE_REQUEST_TIME_DHP is set once all searches of a round have answered.
 */
object DHPLowFareService {
    private var answered = 0

    @Synchronized
    fun sendSearch(search: SearchData, context: Context, count: Int) {
        val route = search.airportData.departureCode + "-" + search.airportData.arrivalCode
        val tripType = search.calendarData.tripType ?: ""
        val departure = search.calendarData.departureTime.takeIf { it > 0 }?.let { Date(it) }
        DxApiController.makeLowFareDataRequest(context, search.airportData.departureCode ?: "", search.airportData.arrivalCode ?: "", "", departure, tripType) { reply, success, _ ->
            if (success) {
                val fares = LowFareUtils.buildLowFareCalendar(tripType, reply, true).fares
                val day = departure?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it) }
                store("DHP_LOW_FARE", route, fares.values.firstOrNull { it.isLowest })
                store("DHP_LATEST_FARE", route, day?.let { fares[it] })
            }
            countAnswer(count)
        }
    }

    @Synchronized
    private fun countAnswer(count: Int) {
        if (++answered >= count) {
            answered = 0
            AppPreferences.getSharedPrefs().edit().putLong("LOW_FARE_REQUEST_TIME_DHP", System.currentTimeMillis()).apply()
        }
    }

    private fun store(key: String, route: String, fare: LowFareDay?) {
        if (fare == null) return
        DynamicCardUtils.loadMapForKey(key) { stored ->
            val map = stored ?: LinkedHashMap()
            map[route] = fare
            EntryStore.instance.saveEntry(key, GSON.toJson(map), null)
        }
    }
}
