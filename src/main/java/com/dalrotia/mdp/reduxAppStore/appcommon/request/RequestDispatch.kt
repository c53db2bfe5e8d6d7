package com.dalrotia.mdp.reduxAppStore.appcommon.request

import android.content.Context
import app.airport.Airport
import app.cache.AppCache
import app.eventbus.EventBus
import app.events4.RouteRestrictionEvent
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.dalrotia.mdp.reduxAppStore.appcommon.search.buildOriginAirportsJson
import com.google.gson.Gson
import org.json.JSONObject
import strings.RemoteConfig

/**
 * Hands freshly loaded app data to the config the app reads, as the splash screen's cached path
 * does with the stored entries: site params, labels, the error list and the base params; and
 * stores the airports and routes (bundled, or refreshed from the back end) where the app reads them.
 */
object RequestDispatch {

    /** A missing base-params node in the app data throws JSONException before onCompleted runs. */
    @JvmStatic
    @JvmOverloads
    fun loadAppData(appData: String, siteParams: String, labels: String, context: Context, language: String, onCompleted: (() -> Unit)? = null) {
        RemoteConfig.saveSiteParams(siteParams)
        RemoteConfig.saveLabels(labels)
        RemoteConfig.saveErrorList(AppDataKt.getMindexaField(appData, "errors"))
        RemoteConfig.saveBaseParams(JSONObject(appData).getJSONObject("data").getJSONObject("globalData")
            .getJSONObject("global").getJSONObject("requestParam").getJSONObject("baseParams").toString())
        // The language's bundled airports and routes, on a first start and after the country sheet's language reload (which clears the app cache that held them).
        val bundled = JSONObject(AppDataKt.readAssetJson(context, "www/custom/json/${language}_airportroutesmap.json") ?: "{}")
        val routes = bundled.optString("data")
        val airports = bundled.optJSONObject("dictionary")?.optString("airports").orEmpty()
        if (routes.isNotEmpty() && airports.isNotEmpty()) {
            storeAirports(airports)
            val originAirports = buildOriginAirportsJson(routes)
            storeAirportRoutes(routes, airports, originAirports)
            storeAirportRoutesMap(routes, airports, originAirports)
        }
        onCompleted?.invoke()
    }

    /**
     * Fills the airport map every airport lookup reads (SearchConfig.dataCache) from the airports
     * dictionary, an object of airports by code. Entries of codes already held are replaced.
     */
    @JvmStatic
    fun storeAirports(airports: String) {
        val dictionary = JSONObject(airports)
        for (code in dictionary.keys()) {
            SearchConfig.INSTANCE.dataCache[code] = Gson().fromJson(dictionary.getJSONObject(code).put("airportCode", code).toString(), Airport::class.java)
        }
    }

    /** Hands the routes (origin to destination codes) to the search settings and the search form's route restriction. */
    @JvmStatic
    fun storeAirportRoutes(routes: String, airports: String, originAirports: String) {
        SearchConfig.INSTANCE.setAirportRoutesMap(routes)
        EventBus.getStore().dispatch(RouteRestrictionEvent(routes))
    }

    /** Keeps the routes and the origin airport list in the app cache, under the keys the route pickers read. */
    @JvmStatic
    fun storeAirportRoutesMap(routes: String, airports: String, originAirports: String) {
        AppCache.instance.cache.put("airportRoutesMap", routes)
        AppCache.instance.cache.put("airportList", originAirports)
    }
}
