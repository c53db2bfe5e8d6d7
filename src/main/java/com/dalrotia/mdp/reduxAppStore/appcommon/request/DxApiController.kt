/*
 * Sends the app's flight-search and order-lookup requests through one shared API SDK instance and
 * returns the results through caller-supplied lambdas. Each request method first rewrites the
 * SDK's base URL and client credentials and builds an OAuth2 plugin. It attaches the extra headers
 * (protection token, origin, caller bearer token, user agent) only when a protection token is
 * available. The low-fare path chooses between a by-day and a by-month best-price request, both of
 * which read remote config and the session-language country map. Order lookups come in
 * callback-based asynchronous forms and a blocking form that returns the reply or null.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.request

import android.content.Context
import strings.RemoteConfig
import logging.Logger2
import app.network2.RequestFacade
import app.settings.ApiConfig
import app.session2.SessionInfo
import app.text.getStartOfDay
import app.text.isAffirmative
import booking.model.AirBestPricesItinerary
import booking.model.AirBestPricesReply
import booking.model.AirBestPricesRequest
import booking.model.AirBestPricesSearchPreferences
import booking.model.AirBestPricesTripDetails
import booking.model.AirOfferAdvancedSearchTraveler
import booking.model.FrequentFlyer
import booking.model.FrequentFlyerPnrRequest
import booking.model.InspirationCalendarInputs
import booking.model.OrderPreviewsReply
import booking.model.OrderReply
import booking.model.OrderRetrieveRequest
import com.dalrotia.dxapi.DxApiSdk
import com.dalrotia.dxapi.api.InspirationApi
import com.dalrotia.dxapi.api.OrderApi
import com.dalrotia.dxapi.invoker.ApiCallback
import com.dalrotia.dxapi.invoker.ApiException
import com.dalrotia.dxapi.plugins.ApiKeyPlugin
import com.dalrotia.dxapi.plugins.OAuth2Plugin
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import java.util.Calendar
import org.joda.time.DateTime
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object DxApiController {

    /*functionality with DxApi*/
    private val sdk: DxApiSdk = DxApiSdk.getInstance()
    /**
     * Read once when the object is initialised, and sent as the User-Agent header only when the
     * extra headers are attached.
     */
    private val userAgent = System.getProperty("http.agent")

    /*Stop all the current progress of hitting server*/
    fun cancelAllRequests() {
        // Cancels all queued and running calls on the SDK's shared OkHttp client, so requests
        // started by any method in this object are stopped, not only low-fare ones.
        sdk.client.httpClient.dispatcher.cancelAll()
    }

    /**
     *  Requests the lowest fare calendar data for the given route.
     */
    fun makeLowFareDataRequest(
        context: Context,
        depCode: String,
        arrCode: String,
        commercialFareFamily: String,
        departureDate: Date?,
        tripType: String,
        exceptRoundTrip: Boolean = false,
        detailedTripSearch: Boolean = false,
        tagValue: String = "",
        token: String = "",
        callback: (AirBestPricesReply, Boolean, String) -> Unit
    ): okhttp3.Call? {
        val dapiConfig = ApiConfig.instance

        // Unless both instant-search URLs are set, no request is built: the callback gets an empty
        // reply with success false and the caller's tag, and null is returned.
        if (dapiConfig.instantSearchUrl.isEmpty() || dapiConfig.instantSearchAuthGatewayUrl.isEmpty()) {
            callback.invoke(AirBestPricesReply(), false, tagValue)
            Logger2.debug("Either DAPI_BASE_URL = ${dapiConfig.dcApiBaseUrl} or DAPI_INSTANT_SEARCH_AUTHENTICATION_URL = ${dapiConfig.instantSearchAuthGatewayUrl} may be nill")
            return null
        }

        // Points the shared SDK at the instant-search URL and credentials; the order methods
        // switch it back to the order base URL when they run.
        sdk.setSDKBaseInformation(
            dapiConfig.instantSearchUrl,
            dapiConfig.instantSearchClientId,
            dapiConfig.instantSearchClientSecret,
            "SYDQF08WC",
            "QF"
        )

        // Unlike the order calls, this plugin also gets the office id from the session-language
        // country map, which can be null.
        val oAuth2Plugin = OAuth2Plugin(
            dapiConfig.instantSearchAuthGatewayUrl,
            dapiConfig.instantSearchClientId,
            dapiConfig.instantSearchClientSecret,
            dapiConfig.airlineGrantType,
            sdk.client,
            getOfficeId(),
            "Authorization"

            )

        return executeLowFareRequest(
            context,
            oAuth2Plugin,
            depCode,
            arrCode,
            commercialFareFamily,
            departureDate,
            tripType,
            exceptRoundTrip,
            detailedTripSearch,
            tagValue,
            token,
            callback
        )
    }

    /*One of the request of dapi that ask for flight data based on our input search values*/
    private fun executeLowFareRequest(
        context: Context,
        oAuth2Plugin: OAuth2Plugin,
        depCode: String,
        arrCode: String,
        commercialFareFamily: String,
        departureDate: Date?,
        tripType: String,
        exceptRoundTrip: Boolean,
        detailedTripSearch: Boolean,
        tagValue: String,
        token: String,
        callback: (AirBestPricesReply, Boolean, String) -> Unit
    ): okhttp3.Call? {
        val inspirationApi = InspirationApi(sdk.client)
        // orEmpty turns a missing protection token into an empty string, which selects the
        // OAuth2-only branch below.
        val dToken = RequestFacade.getProtectionToken().orEmpty()
        // The extra headers, including the caller's bearer token, are attached only when
        // a bot-protection token is obtained. Otherwise only the OAuth2 plugin runs and token is
        // not sent.
        if (dToken.isNotEmpty()) {
            inspirationApi.requestPlugins = listOf(
                ApiKeyPlugin("X-D-Token", dToken),
                ApiKeyPlugin("origin", RemoteConfig.getString("origin")),
                ApiKeyPlugin("Authorization", "Bearer $token"),
                ApiKeyPlugin("User-Agent", userAgent),
                // Last, so that the instant-search gateway's token is the Authorization sent
                // (the callers' token is empty).
                oAuth2Plugin
            )
        } else {
            inspirationApi.requestPlugins = listOf(oAuth2Plugin)
        }

        // Tomorrow at the current time of day; its start of day is both the cutoff for the month
        // search and that search's start date.
        val start = Calendar.getInstance()
        start.add(Calendar.DATE, 1)

        // Departures up to tomorrow with exceptRoundTrip are searched by month, everything else by day
        val request = if (departureDate == null ||
            getStartOfDay(departureDate.time) > getStartOfDay(start.timeInMillis) ||
            !exceptRoundTrip
        ) {
            // A null departureDate always lands here, and buildBestByDayRequest then starts the
            // search from today.
            buildBestByDayRequest(
                context,
                departureDate,
                depCode,
                arrCode,
                commercialFareFamily,
                tripType,
                exceptRoundTrip,
                detailedTripSearch
            )
        } else {
            // Example: a departure today with exceptRoundTrip true fails all three by-day tests,
            // so the month request is built from tomorrow's start of day and the given date is not
            // used.
            buildBestByMonthRequest(
                context,
                depCode,
                arrCode,
                commercialFareFamily,
                getStartOfDay(start.timeInMillis).time,
                tripType
            )

        }

        // A success whose result is null invokes nothing, so the caller gets no callback in that
        // case.
        val apiCallback = object : ApiCallback<AirBestPricesReply> {
            override fun onSuccess(
                result: AirBestPricesReply?,
                statusCode: Int,
                responseHeaders: Map<String, String>?
            ) {
                if (result != null) {
                    callback?.invoke(result, true, tagValue)
                    Logger2.debug("Data is  ${result.data}")
                }
            }

            override fun onFailure(
                e: com.dalrotia.dxapi.invoker.ApiException?,
                statusCode: Int,
                responseHeaders: Map<String, String>?
            ) {
                // On failure the caller gets an empty reply flagged false, still tagged with
                // tagValue so it can match the reply to its request.
                callback?.invoke(AirBestPricesReply(), false, tagValue)
                Logger2.debug(e?.toString())
            }
        }

        val calendarInputs = InspirationCalendarInputs().inspirationCalendarInputs(request)
        var inspirationCalendarCall: okhttp3.Call? = null

        // The async SDK call is started on Dispatchers.IO, and results reach the caller only
        // through apiCallback.
        CoroutineScope(Dispatchers.IO).launch {
            inspirationCalendarCall =
                inspirationApi.inspirationAirCalendarAsync(calendarInputs, apiCallback)
        }
        return inspirationCalendarCall
    }

    /*
     * Retrieves the order previews linked to a frequent flyer card.
     * */
    fun makeFFRetrievePnrCall(
        lastName: String?,
        ffNumber: String,
        companyCode: String,
        token: String,
        onFFPnrRetrieved: (OrderPreviewsReply) -> Unit,
        onFFPnrRetrieveError: (statusCode: Int, error: ApiException?) -> Unit
    ) {
        val dapiConfig = ApiConfig.instance
        // Switches the shared SDK back to the order base URL and airline credentials, replacing
        // any instant-search setup left by a low-fare request.
        sdk.setSDKBaseInformation(
            dapiConfig.dcApiBaseUrl,
            dapiConfig.airlineClientId,
            dapiConfig.airlineClientSecret,
            "SYDQF08WC",
            "QF"
        )

        // Built without an office id, unlike the plugin in makeLowFareDataRequest.
        val oAuth2Plugin = OAuth2Plugin(
            dapiConfig.authenticationGatewayUrl,
            dapiConfig.airlineClientId,
            dapiConfig.airlineClientSecret,
            dapiConfig.airlineGrantType,
            sdk.client,
            "Authorization"
        )

        val orderApi = OrderApi(sdk.client)
        
        val dToken = RequestFacade.getProtectionToken().orEmpty()
        if (dToken.isNotEmpty()) {
            // Here the OAuth2 plugin comes first, ahead of the bearer Authorization header built
            // from the caller's token, which is the reverse of the low-fare order.
            orderApi.requestPlugins = listOf(
                oAuth2Plugin,
                ApiKeyPlugin("X-D-Token", dToken),
                ApiKeyPlugin("origin", RemoteConfig.getString("origin")),
                ApiKeyPlugin("Authorization", "Bearer $token"),
                ApiKeyPlugin("User-Agent", userAgent)
            )
        } else {
            orderApi.requestPlugins = listOf(oAuth2Plugin)
        }

        // lastName can be null and is passed unchanged.
        val frequentFlyerPnrRequest = FrequentFlyerPnrRequest()
            .frequentFlyerCardNumber(ffNumber)
            .companyCode(companyCode)
            .lastName(lastName)

        val apiCallback = object : ApiCallback<OrderPreviewsReply> {
            override fun onSuccess(
                result: OrderPreviewsReply?,
                statusCode: Int,
                responseHeaders: Map<String, String>?
            ) {
                // A null result calls neither callback.
                if (result != null) onFFPnrRetrieved.invoke(result)
            }

            override fun onFailure(
                e: ApiException?,
                statusCode: Int,
                responseHeaders: Map<String, String>?
            ) {
                // The status code and the exception, which can be null, go to the caller as they
                // are.
                onFFPnrRetrieveError.invoke(statusCode, e)
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            orderApi.getListOfOrderPreviewsAsync(frequentFlyerPnrRequest, apiCallback)
        }
    }

    /**
     *  Retrieves an order asynchronously by last name and order id.
     */
    fun makeRetrieveOrderCall(
        context: Context,
        lastName: String?,
        orderId: String?,
        token: String,
        onOrderRetrieved: ((response: OrderReply, success: Boolean) -> Unit)?
    ) {
        val apiConfig = ApiConfig.instance
        // Same SDK and plugin setup as makeFFRetrievePnrCall, because the low-fare path may have
        // switched the shared SDK to the instant-search endpoint.
        sdk.setSDKBaseInformation(
            apiConfig.dcApiBaseUrl,
            apiConfig.airlineClientId,
            apiConfig.airlineClientSecret,
            "SYDQF08WC",
            "QF"
        )
        val pluginMulti = OAuth2Plugin(
            apiConfig.authenticationGatewayUrl,
            apiConfig.airlineClientId,
            apiConfig.airlineClientSecret,
            apiConfig.airlineGrantType,
            sdk.client,
            "Authorization"
        )
        val orderApi = OrderApi(sdk.client)
        val dToken = RequestFacade.getProtectionToken().orEmpty()
        if (dToken.isNotEmpty()) {
            orderApi.requestPlugins = listOf(
                pluginMulti,
                ApiKeyPlugin("X-D-Token", dToken),
                ApiKeyPlugin("origin", RemoteConfig.getString("origin")),
                ApiKeyPlugin("Authorization", "Bearer $token"),
                ApiKeyPlugin("User-Agent", userAgent)
            )
        } else {
            orderApi.requestPlugins = listOf(pluginMulti)
        }
        // lastName and orderId are both nullable and are sent unchanged.
        val orderRequest = OrderRetrieveRequest().lastName(lastName).orderId(orderId)
        val apiCallback = object : ApiCallback<OrderReply> {
            override fun onSuccess(
                result: OrderReply?,
                statusCode: Int,
                responseHeaders: Map<String, String>?
            ) {
                if (result != null) {
                    onOrderRetrieved?.invoke(result, true)
                    Logger2.debug("Data is ${result.data}")
                }

            }

            override fun onFailure(
                e: com.dalrotia.dxapi.invoker.ApiException?,
                statusCode: Int,
                responseHeaders: Map<String, String>?
            ) {
                // On failure the caller gets an empty OrderReply with false; because
                // onOrderRetrieved is nullable, a null callback leaves the outcome only in the
                // log.
                onOrderRetrieved?.invoke(OrderReply(), false)
                Logger2.debug(e?.toString())
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            orderApi.retrieveOrderAsync(orderRequest, apiCallback)
        }
    }

    /**
     * Blocking variant of makeRetrieveOrderCall with the same setup; the request runs on the
     * caller's thread, and the reply is returned, or null after any exception, which is only
     * logged.
     */
    fun retrieveOrder(
        context: Context,
        lastName: String?,
        orderId: String?,
        token: String?
    ): OrderReply? {
        val dapiConfig = ApiConfig.instance
        sdk.setSDKBaseInformation(
            dapiConfig.dcApiBaseUrl,
            dapiConfig.airlineClientId,
            dapiConfig.airlineClientSecret,
            "SYDQF08WC",
            "QF"
        )

        val oAuth2Plugin = OAuth2Plugin(
            dapiConfig.authenticationGatewayUrl,
            dapiConfig.airlineClientId,
            dapiConfig.airlineClientSecret,
            dapiConfig.airlineGrantType,
            sdk.client,
            "Authorization"
        )

        val orderApi = OrderApi(sdk.client)
        val dToken = RequestFacade.getProtectionToken().orEmpty()
        if (dToken.isNotEmpty()) {
            orderApi.requestPlugins = listOf(
                oAuth2Plugin,
                ApiKeyPlugin("X-D-Token", dToken),
                ApiKeyPlugin("origin", RemoteConfig.getString("origin")),
                ApiKeyPlugin("Authorization", "Bearer $token"),
                ApiKeyPlugin("User-Agent", userAgent)
            )
        } else {
            orderApi.requestPlugins = listOf(oAuth2Plugin)
        }

        val orderRequest = OrderRetrieveRequest().lastName(lastName).orderId(orderId)
        var reply: OrderReply? = null

        try {
            // reply stays null unless retrieveOrder returns normally.
            reply = orderApi.retrieveOrder(orderRequest)
        } catch (e: Exception) {
            Logger2.error(e.toString())
        }
        return reply
    }

    private fun buildBestByDayRequest(
        context: Context,
        departureDate: Date?,
        origin: String,
        destination: String,
        commercialFareFamilies: String,
        tripType: String,
        exceptRoundTrip: Boolean,
        detailedTripSearch: Boolean
    ): AirBestPricesRequest {
        // Remote config decides whether miles prices are requested; the flag also sets
        // cheapestPriceInMiles in the detailed round-trip preferences.
        val showMilesInInstantSearch =
            RemoteConfig.getString("showMilesInInstantSearch").isAffirmative()
        // Every search asks for exactly one traveler with passenger type ADT.
        val travelerType = AirOfferAdvancedSearchTraveler().passengerTypeCode("ADT")
        val travelerArray = arrayListOf(travelerType)
        // The outbound date is the start of departureDate's day, or the start of today when
        // departureDate is null.
        val start: Calendar = if (departureDate != null) {
            getStartOfDay(departureDate.time)
        } else {
            Calendar.getInstance()
        }

        val outboundItinerary = AirBestPricesItinerary()
            .originLocationCode(origin)
            .destinationLocationCode(destination)
            .departureDateTime(DateTime(getStartOfDay(start.timeInMillis)))

        // The inbound leg has no date and is added only when tripType is "R".
        val inboundItinerary = AirBestPricesItinerary()
            .originLocationCode(destination)
            .destinationLocationCode(origin)

        val itineraryArray = arrayListOf(outboundItinerary)

        if (tripType == "R")
            itineraryArray.add(inboundItinerary)

        // Detailed round trips get full fare and flight details with prices not split by bound;
        // every other search asks for prices per bound.
        val searchPreferences = if (tripType == "R" && detailedTripSearch) {
            AirBestPricesSearchPreferences()
                .mode(AirBestPricesSearchPreferences.SearchMode.BESTBYDAY)
                .showPricesPerBound(false)
                .showMilesPrice(showMilesInInstantSearch)
                .cheapestPriceInMiles(showMilesInInstantSearch)
                .showFareDetails(true)
                .showFlightDetails(true)
                .showThemes(false)
                .themeSearchMode(AirBestPricesSearchPreferences.ThemeSearchMode.MATCHATLEASTONE)
        } else {
            AirBestPricesSearchPreferences()
                .showPricesPerBound(true)
                .mode(AirBestPricesSearchPreferences.SearchMode.BESTBYDAY)
                .showMilesPrice(showMilesInInstantSearch)
        }
        // exceptRoundTrip narrows the departure range to ONE_DAY (1); otherwise DEFAULT (360) is
        // used.
        val period = if (exceptRoundTrip) ONE_DAY else DEFAULT



        // Round trips without detail use durations parsed from the MC_DCREQ_RTRIPDETAIL config,
        // with no departure range set; detailed round trips use a fixed 30 duration and 30
        // flexibility plus the period; other trips send only the period.
        val tripDetails = if (tripType == "R" && !detailedTripSearch) {
            val tripDetailsString = AppConfig.INSTANCE.getConfig(
                context,
                "MC_DCREQ_RTRIPDETAIL"
            )
            parseTripDetails(tripDetailsString)
        } else if (tripType == "R" && detailedTripSearch) {
            AirBestPricesTripDetails()
                .tripDuration(30)
                .durationFlexibility(30)
                .rangeOfDeparture(period)

        } else {
            AirBestPricesTripDetails().rangeOfDeparture(period)
        }



        // Example: "A,B" gives ["A", "B"]; surrounding spaces are kept, and an empty string gives
        // a list with one empty entry.
        val fareFamilies = arrayListOf<String>()
        val task = commercialFareFamilies.split(",").map {
            fareFamilies.add(it) }

        // Only the by-day request carries this frequent-flyer entry with a fixed company code and
        // tier level; buildBestByMonthRequest sends none.
        val frequentFlyer1 = FrequentFlyer()
        frequentFlyer1.companyCode = "EY"
        frequentFlyer1.tierLevel = "3"

        return AirBestPricesRequest()
            .commercialFareFamilies(fareFamilies)
            .travelers(travelerArray)
            .itineraries(itineraryArray)
            .searchPreferences(searchPreferences)
            .tripDetails(tripDetails)
            .currencyCode(getCurrency())
            .frequentFlyer(frequentFlyer1)
    }

    /**
     * Always a BESTBYMONTH search with fare and flight details and prices not split by bound;
     * departureDate is used as given, and executeLowFareRequest passes tomorrow's start of day.
     */
    private fun buildBestByMonthRequest(
        context: Context,
        origin: String,
        destination: String,
        commercialFareFamilies: String,
        departureDate: Date,
        tripType: String
    ): AirBestPricesRequest {
        val showMilesInInstantSearch =
            RemoteConfig.getString("showMilesInInstantSearch").isAffirmative()
        val travelerType = AirOfferAdvancedSearchTraveler().passengerTypeCode("ADT")
        val travelerArray = arrayListOf(travelerType)
        val outboundItinerary = AirBestPricesItinerary()
            .originLocationCode(origin)
            .destinationLocationCode(destination)
            .departureDateTime(DateTime(departureDate))


        val inboundItinerary = AirBestPricesItinerary()
            .originLocationCode(destination)
            .destinationLocationCode(origin)


        val itineraryArray = arrayListOf(outboundItinerary)
        // As in the by-day request, the dateless return leg is added only for tripType "R".
        if (tripType == "R")
            itineraryArray.add(inboundItinerary)

        val searchPreferences = AirBestPricesSearchPreferences()
            .mode(AirBestPricesSearchPreferences.SearchMode.BESTBYMONTH)
            .showPricesPerBound(false)
            .showMilesPrice(showMilesInInstantSearch)
            .cheapestPriceInMiles(showMilesInInstantSearch)
            .showFareDetails(true)
            .showFlightDetails(true)
            .showThemes(false)
            .themeSearchMode(AirBestPricesSearchPreferences.ThemeSearchMode.MATCHATLEASTONE)

        // Round trips read their duration and flexibility from config; other trips send empty trip
        // details with no departure range, unlike the by-day request.
        val tripDetails = if (tripType == "R") {
            val tripDetailsString = AppConfig.INSTANCE
                .getConfig(
                    context,
                    "MC_DCREQ_RTRIPDETAIL"
                )
            parseTripDetails(tripDetailsString)
        } else {
            AirBestPricesTripDetails()
        }

        val fareFamilies = arrayListOf<String>()
        val task = commercialFareFamilies.split(",").map {
            fareFamilies.add(it)
        }

        // Unlike the by-day request, no frequent-flyer entry is set.
        return AirBestPricesRequest()
            .commercialFareFamilies(fareFamilies)
            .travelers(travelerArray)
            .itineraries(itineraryArray)
            .searchPreferences(searchPreferences)
            .tripDetails(tripDetails)
            .currencyCode(getCurrency())
    }


    /**
     * Looks up the session language in the country map; returns null when the map is missing or
     * has no entry for that language.
     */
    private fun getCurrency(): String? {
        if (SearchConfig.INSTANCE.countryCodeMapJson != null && SearchConfig.INSTANCE.countryCodeMapJson.has(SessionInfo.language)) {
            val countryMapJSON = SearchConfig.INSTANCE.countryCodeMapJson.getJSONObject(SessionInfo.language)
            return countryMapJSON.getString("currency")
        }

        return null
    }

    /**
     * Same lookup as getCurrency but reads officeId; only the low-fare OAuth2 plugin uses it.
     */
    private fun getOfficeId(): String? {
        if (SearchConfig.INSTANCE.countryCodeMapJson != null && SearchConfig.INSTANCE.countryCodeMapJson.has(SessionInfo.language)) {
            val countryMapJSON = SearchConfig.INSTANCE.countryCodeMapJson.getJSONObject(SessionInfo.language)
            return countryMapJSON.getString("officeId")
        }

        return null
    }


    /* Reads "duration=..|flexibility=.." pairs into trip details */
    private fun parseTripDetails(tripDetailsText: String): AirBestPricesTripDetails {
        // Example: "duration=7|flexibility=3" sets tripDuration 7 and durationFlexibility 3.
        val tripDetailsArray = tripDetailsText.split("|")
        val tripDetails = AirBestPricesTripDetails()
        tripDetailsArray.forEach { s ->
            val details = s.split("=")
            // Pieces that do not split into exactly two parts, such as "a=b=c" or an empty piece,
            // are skipped; unknown keys are ignored further down.
            if (details.size != 2) return@forEach
            if (details[0] == "duration") {
                // toInt throws NumberFormatException on a non-numeric value, and nothing here
                // catches it, so it reaches the request builder's caller.
                tripDetails.tripDuration(details[1].toInt())
            } else if (details[0] == "flexibility") {
                tripDetails.durationFlexibility(details[1].toInt())
            }

        }

        return tripDetails
    }
}

/**
 * DEFAULT and ONE_DAY are only used as the rangeOfDeparture value in by-day requests.
 */
private const val DEFAULT = 360
private const val ONE_DAY = 1
