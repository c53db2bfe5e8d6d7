/*
 * Builds and updates the flight search form's SearchData from several sources: defaults from
 * SearchPageRes, the stored form in EntryStore, a deal, deep-link parameters and the recent-search
 * history. Calendar work centres on CalendarData: getCalendarData, getDealCalendarData and
 * getValidCalendarData build fresh ranges, and calculateOffsetDates, getDateRange and
 * applyDateRange adjust an existing range for routes that carry a day offset. All of these end in
 * setTravelDates, which clamps the arrival through limitArrivalDate. Route rules come from
 * SearchConfig.INSTANCE JSON and RemoteConfig strings, and the restriction helpers mark pax and
 * cabins disabled with a reason string; enablePax and enableCabin only undo a disable that has the
 * same reason. The "isOffsetRouteSelected" preference is state shared across calls:
 * setOffsetRouteSelected and applyDateRange write it, and getDateRange reads it.
 */
@file:JvmName("SearchUtilsKt")

package com.dalrotia.mdp.reduxAppStore.appcommon.search

import app.airport.Airport
import autocomplete.AutoCompleteItem
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.SearchJsonParser
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import strings.RemoteConfig
import app.card.DealObject
import app.homepage.data.DeepLinkParam
import app.text.dateOf
import app.text.isAffirmative
import app.text.parseDate
import app.text.getStartOfDay
import app.text.formatDate
import app.text.parseIntOrZero
import app.text.todayStart
import logging.Logger2 as Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import preferences.AppPreferences
import app.booking.model.AirportData
import searchmodels.AirportSuggestion
import app.booking.model.BoundSegment
import app.booking.model.CabinData
import app.booking.model.CabinObject
import app.booking.model.CalendarData
import app.booking.model.DatePickerDirection
import app.booking.model.StopoverData
import app.booking.model.FlexibleDateData
import app.booking.model.MilesAndCash
import app.booking.model.MultiCityData
import app.booking.model.PaxData
import app.booking.model.ObjectData
import app.booking.model.PaymentMethodData
import app.booking.model.PaymentMode
import app.booking.model.PaymentObject
import app.booking.model.SearchData
import app.booking.model.SearchPageRes
import app.booking.model.TabSelection
import app.booking.model.TabsData
import app.session2.ActionHolder
import app.session2.SessionInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

/**
 * Builds the calendar for a deal. Departure is startDate, return is startDate plus returnRange
 * days, minDate is the departure instant and maxDate is endDate plus returnRange days. Example:
 * start on the 10th, end on the 30th, returnRange 7 gives departure the 10th, return the 17th and
 * maxDate the 6th of the next month for a 30-day month.
 */
private fun getDealCalendarData(
    startDate: Date,
    endDate: Date,
    tripType: String,
    departureOffset: Int,
    returnRange: Int
): CalendarData {
    val departureCal = Calendar.getInstance()
    val maxDateCal = Calendar.getInstance()
    val returnCal = Calendar.getInstance()
    departureCal.time = startDate
    returnCal.time = startDate
    maxDateCal.time = endDate
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    // Both the return and the maximum date are pushed by the same returnRange, so a return picked
    // near the end of the deal window can still fall after endDate.
    returnCal.add(Calendar.DATE, returnRange)
    maxDateCal.add(Calendar.DATE, returnRange)
    val depTime = departureCal.timeInMillis
    val depDate = dateFormat.format(departureCal.time)
    val depMonth = monthFormat.format(departureCal.time)
    val depYear = yearFormat.format(departureCal.time)
    val depDay = departureCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    val arrTime = returnCal.timeInMillis
    val arrDate = dateFormat.format(returnCal.time)
    val arrMonth = monthFormat.format(returnCal.time)
    val arrYear = yearFormat.format(returnCal.time)
    val arrDay = returnCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    // Start and end pairs record the device's default time zone id next to each instant.
    val start = Pair(depTime, TimeZone.getDefault().id)
    val end = Pair(arrTime, TimeZone.getDefault().id)
    return CalendarData(
        depDate, depMonth, depYear, depDay,
        arrDate, arrMonth, arrYear, arrDay,
        depTime, arrTime, tripType, depTime,
        maxDateCal.timeInMillis, start, end
    )
}

/**
 * Mutates the given SearchData in place and returns the same instance so callers can chain.
 */
fun setPaymentOption(
    isEnabled: Boolean,
    countryCode: String,
    selectedPaymentObject: PaymentObject,
    searchData: SearchData
): SearchData {
    searchData.paymentMethodData.selectedPaymentObject = selectedPaymentObject
    searchData.paymentMethodData.countryCode = countryCode
    searchData.paymentMethodData.isPaymentMethodEnabled = isEnabled
    return searchData
}

/**
 * Returns the departure time, arrival time and minimum active date to use for the calendar.
 */
fun CalendarData.getDateRange(
    isOffsetRoute: Boolean,
    isBeyondDefaultOffset: Boolean,
    offset: Int,
    depTime: Long,
    arrTime: Long
): Triple<Long, Long, Long> {
    // Today's start is taken up front because both non-offset results report it as the minimum
    // active date.
    val today = todayStart()
    // An offset route returns the given times unchanged. Only the minimum differs: when the offset
    // exceeds the default, it is the start of the departure's day; otherwise it is today's start
    // plus offset days.
    if (isOffsetRoute) {
        return if (isBeyondDefaultOffset) {
            Triple(depTime, arrTime, getStartOfDay(depTime).timeInMillis)
        } else {
            val offsetDate = todayStart()
            offsetDate.add(Calendar.DATE, offset)
            Triple(depTime, arrTime, offsetDate.timeInMillis)
        }
    }
    // Clamping uses the receiver's stored times, not the parameters. Departure becomes the later
    // of departureTime and minDate, and arrival becomes the later of arrivalTime and
    // departureTime.
    val departure = if (departureTime > minDate) departureTime else minDate
    val arrival = if (arrivalTime > departureTime) arrivalTime else departureTime
    // The flag saved by setOffsetRouteSelected or applyDateRange from an earlier route also decides
    // whether the receiver's times are clamped or the given times are returned.
    return if (!AppPreferences.getPreferences().getBoolean("isOffsetRouteSelected", false) && !isOffsetRoute) {
        Triple(departure, arrival, today.timeInMillis)
    } else {
        Triple(depTime, arrTime, today.timeInMillis)
    }
}

fun setPromoCode(promoCode: String, searchData: SearchData): SearchData {
    searchData.promoCode = promoCode
    return searchData
}

/**
 * Reads a JSON array of routes shaped as {originLocationCode, destinationLocationCodes[]} and
 * returns {"array":[...]} with one airport object per destination of the first route whose origin
 * equals depCode. If no route matches, the array is empty.
 */
fun getArrivalAirports(depCode: String, routeRestrictionList: String): String {
    val airportsList = JSONObject()
    try {
        val airportRouteList = ArrayList<JSONObject>()
        val routes = JSONArray(routeRestrictionList)
        for (i in 0 until routes.length()) {
            val route = routes.getJSONObject(i)
            if (route.getString("originLocationCode") != depCode) {
                continue
            }
            val destinations = route.getJSONArray("destinationLocationCodes")
            for (j in 0 until destinations.length()) {
                val code = destinations.get(j)
                // Names come from SearchConfig's dataCache. If the code is not cached, org.json
                // drops the keys given a null value, so name, countryName and cityName are absent
                // for that airport.
                val airport = SearchConfig.INSTANCE.dataCache[code]
                val airportObject = JSONObject()
                airportObject.put("code", code)
                airportObject.put("name", airport?.airportName)
                airportObject.put("secondaryName", "${airport?.airportName}, ${airport?.countryName}")
                airportObject.put("countryName", airport?.countryName)
                airportObject.put("cityName", airport?.cityName)
                airportObject.put("isAirportList", "true")
                airportRouteList.add(airportObject)
            }
            // Only the first route with this origin is used; any later route with the same origin
            // is ignored.
            break
        }
        // The array is put only after the loop finishes, so a JSONException anywhere yields the
        // string "{}".
        airportsList.put("array", sortAirports(airportRouteList, "cityName"))
    } catch (e: JSONException) {
        Logger.exception(e)
    }
    return airportsList.toString()
}

/**
 * Stores [searchData] at the top of the persisted recent searches, keeping at most
 * [recentSearchListSize] entries, and adds it to [recentSearchList] when it is new.
 */
fun saveRecentSearch(
    recentSearchListSize: Int,
    searchData: SearchData,
    recentSearchList: ArrayList<SearchData>
): SearchData {
    // Sets the "recentSearch" flag with a synchronous commit before the stored list is read.
    val editor = AppPreferences.getPreferences().edit()
    editor.putString("recentSearch", "true")
    editor.commit()
    // The list is read and rewritten inside the EntryStore callback; the function returns
    // searchData without waiting on that callback.
    EntryStore.instance.fetchEntry("recent_search_data_key") { recentSearchData: String? ->
        if (recentSearchData != null && recentSearchData.length != 0) {
            val oldSearchDataList: ArrayList<SearchData> = getGson().fromJson(
                recentSearchData,
                object : TypeToken<ArrayList<SearchData>>() {}.type
            )
            // A search already in the list (isSameData) is not reinserted. isExistingSearch still
            // copies the new searchTimeInMillis onto the matching stored entry.
            if (!isExistingSearch(oldSearchDataList, searchData)) {
                oldSearchDataList.add(0, searchData)
                recentSearchList.add(0, searchData)
                // The new entry goes to index 0, and the list is cut to the first
                // recentSearchListSize entries, treating a negative size as 0. Example: 5 stored,
                // 1 added, size 5 gives the 5 newest. A size of 0 saves an empty list.
                val limitedList = ArrayList(
                    oldSearchDataList.subList(0, min(oldSearchDataList.size, max(0, recentSearchListSize)))
                )
                val updatedSearchData = getGson().toJson(
                    limitedList,
                    object : TypeToken<ArrayList<SearchData>>() {}.type
                )
                EntryStore.instance.saveEntry("recent_search_data_key", updatedSearchData, null)
            }
        } else {
            // With nothing stored yet, a one-entry list is written and the size limit is not
            // applied.
            val searchDataList = ArrayList<SearchData>()
            searchDataList.add(searchData)
            recentSearchList.add(searchData)
            val newSearchData = getGson().toJson(
                searchDataList,
                object : TypeToken<ArrayList<SearchData>>() {}.type
            )
            EntryStore.instance.saveEntry("recent_search_data_key", newSearchData, null)
        }
    }
    return searchData
}

/**
 * Builds a first-time form from the page defaults: the tab list, the default origin and
 * destination, a pax title of "1", cabin and payment defaults, and flex flags. The fourth
 * SearchData argument is passed as null.
 */
private fun getDataFromResource(res: SearchPageRes): SearchData {
    val tripData = TabsData(res.tabs)
    val airportData = AirportData(
        res.defaultOrigin,
        res.defaultOriginName,
        res.defaultDestination,
        res.defaultDestinationName
    )
    val paxData = PaxData(
        "1",
        SearchConfig.INSTANCE.paxTypes,
        SearchConfig.INSTANCE.paxInfo.paxInfoTypes,
        SearchConfig.INSTANCE.concessionPaxTypes.concenssionPaxTypes
    )
    val cabinData = getCabinData()
    val paymentMethodData = getPaymentMethodData()
    val flexibleDateData = FlexibleDateData(res.isFlexTime, res.isFlexDates)
    return SearchData(
        true,
        tripData,
        airportData,
        null,
        getCalendarData(tripData.tabViewObject.code, res.departureDateOffset, res.returnDayRange),
        paxData,
        cabinData,
        paymentMethodData,
        flexibleDateData
    )
}

/**
 * Brings stored dates up to date before the form is shown. With route sale enabled, the calendar
 * is adjusted in place. For multi-city (tab "C"), only segment dates are moved. Otherwise a past
 * departure gets fresh default dates and a future one is validated against the 361-day window.
 */
fun updateDateValues(searchData: SearchData, res: SearchPageRes) {
    if (RemoteConfig.getString("flightRouteSaleEnabled").isAffirmative()) {
        val calendarData = searchData.calendarData
        calendarData.adjustCalendarData(calendarData, res.returnDayRange)
    } else if (searchData.tripData.tabViewObject.code == "C") {
        updatePastMultiCityDates(searchData.multiCityList)
    } else {
        searchData.calendarData =
            if (searchData.calendarData.departureTime < Calendar.getInstance().timeInMillis) {
                getCalendarData(searchData.calendarData.tripType, res.departureDateOffset, res.returnDayRange)
            } else {
                searchData.getValidCalendarData(res.departureDateOffset, res.returnDayRange)
            }
    }
    // Clearing the edit flags here also resets SearchConfig.isEdited, which is global state.
    searchData.resetEditState()
    // Setting isInitialized lets a later parseSearchData reuse this stored form instead of
    // rebuilding it from defaults.
    searchData.isInitialized = true
}

/**
 * Parses the "paxTypeRestriction" config ("paxType|cabin1,cabin2&...") into pax type -> cabin codes.
 */
fun buildCompanionshipMap(s: String = ""): Map<String, String> {
    // Each "&"-separated entry must contain "|"; an entry without it makes parts[1] throw.
    // Example: "CHD|F,J&INF|F" maps CHD to "F,J" and INF to "F". A repeated pax type keeps its
    // last entry. The parameter s is not read.
    val paxTypeRestriction = RemoteConfig.getString("paxTypeRestriction")
    val restrictions = HashMap<String, String>()
    if (paxTypeRestriction.length > 0) {
        for (restriction in paxTypeRestriction.split("&")) {
            val parts = restriction.split("|")
            restrictions[parts[0]] = parts[1]
        }
    }
    return restrictions
}

/**
 * The order matters: setTripTypeFromDeal must run before setDealDates, because the deal calendar
 * takes its trip type from the tab selected by then.
 */
fun setDealsData(
    searchData: SearchData,
    res: SearchPageRes,
    dealObject: DealObject,
    arrAirportListJson: String
) {
    setDealCabinClasses(searchData, dealObject)
    setTripTypeFromDeal(searchData, dealObject)
    setDealAirports(searchData, dealObject, arrAirportListJson)
    setDealDates(searchData, dealObject, res.departureDateOffset, res.returnDayRange)
}

/**
 * Recomputes the travel dates for a newly chosen route. It reads the route's offset, derives
 * candidate dates from the receiver's current times, then lets applyDateRange pick and store the
 * final range and save the offset-route flag.
 */
fun CalendarData.updateReturnDateRange(departureCode: String, arrivalCode: String) {
    val (offset, isOffsetRoute) = getRouteOffset(departureCode, arrivalCode)
    // The "returnDayRange" config string becomes 0 when it is not a number.
    val returnDayRange = RemoteConfig.getString("returnDayRange").parseIntOrZero()
    calculateOffsetDates(offset, departureTime, arrivalTime) { isBeyondDefaultOffset, depDate, arrDate, minActiveDate ->
        applyDateRange(
            isOffsetRoute,
            isBeyondDefaultOffset,
            returnDayRange,
            offset,
            depDate.timeInMillis,
            arrDate.timeInMillis,
            minActiveDate.timeInMillis
        )
    }
}

/**
 * Returns the name of the first pax with the given type, or an empty string when none matches.
 */
fun findPaxByType(paxType: String, paxList: ArrayList<ObjectData>): String {
    val matchingPax = paxList.filter { it.type == paxType }
    if (matchingPax.isNotEmpty()) {
        return matchingPax.first().name
    }
    return ""
}

/**
 * Saves whether the route has an offset, using apply(), so the write is asynchronous. For an
 * offset route, minDate is raised to today's start plus offset days when it was earlier. A
 * departure before the new minimum is cleared to 0 rather than moved.
 */
fun CalendarData.setOffsetRouteSelected(departureCode: String, arrivalCode: String) {
    val (offset, isOffsetRoute) = getRouteOffset(departureCode, arrivalCode)
    val editor = AppPreferences.getPreferences().edit()
    editor.putBoolean("isOffsetRouteSelected", isOffsetRoute)
    editor.apply()
    if (isOffsetRoute) {
        val offsetDate = todayStart()
        offsetDate.add(Calendar.DATE, offset)
        // Example: offset 3 with minDate at today's start moves minDate to today plus 3 days, and
        // a departure set for tomorrow becomes 0.
        if (minDate < offsetDate.timeInMillis) {
            minDate = offsetDate.timeInMillis
            if (departureTime < minDate) {
                departureTime = 0L
            }
        }
    }
}

/**
 * Payment choices exist only when SearchConfig.paymentMethod has an array for the session country.
 * Each item needs "staticString", which is localized for display, and "requestKey". The first item
 * becomes the selection; otherwise the method stays disabled with no selection.
 */
fun getPaymentMethodData(): PaymentMethodData {
    val paymentMethodData = PaymentMethodData()
    paymentMethodData.countryCode = SessionInfo.getCountry()
    val paymentForms = SearchConfig.INSTANCE.paymentMethod
    val paymentObjectList = ArrayList<PaymentObject>()
    if (paymentForms != null && paymentForms.has(SessionInfo.getCountry())) {
        paymentMethodData.isPaymentMethodEnabled = true
        val payments = paymentForms.getJSONArray(SessionInfo.getCountry())
        for (i in 0 until payments.length()) {
            val payment = payments.getJSONObject(i)
            val displayName = RemoteConfig.getLocalizedString(payment.getString("staticString"))
            val requestKey = payment.getString("requestKey")
            paymentObjectList.add(PaymentObject(displayName, requestKey))
        }
        if (paymentObjectList.isNotEmpty()) {
            paymentMethodData.selectedPaymentObject = paymentObjectList.first()
        }
    }
    return paymentMethodData
}

/**
 * Recomputes one multi-city segment after its route changes. The previous segment is passed on so
 * a route without an offset gets that segment's date as its minimum. Returns the segment's index.
 */
fun ArrayList<MultiCityData>.updateMultiCityDepartureDate(
    position: Int,
    departureCode: String,
    arrivalCode: String
): Int {
    val previousSegment = if (position > 0) get(position - 1) else null
    val segment = get(position)
    val (offset, isOffsetRoute) = getRouteOffset(departureCode, arrivalCode)
    val date = segment.dateParamString.parseDate()
    calculateOffsetDates(
        offset,
        date?.time ?: 0L,
        previousSegment = previousSegment
    ) { _, depDate, _, minActiveDate ->
        if (segment.dateParamString.isEmpty() || isOffsetRoute) {
            segment.setDate(Date(depDate.timeInMillis))
        }
        segment.minActiveTime = minActiveDate.timeInMillis
        segment.isOffsetRouteSelected = isOffsetRoute
    }
    return indexOf(segment)
}

/**
 * Expects a JSON object keyed by airport code, each with a "destinations" array of {code,
 * airportName, countryName, cityName}. A missing code or key throws JSONException and the result
 * is "{}". Output uses the key airportName, and the list is sorted by cityName.
 */
fun getRestrictedDestinations(airportCode: String, routeRestrictionList: String): String {
    val airportsList = JSONObject()
    try {
        val airportRouteList = ArrayList<JSONObject>()
        val destinations = JSONObject(routeRestrictionList).getJSONObject(airportCode)
            .getJSONArray("destinations")
        for (i in 0 until destinations.length()) {
            val destination = destinations.getJSONObject(i)
            val airportObject = JSONObject()
            airportObject.put("code", destination.getString("code"))
            airportObject.put("airportName", destination.getString("airportName"))
            airportObject.put("countryName", destination.getString("countryName"))
            airportObject.put("cityName", destination.getString("cityName"))
            airportObject.put("isAirportList", "true")
            airportRouteList.add(airportObject)
        }
        airportsList.put("array", sortAirports(airportRouteList, "cityName"))
    } catch (e: JSONException) {
        Logger.exception(e)
    }
    return airportsList.toString()
}

/**
 * Copies the tab code into the calendar and, when cabinData is given, into the cabin data, so all
 * three agree on the trip type.
 */
fun applyTripTab(
    tabViewObject: TabSelection,
    tripData: TabsData,
    calendarData: CalendarData,
    cabinData: CabinData? = null
) {
    tripData.tabViewObject = tabViewObject
    calendarData.tripType = tabViewObject.code
    cabinData?.selectedTripType = tabViewObject.code
}

/**
 * A deal goes through ActionHolder with the key "airportList". The argument list [res, dealObject,
 * callback] is the order onDealsDataLoaded reads back at indexes 0–2. Without a deal, the stored
 * form is read from "search_data_key" and parsed in the callback.
 */
fun loadSearchData(
    res: SearchPageRes,
    isRouteSaleSearch: Boolean,
    dealObject: DealObject?,
    onSearchDataInitialized: (SearchData) -> Unit
) {
    if (dealObject != null) {
        ActionHolder().action(
            "airportList",
            SetDealsDataFunction,
            arrayListOf<Any>(res, dealObject, onSearchDataInitialized)
        )
    } else {
        EntryStore.instance.fetchEntry("search_data_key") { jsonString: String? ->
            onSearchDataInitialized(parseSearchData(jsonString, res, isRouteSaleSearch))
        }
    }
}

/**
 * Falls back to page defaults when the stored JSON is null, empty or throws while parsing or
 * updating. updateDateValues runs only on the path that parsed stored data.
 */
fun parseSearchData(jsonString: String?, res: SearchPageRes, isRouteSaleSearch: Boolean): SearchData {
    return if (jsonString != null) {
        if (jsonString.length > 0) {
            try {
                var searchData: SearchData = Gson().fromJson(jsonString, SearchData::class.java)
                // A stored form never marked initialized is discarded, because only
                // updateDateValues sets that flag.
                if (!searchData.isInitialized) {
                    searchData = getDataFromResource(res)
                }
                // toBoolean() is true only for "true" in any case. A route-sale search therefore
                // always starts from defaults when that flag is set.
                if (RemoteConfig.getString("flightRouteSaleEnabled").toBoolean() && isRouteSaleSearch) {
                    searchData = getDataFromResource(res)
                }
                updateDateValues(searchData, res)
                searchData
            } catch (e: Exception) {
                e.printStackTrace()
                getDataFromResource(res)
            }
        } else {
            getDataFromResource(res)
        }
    } else {
        getDataFromResource(res)
    }
}

/**
 * Selects the first tab, in the form's own order, whose code appears in the deal's tripTypes; with
 * no match the current tab stays.
 */
fun setTripTypeFromDeal(searchData: SearchData, dealObject: DealObject) {
    if (dealObject.tripTypes.isNotEmpty()) {
        val tripType = searchData.tripData.tabs.filter { dealObject.tripTypes.contains(it.code) }
        if (tripType.isNotEmpty()) {
            searchData.tripData.tabViewObject = tripType[0]
        }
    }
}

/**
 * Computes departure, arrival and minimum active dates for a route offset and passes them to
 * [callback] together with whether the offset goes beyond the default departure offset.
 */
fun calculateOffsetDates(
    offset: Int,
    departureTime: Long = 0L,
    arrivalTime: Long = 0L,
    previousSegment: MultiCityData? = null,
    callback: (Boolean, Calendar, Calendar, Calendar) -> Unit
) {
    // Both config values parse to 0 when missing. depDate and arrDate start at the current
    // instant, so shifted dates keep today's time of day, while minActiveDate starts at the start
    // of the day.
    val departureUIOffset = RemoteConfig.getString("departureUIOffsetDate").parseIntOrZero()
    val returnDayRange = RemoteConfig.getString("returnDayRange").parseIntOrZero()
    val depDate = Calendar.getInstance()
    val arrDate = Calendar.getInstance()
    val minActiveDate = todayStart()
    val isBeyondDefaultOffset: Boolean
    // Example: departureUIOffset 1, returnDayRange 7, offset 3. The minimum becomes today's start
    // plus 3. A departure not after that becomes now plus 3 days with arrival now plus 10, and the
    // flag passed is true.
    if (offset > departureUIOffset) {
        minActiveDate.add(Calendar.DATE, offset)
        // A requested departure later than the minimum is kept, together with its arrival,
        // unchanged.
        if (departureTime > minActiveDate.timeInMillis) {
            depDate.time = dateOf(departureTime)
            arrDate.time = dateOf(arrivalTime)
        } else {
            depDate.add(Calendar.DATE, offset)
            arrDate.add(Calendar.DATE, returnDayRange + offset)
        }
        isBeyondDefaultOffset = true
    } else {
        // For a multi-city segment with a previous segment, the minimum is that segment's date
        // (now if unparseable), and the route offset is not applied.
        if (previousSegment != null) {
            val date = previousSegment.dateParamString.parseDate()
            minActiveDate.timeInMillis = (date ?: Date()).time
            if (departureTime > minActiveDate.timeInMillis) {
                depDate.time = dateOf(departureTime)
                arrDate.time = dateOf(arrivalTime)
            } else {
                depDate.add(Calendar.DATE, departureUIOffset)
                arrDate.add(Calendar.DATE, returnDayRange + departureUIOffset)
            }
            callback(false, depDate, arrDate, minActiveDate)
            return
        }
        // Otherwise the minimum is today plus the route offset. Defaults use the UI offset: with
        // offset 0 and UI offset 1, departure becomes now plus 1 day and arrival now plus 8.
        minActiveDate.add(Calendar.DATE, offset)
        if (departureTime > minActiveDate.timeInMillis) {
            depDate.time = dateOf(departureTime)
            arrDate.time = dateOf(arrivalTime)
        } else {
            depDate.add(Calendar.DATE, departureUIOffset)
            arrDate.add(Calendar.DATE, returnDayRange + departureUIOffset)
        }
        isBeyondDefaultOffset = false
    }
    callback(isBeyondDefaultOffset, depDate, arrDate, minActiveDate)
}

/**
 * Does nothing when no tab has the given code, so an unknown type leaves the previous trip type in
 * place.
 */
fun SearchData.setTripType(type: String) {
    val tabViewObject = tripData.tabs.firstOrNull { it.code == type }
    if (tabViewObject != null) {
        tripData.tabViewObject = tabViewObject
        calendarData.tripType = tabViewObject.code
    }
}

/**
 * Example: maxDate M and arrival M plus 5 days give arrival M minus 1 ms. If that would precede
 * departure, arrival equals departure. Both the field and arrCal are updated.
 */
fun CalendarData.limitArrivalDate(arrCal: Calendar) {
    if (arrivalTime > maxDate) {
        var limit = maxDate - 1L
        if (limit < departureTime) {
            limit = departureTime
        }
        arrCal.time = Date(limit)
        arrivalTime = limit
    }
}

/**
 * Moves multi-city dates that are already in the past to today.
 */
fun updatePastMultiCityDates(multiCityList: ArrayList<MultiCityData>) {
    // Unparseable segment dates are skipped. Today is formatted and reparsed so that only a
    // segment whose date is before the reparsed today is moved to it.
    multiCityList.forEach { segment ->
        segment.dateParamString.parseDate()?.let { date ->
            val today = Calendar.getInstance().time.formatDate()
            today.parseDate()?.let { todayDate ->
                if (todayDate.after(date)) {
                    segment.dateParamString = today
                    segment.dateUIString = todayDate.formatDate("dd MMM yyyy, EEEE")
                }
            }
        }
    }
}

/**
 * Refreshes the window: a minDate before now becomes today's start, and maxDate becomes now plus
 * 361 days. When both travel dates fit, the same receiver object is returned with those edits
 * applied.
 */
fun SearchData.getValidCalendarData(departureOffset: Int, returnRange: Int): CalendarData {
    val calendar = Calendar.getInstance()
    val currentCalendarData = calendarData
    if (currentCalendarData.minDate < calendar.timeInMillis) {
        currentCalendarData.minDate = todayStart().timeInMillis
    }
    calendar.add(Calendar.DAY_OF_YEAR, 361)
    currentCalendarData.maxDate = calendar.timeInMillis
    if (currentCalendarData.departureTime <= currentCalendarData.maxDate &&
        currentCalendarData.arrivalTime <= currentCalendarData.maxDate
    ) {
        return calendarData
    }
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    // Otherwise the new departure is counted back from maxDate. Example: offset 1, range 7 gives
    // departure now plus 353 days and arrival now plus 360.
    calendar.add(Calendar.DATE, -departureOffset)
    calendar.add(Calendar.DATE, -returnRange)
    val depTime = calendar.timeInMillis
    val depDate = dateFormat.format(calendar.time)
    val depMonth = monthFormat.format(calendar.time)
    val depYear = yearFormat.format(calendar.time)
    val depDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    val arrivalCal = Calendar.getInstance()
    arrivalCal.timeInMillis = depTime
    arrivalCal.add(Calendar.DATE, returnRange)
    val arrTime = arrivalCal.timeInMillis
    val arrDate = dateFormat.format(arrivalCal.time)
    val arrMonth = monthFormat.format(arrivalCal.time)
    val arrYear = yearFormat.format(arrivalCal.time)
    val arrDay = arrivalCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    val start = Pair(depTime, TimeZone.getDefault().id)
    val end = Pair(arrTime, TimeZone.getDefault().id)
    return CalendarData(
        depDate, depMonth, depYear, depDay,
        arrDate, arrMonth, arrYear, arrDay,
        depTime, arrTime, currentCalendarData.tripType,
        currentCalendarData.minDate, currentCalendarData.maxDate, start, end
    )
}

/**
 * Reads the flag anew on every call, overwriting any earlier value.
 */
fun SearchData.enableFlexiPricer() {
    cabinData.isMultiCityFP =
        RemoteConfig.getString("MulticityFlexiPricerComplex").isAffirmative()
}

/**
 * A null target selects the departure picker with index 0.
 */
fun SearchData.setActiveDatePicker(target: StopoverData?) {
    stopoverData = target ?: StopoverData(DatePickerDirection.DEPARTURE, 0)
}

/**
 * Multi-city trips never use the companion flow. Otherwise both the route and the selected cabin
 * must match SearchConfig.companionFlow.
 */
fun isCompanionFlowEnabled(searchData: SearchData): Boolean {
    val tripType = searchData.tripData.tabViewObject.code
    if ("C".equals(tripType, ignoreCase = true)) {
        return false
    }
    var isRouteMatching = false
    val isCabinMatching = try {
        val depCode = searchData.airportData.departureCode
        val arrCode = searchData.airportData.arrivalCode
        val cabinCode = searchData.cabinData.selectedCabin.code
        val restrictions = SearchConfig.INSTANCE.companionFlow
        // isRouteMatching is assigned before matchesCabin runs, but a JSONException still makes
        // the result false through the cabin side.
        isRouteMatching = SearchJsonParser.INSTANCE.hasRoute(restrictions, depCode, arrCode)
        SearchJsonParser.INSTANCE.matchesCabin(restrictions, cabinCode)
    } catch (e: JSONException) {
        Logger.exception(e)
        false
    }
    return isRouteMatching && isCabinMatching
}

/**
 * Scans every entry of currencyInfo without stopping, so when several routes match, the last one's
 * "currencyValue" wins. Returns (false, "") when none match or parsing fails.
 */
fun getRouteCurrency(depCodeSelected: String, arrCodeSelected: String): Pair<Boolean, String> {
    var currencyValue = ""
    var isRouteFound = false
    try {
        val routes = SearchConfig.INSTANCE.currencyInfo
        for (i in 0 until routes.length()) {
            val routeObj = routes.getJSONObject(i)
            if (SearchJsonParser.INSTANCE.hasRoute(routeObj, depCodeSelected, arrCodeSelected)) {
                isRouteFound = true
                currencyValue = routeObj.get("currencyValue").toString()
            }
        }
    } catch (e: JSONException) {
        Logger.exception(e)
    }
    return Pair(isRouteFound, currencyValue)
}

/**
 * restrictCalendar is a single route object. A route counts as an offset route only when it
 * matches and has an "offset" key; the value becomes 0 if it is not a number. Otherwise, or on
 * JSONException, the result is (0, false).
 */
fun getRouteOffset(depCode: String, arrCode: String): Pair<Int, Boolean> {
    var offset = 0
    val isOffsetRoute = try {
        val offsetRoute = SearchConfig.INSTANCE.restrictCalendar
        if (SearchJsonParser.INSTANCE.hasRoute(offsetRoute, depCode, arrCode) && offsetRoute.has("offset")) {
            offset = offsetRoute.optString("offset").parseIntOrZero()
            true
        } else {
            false
        }
    } catch (e: JSONException) {
        Logger.exception(e)
        false
    }
    return Pair(offset, isOffsetRoute)
}

/**
 * Parses "yyyy-MM-dd HH:mm:ss.S" in the default zone. The return inside the inline runCatching
 * leaves the whole function when parsing yields null. The end is used only when departureTime is
 * positive and not after it.
 */
fun setTravelEnd(rawValue: String, calendarData: CalendarData) {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault())
    format.timeZone = TimeZone.getDefault()
    runCatching {
        val time = format.parse(rawValue)?.time ?: return
        val start = calendarData.departureTime
        if (start in 1L..time) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendarData.arrivalTime = time
            calendarData.arrivalDate = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // The month text comes from formatDate's default pattern " MMM".
            calendarData.arrivalMonth = calendar.formatDate()
            calendarData.arrivalYear = calendar.get(Calendar.YEAR).toString()
            calendarData.arrivalDay =
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) ?: ""
            calendarData.end = Pair(time, TimeZone.getDefault().id)
        } else {
            Logger.debug("Ignored travelEnd because it's invalid: $time (start: $start)")
        }
    }.exceptionOrNull()?.let {
        Logger.failure(it, "Failed to parse travelEnd: $rawValue")
    }
}

/**
 * Same parsing as setTravelEnd, but a start is accepted only when it is not earlier than the
 * current instant. A parse error is logged through Logger.failure and the calendar is left
 * untouched.
 */
fun setTravelStart(rawValue: String, calendarData: CalendarData) {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault())
    format.timeZone = TimeZone.getDefault()
    runCatching {
        val time = format.parse(rawValue)?.time ?: return
        if (time >= System.currentTimeMillis()) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendarData.departureTime = time
            calendarData.departureDate = calendar.get(Calendar.DAY_OF_MONTH).toString()
            calendarData.departureMonth = calendar.formatDate()
            calendarData.departureYear = calendar.get(Calendar.YEAR).toString()
            calendarData.departureDay =
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) ?: ""
            calendarData.start = Pair(time, TimeZone.getDefault().id)
        } else {
            Logger.debug("Ignored travelStart because it is in the past: $time")
        }
    }.exceptionOrNull()?.let {
        Logger.failure(it, "Failed to parse travelStart: $rawValue")
    }
}

/**
 * Central setter for the travel dates. The day, month, year and weekday text use the
 * "SELECTED_TIMEZONE" preference when it is set, and the start and end pairs carry that zone id.
 */
fun CalendarData.setTravelDates(depTime: Long, arrTime: Long, returnRange: Int) {
    val cal = Calendar.getInstance()
    val arrCal = Calendar.getInstance()
    val dateFormatter = SimpleDateFormat("dd", Locale.getDefault())
    val yearFormatter = SimpleDateFormat("yyyy", Locale.getDefault())
    val monthDate = SimpleDateFormat("MMM", Locale.getDefault())
    val selectedTimeZone = AppPreferences.getPreferences()
        .getString("SELECTED_TIMEZONE", TimeZone.getDefault().id) ?: ""
    if (TimeZone.getDefault().id !== selectedTimeZone) {
        cal.timeZone = TimeZone.getTimeZone(selectedTimeZone)
        arrCal.timeZone = TimeZone.getTimeZone(selectedTimeZone)
    }
    departureTime = depTime
    cal.time = Date(depTime)
    // An arrival before departure is replaced by departure plus returnRange days. Example:
    // departure the 10th, arrival the 5th, range 7 gives the 17th.
    if (arrTime < depTime) {
        arrCal.time = cal.time
        arrCal.add(Calendar.DATE, returnRange)
        arrivalTime = arrCal.timeInMillis
    } else {
        arrivalTime = arrTime
        arrCal.time = Date(arrTime)
    }
    // Clamping runs before the arrival text is formatted, so the text reflects the clamped time.
    limitArrivalDate(arrCal)
    departureDate = dateFormatter.format(cal.time)
    departureMonth = monthDate.format(cal.time)
    departureYear = yearFormatter.format(cal.time)
    departureDay = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    arrivalDate = dateFormatter.format(arrCal.time)
    arrivalMonth = monthDate.format(arrCal.time)
    arrivalYear = yearFormatter.format(arrCal.time)
    arrivalDay = arrCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    start = Pair(departureTime, selectedTimeZone)
    end = Pair(arrivalTime, selectedTimeZone)
}

/**
 * Clears only the award-flow reason; pax disabled for another reason stay disabled.
 */
fun markRestrictedPax(paxList: ArrayList<ObjectData>): ArrayList<ObjectData> {
    for (pax in paxList) {
        pax.enablePax("restrictedByPaxTypeAwardFlow")
    }
    return paxList
}

fun SearchData.resetEditState() {
    isEdited = false
    SearchConfig.isEdited = false
}

/**
 * Example: today's start T, start T plus 10 days, end T plus 40, no arrival, range 7. Departure
 * and minDate become T plus 10, and arrival becomes the last millisecond of T plus 17. A stored
 * arrival keeps the stored dates as the starting point.
 */
fun CalendarData.updateCalendarForRouteSale(startTime: Long, endTime: Long, returnRange: Int) {
    val calendar = todayStart()
    val routeStart = getStartOfDay(startTime).timeInMillis
    val depTime: Long
    var arrTime: Long
    if (arrivalTime != 0L) {
        depTime = departureTime
        arrTime = arrivalTime
    } else {
        arrTime = endTime
        depTime = routeStart
    }
    val selectedDeparture: Long
    // A past departure moves to today; otherwise it cannot precede the sale's first day. minDate
    // is the later of today and that first day.
    if (depTime < calendar.timeInMillis) {
        selectedDeparture = calendar.timeInMillis
        minDate = selectedDeparture
    } else {
        selectedDeparture = if (depTime < routeStart) routeStart else depTime
        minDate = if (routeStart <= calendar.timeInMillis) calendar.timeInMillis else routeStart
    }
    if (arrTime < selectedDeparture || arrivalTime == 0L) {
        calendar.time = Date(selectedDeparture)
        calendar.add(Calendar.DATE, returnRange)
        // last millisecond of that day
        calendar.timeInMillis = calendar.timeInMillis + 86399999L
        arrTime = if (calendar.timeInMillis > endTime) endTime else calendar.timeInMillis
    }
    // maxDate is set before setTravelDates, so limitArrivalDate clamps the arrival to endTime −
    // 1 ms.
    maxDate = endTime
    setTravelDates(selectedDeparture, arrTime, returnRange)
}

/**
 * The times are read from calendarData but written to the receiver through setTravelDates;
 * updateDateValues passes the same object for both.
 */
fun CalendarData.adjustCalendarData(calendarData: CalendarData, returnRange: Int) {
    val calendar = todayStart()
    var depTime = calendarData.departureTime
    var arrTime = calendarData.arrivalTime
    // A past departure moves to today's start while the arrival is left for setTravelDates,
    // which adds returnRange days if the arrival is now earlier.
    if (calendarData.departureTime < calendar.timeInMillis) {
        depTime = calendar.timeInMillis
    } else if (arrTime < depTime) {
        calendar.timeInMillis = depTime
        calendar.add(Calendar.DATE, returnRange)
        // last millisecond of that day
        calendar.timeInMillis = calendar.timeInMillis + 86399999L
        arrTime = if (calendar.timeInMillis > calendarData.maxDate) {
            calendarData.maxDate
        } else {
            calendar.timeInMillis
        }
    }
    setTravelDates(depTime, arrTime, returnRange)
}

/**
 * The new segment's minimum is the last segment's date, or now when that date does not parse. The
 * segment is added only when the list already has one.
 */
fun ArrayList<MultiCityData>.addMultiCityItem() {
    val segment = MultiCityData()
    if (isNotEmpty()) {
        val lastSegment = get(size - 1)
        val lastDate = (lastSegment.dateParamString.parseDate() ?: Date()).time
        segment.minActiveTime = lastDate
        add(segment)
    }
}

/**
 * getDateRange must run before the flag is saved, because it reads the previous route's value of
 * the same preference. Only multi-city calendars take minActiveDate as minDate.
 */
private fun CalendarData.applyDateRange(
    isOffsetRoute: Boolean,
    isBeyondDefaultOffset: Boolean,
    returnRange: Int,
    offset: Int,
    depTime: Long,
    arrTime: Long,
    minActiveDate: Long
) {
    val (departure, arrival, _) = getDateRange(isOffsetRoute, isBeyondDefaultOffset, offset, depTime, arrTime)
    setTravelDates(departure, arrival, returnRange)
    if (tripType == "C") {
        minDate = minActiveDate
    }
    val editor = AppPreferences.getPreferences().edit()
    editor.putBoolean("isOffsetRouteSelected", isOffsetRoute)
    editor.apply()
}

/**
 * True as soon as any pax whose type is listed has a count above 0; pax with count 0 do not count.
 */
fun hasRestrictedPax(restrictedPaxList: ArrayList<String>, paxList: ArrayList<ObjectData>): Boolean {
    for (paxType in restrictedPaxList) {
        if (paxList.any { it.type == paxType && it.count > 0 }) {
            return true
        }
    }
    return false
}

/**
 * Receives the airport list json and the arguments ([SearchPageRes], [DealObject], callback)
 * passed by [loadSearchData] and builds the search data for the deal.
 */
@Suppress("UNCHECKED_CAST")
fun onDealsDataLoaded(dealsArgs: ArrayList<Any>) {
    // Lists with fewer than two elements, or inner lists with fewer than three, are ignored and
    // the callback is not called.
    if (dealsArgs.size >= 2) {
        val airportListJson = dealsArgs[0].toString()
        // The layout must match loadSearchData: [airport list JSON, [SearchPageRes, DealObject,
        // callback]]. Shorter lists are ignored, and wrong types throw ClassCastException.
        val args = dealsArgs[1] as ArrayList<Any>
        if (args.size >= 3) {
            val res = args[0] as SearchPageRes
            val dealObject = args[1] as DealObject
            val onSearchDataInitialized = args[2] as (SearchData) -> Unit
            // A deal always starts from the page defaults, not from the stored form.
            val searchData = getDataFromResource(res)
            setDealsData(searchData, res, dealObject, airportListJson)
            onSearchDataInitialized(searchData)
        }
    }
}

/** Points the trip type at the form's own tab of that code (a multi-city search stays multi-city). */
fun normalizeTripType(searchData: SearchData) {
    searchData.setTripType(searchData.tripData.tabViewObject.code)
}

/**
 * The final order is case-insensitive by key. A missing key makes getString throw JSONException,
 * which the calling builders catch.
 */
fun sortAirports(airportRouteList: MutableList<JSONObject>, key: String): JSONArray {
    if (airportRouteList.size > 1) {
        airportRouteList.sortBy { it.getString(key) }
    }
    airportRouteList.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getString(key) })
    val airports = JSONArray()
    for (airport in airportRouteList) {
        airports.put(airport)
    }
    return airports
}

/**
 * Stops at the first entry for which isSameData is true, and copies the new search time onto that
 * stored entry as a side effect.
 */
fun isExistingSearch(oldSearchList: List<SearchData>, searchData: SearchData): Boolean {
    for (oldSearch in oldSearchList) {
        if (oldSearch.isSameData(searchData)) {
            oldSearch.searchTimeInMillis = searchData.searchTimeInMillis
            return true
        }
    }
    return false
}

/**
 * Every suggestion becomes an airport-list item with title, subtitle and code copied across.
 */
fun List<AirportSuggestion>.toAutoCompleteItems(): ArrayList<AutoCompleteItem> {
    val items = ArrayList<AutoCompleteItem>()
    for (suggestion in this) {
        val item = AutoCompleteItem()
        item.primaryName = suggestion.title
        item.secondaryName = suggestion.subtitle
        item.codeName = suggestion.code
        item.isAirportList = true
        items.add(item)
    }
    return items
}

fun SearchData.clearActiveDatePicker() {
    stopoverData = null
}

/**
 * Expects "code#name#city". Type 4 fills the departure side and any other type fills the arrival
 * side. Input without "#" changes nothing.
 */
fun SearchData.applySelectedRoute(selectedData: String, type: Int): SearchData {
    val airport = selectedData.split("#")
    if (airport.size > 1) {
        if (type == 4) {
            val airportData = airportData
            airportData.departureCode = airport[0]
            airportData.departureName = airport[1]
            airportData.departureCity = airport[2]
        } else {
            val airportData = airportData
            airportData.arrivalCode = airport[0]
            airportData.arrivalName = airport[1]
            airportData.arrivalCity = airport[2]
        }
    }
    return this
}

/**
 * Makes one airport object per route from its originLocationCode, in route order and without
 * sorting or removing duplicates. Names come from dataCache the same way as in getArrivalAirports.
 */
fun buildOriginAirportsJson(airportRoutesMap: String): String {
    val airportsList = JSONObject()
    try {
        val airports = JSONArray()
        val routes = JSONArray(airportRoutesMap)
        for (i in 0 until routes.length()) {
            val code = routes.getJSONObject(i).getString("originLocationCode")
            val airport = SearchConfig.INSTANCE.dataCache[code]
            val airportObject = JSONObject()
            airportObject.put("code", code)
            airportObject.put("name", airport?.airportName)
            airportObject.put("secondaryName", "${airport?.airportName}, ${airport?.countryName}")
            airportObject.put("countryName", airport?.countryName)
            airportObject.put("cityName", airport?.cityName)
            airportObject.put("isAirportList", "true")
            airports.put(airportObject)
        }
        airportsList.put("array", airports)
    } catch (e: JSONException) {
        Logger.exception(e)
    }
    return airportsList.toString()
}

/**
 * Acts only when both deal codes and the airport list are non-empty. Names come from the list's
 * "array" by matching "code" and reading "airportName". The loop stops once both are found, and a
 * name not found stays empty while the codes are still set.
 */
fun setDealAirports(searchData: SearchData, dealObject: DealObject, airportList: String) {
    val origin = dealObject.originLocationCode
    if (origin != null && origin.length != 0) {
        val destination = dealObject.destinationLocationCode
        if (destination != null && destination.length != 0 && airportList.length > 0) {
            val airports = airportList.toJsonObject().getJSONArray("array")
            var departureName = ""
            var arrivalName = ""
            for (i in 0 until airports.length()) {
                val airport = airports.getJSONObject(i)
                if (airport.getString("code") == dealObject.originLocationCode) {
                    departureName = airport.getString("airportName")
                }
                if (airport.getString("code") == dealObject.destinationLocationCode) {
                    arrivalName = airport.getString("airportName")
                }
                if (departureName.length > 0 && arrivalName.length > 0) {
                    break
                }
            }
            val airportData = searchData.airportData
            airportData.arrivalCode = dealObject.destinationLocationCode!!
            airportData.departureCode = dealObject.originLocationCode!!
            airportData.arrivalName = arrivalName
            airportData.departureName = departureName
        }
    }
}

/**
 * An index at or beyond size is ignored.
 */
fun ArrayList<MultiCityData>.removeMultiCityItem(index: Int) {
    if (isNotEmpty() && index < size) {
        removeAt(index)
    }
}

/**
 * Each local val holds the old departure value, so all three fields swap without losing data.
 */
fun AirportData.swapAirports() {
    val departureCode = departureCode
    this.departureCode = arrivalCode
    arrivalCode = departureCode
    val departureName = departureName
    this.departureName = arrivalName
    arrivalName = departureName
    val departureCity = departureCity
    this.departureCity = arrivalCity
    arrivalCity = departureCity
}

/**
 * Sets the departure from "code#name#city" and clears the whole arrival, so a new origin always
 * drops the chosen destination.
 */
fun AirportData.applySelectedAirports(selectedData: String): AirportData {
    val airport = selectedData.split("#")
    if (airport.size > 1) {
        departureCode = airport[0]
        departureName = airport[1]
        departureCity = airport[2]
        arrivalCode = ""
        arrivalName = ""
        arrivalCity = ""
    }
    return this
}

/**
 * Keeps only the cabins named by the deal. The list filtered is SearchConfig.airports when
 * "showCabinClass" is affirmative, else airportSuggestions. When any match, the global lists are
 * replaced, which affects later getCabinData, findCabinName and applyCabinTypeSelection calls.
 * With no match, nothing changes.
 */
fun setDealCabinClasses(searchData: SearchData, dealObject: DealObject) {
    val cabinList: ArrayList<CabinObject> = if (RemoteConfig.getString("showCabinClass").isAffirmative()) {
        SearchConfig.INSTANCE.airports.filterTo(ArrayList()) { dealObject.cabinClasses.contains(it.code) }
    } else {
        SearchConfig.INSTANCE.airportSuggestions.filterTo(ArrayList()) { dealObject.cabinClasses.contains(it.code) }
    }
    if (cabinList.isNotEmpty()) {
        if (RemoteConfig.getString("showCabinClass").isAffirmative()) {
            SearchConfig.INSTANCE.airports = cabinList
            SearchConfig.INSTANCE.airportSuggestions = cabinList
        } else {
            SearchConfig.INSTANCE.airportSuggestions = cabinList
        }
        // Index 0 points at the first cabin of the replaced list.
        searchData.cabinData.defaultSelection = 0
    }
}

/**
 * A cabin already disabled keeps its first reason, so a later enableCabin must name that reason to
 * re-enable it.
 */
fun CabinObject.disableCabin(reasonToDisable: String) {
    if (!isDisabled) {
        isDisabled = true
        this.reasonToDisable = reasonToDisable
    }
}

fun setTravelerCount(index: Int, searchData: SearchData): SearchData {
    searchData.cabinData.select(index, searchData.tripData.tabViewObject.code)
    return searchData
}

/**
 * Uses the cabin-to-pax map: a cabin is disabled when the current pax include a restricted type
 * with a positive count. It is re-enabled only if it was disabled for this same reason. Cabins
 * absent from the map are untouched.
 */
fun applyCabinRestrictions(paxList: ArrayList<ObjectData>, cabinList: ArrayList<CabinObject>) {
    val restrictions = buildPaxRestrictionMap()
    for (cabin in cabinList) {
        if (restrictions.containsKey(cabin.code)) {
            val restrictedPaxList = restrictions[cabin.code]
            if (restrictedPaxList != null) {
                if (hasRestrictedPax(restrictedPaxList, paxList)) {
                    cabin.disableCabin("restrictedByPaxTypeCabinClassRestriction")
                    continue
                }
                cabin.enableCabin("restrictedByPaxTypeCabinClassRestriction")
            }
        }
    }
}

/**
 * A code in both sets stays disabled because the disabled check comes first. If the selected cabin
 * ends up disabled, the selection moves through getCabinIndex to the configured default or the
 * first enabled cabin.
 */
fun SearchData.applyCabinTypeSelection(
    disabledCabinTypes: LinkedHashSet<String>,
    enabledCabinTypes: LinkedHashSet<String>
) {
    for (cabin in SearchConfig.INSTANCE.airportSuggestions) {
        if (disabledCabinTypes.contains(cabin.code)) {
            cabin.isDisabled = true
            continue
        }
        if (enabledCabinTypes.contains(cabin.code)) {
            cabin.isDisabled = false
        }
    }
    if (SearchConfig.INSTANCE.airportSuggestions.size > cabinData.defaultSelection &&
        SearchConfig.INSTANCE.airportSuggestions[cabinData.defaultSelection].isDisabled
    ) {
        cabinData.defaultSelection =
            getCabinIndex(SearchConfig.INSTANCE.airportSuggestions, RemoteConfig.getString("defaultCabinClass"))
    }
}

/**
 * Disabling also zeroes the count, and an already disabled pax keeps its count and first reason.
 */
fun ObjectData.disablePax(reasonToDisable: String) {
    if (!isDisabled) {
        isDisabled = true
        count = 0
        this.reasonToDisable = reasonToDisable
    }
}

fun CalendarData.updateTravelDates(depTime: Long, arrTime: Long, returnRange: Int) {
    setTravelDates(depTime, arrTime, returnRange)
}

/**
 * Uses the pax-to-cabins map: a pax whose type lists the selected cabin code is disabled (count
 * set to 0). Otherwise it is re-enabled if disabled for this same reason. Types absent from the
 * map are untouched.
 */
fun applyPaxCabinRestrictions(paxList: ArrayList<ObjectData>, cabinClass: CabinObject) {
    val restrictions = buildCompanionshipMap()
    for (pax in paxList) {
        if (restrictions.containsKey(pax.type)) {
            val cabinCodes = restrictions[pax.type]?.split(",")
            cabinCodes?.let {
                if (it.contains(cabinClass.code)) {
                    pax.disablePax("restrictedByPaxTypeCabinClassRestriction")
                } else {
                    pax.enablePax("restrictedByPaxTypeCabinClassRestriction")
                }
            } ?: pax.enablePax("restrictedByPaxTypeCabinClassRestriction")
        }
    }
}

/**
 * Both deal dates are required; if either is null, the current calendar stays.
 */
fun setDealDates(searchData: SearchData, dealObject: DealObject, departureOffset: Int, returnRange: Int) {
    if (dealObject.departureStart != null && dealObject.returnEnd != null) {
        searchData.calendarData = getDealCalendarData(
            dealObject.departureStart!!,
            dealObject.returnEnd!!,
            searchData.tripData.tabViewObject.code,
            departureOffset,
            returnRange
        )
    }
}

/**
 * Only a disable with exactly this reason is undone; a different reason keeps the cabin disabled.
 */
fun CabinObject.enableCabin(reasonToDisable: String) {
    if (isDisabled && this.reasonToDisable == reasonToDisable) {
        isDisabled = false
        this.reasonToDisable = ""
    }
}

fun setPricingFlag(isSelected: Boolean, searchData: SearchData): SearchData {
    searchData.isSelected = isSelected
    return searchData
}

fun ObjectData.enablePax(reasonToDisable: String) {
    if (isDisabled && this.reasonToDisable == reasonToDisable) {
        isDisabled = false
        this.reasonToDisable = ""
    }
}

fun setOptionFlag(isFlexibleDate: Boolean, searchData: SearchData): SearchData {
    searchData.flexibleDateData.isFlexibleDatesEnabled = isFlexibleDate
    return searchData
}

/**
 * Params are keyed by their key, so a duplicate key keeps the last one. Airports unknown to
 * dataCache are logged and not applied. A missing trip type defaults to "R".
 */
fun SearchData.applyDeepLinkParams(params: List<DeepLinkParam>?) {
    val paramMap = params?.associateBy { it.key } ?: emptyMap()
    paramMap["origin"]?.value?.let { origin ->
        SearchConfig.INSTANCE.dataCache[origin]?.let { airport ->
            airportData.departureCode = origin
            airportData.departureName = airport.airportName ?: ""
            airportData.departureCity = airport.cityName ?: ""
        } ?: Logger.info("Airport info not found for origin: $origin")
    }
    paramMap["destination"]?.value?.let { destination ->
        SearchConfig.INSTANCE.dataCache[destination]?.let { airport ->
            airportData.arrivalCode = destination
            airportData.arrivalName = airport.airportName ?: ""
            airportData.arrivalCity = airport.cityName ?: ""
        } ?: Logger.info("Airport info not found for destination: $destination")
    }
    setTripType(paramMap["tripType"]?.value ?: "R")
    // The start is applied before the end because setTravelEnd checks the end against the
    // departureTime just set.
    paramMap["travelStart"]?.value?.let { setTravelStart(it, calendarData) }
    paramMap["travelEnd"]?.value?.let { setTravelEnd(it, calendarData) }
}

/**
 * With miles or cash-and-miles on a non-multi-city trip, restricted pax types are disabled.
 * Cash-and-card or multi-city re-enables them. Any other payment mode leaves them as they are, as
 * does an empty restriction list.
 */
fun applyAwardRestrictions(
    milesAndCashObject: MilesAndCash,
    restrictedPaxTypes: ArrayList<String>,
    paxList: ArrayList<ObjectData>,
    tripType: String
): ArrayList<ObjectData> {
    if (restrictedPaxTypes.isNotEmpty()) {
        if ((milesAndCashObject.paymentMode == PaymentMode.MILES ||
                milesAndCashObject.paymentMode == PaymentMode.CASH_AND_MILES) && tripType != "C"
        ) {
            for (pax in paxList) {
                if (restrictedPaxTypes.contains(pax.type)) {
                    pax.disablePax("restrictedByPaxTypeAwardFlow")
                }
            }
        } else if (milesAndCashObject.paymentMode == PaymentMode.CASH_AND_CARD || tripType == "C") {
            for (pax in paxList) {
                if (restrictedPaxTypes.contains(pax.type)) {
                    pax.enablePax("restrictedByPaxTypeAwardFlow")
                }
            }
        }
    }
    return paxList
}

/**
 * The formatter uses the default time zone, not the Calendar's own zone.
 */
fun Calendar.formatDate(pattern: String = " MMM"): String {
    val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    dateFormat.timeZone = TimeZone.getDefault()
    return dateFormat.format(this.time)
}

/**
 * Expects "code#name#city" and ignores an index beyond the list; the subtitle is derived from the
 * new code.
 */
fun ArrayList<MultiCityData>.applyMultiCityDestination(airportData: String, index: Int) {
    val airport = airportData.split("#")
    if (airport.size > 1 && index < size) {
        val segment = get(index)
        segment.arrivalCode = airport[0]
        segment.setArrivalSubTitle(segment.arrivalCode)
        segment.arrivalAirportTitle = airport[1]
        segment.arrivalTitle = airport[2]
    }
}

/**
 * The following segment's minimum becomes this time, so later segments cannot be picked earlier
 * than this one.
 */
fun ArrayList<MultiCityData>.shiftMultiCityDate(position: Int, time: Long): Int {
    val segment = get(position)
    val nextPosition = position + 1
    if (nextPosition < size) {
        get(nextPosition).minActiveTime = time
    }
    segment.setDate(Date(time))
    return indexOf(segment)
}

/**
 * Multi-city uses the first segment's arrival. Returns null when the relevant arrival code is
 * empty.
 */
fun SearchData.getSelectedAirportCode(): String? {
    val isMultiCity = tripData.tabViewObject.code == "C"
    var destinationCode: String? = null
    if (isMultiCity) {
        if (multiCityList.isNotEmpty() && multiCityList[0].arrivalCode.length > 0) {
            destinationCode = multiCityList[0].arrivalCode
        }
    } else if (airportData.arrivalCode.length > 0) {
        destinationCode = airportData.arrivalCode
    }
    return destinationCode
}

fun ArrayList<MultiCityData>.validateMultiCityDates(position: Int) {
    try {
        get(position).setDateError(null)
        for (index in position until size) {
            // Dates are "yyyyMMdd" in English. A date that does not parse makes !! throw; the
            // exception is logged and the remaining segments are not checked.
            val previousDate = get(if (position == 0) 0 else index - 1).dateParamString
            val previousTime = previousDate.parseDate("yyyyMMdd", Locale.ENGLISH)?.time!!
            val currentTime = get(index).dateParamString.parseDate("yyyyMMdd", Locale.ENGLISH)?.time!!
            if (previousTime <= currentTime) {
                get(index).setDateError(null)
            } else if (index != 0) {
                get(index).setDateError(RemoteConfig.getLocalizedString("tx_merciapps_invalid_dateSelector"))
            }
        }
    } catch (e: Exception) {
        Logger.error(e.toString())
    }
}

/**
 * Display names take the text before the first comma, falling back to the code when the name has
 * none. Example: "Alpha, Main" shows "Alpha". "O" gives one segment, "R" adds the reverse leg at
 * the end time, and any other code gives an empty list.
 */
fun SearchData.buildSearchSegments(): ArrayList<BoundSegment> {
    val segments = ArrayList<BoundSegment>()
    val airport = airportData
    val departureName = if (airport.departureName.contains(",")) {
        airport.departureName.split(",")[0]
    } else {
        airport.departureCode
    }
    val arrivalName = if (airport.arrivalName.contains(",")) {
        airport.arrivalName.split(",")[0]
    } else {
        airport.arrivalCode
    }
    val tripType = tripData.tabViewObject.code
    if (tripType == "O") {
        segments.add(
            BoundSegment(
                airport.departureCode, airport.arrivalCode, calendarData.start.first,
                departureName, arrivalName, calendarData.start.second
            )
        )
    } else if (tripType == "R") {
        segments.add(
            BoundSegment(
                airport.departureCode, airport.arrivalCode, calendarData.start.first,
                departureName, arrivalName, calendarData.start.second
            )
        )
        segments.add(
            BoundSegment(
                airport.arrivalCode, airport.departureCode, calendarData.end.first,
                arrivalName, departureName, calendarData.end.second
            )
        )
    }
    return segments
}

/**
 * Setting a new origin also resets this segment's destination to the localized placeholder with an
 * empty code and subtitle.
 */
fun ArrayList<MultiCityData>.applyMultiCityOrigin(airportData: String, index: Int) {
    val airport = airportData.split("#")
    if (airport.size > 1 && index < size) {
        val segment = get(index)
        segment.departureCode = airport[0]
        segment.setDepartureSubTitle(segment.departureCode)
        segment.departureAirportTitle = airport[1]
        segment.departureTitle = airport[2]
        segment.arrivalTitle = RemoteConfig.getLocalizedString("tx_merciapps_destination_aiport")
        segment.setArrivalSubTitle("")
        segment.arrivalCode = ""
    }
}

/**
 * airportSuggestions is searched before airports, so a code present in both returns the first
 * list's name; an empty string is returned when neither has it.
 */
fun findCabinName(cabinClassCode: String): String {
    val cabins = ArrayList<CabinObject>()
    cabins.addAll(SearchConfig.INSTANCE.airportSuggestions)
    cabins.addAll(SearchConfig.INSTANCE.airports)
    val matchingCabins = cabins.filter { it.code == cabinClassCode }
    if (matchingCabins.isNotEmpty()) {
        return matchingCabins.first().name
    }
    return ""
}

/**
 * Clears every OND error first, then marks each later segment whose departure code repeats an
 * earlier one. The first occurrence stays unmarked.
 */
fun ArrayList<MultiCityData>.validateMultiCityAirports(position: Int) {
    for (i in 0 until size) {
        this[i].setOndError(null)
    }
    for (i in 0 until size) {
        val segment = this[i]
        for (j in i + 1 until size) {
            val nextSegment = this[j]
            if (segment.departureCode == nextSegment.departureCode) {
                nextSegment.setOndError(RemoteConfig.getLocalizedString("tx_merciapps_invalid_airportSelector"))
            }
        }
    }
}

/**
 * Parses the "paxTypeRestriction" config into cabin code -> restricted pax types.
 */
fun buildPaxRestrictionMap(): Map<String, ArrayList<String>> {
    // Inverts the config into cabin to pax types. Example: "ADT|Y,J&CHD|J" gives Y to [ADT] and J
    // to [ADT, CHD]. Each entry must contain "|".
    val paxTypeRestriction = RemoteConfig.getString("paxTypeRestriction")
    val restrictions = HashMap<String, ArrayList<String>>()
    if (paxTypeRestriction.length > 0) {
        for (restriction in paxTypeRestriction.split("&")) {
            val parts = restriction.split("|")
            for (cabinCode in parts[1].split(",")) {
                if (restrictions.containsKey(cabinCode)) {
                    val paxArray = restrictions[cabinCode]
                    if (paxArray != null) {
                        paxArray.add(parts[0])
                        restrictions[cabinCode] = paxArray
                    }
                    continue
                }
                restrictions[cabinCode] = arrayListOf(parts[0])
            }
        }
    }
    return restrictions
}

fun SearchData.setRecentSearches(airportInfoList: List<Airport>?) {
    nearbyAirports = airportInfoList
}

/**
 * The CFF default reads "defaultCabinClass" when "showCabinClass" is affirmative, otherwise
 * "defaultCFF".
 */
fun getCabinData(): CabinData {
    val defaultCode = RemoteConfig.getString("defaultCabinClass")
    val defaultCffCode = if (RemoteConfig.getString("showCabinClass").isAffirmative()) {
        RemoteConfig.getString("defaultCabinClass")
    } else {
        RemoteConfig.getString("defaultCFF")
    }
    return createCabinData(SearchConfig.INSTANCE.airports, defaultCode, SearchConfig.INSTANCE.airportSuggestions, defaultCffCode)
}

/**
 * The title is replaced only when the total is positive; with 0 pax the previous title stays.
 */
fun PaxData.updatePaxList(updatedPaxList: ArrayList<ObjectData>) {
    paxList = updatedPaxList
    val count = totalPaxCount
    if (count > 0) {
        title = if (count > 1) count.toString() else count.toString()
    }
}

/**
 * Both indexes come from getCabinIndex, so disabled defaults fall back to the first enabled cabin
 * in their list.
 */
fun createCabinData(
    cabinListJson: ArrayList<CabinObject>,
    defaultCode: String,
    cabinCffList: ArrayList<CabinObject>,
    defaultCffCode: String
): CabinData {
    getCabinIndex(cabinListJson, defaultCode)
    val cffIndex = getCabinIndex(cabinCffList, defaultCffCode)
    return CabinData(cffIndex, "R", getCabinIndex(cabinListJson, defaultCode), cffIndex, false)
}

fun PaxData.applyPaxTypeSelection(
    disabledPaxTypes: LinkedHashSet<String>,
    enabledPaxTypes: LinkedHashSet<String>
) {
    // The disabled set is checked first, so a type in both sets is disabled with the route reason.
    for (paxObject in paxList) {
        if (disabledPaxTypes.contains(paxObject.type)) {
            paxObject.disablePax("restrictedByRoute")
            continue
        }
        if (enabledPaxTypes.contains(paxObject.type)) {
            paxObject.enablePax("restrictedByRoute")
        }
    }
}

/**
 * Returns the index of the default cabin when it is enabled, else the first enabled cabin,
 * else the default cabin's index.
 */
fun getCabinIndex(cabinClassList: ArrayList<CabinObject>, defaultCode: String): Int {
    // Example: [Y disabled, W, J] with default "Y" returns 1, the first enabled cabin. With none
    // enabled it returns the default's index, or 0 when the default is absent.
    var defaultIndex = 0
    var firstEnabledIndex = -1
    cabinClassList.forEachIndexed { index, cabin ->
        if (cabin.code == defaultCode) {
            if (!cabin.isDisabled) {
                // The non-local return from inline forEachIndexed exits getCabinIndex immediately.
                return index
            }
            defaultIndex = index
        } else if (!cabin.isDisabled && firstEnabledIndex < 0) {
            firstEnabledIndex = index
        }
    }
    return if (firstEnabledIndex > -1) firstEnabledIndex else defaultIndex
}

fun applyMilesAndCashRestrictions(
    milesAndCashList: ArrayList<MilesAndCash>,
    restrictedPaxTypes: ArrayList<String>,
    paxList: ArrayList<ObjectData>
) {
    // Any restricted pax with a positive count disables only the miles and cash-and-miles modes;
    // other modes keep their state. Otherwise every mode is enabled and its reason is cleared.
    if (paxList.any { restrictedPaxTypes.contains(it.type) && it.count > 0 }) {
        for (milesAndCash in milesAndCashList) {
            if (milesAndCash.paymentMode != PaymentMode.CASH_AND_MILES &&
                milesAndCash.paymentMode != PaymentMode.MILES
            ) {
                continue
            }
            milesAndCash.isDisabled = true
            milesAndCash.disabledReason = "restrictedByPaxTypeAwardFlow"
        }
        return
    }
    for (milesAndCash in milesAndCashList) {
        milesAndCash.isDisabled = false
        milesAndCash.disabledReason = ""
    }
}

/**
 * Default calendar: departure is now plus departureOffset days and arrival adds returnRange more
 * days. minDate is today's start and maxDate is now plus 361 days. Example: offset 1, range 7
 * gives tomorrow and 8 days from now.
 */
private fun getCalendarData(tripType: String, departureOffset: Int, returnRange: Int): CalendarData {
    val departureCal = Calendar.getInstance()
    val arrivalCal = Calendar.getInstance()
    val maxDateCal = Calendar.getInstance()
    val today = Calendar.getInstance()
    maxDateCal.add(Calendar.DAY_OF_YEAR, 361)
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    departureCal.add(Calendar.DATE, departureOffset)
    arrivalCal.add(Calendar.DATE, departureOffset)
    arrivalCal.add(Calendar.DATE, returnRange)
    val depTime = departureCal.timeInMillis
    val depDate = dateFormat.format(departureCal.time)
    val depMonth = monthFormat.format(departureCal.time)
    val depYear = yearFormat.format(departureCal.time)
    val depDay = departureCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    val arrTime = arrivalCal.timeInMillis
    val arrDate = dateFormat.format(arrivalCal.time)
    val arrMonth = monthFormat.format(arrivalCal.time)
    val arrYear = yearFormat.format(arrivalCal.time)
    val arrDay = arrivalCal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
    val start = Pair(depTime, TimeZone.getDefault().id)
    val end = Pair(arrTime, TimeZone.getDefault().id)
    return CalendarData(
        depDate, depMonth, depYear, depDay,
        arrDate, arrMonth, arrYear, arrDay,
        depTime, arrTime, tripType,
        getStartOfDay(today.timeInMillis).timeInMillis,
        maxDateCal.timeInMillis, start, end
    )
}

/**
 * Sets only the form's own flag; resetEditState also clears SearchConfig.isEdited.
 */
fun setSearchFlag(isEdited: Boolean, searchData: SearchData): SearchData {
    searchData.isEdited = isEdited
    return searchData
}
