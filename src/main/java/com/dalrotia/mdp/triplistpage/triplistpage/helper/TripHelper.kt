package com.dalrotia.mdp.triplistpage.triplistpage.helper

import app.analytics.AnalyticsData
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import app.booking.model2.TripObject
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toQueryString
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import app.drawable.DrawableResolver
import app.eventbus.EventBus
import app.events4.AnalyticsEventData
import app.events4.NavigationData
import java.lang.ref.WeakReference
import preferences.AppPreferences
import app.session2.SessionInfo
import strings.RemoteConfig
import utils.AnalyticsDataBuilder
import utils.encodeUrl
import app.text.fillPlaceholders
import utils.formatTimestamp
import app.text.isAffirmative
import app.text.parseIntOrZero

object TripHelper {

/**
 * This method is responsible for provide the airline code from the provide flight number
 * @param flight a flight number
 * @returns airline code from  flight number
 */
fun getAirlineCode(flight: String): String = flight.substring(0, 2)

/**
 * This method is responsible for provide the actual flight number
 * @param flight a flight number
 * @returns actual flight number from flight number
 */
fun getFlightNumber(flight: String): Int = flight.substring(2).parseIntOrZero()


/**
 * This method is responsible for requesting the missing destination images
 * @param context context
 * @param trips list of trips
 */
@JvmStatic fun requestDestinationImages(context: Context, trips: List<TripObject>) {
    // Nothing is enqueued when every arrival airport already has an image.
    val missingAirportImages = findMissingAirportImages(context, trips)
    if (missingAirportImages.isNotEmpty()) {
        val intent = Intent()
        intent.putExtras(
            bundleOf(
                "imagesRequested" to missingAirportImages,
                "requestSource" to "manageTripCard"
            )
        )
        // The job ID is passed to enqueueWork for this service class; JobIntentService expects
        // every enqueue for the same class to use the same ID.
        JobIntentService.enqueueWork(
            context,
            DestinationImageIntentService::class.java,
            654,
            intent
        )
    }
}

/**
 * This method is responsible for finding the trips whose arrival airport has no image
 * @param context context
 * @param trips it's contains all the trips
 * @returns map of trip index to arrival airport code
 */
fun findMissingAirportImages(context: Context, trips: List<TripObject>): HashMap<Int, String> {
    // Keys are positions in the trips list, so they line up with the list's indexes. A trip with a
    // null arrival airport is skipped, which leaves a gap in the keys. The map is empty when every
    // image is present.
    val imageMap: HashMap<Int, String> = HashMap()
    trips.forEachIndexed { index, trip ->
        trip.arrAirportIATA?.let { code ->
            if (!hasAirportImage(
                    context,
                    code
                )
            ) imageMap[index] = code
        }
    }
    return imageMap
}

/**
 * This method is responsible for for finding if the image available for provide airport or not
 * */
fun hasAirportImage(context: Context, airportCode: String): Boolean {
    val drawableName = DrawableResolver.instance.resolveAirportDrawable(context, airportCode, true)
    // Both an empty name and the resolver's "drawableDoesNotExist" name mean the airport has no
    // image.
    return (drawableName.isNotEmpty()) && drawableName != "drawableDoesNotExist"
}

/**
 * This method will help to identify the staff user
 * @param userName the user name
 * @returns whether the user is flagged as staff
 */
fun isStaffUser(userName: String?): Boolean {
    val preference = AppPreferences.instance.getPreferences()
    // A null userName gives the key "null_STAFF". An absent key reads as false.
    val key = "${userName}_STAFF"
    return preference.getBoolean(key, false)
}

fun isCheckinAvailable(current: TripObject): Boolean {
    val checkinMode = RemoteConfig.instance.getString("checkinType")
    // Check-in is offered only when checkinType is set to a non-empty value and the codeshare rule
    // does not block it.
    return checkinMode.isNotEmpty() && !isCodeshareCheckinEnabled(current)
}

private fun isCodeshareCheckinEnabled(tripObject: TripObject): Boolean {
    val isEnabled = RemoteConfig.instance.getString("enableCodeshareCheckin")
    // The block applies only when the remote flag is affirmative and the trip itself sets
    // disableCheckinCodeshare.
    return isEnabled.isAffirmative() && tripObject.disableCheckinCodeshare
}

/**
 * This method is responsible for sending the analytics data while user click on share trip button
 * @param context context
 * @param flowSource it's contains the flow source
 */
fun trackShareTrip(context: Context, flowSource: String) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val additionalValues: HashMap<String, String> = HashMap()
    additionalValues[AnalyticsKey.FLOW_SOURCE.value] = flowSource
    val analyticsDataProduction: AnalyticsData =
        AnalyticsDataBuilder.build(context, connectivityManager, additionalValues)
    EventBus.getInstance().dispatch(
        AnalyticsEventData(
            AnalyticsKey.MAppShareTrip.value,
            analyticsDataProduction
        )
    )
}

/**
 * This method is responsible send analytics data once page is refreshed
 * @param context context
 * @param oldTripList the total number of trips
 */
fun trackTripRefresh(context: Context, oldTripList: Int) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val additionalValues: HashMap<String, String> = HashMap()
    // The trip count is sent as a decimal string, for example 3 becomes "3".
    additionalValues[AnalyticsKey.TOTAL_TRIPS.value] = oldTripList.toString()
    val analyticsDataProduction: AnalyticsData =
        AnalyticsDataBuilder.build(context, connectivityManager, additionalValues)
    EventBus.getInstance().dispatch(
        AnalyticsEventData(
            AnalyticsKey.MAppTripRefresh.value,
            analyticsDataProduction
        )
    )
}

/**
 * Open trip web view
 * @param tripObject it's contain the trip details
 * @param context it's the context
 */
@JvmStatic fun openTripWebView(tripObject: TripObject, context: Context?) {
    val (baggageStatusURL: String, requestParams: HashMap<String, String>) = buildBaggageStatusRequest(
        tripObject
    )
    // The query string is appended after "?" to the URL built from remote config.
    val urlWithParams = "$baggageStatusURL?${requestParams.toQueryString()}"
    val bundle = bundleOf(
        "WV_REQ_URL" to urlWithParams,
        "WV_TYPE" to "REFX"
    )

    // No navigation is posted without a context. A context that is not an AppCompatActivity fails
    // the cast.
    if (context != null) {
        EventBus.getInstance().dispatch(
            NavigationData(
                "TRIP_PAGE",
                "WEB_VIEW",
                WeakReference(context as AppCompatActivity),
                bundle
            )
        )
    }
}

/**
 * This method is responsible for building the baggage status request
 * @param currentTrip it's contain the trip details
 * @returns Pair of baggage status api url and request parameters  to it
 */
private fun buildBaggageStatusRequest(currentTrip: TripObject): Pair<String, HashMap<String, String>> {
    val paramBuilder: StringBuilder = StringBuilder()
    // Segments are ordered by departure time before they are joined, so the parameter follows the
    // flight order.
    val segments = currentTrip.segments.sortedBy { it.departureDateTime }
    segments.forEachIndexed { index, route ->
        val depAirport = route.departureAirportCode
        val depTime = route.departureDateTimeGMT.formatTimestamp()
        paramBuilder.append(depAirport)
        paramBuilder.append("_")
        paramBuilder.append(depTime)
        // Segments are separated by a double underscore, with none after the last. For example:
        // "NCE_t1__CDG_t2".
        if (index < segments.size - 1) {
            paramBuilder.append("_")
            paramBuilder.append("_")
        }
    }
    val urlFormat = RemoteConfig.instance.getString("baggageStatusUrl")
    // The current session info is URL-encoded before it fills the URL template's placeholders.
    val baggageStatusApiUrl = urlFormat.fillPlaceholders(listOf(SessionInfo.getDefaultLangCode().encodeUrl()))
    // Insertion order is kept so the query string is built in a stable order
    val requestParams: HashMap<String, String> = LinkedHashMap()
    // A null booking reference or last name is still sent, as an empty value, rather than being
    // dropped.
    requestParams["pnr"] = currentTrip.bookingRef ?: ""
    requestParams["lastName"] = currentTrip.lastName ?: ""
    requestParams["segments"] = paramBuilder.toString()
    requestParams["WDS_MOBILEAPP_EMBEDDED"] = "TRUE"
    return Pair(baggageStatusApiUrl, requestParams)
}
}
