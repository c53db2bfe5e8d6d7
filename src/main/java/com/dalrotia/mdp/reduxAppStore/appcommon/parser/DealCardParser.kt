/*
 * Turns a JSON payload into deal cards, where the payload's "cardContent" field holds a JSON array
 * encoded as a string. parseDeals reads that array through extractCardContent, drops entries that
 * fail isValidDeal and builds each remaining card with parseDealCard. parseDealCard sets the
 * display times and, for a "bookaflight" action, attaches a DealObject from parseActionParams.
 * Booking parameters are gathered into a map so applyDateParams can resolve the departure and
 * return bounds, filling gaps from travel dates, before applyDateLimits moves a past start to
 * today. The object keeps no state, and each call creates its own date formats.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser

import logging.Logger2
import app.card.DealObject
import app.card.DhpCustomCard
import app.text.parseIntOrZero
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

object DealCardParser {

    /**
     * Any exception ends the loop, including a priority that is not an integer. Cards built before
     * it are returned and the rest are lost, and a payload that cannot be parsed yields an empty
     * list.
     */
    fun parseDeals(data: String, cardType: String): MutableList<DhpCustomCard> {
        val dealCardsList: MutableList<DhpCustomCard> = ArrayList()
        try {
            val cardContentObjects = extractCardContent(data)
            for (i in 0 until cardContentObjects.length()) {
                val deal = cardContentObjects.getJSONObject(i)
                if (isValidDeal(deal)) {
                    val customCardObject = parseDealCard(deal, cardType)
                    dealCardsList.add(customCardObject)
                }
            }
        } catch (e: Exception) {
            Logger2.c(e.toString())
        }
        return dealCardsList
    }

    /**
     * Throws JSONException when display or a required field is missing, and NumberFormatException
     * when priority is not a whole number, so callers should check isValidDeal first. The optional
     * buttons become empty strings when absent.
     */
    fun parseDealCard(deal: JSONObject, cardType: String): DhpCustomCard {
        val display = deal.getJSONObject("display")
        val title = display.getString("title")
        val cardId = display.getString("cardId")
        val banner = display.getString("banner")
        val priority = display.getString("priority").toInt()
        val primaryMessage = display.getString("primaryMessage")
        val primaryButton = display.optString("primaryButton")
        val dismissButton = display.optString("dismissButton")

        val customCardObject =
            DhpCustomCard(
                banner,
                primaryMessage,
                null,
                primaryButton,
                dismissButton,
                title,
                priority,
                null, null, cardId, 0L, 0L, null, 0, cardType, null,
                0x9980, null
            )

        // Start and end times that are missing or cannot be parsed are stored as -1.
        applyDisplayTimes(display, customCardObject)

        if (deal.has("action")) {
            val action = deal.getJSONObject("action")
            if (action.has("pageId")) {
                val pageId = action.getString("pageId")
                customCardObject.setDealAction(pageId)
                // Only "bookaflight" gets a DealObject, and that object is null when params is
                // absent or empty. The three link page types take customLink instead, and any
                // other page id keeps just the action.
                if (pageId == "bookaflight") {
                    val obj = parseActionParams(action)
                    customCardObject.setDealObject(obj)
                } else if (pageId == "webview" || pageId == "browser" || pageId == "maps") {
                    if (action.has("customLink")) {
                        val customLink = action.optString("customLink")
                        customCardObject.setDealCustomLink(customLink)
                    }
                }
            }
        }

        return customCardObject
    }

    /**
     * Returns false when the payload or the inner array cannot be parsed, or when any entry is not
     * a JSON object or has no fields. An empty array passes.
     */
    fun isValidCardJson(json: String): Boolean {
        try {
            val cardContentArray = extractCardContent(json)

            for (i in 0 until cardContentArray.length()) {
                if (((cardContentArray[i] as? JSONObject)?.length() ?: 0) == 0) {
                    return false
                }
            }
        } catch (e: JSONException) {
            Logger2.d(e)
            return false
        }
        return true
    }

    /**
     * Requires a display object with non-empty title, cardId, banner and primaryMessage. Priority
     * is not checked here, so parseDealCard can still throw on it.
     */
    fun isValidDeal(deal: JSONObject): Boolean {
        try {
            val display = deal.getJSONObject("display")
            val title = display.getString("title")
            val cardId = display.getString("cardId")
            val banner = display.getString("banner")
            val primaryMessage = display.getString("primaryMessage")

            if (title.isEmpty() || banner.isEmpty() || primaryMessage.isEmpty() || cardId.isEmpty()) {
                return false
            }
        } catch (e: JSONException) {
            Logger2.d(e)
            return false
        }
        return true
    }

    /**
     * cardContent is read as a string and parsed a second time, so it must contain JSON array
     * text.
     */
    fun extractCardContent(dealCardJson: String): JSONArray {
        val dealCardObject = JSONObject(dealCardJson)
        val cardContentString = dealCardObject.getString("cardContent")
        return JSONArray(cardContentString)
    }

    fun applyDisplayTimes(display: JSONObject, customCardObject: DhpCustomCard) {
        val timeStartStr = display.optString("dealStartTime")
        val timeEndStr = display.optString("dealEndTime")

        var startTime: Long = -1
        var endTime: Long = -1
        // The pattern expects, after the day, a 24-hour time without a colon and a numeric zone,
        // as in "1430 +0100".
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HHmm Z", Locale.ENGLISH)
        // The two times are parsed separately, so a bad start still leaves a valid end in place.
        try {
            if (timeStartStr.isNotEmpty()) {
                val startDate = dateFormat.parse(timeStartStr)
                startTime = startDate.time
            }
        } catch (e: ParseException) {
            Logger2.d(e)
        }
        try {
            if (timeEndStr.isNotEmpty()) {
                val endDate = dateFormat.parse(timeEndStr)
                endTime = endDate.time
            }
        } catch (e: ParseException) {
            Logger2.d(e)
        }
        customCardObject.setDisplayStartTime(startTime)
        customCardObject.setDisplayEndTime(endTime)
    }

    fun parseActionParams(action: JSONObject): DealObject? {
        if (action.has("params")) {
            val paramsArray = action.optJSONArray("params")
            if (paramsArray != null && paramsArray.length() > 0) {
                val dealObject = DealObject(
                )

                // A repeated key keeps its last value in this map, which feeds the date logic. The
                // setters below run for every occurrence of a key.
                val dealParamsMap: MutableMap<String, String> = HashMap()
                var paramName: String
                var value: String
                for (i in 0 until paramsArray.length()) {
                    val paramObj = paramsArray.getJSONObject(i)
                    paramName = paramObj.getString("key")
                    value = paramObj.getString("value")
                    dealParamsMap[paramName] = value

                    if (paramName == "cabinClass") {
                        // A cabinClass list that is empty means any cabin class is allowed.
                        val cabinClasses = parseStringList(paramObj, "value")
                        if (!cabinClasses.isEmpty()) {
                            dealObject.setCabinClasses(cabinClasses)
                        } else {
                            dealObject.setCabinClassAny(true)
                        }
                    }

                    if (paramName == "originLocationCode") {
                        dealObject.setOriginLocationCode(value)
                    }

                    if (paramName == "destinationLocationCode") {
                        dealObject.setDestinationLocationCode(value)
                    }

                    if (paramName == "tripTypes") {
                        val tripTypes = parseStringList(paramObj, "value")
                        dealObject.setTripTypes(tripTypes)
                    }

                    if (paramName == "requestParams") {
                        // The value must be JSON object text whose values are all strings.
                        // Otherwise the cast in jsonToStringMap throws, and the error reaches the
                        // catch in parseDeals.
                        val requestParams = jsonToStringMap(JSONObject(value))
                        dealObject.setRequestParams(requestParams)
                    }

                    if (paramName == "marketManagementUrl") {

                    }

                    if (paramName == "minAdtPaxCount") {
                        // toInt throws on text that is not numeric, which likewise aborts the loop
                        // in parseDeals.
                        dealObject.setMinAdultPaxCount(value.toInt())
                    }

                    if (paramName == "maxTotalPaxCount") {
                        dealObject.setMaxTotalPaxCount(value.toInt())
                    }
                }
                // Date errors are only logged, so the DealObject is still returned with whatever
                // fields were already set.
                try {
                    applyDateParams(dealObject, dealParamsMap)
                } catch (e: Exception) {
                    Logger2.c(e.toString())
                }
                return dealObject
            }
        }
        return null
    }


    /**
     * Resolves four bounds from departureStart, departureEnd, returnStart and returnEnd, each
     * parsed by parseDate. A bound is null when its key is absent or its value cannot be read.
     */
    private fun applyDateParams(dealObj: DealObject, dealParamsMap: Map<String, String>) {
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss.S", Locale.ENGLISH)
        var minDepDate = if (dealParamsMap.containsKey("departureStart"))
            parseDate(sdf, dealParamsMap["departureStart"])
        else
            null
        var maxDepDate = if (dealParamsMap.containsKey("departureEnd"))
            parseDate(sdf, dealParamsMap["departureEnd"])
        else
            null
        var minRetDate = if (dealParamsMap.containsKey("returnStart"))
            parseDate(sdf, dealParamsMap["returnStart"])
        else
            null
        var maxRetDate = if (dealParamsMap.containsKey("returnEnd"))
            parseDate(sdf, dealParamsMap["returnEnd"])
        else
            null

        // Travel dates fill in whichever departure and return dates are missing
        if ((minDepDate == null || minRetDate == null) && dealParamsMap.containsKey("travelStart")) {
            val minTravelDate = parseDate(sdf, dealParamsMap["travelStart"])
            if (minDepDate == null) {
                minDepDate = minTravelDate
            }
            if (minRetDate == null) {
                minRetDate = minTravelDate
            }
        }
        if ((maxDepDate == null || maxRetDate == null) && dealParamsMap.containsKey("travelEnd")) {
            val maxTravelDate = parseDate(sdf, dealParamsMap["travelEnd"])
            if (maxDepDate == null) {
                maxDepDate = maxTravelDate
            }
            if (maxRetDate == null) {
                maxRetDate = maxTravelDate
            }
        }
        // When both outer bounds are known, a missing departure end borrows the return end and a
        // missing return start borrows the departure start. For example, given only departureStart
        // and returnEnd, the departure end becomes returnEnd and the return start becomes
        // departureStart.
        if (minDepDate != null && maxRetDate != null) {
            if (maxDepDate == null) {
                maxDepDate = maxRetDate
            }
            if (minRetDate == null) {
                minRetDate = minDepDate
            }
        }

        // If any bound is still null, the departure start is cleared, and no return end or day
        // counts are set.
        if (minDepDate == null || maxDepDate == null || minRetDate == null || maxRetDate == null) {
            dealObj.setDepartureStart(null)
        } else {
            applyDateLimits(
                dealObj,
                dealParamsMap,
                minDepDate,
                maxDepDate,
                minRetDate,
                maxRetDate,
                sdf
            )
        }
    }

    private fun applyDateLimits(
        dealObj: DealObject,
        dealParamsMap: Map<String, String>,
        minDepDate: Date,
        maxDepDate: Date,
        minRetDate: Date,
        maxRetDate: Date?,
        sdf: SimpleDateFormat
    ) {
        // now is later set to midnight, so it serves both as the current moment for the comparison
        // and as the start of today.
        val now = Calendar.getInstance()
        var validDepDate = minDepDate
        // A departure start in the past is moved to the start of today
        if (validDepDate.before(now.time)) {
            now[Calendar.HOUR_OF_DAY] = 0
            now[Calendar.MINUTE] = 0
            now[Calendar.SECOND] = 0
            now[Calendar.MILLISECOND] = 0
            validDepDate = now.time
        }
        dealObj.setDepartureStart(validDepDate)
        dealObj.setReturnEnd(maxRetDate)
        // Checks the resolved departure end; if that moment has passed, the deal
        // is disabled.
        val maxDepDate1: Date? = maxDepDate
        if (maxDepDate1 != null && maxDepDate1.time < System.currentTimeMillis()) {
            dealObj.setEnabled(false)
        }
        if (dealParamsMap.containsKey("returnWithinDays")) {
            val returnWithinDaysString = dealParamsMap["returnWithinDays"]!!
            var returnWithinDays = returnWithinDaysString.parseIntOrZero()
            // When the count is 0, it is derived from the span between the adjusted departure
            // start and the return end, in whole days, truncated. A span of 907200000 ms (10.5
            // days) gives 10, and a return end before the start gives a negative count.
            if (returnWithinDays == 0 && maxRetDate != null) {
                val maxReturnDays = (maxRetDate.time - validDepDate.time) / (1000 * 60 * 60 * 24)
                returnWithinDays = maxReturnDays.toInt()
            }
            dealObj.setReturnWithinDays(returnWithinDays)
        }
        if (dealParamsMap.containsKey("returnAfterDays")) {
            val returnAfterDaysString = dealParamsMap["returnAfterDays"]!!
            // returnAfterDays is stored as parsed, with no fallback derived from the dates.
            val returnAfterDays = returnAfterDaysString.parseIntOrZero()
            dealObj.setReturnAfterDays(returnAfterDays)
        }
    }

    /**
     * Tries the full date-time pattern first, then a plain date, which yields local midnight. A
     * null input returns null, and so do two failed parses, the latter being logged.
     */
    fun parseDate(sdf: SimpleDateFormat, inputString: String?): Date? {
        var date: Date? = null
        if (inputString != null) {
            try {
                date = sdf.parse(inputString)
            } catch (e: ParseException) {
                val sdfYYYY_MM_DD = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                try {
                    date = sdfYYYY_MM_DD.parse(inputString)
                } catch (e: ParseException) {
                    Logger2.c("Date Parse Issue :$e")
                }
            }
        }
        return date
    }

    /**
     * Accepts either an array, keeping the non-empty string form of each element, or a single
     * non-empty string. Any other type yields an empty list, and a missing key throws
     * JSONException.
     */
    private fun parseStringList(paramObj: JSONObject, key: String): ArrayList<String> {
        val listToReturn: ArrayList<String> = ArrayList()
        val obj = paramObj.get(key)
        if (obj is JSONArray) {
            val paramValArr = paramObj.getJSONArray(key)
            for (i in 0 until paramValArr.length()) {
                val paramVal = paramValArr.optString(i)
                if (paramVal.length > 0) {
                    listToReturn.add(paramVal)
                }
            }
        } else if (obj is String) {
            if (obj.length > 0) {
                listToReturn.add(obj)
            }
        }
        return listToReturn
    }

    /**
     * An object with no keys returns null names, so the method returns an empty map. A value that
     * is not a string throws ClassCastException.
     */
    private fun jsonToStringMap(`object`: JSONObject): HashMap<String, String> {
        val map = HashMap<String, String>()
        val keys = `object`.names() ?: return map
        for (i in 0 until keys.length()) {
            val key = keys.getString(i)
            val value = `object`[key] as String
            map[key] = value
        }
        return map
    }
}
