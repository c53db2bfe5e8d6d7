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
 * The low fares of the recent searches shown on the home page: each search's time
 * (searchTimeInMillis, the key DhpRecentCardBinder reads) maps to its lowest day in DHP_LOW_FARE
 * and to the fare of its own departure day in DHP_LATEST_FARE. Once all searches of a round have
 * answered (a failed answer has no fares), both maps are saved, then LOW_FARE_REQUEST_TIME_DHP is
 * set, so the home page that no longer asks finds both (a search without a fare shows it unavailable).
 */
object DHPLowFareService {
    private var answered = 0
    private val lowFares = LinkedHashMap<String, LowFareDay>()
    private val latestFares = LinkedHashMap<String, LowFareDay>()

    @Synchronized
    fun sendSearch(search: SearchData, context: Context, count: Int) {
        val priceKey = search.searchTimeInMillis.toString()
        val tripType = search.calendarData.tripType ?: ""
        val departure = search.calendarData.departureTime.takeIf { it > 0 }?.let { Date(it) }
        DxApiController.makeLowFareDataRequest(context, search.airportData.departureCode ?: "", search.airportData.arrivalCode ?: "", "", departure, tripType) { reply, _, _ ->
            val fares = LowFareUtils.buildLowFareCalendar(tripType, reply, true).fares
            val day = departure?.let { SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it) }
            countAnswer(count, priceKey, fares.values.firstOrNull { it.isLowest }, day?.let { fares[it] })
        }
    }

    @Synchronized
    private fun countAnswer(count: Int, priceKey: String, lowest: LowFareDay?, ofDay: LowFareDay?) {
        lowest?.let { lowFares[priceKey] = it }
        ofDay?.let { latestFares[priceKey] = it }
        if (++answered >= count) {
            answered = 0
            val low = LinkedHashMap(lowFares).also { lowFares.clear() }
            val latest = LinkedHashMap(latestFares).also { latestFares.clear() }
            store("DHP_LOW_FARE", low) {
                store("DHP_LATEST_FARE", latest) {
                    AppPreferences.getSharedPrefs().edit().putLong("LOW_FARE_REQUEST_TIME_DHP", System.currentTimeMillis()).apply()
                }
            }
        }
    }

    private fun store(key: String, fares: Map<String, LowFareDay>, then: () -> Unit) {
        DynamicCardUtils.loadMapForKey(key) { stored ->
            val map = stored ?: LinkedHashMap()
            map.putAll(fares)
            EntryStore.instance.saveEntry(key, GSON.toJson(map)) { then() }
        }
    }
}
