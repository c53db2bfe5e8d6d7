/*
 * Fetches a frequent-flyer member's trips from the network and merges them into the locally stored
 * trip list. A remote config flag picks the route: an order-preview API or a form POST.
 * retrieveTrips must run first, because it sets reqTag and ffNumber, which the parsing step later
 * reads. Both routes end in parseTripsInBackground, which parses the reply on a new thread, tags
 * each trip with the frequent-flyer number, merges or stores the result, refreshes the home card
 * and dispatches a TRIP_LIST_MODIFIED event. The optional callback gets a success flag and a
 * TripResult, and it may run off the main thread.
 */
package app.galdelix

import airline.auth.TokenRepository
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.events4.NavigationData
import app.events4.TripObjectsData
import app.homepage.HomePageDataMerger
import app.network2.RequestCallback
import app.network2.RequestFacade
import app.network2.RequestFacade.RequestProperty
import app.session2.SessionInfo
import app.text.isNetworkConnected
import booking.model.OrderPreviewsReply
import com.dalrotia.dxapi.invoker.ApiException
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.parseNewTripList
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt.toJsonArray
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.parser.AirTripParser
import com.dalrotia.mdp.parser.TripListStore
import com.dalrotia.mdp.reduxAppStore.appcommon.request.DxApiController
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestHelper
import app.errors.ApiError
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import app.booking.model2.TripObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.eventbus.EventBus
import logging.Logger2
import strings.RemoteConfig

/**
 * Holds the context only weakly, so it can be collected; once it is gone, the steps that need a
 * context (requests, events, home card) are skipped.
 */
class FFTripRefresher(
    private val contextRef: WeakReference<Context>,
    private val callback: ((Boolean, TripResult) -> Unit)? = null
) : RequestCallback {


    /**
     * Set by retrieveTrips; the parser checks isInitialized before using it, so parsing without a
     * prior retrieveTrips call skips tagging.
     */
    private lateinit var ffNumber: String
    /**
     * Read in the first-store branch of parseTripsInBackground, so retrieveTrips must have set it
     * before that branch runs.
     */
    private lateinit var reqTag: String
    override fun onRequestSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<RequestProperty, Any>
    ) {
        // Reached only through the form POST route; the raw reply body goes straight to parsing on
        // a worker thread.
        parseTripsInBackground(data)

    }

    private fun parseTripsInBackground(data: String) {
        thread {
            try {
                // The same flag decides the request route in retrieveTrips; in the REFX flow, data
                // is the array text built by processPnrReply.
                var isNewFlow = (RemoteConfig.get("getTripType") == "REFX")
                val newTripList = if (isNewFlow) {
                    parseNewTripList(data)
                } else {
                    // The legacy reply nests the trip array under
                    // data.booking.mytrips.requestParam.newTripList; any missing key throws the
                    // JSONException caught below.
                    JSONObject(data).getJSONObject("data").getJSONObject("booking")
                        .getJSONObject("mytrips").getJSONObject("requestParam")
                        .getJSONArray("newTripList")
                }
                if (::ffNumber.isInitialized) {
                    linkFfNumberToTrips(newTripList, ffNumber)
                }
                // Merge into the stored trip list if there is one, otherwise store the new trips
                EntryStore.instance.fetchEntry("DB_TRIPLIST") {
                    if (!it.isNullOrEmpty()) {
                        val storedTrips = JSONObject(it)
                        // The merge mutates storedTrips in place, so its toString on the next line
                        // reflects the merged list.
                        TripListStore.INSTANCE.mergeTripsIntoStored(newTripList, storedTrips, false)
                        val mergedString = storedTrips.toString()
                        if (mergedString.isNotEmpty()) {
                            TripListStore.INSTANCE.saveTripList(mergedString, null)
                            updateHomeCard(mergedString)
                            // The event goes out only while the context is alive, and the cast
                            // requires that context to be an AppCompatActivity.
                            contextRef.get()?.let { ctx ->
                                EventBus.getInstance().dispatch(
                                    NavigationData(
                                        "TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH",
                                        WeakReference(ctx as AppCompatActivity),
                                        bundleOf("UPDATED_TRIP_LIST" to mergedString)
                                    )
                                )
                            }

                            callback?.invoke(true, TripResult.SUCCESS)
                        }
                    } else {
                        var newTrips = JSONObject()
                        TripListStore.INSTANCE.storeNewTrips(newTripList, newTrips, false)
                        val tripsString = newTrips.toString()

                        if (tripsString.isNotEmpty()) {
                            TripListStore.INSTANCE.saveTripList(tripsString, null)
                            updateHomeCard(tripsString)
                            contextRef.get()?.let { ctx ->
                                if (reqTag == "LOGIN_FOR_MY_TRIPS")
                                    hideLoading()
                                EventBus.getInstance().dispatch(
                                    NavigationData(
                                        "TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH",
                                        WeakReference(ctx as AppCompatActivity),
                                        bundleOf("UPDATED_TRIP_LIST" to tripsString)
                                    )
                                )
                            }

                            callback?.invoke(true, TripResult.SUCCESS)
                        }
                    }
                }
            } catch (e: JSONException) {
                Logger2.error(e)
                callback?.invoke(false, TripResult.NO_TRIP_FUOUND)
            }
        }
    }

    /**
     * Expects an array of arrays of JSONObjects and writes isFFLinked = ffNumber into each object;
     * for [[{a},{b}],[]], two objects are tagged and the empty array is skipped. A non-array or
     * non-object element throws, which is logged, and objects tagged before it keep the tag.
     */
    fun linkFfNumberToTrips(newTripList: JSONArray, ffNumber: String) {
        try {
            for (i in 0 until newTripList.length()) {
                var tripArray = newTripList.getJSONArray(i)

                if (tripArray.length() > 0) {

                    for (j in 0 until tripArray.length()) {
                        tripArray.get(j).let {
                            it as JSONObject
                            it.put("isFFLinked", ffNumber)
                        }
                    }

                }
            }
        } catch (ex: Exception) {
            Logger2.warn(ex.toString())
        }
    }

    // Reloads the stored trip list and publishes the parsed trips
    fun hideLoading() {
        thread {
            // The load runs on a new thread; a successful result is parsed into trip objects and
            // dispatched as TripObjectsData, while a failure is only logged.
            TripListStore.INSTANCE.loadTripListAsync(true) { success, tripListStr ->
                if (success) {
                    val trips = TripListStore.INSTANCE.parseTripList(tripListStr!!, true, false)
                    val data = TripObjectsData(trips)
                    EventBus.getInstance().dispatch(data)
                } else {
                    Logger2.warn("Update Trips Per Bound For FF Failed")
                }
            }
        }
    }

    fun retrieveTrips(
        reqTag: String = "LOGIN_REQ",
        ffCode: String,
        ffNum: String,
        lastName: String,
        firstName: String,
        forceTripList: Boolean
    ) {
        // Both values are stored before any request so the asynchronous parse can read them later;
        // with no live context nothing happens and no callback fires.
        this.reqTag = reqTag
        ffNumber = ffNum
        contextRef.get()?.let { ctx ->
            if (isNetworkConnected(ctx)) {
                // Republishes the currently stored trips before the network request starts.
                hideLoading()
                if (RemoteConfig.get("getTripType") == "REFX") {
                    // If no dapiToken is returned, no request is made and the callback is never
                    // invoked.
                    TokenRepository.INSTANCE.fetchDapiToken { dapiToken, jwtToken ->
                        if (dapiToken != null) {
                            DxApiController.makeFFRetrievePnrCall(
                                lastName,
                                ffNumber,
                                ffCode,
                                dapiToken,
                                onFFPnrRetrieved = {
                                    processPnrReply(it)
                                },
                                onFFPnrRetrieveError = { code: Int, apiError: ApiException? ->
                                    notifyRetrieveFailure(
                                        code,
                                        apiError
                                    )
                                })
                        }
                    }

                } else {
                    // The legacy route posts a form built from the member's details.
                    val (url, postParams) = buildRetrieveRequest(
                        ctx,
                        ffCode,
                        ffNum,
                        lastName,
                        firstName,
                        forceTripList
                    )

                    // Passing this as the RequestCallback routes the reply to onRequestSuccess or
                    // onRequestResponse; the TRIP_REFRESH_REQ tag sent here is separate from
                    // this.reqTag.
                    RequestFacade.sendRequest(
                        mapOf(
                            RequestProperty.TYPE to "FORM",
                            RequestProperty.METHOD to "POST",
                            RequestProperty.URL to url,
                            RequestProperty.POST_PARAM to postParams,
                            RequestProperty.REQ_TAG to "TRIP_REFRESH_REQ"
                        ), this
                    )
                }
            } else {
                callback?.invoke(false, TripResult.NO_NETWORK_AVAILABLE)
            }
        }
    }

    /**
     * Builds the base URL from RequestHelper with the user agent and request version, then adds
     * UI_EMBEDDED_TRANSACTION as a query parameter.
     */
    private fun buildRetrieveRequest(
        context: Context,
        ffCode: String,
        ffNum: String,
        lastName: String,
        firstName: String,
        forceTripList: Boolean
    ): Pair<String, HashMap<String, String>> {

        val urlWithoutParam =
            RequestHelper.INSTANCE.buildUrl(context, SessionInfo.getUserAgent(), RequestFacade.version).buildUpon()
        val url = urlWithoutParam
            .appendQueryParameter(
                "UI_EMBEDDED_TRANSACTION", "MGetFFPNRsList"
            )
            .toString()

        val postParams = HashMap<String, String>()
        postParams["DIRECT_RETRIEVE"] = "TRUE"
        postParams["ACTION"] = "MODIFY"
        // lastName fills four separate fields: DIRECT_RETRIEVE_LASTNAME, LAST_NAME, FF_LAST_NAME
        // and ORIGINAL_FF_LAST_NAME.
        postParams["DIRECT_RETRIEVE_LASTNAME"] = lastName

        postParams["AIRLINE_CODE_0"] = ffCode
        postParams["ACCOUNT_NUMBER_0"] = ffNum

        postParams["LAST_NAME"] = lastName
        postParams["FIRST_NAME"] = firstName
        postParams["FF_LAST_NAME"] = lastName
        postParams["ORIGINAL_FF_LAST_NAME"] = lastName
        postParams["doNotProcessFareData"] = "TRUE"
        // The key is sent only when forceTripList is true; when it is false, the key is left out
        // rather than sent as FALSE.
        if (forceTripList) {
            postParams["forceTripList"] = "TRUE"
        }
        return Pair(url, postParams)
    }

    /**
     * Any API failure maps to TRIP_RETRIEVE_FAILED; the code and exception are not passed on.
     */
    private fun notifyRetrieveFailure(code: Int, apiError: ApiException?) {
        callback?.invoke(false, TripResult.TRIP_RETRIEVE_FAILED)
    }

    private fun processPnrReply(it: OrderPreviewsReply) {
       val tripJsonList = ArrayList<String>()
        if (it.data.size > 0) {
            contextRef.get()?.let { ctx ->
                TokenRepository.INSTANCE.fetchDapiToken { dapiToken, jwtToken ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // Fetches each full order in parallel on the IO dispatcher. A preview with
                        // no first traveler name, or a null token, yields null and is dropped, and
                        // orders pending ticketing are then removed.
                        var tripPnrList = it.data.map { data ->
                            async {
                                if (data.travelers?.firstOrNull()?.names?.firstOrNull() != null && dapiToken != null)
                                    DxApiController.retrieveOrder(
                                        ctx,
                                        data.travelers!![0].names!![0].lastName,
                                        data.id,
                                        dapiToken
                                    )
                                else
                                    null
                            }
                        }.awaitAll().filterNotNull().filter {
                            !AirTripParser.INSTANCE.isPendingTicketing(it.data)
                        }

                        tripPnrList.forEach{
                            AirTripParser.INSTANCE.parseOrder(it).let {
                                // Each order becomes a JSON array of TripObject entries, stored as
                                // text.
                                tripJsonList.add(toJsonArray(it, TripObject::class.java).toString())
                            }
                        }

                        // ArrayList.toString joins the array texts inside brackets, so two orders
                        // give "[[{...}], [{...}]]", the array-of-arrays shape that
                        // parseNewTripList receives and linkFfNumberToTrips tags.
                        parseTripsInBackground(tripJsonList.toString())

                    }
                }

            }
        } else {
            // An empty preview list counts as a successful call that found no trips.
            callback?.invoke(true, TripResult.NO_TRIP_FUOUND)
        }

    }

    private fun updateHomeCard(data: String) {
        // The home card is refreshed only when the dynamicHomeCard config value is non-empty and
        // the context is still alive.
        if (RemoteConfig.get("dynamicHomeCard").isNotEmpty()) {
            contextRef.get()?.let { ctx ->
                // Update home card
                HomePageDataMerger.updateTripList(ctx, data)
            }
        }
    }

    override fun onRequestResponse(
        reqTag: String,
        error: ApiError,
        originalRequest: Map<RequestProperty, Any>
    ) {
        // On a failed form request, the error is logged and the stored trips are republished
        // before NETWORK_CLIENT_ERROR is reported.
        Logger2.warn("Error received : reqTag->$reqTag error->$error")
        hideLoading()
        callback?.invoke(false, TripResult.NETWORK_CLIENT_ERROR)
    }


}
