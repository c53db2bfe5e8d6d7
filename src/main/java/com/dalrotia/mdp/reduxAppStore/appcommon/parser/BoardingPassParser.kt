/*
 * Builds lists of FlightInfo, each holding its passengers' BoardingPass entries, from two JSON
 * shapes. One is a map of flight IDs to passenger maps. The other is an array of groups whose
 * passes carry nested header, body, bodyAdditional and footer objects, each read by its own
 * helper. Both parsers record per-passenger flags in the app's shared preferences as they go.
 * loadAndMergeFlights reads a stored flight list from EntryStore and replaces stored passes whose
 * sequence number matches a new pass. It then writes the list back and only after that calls the
 * caller's callback.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser

import android.text.TextUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.gson
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.text.parseDate
import flights.BoardingPass
import flights.FlightInfo
import logging.Logger2
import preferences.AppPreferences as PrefsHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields; every method works only on its arguments, the shared preferences and
 * EntryStore.
 */
object BoardingPassParser {
    /**
     * Expects an object keyed by flight ID whose values are objects keyed per passenger, each
     * holding flat string fields. Flight-level fields are taken only from the first passenger that
     * keys() returns. On a JSONException the error is logged and the flights finished so far are
     * returned; the flight in progress is dropped because it is added only after its passenger
     * loop ends.
     */
    fun parseFlightListJson(json: String): ArrayList<FlightInfo> {
        val flightList = ArrayList<FlightInfo>()
        try {
            val jsonObject = JSONObject(json)
            val iterator = jsonObject.keys()

            while (iterator.hasNext()) {
                val key = iterator.next()
                val mainJsonObject = jsonObject.getJSONObject(key)
                val flight = FlightInfo()
                flight.flightID = key

                val paxIDIterator = mainJsonObject.keys() //Process each passIDs details
                val boardingPassList = ArrayList<BoardingPass>()
                // Stays true only while the first passenger of this flight is read, so later
                // passengers never overwrite the flight-level values.
                var firstPass = true
                while (paxIDIterator.hasNext()) {
                    val paxIDKey = paxIDIterator.next()
                    val paxData = mainJsonObject.getJSONObject(paxIDKey)
                    val boardingPass = BoardingPass()

                    //Extract boardingpasses info
                    if (paxData.has("FirstName"))
                        boardingPass.firstName = paxData.getString("FirstName")

                    if (paxData.has("LastName"))
                        boardingPass.lastName = paxData.getString("LastName")

                    if (paxData.has("Boardingpass"))
                        boardingPass.boardingPassCode = paxData.getString("Boardingpass")

                    if (paxData.has("Flight"))
                        boardingPass.flightNumber = paxData.getString("Flight")

                    if (paxData.has("PKPass"))
                        boardingPass.pkPass = paxData.getString("PKPass")

                    if (paxData.has("Seat"))
                        boardingPass.seatNumber = paxData.getString("Seat")

                    if (paxData.has("SequenceNumber"))
                        boardingPass.sequenceNumber = paxData.getString("SequenceNumber")

                    if (paxData.has("BoardingDateTime"))
                        boardingPass.boardingTime = paxData.getString("BoardingDateTime")

                    if (paxData.has("Priority"))
                        boardingPass.priority = paxData.getString("Priority")

                    if (paxData.has("PriorityNumber"))
                        boardingPass.priorityNumber = paxData.getString("PriorityNumber")

                    // The flight copy is upper-cased with the default locale while the pass keeps
                    // the raw value.
                    if (paxData.has("Source")) {
                        if (firstPass) {
                            flight.departureLocationIATA =
                                paxData.getString("Source").uppercase(Locale.getDefault())
                        }
                        boardingPass.source = paxData.getString("Source")
                    }

                    if (paxData.has("SourceCity")) {
                        if (firstPass)
                            flight.departureLocation = paxData.getString("SourceCity")
                        boardingPass.sourceCity = paxData.getString("SourceCity")
                    }

                    if (paxData.has("Destination")) {
                        if (firstPass)
                            flight.arrivalLocationIATA = paxData.getString("Destination")
                        boardingPass.destination = paxData.getString("Destination")
                    }
                    if (paxData.has("DestinationCity")) {
                        if (firstPass)
                            flight.arrivalLocation = paxData.getString("DestinationCity")
                        boardingPass.destinationCity = paxData.getString("DestinationCity")
                    }
                    // Both keys must be present; a pass with only one of them gets no departure
                    // time, and neither does its flight.
                    if (paxData.has("DepartureTime") && paxData.has("DepartureDate")) {
                        if (firstPass) {
                            // Joined as "ddMMMyyyy HHmm" with one space, for example date text
                            // plus " 1430", to match the first part of the parse pattern.
                            val dateString =
                                paxData.getString("DepartureDate") + " " + paxData.getString("DepartureTime")
                            // Whatever computeTimeZoneOffset returns, "+0530", "-0300" or "", is
                            // appended to fill the ZZ part of the pattern.
                            val dateParseString =
                                dateString + computeTimeZoneOffset(boardingPass.timeZone ?: "")
                            val departureTimeMilliseconds = dateParseString.parseDate(
                                "ddMMMyyyy HHmmZZ",
                                Locale.ENGLISH,
                                false
                            )
                            // When parseDate gives null, departureInMillis keeps its earlier
                            // value, but flight.date is still set.
                            if (departureTimeMilliseconds != null)
                                flight.departureInMillis = departureTimeMilliseconds.time
                            flight.date = paxData.getString("DepartureDate")
                        }
                        boardingPass.departureDateTime =
                            paxData.getString("DepartureDate") + " " + paxData.getString("DepartureTime")
                    }

                    if (paxData.has("OperatedBy"))
                        boardingPass.operatedBy = paxData.getString("OperatedBy")

                    if (paxData.has("OperatedAirlineCode"))
                        boardingPass.operatedAirlineCode = paxData.getString("OperatedAirlineCode")

                    if (paxData.has("CabinComments"))
                        boardingPass.cabinComments = paxData.getString("CabinComments")

                    if (paxData.has("CabinCode"))
                        boardingPass.cabinCode = paxData.getString("CabinCode")

                    if (paxData.has("BookingClass"))
                        boardingPass.bookingClass = paxData.getString("BookingClass")

                    if (paxData.has("BaggageDropClosingTime"))
                        boardingPass.baggageDropClosingTime =
                            paxData.getString("BaggageDropClosingTime")

                    if (paxData.has("SourceTerminal"))
                        boardingPass.sourceTerminal = paxData.getString("SourceTerminal")

                    // PaxID is read here, before the flags are written, because both keys are
                    // built from it. Flight was read earlier, so for PaxID "P1" and Flight "123"
                    // the keys are "BP_P1" and "BP_P1_123". The flags are written only for
                    // passengers that have a PNR.
                    if (paxData.has("PNR")) {
                        boardingPass.pnr = paxData.getString("PNR")
                        if (paxData.has("PaxID"))
                            boardingPass.paxID = paxData.getString("PaxID")
                        val editor = PrefsHolder.preferences.edit()
                        editor.putBoolean("BP_" + boardingPass.paxID, true)
                        editor.putBoolean("BP_" + boardingPass.paxID + "_" + boardingPass.flightNumber, true)
                        editor.apply()
                        if (firstPass)
                            flight.pnr = paxData.getString("PNR")
                    }

                    if (paxData.has("E-Ticket"))
                        boardingPass.eTicket = paxData.getString("E-Ticket")

                    if (paxData.has("FrequentFlyerNumber"))
                        boardingPass.frequentFlyerNumber =
                            paxData.getString("FrequentFlyerNumber")

                    if (paxData.has("FrequentFlyerAllianceTierCode")) {
                        boardingPass.frequentFlyerAllianceTierCode =
                            paxData.getString("FrequentFlyerAllianceTierCode")
                    }

                    if (paxData.has("FrequentFlyerAllianceTierName")) {
                        boardingPass.frequentFlyerAllianceTierName =
                            paxData.getString("FrequentFlyerAllianceTierName")
                    }

                    if (paxData.has("FrequentFlyerAirlineCode")) {
                        boardingPass.frequentFlyerAirlineCode =
                            paxData.getString("FrequentFlyerAirlineCode")
                    }

                    if (paxData.has("FrequentFlyerAirline"))
                        boardingPass.frequentFlyerAirline = paxData.getString("FrequentFlyerAirline")

                    if (paxData.has("FrequentFlyerTierName"))
                        boardingPass.frequentFlyerTierName =
                            paxData.getString("FrequentFlyerTierName")

                    if (paxData.has("FrequentFlyerTierCode"))
                        boardingPass.frequentFlyerTierCode =
                            paxData.getString("FrequentFlyerTierCode")

                    if (paxData.has("FlightID"))
                        boardingPass.flightID = paxData.getString("FlightID")

                    if (paxData.has("SourceCityCode"))
                        boardingPass.sourceCityCode = paxData.getString("SourceCityCode")

                    if (paxData.has("DestinationCityCode")) {
                        if (firstPass) {
                            flight.arrivalCityIATA =
                                paxData.getString("DestinationCityCode").uppercase(Locale.getDefault())
                        }
                        boardingPass.destinationCityCode = paxData.getString("DestinationCityCode")
                    }

                    if (paxData.has("SourceCountryCode"))
                        boardingPass.sourceCountryCode = paxData.getString("SourceCountryCode")

                    if (paxData.has("SourceAirport"))
                        boardingPass.sourceAirport = paxData.getString("SourceAirport")

                    if (paxData.has("DestinationAirport"))
                        boardingPass.destinationAirport = paxData.getString("DestinationAirport")

                    if (paxData.has("Gate"))
                        boardingPass.gate = paxData.getString("Gate")

                    if (paxData.has("PaxID"))
                        boardingPass.paxID = paxData.getString("PaxID")

                    if (paxData.has("BoardingGroup"))
                        boardingPass.boardingGroup = paxData.getString("BoardingGroup")

                    if (paxData.has("SSRandSK"))
                        boardingPass.ssrAndSk = paxData.getString("SSRandSK")

                    if (paxData.has("Voucher"))
                        boardingPass.voucher = paxData.getString("Voucher")

                    if (paxData.has("DestinationCountryCode")) {
                        if (firstPass)
                            flight.arrivalCountryIATA = paxData.getString("DestinationCountryCode").uppercase(Locale.getDefault())
                        boardingPass.destinationCountryCode =
                            paxData.getString("DestinationCountryCode")
                    }
                    if (paxData.has("AdditionalTextString"))
                        boardingPass.additionalText = paxData.getString("AdditionalTextString")
                    boardingPassList.add(boardingPass)
                    firstPass = false
                }
                // Set from the same list that is stored, so the count always equals the number of
                // passes kept.
                flight.paxIDLength = boardingPassList.size
                flight.paxIDs = boardingPassList
                flightList.add(flight)
            }
        } catch (e: JSONException) {
            Logger2.logError(e.localizedMessage)
        }
        return flightList
    }

    /**
     * Returns the zone part of a time text, or "" when the text is empty or has no sign. A "+"
     * split returns the second piece, so "10:00+0530" gives "+0530". A "-" split returns the last
     * piece, so "a-b-0300" gives "-0300".
     */
    fun computeTimeZoneOffset(dateValue: String): String {
        if (!TextUtils.isEmpty(dateValue)) {
            var timeZone: Array<String> =
                dateValue.split("\\+".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            if (timeZone.size > 1) {
                return "+" + timeZone[1]
            }
            // Reached only when no "+" split into two or more pieces, so a plus sign takes
            // precedence over any minus.
            timeZone = dateValue.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (timeZone.size > 1) {
                return "-" + timeZone[timeZone.size - 1]
            }
        }
        return ""
    }

    /**
     * Reads only the first key of the top-level object and expects its value to be an array of
     * groups. An empty top-level object makes next() throw, which is caught here and yields an
     * empty list. Any exception stops parsing and returns the groups finished so far.
     */
    fun parseBoardingPassList(data: String): ArrayList<FlightInfo> {
        val flightsList = ArrayList<FlightInfo>()
        try {
            val jsonObject = JSONObject(data)
            val iterator = jsonObject.keys()
            val jsObjectKey = iterator.next()
            val bPassesArray = jsonObject.getJSONArray(jsObjectKey)
            if (bPassesArray.length() > 0) {
                for (i in 0 until bPassesArray.length()) {
                    val bPGroup = bPassesArray.getJSONObject(i)
                    val flight = FlightInfo()
                    val paxIDs = ArrayList<BoardingPass>()
                    if (bPGroup.has("originCode"))
                        flight.departureLocation = bPGroup.getString("originCode")
                    if (bPGroup.has("destinationCode"))
                        flight.arrivalLocation = bPGroup.getString("destinationCode")
                    // Groups without a boardingPasses entry add no flight, even though their codes
                    // were already read.
                    if (bPGroup.has("boardingPasses"))
                        flightsList.add(parseFlightPasses(bPGroup, flight, paxIDs, flightsList))
                }
            }
        } catch (e: Exception) {
            Logger2.logError(e.localizedMessage)
        }
        // The number of parsed flights is logged whether or not parsing succeeded.
        Logger2.log("boardingpasslist ${flightsList.size}")
        return flightsList
    }

    /**
     * The callback is called only when stored JSON exists and deserializes to a non-null list, and
     * only after the save completes. With nothing stored the callback is never called.
     */
    fun loadAndMergeFlights(
        boardingPasses: ArrayList<BoardingPass>,
        callback: (ArrayList<FlightInfo>?) -> Unit
    ) {
        // First retrieve the flights from BOARDING PASS DATABASE
        try {
            // Every later step runs inside this lookup callback, so the merge always sees the
            // stored list as fetched.
            EntryStore.instance.fetchEntry("DB_SSCI_BOARDINGPASS") { jsonString ->

                if (!jsonString.isNullOrEmpty()) {
                    // Parse the stored JSON, then merge the given passes into it
                    asyncCoroutinesExecutor(
                        heavyFunction = {
                            val gson = gson
                            val type =
                                object : TypeToken<ArrayList<FlightInfo>>() {}.type
                            gson.fromJson<ArrayList<FlightInfo>>(jsonString, type)
                        },
                        response = { flightInfoList ->
                            boardingPasses.forEach { boardingPass ->
                                flightInfoList?.forEachIndexed { index, flightInfo ->
                                    flightInfo.paxIDs.forEachIndexed { idx, pass ->
                                        if (boardingPass.sequenceNumber == pass.sequenceNumber) {
                                            // Replace the stored pass with the new one
                                            flightInfo.paxIDs[idx] = boardingPass
                                            // A null departureDateTime makes the !! throw; the
                                            // exception is logged and departureInMillis keeps its
                                            // stored value while the replaced pass stays in place.
                                            try {

                                                // No zone is given, so the text is read in the
                                                // device's default time zone, unlike the
                                                // offset-aware parse in parseFlightListJson.
                                                val format = SimpleDateFormat(
                                                    "ddMMMyyyy HHmm",
                                                    Locale.ENGLISH
                                                )
                                                val departureTimeMilliseconds =
                                                    format.parse(boardingPass.departureDateTime!!)
                                                flightInfoList[index].departureInMillis =
                                                    departureTimeMilliseconds!!.time
                                            } catch (e: Exception) {
                                                Logger2.logError(e.toString())
                                            }
                                        }
                                    }
                                }
                            }
                            // Save to storage, then call callback
                            val flightList = Gson().toJson(flightInfoList)
                            EntryStore.instance.saveEntry("DB_SSCI_BOARDINGPASS", flightList) {
                                // Skips the callback when deserialization gave null, though "null"
                                // has already been saved.
                                flightInfoList?.let {
                                    callback(flightInfoList)
                                }
                            }
                        }
                    )
                }
            }

        } catch (e: Exception) {
            Logger2.logError(e.toString())
        }
    }

    /**
     * Fills the given flight and pass list from the group's boardingPasses array and returns the
     * same flight object. The helpers run in order: applyHeader sets flightNumber before
     * applyBodyTimes builds pass.flightID from it and before the preference keys use it. With an
     * empty array paxIDs is left untouched.
     */
    fun parseFlightPasses(
        boardingPassData: JSONObject,
        flightID: FlightInfo,
        paxIDs: ArrayList<BoardingPass>,
        flightIDs: ArrayList<FlightInfo>
    ): FlightInfo {
        val boardingPasses = boardingPassData.getJSONArray("boardingPasses")
        if (boardingPasses.length() > 0) {
            val count = boardingPasses.length()
            for (i in 0 until count) {
                val boardingPassesJsonObject: JSONObject = boardingPasses.getJSONObject(i)
                val pass = BoardingPass()
                // The operator is read from the group, not the pass, so every pass in a group
                // shares it.
                if (boardingPassData.has("operatedBy")) {
                    pass.operatedBy = boardingPassData.getString("operatedBy")
                }

//Extract boardingpasses info
                flightID.flightID = boardingPassesJsonObject.optString("id")
                // The same id also goes to the flight just above, so the flight ends up with the
                // id of its last pass.
                pass.paxID = boardingPassesJsonObject.optString("id")
                applyHeader(boardingPassesJsonObject, flightID, pass)
                applyBodyTimes(boardingPassesJsonObject, flightID, pass)
                applyBodyAdditional(boardingPassesJsonObject, pass)
                applyFooter(boardingPassesJsonObject, pass)
                val hasPriorityBoarding =
                    boardingPassesJsonObject.optString("hasPriorityBoarding")
                val hasSkyPriority = boardingPassesJsonObject.optString("hasSkyPriority")
                val hasTSAPrecheck = boardingPassesJsonObject.optString("hasTSAPrecheck")
                val isBoardingPassInhibited =
                    boardingPassesJsonObject.optString("isBoardingPassInhibited")
                // Keys follow the same pattern as in parseFlightListJson; for id "P1" and flight
                // "123" they are "BP_P1" and "BP_P1_123".
                val editor = PrefsHolder.preferences.edit()
                editor.putBoolean("BP_" + pass.paxID, true)
                editor.putBoolean("BP_" + pass.paxID + "_" + pass.flightNumber, true)
                editor.apply()
                paxIDs.add(pass)

            }
            flightID.paxIDs = paxIDs
        }
        return flightID
    }

    /**
     * The header value is read as text and parsed again, and optString writes "" for each missing
     * key, overwriting earlier values.
     */
    fun applyHeader(
        boardingPassesJsonObject: JSONObject,
        flightID: FlightInfo,
        paxID: BoardingPass
    ) {
        if (boardingPassesJsonObject.has("header")) {
            val headerJsonObject =
                JSONObject(boardingPassesJsonObject.getString("header"))
            flightID.departureLocationIATA = headerJsonObject.optString("departureAirportCode")
            paxID.sourceTerminal = headerJsonObject.optString("departureTerminal")
            flightID.arrivalLocationIATA = headerJsonObject.optString("arrivalAirportCode")
            paxID.flightNumber = headerJsonObject.optString("flightNumber")
            val isDelayed = headerJsonObject.optString("isDelayed")
        }
    }

    /**
     * The body must be a nested object; a missing body, or one stored as plain text, leaves every
     * field here unchanged.
     */
    private fun applyBodyTimes(
        boardingPassesJsonObject: JSONObject,
        flight: FlightInfo,
        pass: BoardingPass
    ) {
        val bodyJsonObject =
            boardingPassesJsonObject.optJSONObject("body")
        if (bodyJsonObject != null) {
            // ---- Times
            val dep = bodyJsonObject.optString("departureDateTime")
                .ifEmpty { null }
            val arr = bodyJsonObject.optString("arrivalDateTime")
                .ifEmpty { null }

            // An unparsable time sets departureInMillis to null and the departure text to "".
            // pass.flightID then becomes just the flight number; otherwise it is the flight number
            // followed by yyyyMMdd, for example "123" plus eight digits.
            dep?.let { s ->
                val (formatted, parsed) = parseIsoDateTime(s)
                flight.departureInMillis = parsed?.time
                pass.departureDateTime = formatted
                pass.flightID =
                    pass.flightNumber + when (parsed) {
                        null -> ""
                        else -> SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(parsed)
                    }
            }
            // Only the formatted text is kept for arrival; the flight gets no arrival time in
            // milliseconds.
            arr?.let { s ->
                val (formatted, _) = parseIsoDateTime(s)
                pass.arrivalDateTime = formatted
            }

            // Set whenever a body exists, so a missing key stores "".
            pass.boardingTime = bodyJsonObject.optString("boardingTime")
            pass.gate = bodyJsonObject.optString("gate")
        }
    }

    /**
     * Returns the display text "ddMMMyyyy HHmm" paired with the parsed Date, or "" and null on
     * failure. The pattern requires milliseconds and has no zone, so the time is taken in the
     * device's zone. Because parse(String) need not use the whole string, a trailing zone such as
     * "Z" is ignored.
     */
    private fun parseIsoDateTime(s: String): Pair<String, Date?> {
        return try {
            val isoParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
            val humanFormatter = SimpleDateFormat("ddMMMyyyy HHmm", Locale.ENGLISH)
            val date = isoParser.parse(s)
            humanFormatter.format(date) to date
        } catch (e: Exception) {
            Logger2.logException(e, "Error parsing date: $s")
            "" to null
        }
    }

    /**
     * Only the first leg is read. A leg that lacks an arrival or departure object makes
     * getJSONObject throw, and that exception reaches the catch in parseBoardingPassList.
     */
    fun applyBodyAdditional(
        boardingPassesJsonObject: JSONObject,
        paxID: BoardingPass
    ) {
        if (boardingPassesJsonObject.has("bodyAdditional")) {
            val bodyAdditionalJsonObject =
                JSONObject(boardingPassesJsonObject.getString("bodyAdditional"))

            if (bodyAdditionalJsonObject.has("legs")) {
                val flagsJsonObjects: JSONArray =
                    bodyAdditionalJsonObject.getJSONArray("legs")
                val flightJsonObject = flagsJsonObjects.get(0) as JSONObject
                val arrivalJsonObject: JSONObject =
                    flightJsonObject.getJSONObject("arrival")
                if (arrivalJsonObject.has("location")) {
                    val locationJsonObject: JSONObject =
                        arrivalJsonObject.getJSONObject("location")
                    // These fields are filled only when a location object exists; otherwise the
                    // destination fields keep their earlier values.
                    paxID.destinationCity = locationJsonObject.optString("cityName")
                    paxID.destinationCityCode = locationJsonObject.optString("cityCode")
                    paxID.destination = arrivalJsonObject.optString("locationCode")
                    paxID.destinationAirport = locationJsonObject.optString("airportName")
                    paxID.destinationCountryCode =
                        locationJsonObject.optString("countryCode")
                }
                val departureJsonObject: JSONObject =
                    flightJsonObject.getJSONObject("departure")
                if (departureJsonObject.has("location")) {
                    val locationJsonObject: JSONObject =
                        departureJsonObject.getJSONObject("location")
                    paxID.sourceAirport = locationJsonObject.optString("airportName")
                    paxID.sourceCity = locationJsonObject.optString("cityName")
                    paxID.source = departureJsonObject.optString("locationCode")
                    paxID.sourceCityCode = locationJsonObject.optString("cityCode")
                    paxID.sourceCountryCode = locationJsonObject.optString("countryCode")
                }
                if (flightJsonObject.has("seat")) {
                    val seatJsonObject: JSONObject =
                        flightJsonObject.getJSONObject("seat")
                    paxID.seatNumber = seatJsonObject.optString("seatNumber")
                    // The single cabin value fills both the comments and the code.
                    paxID.cabinComments = seatJsonObject.optString("cabin")
                    paxID.cabinCode = seatJsonObject.optString("cabin")
                }

                // Each service becomes its code string, giving one entry per array element in the
                // same order.
                if (flightJsonObject.has("services")) {
                    val services =
                        flightJsonObject.optJSONArray("services") ?: JSONArray()
                    // Read JSONArray Object
                    paxID.services = MutableList(services.length()) { index ->
                        services.optJSONObject(index).optString("code")
                    }
                }

            }
            // These fields are set whenever bodyAdditional exists, even without legs, and missing
            // keys store "". The tier level fills both the alliance tier code and the tier name.
            paxID.frequentFlyerNumber =
                bodyAdditionalJsonObject.optString("frequentFlyerNumber")
            paxID.frequentFlyerAirlineCode =
                bodyAdditionalJsonObject.optString("companyCode")
            paxID.frequentFlyerAllianceTierCode =
                bodyAdditionalJsonObject.optString("frequentFlyerTierLevel")
            paxID.frequentFlyerTierName =
                bodyAdditionalJsonObject.optString("frequentFlyerTierLevel")
            paxID.pnr = bodyAdditionalJsonObject.optString("recloc")
            paxID.eTicket = bodyAdditionalJsonObject.optString("eticket")
            paxID.sequenceNumber = bodyAdditionalJsonObject.optString("sequence")
        }
    }

    /**
     * Like the header, the footer and the passenger object are read as text and parsed again.
     */
    fun applyFooter(
        boardingPassesJsonObject: JSONObject,
        paxID: BoardingPass
    ) {
        if (boardingPassesJsonObject.has("footer")) {
            val footerJsonObject =
                JSONObject(boardingPassesJsonObject.getString("footer"))
            if (footerJsonObject.has("passenger")) {
                val passengerJsonObject =
                    JSONObject(footerJsonObject.getString("passenger"))
                // "gender" is optional once "passenger" exists; a missing value reads as "".
                passengerJsonObject.optString("gender")
                // Only the first name entry is used, and names must be an array, since
                // getJSONArray throws otherwise.
                if (passengerJsonObject.has("names")) {
                    passengerJsonObject.getString("names")
                    val namesJsonObject =
                        passengerJsonObject.getJSONArray("names")
                    if (namesJsonObject.length() > 0) {
                        val nameJsonObject: JSONObject =
                            namesJsonObject.getJSONObject(0) as JSONObject
                        paxID.firstName = nameJsonObject.optString("firstName")
                        paxID.lastName = nameJsonObject.optString("lastName")
                        nameJsonObject.optString("nameType")
                        nameJsonObject.optString("title")
                    }
                }
                // Set whenever a passenger object exists, so a missing key stores "".
                paxID.passengerTypeCode = passengerJsonObject.optString("passengerTypeCode")
            }
            paxID.boardingGroup = footerJsonObject.optString("zone")
            val qrcodeImage = footerJsonObject.optString("qrCodeDataURI")
            // Keeps the text before the first comma, or the whole string when there is no comma.
            paxID.boardingPassCode = qrcodeImage.substringBefore(",")
            val qrCodeAvailable = footerJsonObject.optString("qrCodeAvailable")
        }
    }

}
