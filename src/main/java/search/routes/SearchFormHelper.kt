/*
 * Holds the state and parsing helpers behind a flight search form. updateAirport records the
 * departure and arrival codes taken from "code#..." selection strings, and the form reads them
 * back through read-only properties. parseRouteRestrictions turns a route-restriction JSON array
 * into autocomplete origin items plus a map from origin code to allowed destinations. Names come
 * from the SearchConfig airport cache, and dated destinations are kept only while their sale
 * window is open. The remaining methods build passenger-warning text, filter passenger-type sets,
 * adjust a margin and assemble the search page's trip tabs and config values.
 */
package search.routes

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import autocomplete.AutoCompleteItem
import app.booking.model.Destination
import app.booking.model.ObjectData
import app.booking.model.SearchPageRes
import app.booking.model.TabSelection
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import java.util.Locale
import logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import strings.RemoteConfig
import app.text.isAffirmative
import app.text.parseDate
import app.text.parseIntOrZero
import app.text.dpToPx

class SearchFormHelper {

    /**
     * Set on each updateAirport call to whether the newly selected code differs from the one
     * stored before it.
     */
    private var airportChanged = false
    var departureAirportCode: String = ""
        private set

    var arrivalAirportCode: String = ""
        private set

    /**
     * True only when moving from one-way "O" or round-trip "R" to multi-city "C". For example, "R"
     * to "C" gives true, while "C" to "C" or "O" to "R" gives false.
     */
    fun isMultiCityTransition(currentTripType: String, selectedTripType: String): Boolean {
        return (currentTripType == "O" || currentTripType == "R") && selectedTripType == "C"
    }

    private fun markAirportChanged(airport: String, prevCode: String) {
        // Must run before updateAirport overwrites the stored code, because it compares the new
        // selection against the previous value.
        airportChanged = extractAirportCode(airport) != prevCode
    }

    fun clearDestinationAirport() {
        arrivalAirportCode = ""
    }

    /**
     * Joins the names of entries whose type is disabled and whose count is positive, in paxList
     * order and separated by ", ". For example, disabled {"CHD","INF"} with Adult(ADT,1),
     * Child(CHD,2) and Infant(INF,0) yields "Child". An empty set yields "".
     */
    fun buildDisabledPaxText(
        disabledPaxTypes: LinkedHashSet<String>,
        paxList: ArrayList<ObjectData>,
    ): String {
        var disabledPax = ""
        if (disabledPaxTypes.isNotEmpty()) {
            for (data in paxList) {
                if (disabledPaxTypes.contains(data.type) && data.count > 0) {
                    if (disabledPax.isNotBlank()) disabledPax += ", "
                    disabledPax += data.name
                }
            }
        }
        return disabledPax
    }

    /**
     * Mutates and returns the same set it was given. The loop walks a list copy so that removing
     * from the set does not disturb the iteration.
     */
    fun excludeEnabledTypes(
        disabledTypes: LinkedHashSet<String>,
        enabledTypes: LinkedHashSet<String>
    ): LinkedHashSet<String> {
        val disabledPassengerTypes = disabledTypes.toList()
        for (t in disabledPassengerTypes) {
            if (enabledTypes.contains(t)) {
                disabledTypes.remove(t)
            }
        }
        return disabledTypes
    }

    fun setEmptyDepartureMargin(emptyDepartureText: TextView) {
        (emptyDepartureText.layoutParams as ConstraintLayout.LayoutParams).topMargin = dpToPx(16).toInt()
        // Reassigning the same params object makes the view pick up the changed margin.
        emptyDepartureText.layoutParams = emptyDepartureText.layoutParams
    }

    /**
     * "ABC#Name" gives "ABC". A string without "#" gives "", which clears the stored code.
     */
    private fun extractAirportCode(airport: String): String {
        val airportCode = airport.split("#")
        return if (airportCode.size > 1) airportCode[0] else ""
    }

    /**
     * Builds an undated Destination for a plain string code. Every name field comes from the cache
     * entry for that code.
     */
    private fun createAirportItem(destinationCode: String): Destination {
        val airportData = SearchConfig.INSTANCE.dataCache[destinationCode]
        val airportName = airportData?.airportName
        val airportCity = airportData?.cityName
        val airportSubName = airportName?.trim() + ", " + airportData?.countryName
        return Destination(airportName, destinationCode, airportCity, airportSubName, null, "", null, null, null, false)
    }

    /**
     * Orders by sale start time. compareValues places a null start before any non-null one.
     */
    class StartTimeComparator : Comparator<Destination> {
        override fun compare(o1: Destination?, o2: Destination?): Int =
            compareValues(o1!!.saleStartTime, o2!!.saleStartTime)
    }

    /**
     * Adds one Destination per period whose airport code is in the cache. Each period is read by
     * index from routeRes's own "travelPeriods" array, which is the same array
     * parseRouteRestrictions passes in as travelPeriods.
     */
    private fun parseTravelPeriods(
        travelPeriods: JSONArray,
        routeRes: JSONObject,
        persistedTypes: MutableList<Destination>
    ) {
        for (travelPeriod in 0 until travelPeriods.length()) {
            val travelPeriodObject =
                routeRes.optJSONArray("travelPeriods")
                    ?.optJSONObject(travelPeriod)
            // The airport map is keyed by the upper-case code (it was looked up lower-cased, so no
            // dated destination was ever found); Locale.ROOT keeps the key independent of the
            // device locale.
            val airportData = SearchConfig.INSTANCE.dataCache[routeRes.optString("code").uppercase(
                Locale.ROOT
            )]
            if (airportData != null) {
                val airportName = airportData.airportName?.trim()
                val airportSubName = airportData.cityName
                val airportNameSubCode = airportData.airportCode
                val airportSubName1 = airportName + ", " + airportData.countryName
                val destination =
                    Destination(airportName, airportNameSubCode, airportSubName, airportSubName1, null, "", null, null, null, false)
                // getString throws JSONException when a key is absent. parseRouteRestrictions
                // catches it, which ends the whole parse early.
                destination.setDays(travelPeriodObject?.getString("days") ?: "")
                destination.flightStartTime =
                    travelPeriodObject?.getString("flightStartTime")?.let {
                        it.parseDate(
                            "yyyy-MM-dd",
                            Locale.US
                        )?.time
                    }
                destination.saleStartTime =
                    travelPeriodObject?.getString("saleStartDate")?.let {
                        it.parseDate(
                            "yyyy-MM-dd",
                            Locale.US
                        )?.time
                    }
                destination.flightEndTime =
                    travelPeriodObject?.getString("flightEndTime")?.let {
                        it.parseDate(
                            "yyyy-MM-dd",
                            Locale.US
                        )?.time
                    }
                destination.saleEndTime =
                    travelPeriodObject?.getString("saleEndDate")?.let {
                        it.parseDate(
                            "yyyy-MM-dd",
                            Locale.US
                        )?.time
                    }
                // End dates cover the whole day, up to its last millisecond
                destination.saleEndTime = destination.saleEndTime?.plus(86399999L)
                // 86,399,999 is one millisecond less than the 86,400,000 ms in a day, so the end
                // moves from 00:00:00.000 to 23:59:59.999 of the same day.
                destination.flightEndTime = destination.flightEndTime?.plus(86399999L)
                persistedTypes.add(destination)
            }
        }
    }

    /**
     * An undated item (both sale times null) counts as valid. With both times set, now must lie
     * within start..end inclusive. With only one time set, the item is rejected.
     */
    private fun isWithinValidPeriod(item: Destination): Boolean {
        val startTime = item.saleStartTime
        val endTime = item.saleEndTime
        val presentTimeInMillisec = System.currentTimeMillis()
        if (startTime != null && endTime != null) {
            if (presentTimeInMillisec < startTime) return false
            if (presentTimeInMillisec > endTime) return false
        } else if (startTime != null || endTime != null) {
            return false
        }
        return true
    }

    /**
     * Accepts a destination only when all four times are present or all are absent, so partly
     * dated periods are dropped before the validity check.
     */
    private fun hasConsistentDates(destination: Destination): Boolean {
        val hasAllDates =
            destination.saleStartTime != null && destination.saleEndTime != null && destination.flightStartTime != null && destination.flightEndTime != null
        val hasNoDates =
            destination.saleStartTime == null && destination.saleEndTime == null && destination.flightStartTime == null && destination.flightEndTime == null
        return hasAllDates || hasNoDates
    }

    /**
     * True when the key maps to a non-empty destination list.
     */
    private fun hasNonEmptyEntry(key: String, map: Map<String, List<Destination>>): Boolean =
        map.containsKey(key) and (map[key]!!.isNotEmpty())

    /**
     * Only 4 (departure) and 5 (arrival) are handled. Any other dialog type leaves both codes and
     * the flag unchanged.
     */
    fun updateAirport(dialogType: Int, airportData: String) {
        when (dialogType) {
            4 -> {
                markAirportChanged(airportData, departureAirportCode)
                departureAirportCode = extractAirportCode(airportData)
            }

            5 -> {
                markAirportChanged(airportData, arrivalAirportCode)
                arrivalAirportCode = extractAirportCode(airportData)
            }
        }
    }

    @Suppress("NestedBlockDepth")
    fun parseRouteRestrictions(routeRestrictionList: String): Pair<List<AutoCompleteItem>, Map<String, List<Destination>>> {
        val airportLists: MutableList<AutoCompleteItem> = mutableListOf()
        val routeRestrictionsData = mutableMapOf<String, List<Destination>>()
        try {
            val routeRestrictionArray = JSONArray(routeRestrictionList)
            for (i in 0 until routeRestrictionArray.length()) {
                val airportList = AutoCompleteItem()
                val route = routeRestrictionArray.optJSONObject(i)
                val airportCode = route.optString("originLocationCode")
                val destinations =
                    route.optJSONArray("destinationLocationCodes")
                val persistedTypes: MutableList<Destination> = ArrayList()

                for (j in 0 until destinations.length()) {
                    val destinationCode = destinations[j]
                    // A fresh list per destination keeps periods from different destinations from
                    // mixing.
                    val singleItem = mutableListOf<Destination>()
                    if (destinationCode is String) {
                        val item = createAirportItem(destinationCode)
                        persistedTypes.add(item)
                    } else if (destinationCode is JSONObject) {
                        val travelPeriods =
                            destinationCode.optJSONArray("travelPeriods")
                        singleItem.clear()
                        parseTravelPeriods(travelPeriods, destinationCode, singleItem)
                        // Only the earliest period that is valid right now is kept
                        singleItem.asSequence()
                            .filter { hasConsistentDates(it) }
                            .sortedWith(StartTimeComparator())
                            .firstOrNull { isWithinValidPeriod(it) }
                            ?.let { persistedTypes.add(it) }
                    }
                }

                // Origins missing from the airport cache are left out of both the item list and
                // the map, although their destinations were already parsed.
                val airport = SearchConfig.INSTANCE.dataCache[airportCode]

                if (airport != null) {
                    val airportName = airport.airportName?.trim()
                    val cityName = airport.cityName
                    val airportSubName =
                        airportName + ", " + airport.countryName

                    airportList.primaryName = airportName
                    airportList.cityName = cityName
                    airportList.codeName = airportCode
                    airportList.secondaryName = airportSubName
                    airportList.isAirportList = true
                    airportList.destinationsList = persistedTypes
                    val originCode = route.getString("originLocationCode")
                    // The same origin code is read again with getString. A repeated origin
                    // replaces the earlier map entry, but both items stay in the list.
                    routeRestrictionsData.put(originCode, persistedTypes)

                    // An origin is valid for today only if at least one destination survived the
                    // period filtering.
                    airportList.setIsValidForToday(
                        hasNonEmptyEntry(airportList.codeName!!, routeRestrictionsData))

                    airportLists.add(airportList)
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is only logged, and the pair still holds everything added before the
            // failing entry.
            Logger2.d(e)
        }
        return Pair(airportLists, routeRestrictionsData)
    }

    /**
     * Tabs are always round trip, then one way, with multi-city appended only when
     * siteAllowMulticity is affirmative. The numeric and flag values are read from remote config
     * on every call.
     */
    fun buildSearchConfig(): SearchPageRes {
        val tripTypes = mutableListOf<TabSelection>()
        val appStrings = RemoteConfig

        tripTypes.add(TabSelection("R", appStrings.text("tx_merci_text_tt_round_trip")))
        tripTypes.add(TabSelection("O", appStrings.text("tx_merci_text_tt_one_way")))
        if (appStrings.getConfig("siteAllowMulticity").isAffirmative())
            tripTypes.add(TabSelection("C", appStrings.text("tx_merci_multiCity")))

        // The loyalty, booking and itinerary keys are always empty for a new search page.
        val loyaltyBookingKey = ""
        val loyaltySearchKey = ""
        val bookingId = ""
        val itineraryId = ""

        val departureUIOffsetDate = appStrings.getConfig("departureUIOffsetDate").parseIntOrZero()
        val returnDayRange = appStrings.getConfig("returnDayRange").parseIntOrZero()
        val displaySearchFlexDates = appStrings.getConfig("displaySearchFlexDates").isAffirmative()
        val flexDateChecked = appStrings.getConfig("flexDateChecked").isAffirmative()
        val siteSearchCount = appStrings.getConfig("siteSearchCount").parseIntOrZero()

        return SearchPageRes(
            tripTypes,
            loyaltyBookingKey,
            loyaltySearchKey,
            bookingId,
            itineraryId,
            departureUIOffsetDate,
            returnDayRange,
            displaySearchFlexDates,
            flexDateChecked,
            siteSearchCount
        )
    }

}
