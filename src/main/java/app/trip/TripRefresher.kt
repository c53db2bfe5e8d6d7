/*
 * Refreshes stored trips from the booking service and announces the stored trip list over the
 * EventBus. refreshTrip reads the "tripRefreshFlow" remote flag. "DC" runs a token fetch and order
 * retrieval whose result is saved under the ticket number. Any other value sends
 * TripRefreshRequest, whose replies come back to onRequestSuccess or onRequestResponse.
 * refreshRefxTrip retrieves orders for many trips at once, removes the filtered orders from
 * DB_TRIPLIST, stores the rest and then dispatches the stored list to watchers. refreshTrip stores
 * the ticket number in tripId, and onRequestSuccess uses that field as the save key for the reply.
 */
package app.trip

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import airline.auth.TokenRepository
import app.booking.model2.TripObject
import app.eventbus.EventBus
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJSONArray
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.parser.AirTripParser
import com.dalrotia.mdp.parser.TripListStore
import com.dalrotia.mdp.reduxAppStore.appcommon.request.DxApiController
import strings.RemoteConfig as RemoteConfigHolder
import app.events4.NavigationData
import app.events4.TripObjectsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import booking.model.OrderReply
import app.errors.ApiError
import app.network2.RequestCallback
import app.network2.RequestFacade
import preferences.AppPreferences
import timber.log.Timber
import request.TripRefreshRequest
import java.lang.ref.WeakReference
import java.util.Locale

object TripRefresher : RequestCallback {

    /**
     * Holds a single value, written by refreshTrip and read when a TRIP_REFRESH_REQ reply arrives,
     * so a second refreshTrip before that reply changes the key the first reply is saved under.
     */
    private var tripId: String? = null

    /**
     * The post runs on the Main dispatcher and carries the trip list under UPDATED_TRIP_LIST. The
     * context must be an AppCompatActivity, because the cast inside the launched coroutine fails
     * for anything else, null included.
     */
    private fun dispatchUpdatedTripList(scope: CoroutineScope, context: Context?, updatedTripList: String?) {
        scope.launch(Dispatchers.Main) {
            EventBus.getInstance().dispatch(NavigationData("TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH",
                WeakReference(context as AppCompatActivity), bundleOf(
                    "UPDATED_TRIP_LIST" to updatedTripList)))
        }
    }

    /**
     * Trips are saved one at a time through storeOrderTrip, and each one is keyed by its own order
     * id.
     */
    private fun storeTrips(trips: List<OrderReply>) {
        trips.forEach { storeOrderTrip(it) }
    }

    /**
     * Reloads the trip list after a failed step so listeners still get the current stored trips.
     * If the update fails, nothing is dispatched, and a successful update must supply non-null
     * data.
     */
    private fun resetRefreshState() {
        TripListStore.updateTripList(true) { success, data ->
            if (success) {
                val trips = TripListStore.parseTripList(data!!)
                EventBus.getInstance().dispatch(TripObjectsData(trips))
            }
        }
    }

    /**
     * The timestamp is written first. Listeners then receive the stored DB_TRIPLIST, or an empty
     * list when that entry is null or empty.
     */
    private fun markRefreshStartTime() {
        AppPreferences.instance.prefs.edit().putLong("TRIP_REFRESH_START_TIME", System.currentTimeMillis()).apply()
        EntryStore.instance.fetchEntry("DB_TRIPLIST") { result ->
            if ((result == null) || (result.isEmpty())) {
                EventBus.getInstance().dispatch(TripObjectsData(ArrayList()))
            } else {
                val trips = TripListStore.parseTripList(result)
                EventBus.getInstance().dispatch(TripObjectsData(trips))
            }
        }
    }

    private fun fetchTripRefreshData(context: Context, lastName: String?, firstName: String?) {
        // A null token resets the refresh state and logs the error.
        TokenRepository.INSTANCE.fetchDapiToken { dapiToken, error ->
            if (dapiToken != null) {
                // This branch runs only with a token. The order is looked up by last name and by
                // the value passed as firstName, which refreshTrip fills with the ticket number.
                DxApiController.makeRetrieveOrderCall(
                    context,
                    lastName,
                    firstName,
                    dapiToken) { orderReply, isSuccessful ->
                    if (!isSuccessful) {
                        resetRefreshState()
                        Timber.e("Network Error for API call")
                        return@makeRetrieveOrderCall
                    }
                    // With a null firstName, a successful reply is neither saved nor dispatched.
                    if (firstName != null) {
                        val trips = AirTripParser.INSTANCE.parseOrder(orderReply)
                        val parsedTrip = trips.toJSONArray(TripObject::class.java)
                        // The parsed trips are serialized as a JSON array of TripObject and saved
                        // under firstName. On success, the list returned by the store is parsed
                        // and dispatched.
                        TripListStore.saveTripKey(firstName, parsedTrip.toString()) { success, data ->
                            if (success) {
                                val tripObjects = TripListStore.parseTripList(data!!)
                                EventBus.getInstance().dispatch(TripObjectsData(tripObjects))
                            } else {
                                resetRefreshState()
                                Timber.e("Error in parsing and/or inserting data into DB")
                            }
                        }
                    }
                }
            } else {
                resetRefreshState()
                Timber.e("Token fetch failed with error: $error")
            }
        }
    }

    /**
     * Orders whose data or id is null are skipped. A failed save only triggers updateTripList, and
     * its result is ignored.
     */
    private fun storeOrderTrip(orderValue: OrderReply) {
        synchronized(TripRefresher) {
            synchronized(TripRefresher) {
                orderValue.data?.id?.let { id ->
                    val tripObjectForDB = AirTripParser.INSTANCE.parseOrder(orderValue)
                    TripListStore.saveTripKey(id, tripObjectForDB.toJSONArray(TripObject::class.java).toString()) { success, _ ->
                        if (!success) {
                            TripListStore.updateTripList(true) { _, _ -> }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps orders whose id is not in the given list. An order with a null id never matches, so it
     * is kept. For example, ids A, B and C filtered by [B] leave A and C.
     */
    fun filterDeletedOrders(orderReplies: List<OrderReply>, ordersRepliesToBeDeletedIds: List<String>) =
        orderReplies.filter { !ordersRepliesToBeDeletedIds.contains(it.data?.id) }

    // Keeps orders without air data, and air orders carrying a warning with code 64938
    fun filterUnavailableOrders(orderReplies: List<OrderReply>) =
        orderReplies.filter {  orderReply ->
            orderReply.data?.air?.let { air ->
                if(orderReply.warnings != null && orderReply.warnings!!.isNotEmpty()) {
                    orderReply.warnings!!.any { warning ->
                        warning.code == "64938"
                    }
                } else {
                     // An air order with null or empty warnings is dropped here.
                     false
                }
            } ?: true
        }

    /**
     * Keeps only orders that AirTripParser reports as pending ticketing.
     */
    fun filterEligibleOrders(orderReplies: List<OrderReply>) =
        orderReplies.filter {  orderReply ->
            AirTripParser.INSTANCE.isPendingTicketing(orderReply.data)
        }

    /**
     * The work runs in callbacks and in a separate IO scope that is not a child of coroutineScope,
     * so callers must rely on onDone rather than on this function returning.
     */
    suspend fun refreshRefxTrip(context: Context, trips: List<TripObject>, onDone: (() -> Unit)?) {
        coroutineScope {
            TripListStore.updateTripList(true) { success, tripList ->
                if (success) {
                    TokenRepository.INSTANCE.fetchDapiToken { dapiToken, _ ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // One async retrieval runs per trip, and all of them are awaited
                            // together. Failed or token-less lookups give null and are dropped.
                            // With a null token, every result is null, so parsedTrips is empty and
                            // the else branch stores nothing.
                            val parsedTrips = trips.map {
                                async {
                                    if (dapiToken != null) {
                                        DxApiController.retrieveOrder(context, it.getLastName(), it.getETicketNumber(), dapiToken)
                                    } else {
                                        null
                                    }
                                }
                            }.awaitAll().filterNotNull()
                            val pendingOrders = filterEligibleOrders(parsedTrips)
                            val refxCompletedOrders = filterUnavailableOrders(parsedTrips)
                            // An order can be both pending and warning-flagged, so it may appear
                            // twice here. That only repeats its id in relevantOrderIds.
                            val eligibleOrders = refxCompletedOrders + pendingOrders
                            if (eligibleOrders.isNotEmpty()) {
                                // onDone is reached only if saveTripListToDb finds a non-empty
                                // stored list, since its callback runs only after a save.
                                saveTripListToDb(eligibleOrders) {
                                    val relevantOrderIds = eligibleOrders.mapNotNull { it.data?.id }
                                    // Consider A, an air order with no warnings that is not
                                    // pending, and B, a pending order. B is eligible, so it is
                                    // removed from DB_TRIPLIST and only A is stored again.
                                    val refreshedResult = filterDeletedOrders(parsedTrips, relevantOrderIds)
                                    storeTrips(refreshedResult)
                                    // This also dispatches TripObjectsData before the list is read
                                    // back for the watch dispatch.
                                    markRefreshStartTime()
                                    // The stored list is read back after this refresh, so
                                    // watchers receive the refreshed trips.
                                    EntryStore.instance.fetchEntry("DB_TRIPLIST") { updatedTripList ->
                                        dispatchUpdatedTripList(CoroutineScope(Dispatchers.Main), context, updatedTripList)
                                        onDone?.invoke()
                                    }
                                }
                            } else {
                                // When no order is eligible, every retrieved order is saved back.
                                storeTrips(parsedTrips)
                                markRefreshStartTime()
                                EntryStore.instance.fetchEntry("DB_TRIPLIST") { updatedTripList ->
                                    dispatchUpdatedTripList(CoroutineScope(Dispatchers.Main), context, updatedTripList)
                                    onDone?.invoke()
                                }
                            }
                        }
                    }
                } else {
                    Timber.e("Update trip in DB failed")
                    // onDone is also invoked here, when the initial trip-list update fails.
                    onDone?.invoke()
                }
            }
        }
    }

    // Removes the given orders from the stored trip list and runs the callback once it is saved
    private fun saveTripListToDb(
        orders: List<OrderReply>,
        callback : () -> Unit) {
        // The lock covers only the fetch request. Any work done in the fetchEntry callback is
        // outside it unless that callback runs before fetchEntry returns.
        synchronized(TripRefresher) {
        EntryStore.instance.fetchEntry("DB_TRIPLIST") { result ->
            val relevantOrderIds = orders.mapNotNull { it.data?.id }
            // A null entry becomes empty. An empty list is not saved, and the callback never runs.
            var pendingTrips = result ?: ""
            if(pendingTrips.isNotEmpty()) {
                relevantOrderIds.forEach {
                    // Each removal feeds the next one. With ids [B, C], the list first loses B,
                    // then that result loses C.
                    pendingTrips = TripListStore.INSTANCE.removeTripFromList(it, pendingTrips, false)
                }
                // The list is saved once, after all removals, and the callback runs only from the
                // save's completion.
                TripListStore.INSTANCE.saveTripList(pendingTrips) {
                    callback()
                }
            }
        }
        }
    }

    fun refreshTrip(context: Context, tripObject: TripObject) {
        // This must be set before the request is sent, because onRequestSuccess reads it as the
        // save key.
        tripId = tripObject.getETicketNumber()

        // The flag is uppercased, so "dc" and "Dc" also select the DC flow.
        when(RemoteConfigHolder.getString("tripRefreshFlow").uppercase(Locale.getDefault())) {
            "DC" -> fetchTripRefreshData(context, tripObject.getLastName(), tripId)

            else -> {
                // Both the ticket number and the last name must be non-null here. This object
                // receives the reply.
                TripRefreshRequest.send(context, tripObject.getETicketNumber()!!, tripObject.getLastName()!!, this)
            }
        }
    }

    override fun onRequestSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<RequestFacade.RequestProperty, Any>
    ) {
        // Replies with any other tag are dropped, but onRequestResponse resets the state for every
        // tag.
        when(reqTag) {
            "TRIP_REFRESH_REQ" -> {
                // When tripId is null, a successful reply is dropped without saving.
                tripId?.let { tripId ->
                    TripListStore.saveTripKey(tripId, data) { success, result ->
                        if (success) {
                            // A successful save is expected to return the stored list, which is
                            // parsed and dispatched.
                            val tripObjects = TripListStore.parseTripList(result!!)
                            EventBus.getInstance().dispatch(TripObjectsData(tripObjects))
                        } else {
                            resetRefreshState()
                            Timber.e("Error in parsing and/or inserting data into DB")
                        }
                    }
                }
            }
        }
    }

    override fun onRequestResponse(
        reqTag: String,
        error: ApiError,
        originalRequest: Map<RequestFacade.RequestProperty, Any>
    ) {
        // Any error reply, whatever its tag, reloads the stored list for listeners and logs the
        // tag and error.
        resetRefreshState()
        Timber.e("Network Error for $reqTag with error: $error")
    }
}
