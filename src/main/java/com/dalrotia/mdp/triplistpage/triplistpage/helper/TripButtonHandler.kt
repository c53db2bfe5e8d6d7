/*
 * Turns trip-card button presses into actions: opening booking, payment, add-services, check-in
 * and flight-status web views, loading boarding passes, or sharing a trip. Every public entry
 * point goes through handleTripButton, which picks the action from the TripButtonType subtype. The
 * context and host fragment are held only as WeakReferences, and most actions do nothing once
 * these have been cleared. For boarding passes, requestBoardingPasses reports true to
 * resultCallback and asks the repository for data. The repository answers through
 * handleBoardingPassList, which reports false, parses the JSON and dispatches a NavigationData
 * event to a boarding-pass screen.
 */
package com.dalrotia.mdp.triplistpage.triplistpage.helper

import analytics.trackButtonEvent
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.trip.service.BoardingPassRepository
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.gson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toQueryString
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.reduxAppStore.appcommon.request.CheckInUrlBuilder
import com.dalrotia.mdp.reduxAppStore.appcommon.request.FlightStatusRequestFactory
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RetrieveRequestKt.buildRetrieveRequest
import com.google.gson.reflect.TypeToken
import app.text.isAffirmative
import app.text.toBooleanOrDefault
import app.eventbus.EventBus
import app.calendar.FeatureType
import flights.BoardingPass
import flights.FlightInfo
import app.trips.instagram.InstagramShareFragment
import itinerary.ItineraryExporter
import app.trip.mapper.TripMapper
import app.events4.NavigationData
import org.json.JSONArray
import preferences.AppPreferences
import strings.RemoteConfig
import tripbutton.TripButtonType
import app.booking.model2.TripObject
import app.trip.TripWebViewLauncher
import java.lang.ref.WeakReference

/**
 * The context must be an AppCompatActivity for web views and navigation, because each dispatch
 * casts it. If it is not, that cast throws ClassCastException.
 */
class TripButtonHandler(
    private val safeContext: WeakReference<Context>,
    private val activityRef: WeakReference<Fragment>? = null,
    private val solraRenScreen: SolraRenScreen? = null,
    private val resultCallback: ((Boolean) -> Unit)? = null,
) : TripClickHandler {
    /**
     * Shared by every boarding-pass request; loadBoardingPass hands its JSON result back to
     * handleBoardingPassList.
     */
    private val requestBoardingPasses = BoardingPassRepository()

    /**
     * Opens booking details with an empty third argument, then stores FLOW_SOURCE=TripCardClick;
     * apply() writes the preference asynchronously.
     */
    private fun recordTripCardClick(
        recordLocator: String,
        traveler: String,
    ) {
        val tripWebViewLauncher = TripWebViewLauncher(safeContext)
        tripWebViewLauncher.showBookingDetails(recordLocator, traveler, "", "TRIP_PAGE")
        val sharedPref = AppPreferences.prefsHolder.sharedPreferences()
        val editor = sharedPref.edit()
        editor.putString("FLOW_SOURCE", "TripCardClick")
        editor.apply()
    }

    /**
     * Keeps a pass only if its pnr matches the trip's bookingRef, ignoring case, and it is on one
     * of the trip's flights or the trip type is "C". For example, with bookingRef "ABC123" and
     * flights ["XY100"], a flight holding "abc123"/XY100 and "DEF456"/XY100 keeps only the first
     * pass. Flights left with no passes are dropped.
     */
    private fun removeMatchingItems(
        trip: TripObject,
        flightList: ArrayList<FlightInfo>,
    ): ArrayList<FlightInfo> {
        val result = ArrayList<FlightInfo>()

        for (flight in flightList) {
            // Passes to remove are gathered first, so flight.paxIDs is not changed while it is
            // being iterated; the removal then edits the caller's FlightInfo objects in place.
            val passIDs = ArrayList<BoardingPass>()
            for (bp in flight.paxIDs) {
                val sameBooking = bp.pnr.equals(trip.bookingRef, true)
                val sameFlight = containsFlight(trip.flights, bp.flightNumber)
                val openJaw = (trip.tripType == "C")
                if (!sameBooking || (!sameFlight && !openJaw)) {
                    passIDs.add(bp)
                }
            }
            passIDs.forEach { flight.paxIDs.remove(it) }
            if (flight.paxIDs.size != 0) result.add(flight)
        }
        return result
    }

    private fun handleTripButton(
        trip: TripObject,
        selectedButton: TripButtonType,
        position: Int = 0,
    ) {
        // Types not listed in the branches below fall to else and do nothing.
        when (selectedButton) {
            is TripButtonType.TripCardClickType -> openTripCard(trip, position)
            is TripButtonType.CheckinRedirectType ->
                safeContext.get()?.let {
                    // When the remote flag is true, check-in redirect opens the trip card; when it
                    // is false, it opens trip details. AddServices below uses the same flag.
                    if (RemoteConfig.accessor.getConfig("tripRedirecToConfPage").toBooleanOrDefault(false)) {
                        openTripCard(trip, position)
                    } else {
                        openTripDetails(trip)
                    }
                }
            is TripButtonType.FlightStatusType -> showFlightStatus(selectedButton)
            is TripButtonType.AddServicesType -> safeContext.get()?.let {
                if (RemoteConfig.accessor.getConfig("tripRedirecToConfPage").toBooleanOrDefault(false)) {
                    openTripCard(trip, position)
                } else {
                    openAddServices(trip)
                }
            }
            is TripButtonType.CheckinEligibilityType -> handleCheckin(trip)
            is TripButtonType.MyTripsCheckinType -> handleMyTripCheckin(trip)
            is TripButtonType.ShareTripType -> shareTrip(trip)
            else -> return
        }
    }

    /**
     * A null or empty JSON string only reports false. Otherwise the list is parsed through
     * asyncCoroutinesExecutor, and false is reported in the completion block whether or not
     * parsing gave a list.
     */
    private fun handleBoardingPassList(
        jsonBPList: String?,
        trip: TripObject,
    ) {
        if (jsonBPList.isNullOrEmpty()) {
            resultCallback?.invoke(false)
        } else {
            asyncCoroutinesExecutor({
                gson.fromJson<ArrayList<FlightInfo>>(jsonBPList, object : TypeToken<ArrayList<FlightInfo>>() {}.type)
            }) {
                    bpList ->
                resultCallback?.invoke(false)
                if (bpList != null) {
                    val segments = TripMapper.toBoardingPassList(trip, bpList)

                    // Navigation is skipped when the host fragment is gone or no longer attached
                    // to an activity.
                    activityRef?.get()?.takeIf { it.activity != null }?.let { fragment ->
                        if (trip.segments.size == 1 && trip.segmentsLeftCount == 0) {
                            val bundle = bundleOf("boardingPassData" to segments, "screen_view" to solraRenScreen?.name)
                            EventBus.getDispatcher().dispatch(
                                NavigationData(
                                    "TRIP_PAGE",
                                    "BOARDING_PASS_DETAILS",
                                    WeakReference(fragment.activity as AppCompatActivity),
                                    bundle,
                                ),
                            )
                        } else if (trip.segments.size > 1 || (trip.segmentsLeftCount ?: 0) >= 1) {
                            // Several segments, or at least one segment left, lead to the
                            // intermediate list. Only passes that match this trip are sent, with a
                            // back button. Example: 2 segments gives the intermediate list; 1
                            // segment with segmentsLeftCount 0 gives the details screen. With 1
                            // segment and a null segmentsLeftCount, neither branch runs.
                            val filteredData = removeMatchingItems(trip, bpList)

                            val bundle = bundleOf("boardingPassIntermediateData" to filteredData)
                            bundle.putBoolean("DISPLAY_BACK", true)
                            EventBus.getDispatcher().dispatch(
                                NavigationData(
                                    "TRIP_PAGE",
                                    "BOARDINGPASS",
                                    WeakReference(fragment.activity as AppCompatActivity),
                                    bundle,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A null flight number never matches. Other values are split by TripHelper into a carrier code
     * and a numeric part before they are compared.
     */
    private fun containsFlight(
        flightList: List<String>,
        flightNumber: String?,
    ): Boolean {
        if (flightNumber == null) {
            return false
        }
        // Flights match when both their carrier code and their numeric part match.
        return flightList.any {
            TripHelper.getAirlineCode(it) == TripHelper.getAirlineCode(flightNumber) &&
                TripHelper.getFlightNumber(it) == TripHelper.getFlightNumber(flightNumber)
        }
    }

    // Function to check if Instagram app is installed on the device
    private fun isInstagramInstalled(packageManager: PackageManager?): Boolean {
        if (packageManager != null) {
            // getPackageInfo throws NameNotFoundException when no package with that name is
            // installed.
            try {
                packageManager.getPackageInfo("com.instagram.android", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        }
        return true
    }

    /**
     * Opens the payment details screen for the record locator and traveler; nothing is recorded
     * here.
     */
    private fun logTripEvent(
        recordLocator: String?,
        tripUser: String,
    ) {
        val tripWebViewLauncher = TripWebViewLauncher(safeContext)
        tripWebViewLauncher.showPaymentDetails(recordLocator, tripUser)
    }

    /**
     * Builds the retrieve request for this booking. The parameters are encoded as a query string
     * in the bundle, which is dispatched to the WEB_VIEW destination with type DX and the
     * add-services source code.
     */
    private fun openWebView(
        recordLocator: String,
        tripUser: String,
        title: String,
    ) {
        safeContext.get()?.let {
            val (url, params) = buildRetrieveRequest(it, recordLocator, tripUser)

            val bundle =
                bundleOf(
                    "WV_TITLE" to title,
                    "WV_REQ_URL" to url,
                    "WV_TYPE" to "DX",
                    "WV_SOURCE" to FeatureType.ADD_SERVICES.code,
                    "WV_REQ_PARAMS" to params.toQueryString(),
                )

            EventBus.getDispatcher().dispatch(
                NavigationData(
                    "TRIP_PAGE",
                    "WEB_VIEW",
                    WeakReference(it as AppCompatActivity),
                    bundle,
                ),
            )
        }
    }

    /**
     * If the remote check-in flag is affirmative, the check-in web view opens and a button event
     * is tracked. Otherwise boarding passes are loaded.
     */
    private fun handleCheckin(trip: TripObject) {
        val strings = RemoteConfig.accessor
        if (strings.getConfig("tripCardCheckinEligibleShowBP").isAffirmative()) {
            openCheckinWebView(trip, strings["tx_merci_checkin_bptitle"])
            this.safeContext.get()
                ?.let {
                    trackButtonEvent(
                        it,
                        (safeContext.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
                        "",
                        "TripCard",
                        "",
                    )
                }
        } else {
            requestBoardingPasses(trip)
        }
    }

    /**
     * True is reported before the load starts; handleBoardingPassList later reports false, so the
     * caller sees the load begin and end.
     */
    private fun requestBoardingPasses(trip: TripObject) {
        resultCallback?.invoke(true)
        requestBoardingPasses.loadBoardingPass(this::handleBoardingPassList, trip)
    }

    /**
     * Unlike handleCheckin, no remote flag is checked: the check-in web view opens every time,
     * then the event is tracked.
     */
    private fun handleMyTripCheckin(trip: TripObject) {
        val strings = RemoteConfig.accessor
        openCheckinWebView(trip, strings["tx_merciapps_mytrip_checkin"])
        safeContext.get()
            ?.let {
                trackButtonEvent(
                    it,
                    (safeContext.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
                    "",
                    "TripCard",
                )
            }
    }

    /**
     * The bundle depends on the remote checkinType. "REFX" and "AICUSTOM" send a URL with request
     * parameters. "SSCI" sends only a URL built for "type_my_trips". Any other value sends an
     * empty Bundle, which is still dispatched to WEB_VIEW.
     */
    private fun openCheckinWebView(
        trip: TripObject,
        label: String,
    ) {
        val strings = RemoteConfig.accessor
        val checkinType = strings.getConfig("checkinType")
        val bundle =
            when (checkinType) {
                "REFX", "AICUSTOM" -> {
                    val (webUrl, checkinDetails) = CheckInUrlBuilder.buildLangRefxRequest(TripMapper.toCheckinJson(trip))
                    bundleOf(
                        "WV_TITLE" to label,
                        "WV_REQ_URL" to webUrl,
                        "WV_TYPE" to "REFX",
                        "WV_SOURCE" to FeatureType.CHECK_IN.code,
                        "WV_REQ_PARAMS" to checkinDetails,
                    )
                }
                "SSCI" -> {
                    val checkinUrl = CheckInUrlBuilder.buildCheckinWebUrl(TripMapper.toCheckinJson(trip), "type_my_trips")
                    bundleOf(
                        "WV_TITLE" to label,
                        "WV_REQ_URL" to checkinUrl,
                        "WV_TYPE" to "SSCI",
                        "WV_SOURCE" to FeatureType.CHECK_IN.code,
                    )
                }
                else -> Bundle()
            }

        safeContext.get()?.let {
            EventBus.getDispatcher().dispatch(
                NavigationData(
                    "TRIP_PAGE",
                    "WEB_VIEW",
                    WeakReference(it as AppCompatActivity),
                    bundle,
                ),
            )
        }
    }

    /**
     * info() gives carrier, flight number and a Long date in that order, and the title comes from
     * remote strings.
     */
    private fun showFlightStatus(selectedButton: TripButtonType.FlightStatusType) {
        val (carrier, flight, date) = selectedButton.info()
        val strings = RemoteConfig.accessor
        openFlightStatus(carrier, flight, date, strings["tx_merci_text_flight_status"])
    }

    private fun openFlightStatus(
        carrier: String,
        flight: String,
        date: Long,
        title: String,
    ) {
        safeContext.get()?.let {
            // The factory takes the flight before the date and the carrier last, which differs
            // from this method's parameter order.
            val (url, parameters) = FlightStatusRequestFactory.create(it, flight, date, carrier)
            val bundle =
                bundleOf(
                    "WV_TITLE" to title,
                    "WV_REQ_URL" to url,
                    "WV_TYPE" to "DX",
                    "WV_SOURCE" to FeatureType.FLIGHT_STATUS.code,
                    "WV_REQ_PARAMS" to parameters.toQueryString(),
                )
            EventBus.getDispatcher().dispatch(
                NavigationData(
                    "TRIP_PAGE",
                    "WEB_VIEW",
                    WeakReference(it as AppCompatActivity),
                    bundle,
                ),
            )
        }
    }

    private fun openTripDetails(trip: TripObject) {
        // toString() on a null bookingRef or lastName passes the text "null", while
        // openAddServices below substitutes an empty string.
        logTripEvent(trip.bookingRef.toString(), trip.lastName.toString())
    }

    private fun openAddServices(trip: TripObject) {
        val recordLocator = trip.bookingRef ?: ""
        val tripUser = trip.lastName ?: ""
        val strings = RemoteConfig.accessor
        openWebView(recordLocator, tripUser, strings["tx_merci_text_add_service"])
    }

    /**
     * Only the booking reference and last name are used to open the trip card.
     */
    private fun openTripCard(
        trip: TripObject,
        position: Int,
    ) {
        recordTripCardClick(trip.bookingRef.toString(), trip.lastName.toString())
    }

    /**
     * Returns at once if the context or host fragment has been cleared. If Instagram sharing is
     * enabled and Instagram counts as installed, a share dialog opens on the host fragment's
     * parent FragmentManager. Otherwise the itinerary is exported and the share is tracked. If the
     * context is not an AppCompatActivity, nothing is shown or exported, but the else branch still
     * tracks.
     */
    fun shareTrip(tripObject: TripObject) {
        val context = safeContext.get()
        val hostActivity = context as? AppCompatActivity
        val packageManager = context?.packageManager
        val activity = activityRef?.get()

        if (context == null || activity == null) {
            return
        }

        if (RemoteConfig.accessor.getConfig("enableSharingOnInstagram").isAffirmative() && isInstagramInstalled(packageManager)) {
            val fragment =
                hostActivity?.let {
                    InstagramShareFragment.factory.create(it, tripObject)
                }
            // The host fragment is the share dialog's target
            fragment?.setTargetFragment(activity, 9)
            fragment?.show(activity.parentFragmentManager, "tag")
        } else {
            hostActivity?.let {
                // allTripJson is parsed as a JSON array and wrapped in an outer array for the
                // exporter; text that is not a JSON array throws JSONException.
                val jsonArray = JSONArray().put(JSONArray(tripObject.allTripJson))
                val itinerary = ItineraryExporter.buildItinerary(jsonArray)
                ItineraryExporter.exportItinerary(it, itinerary)
            }
            TripHelper.trackShareTrip(context, "MyTrips")
        }
    }

    /**
     * All four entry points behave the same way; onTripButtonPressed uses the default position of
     * 0.
     */
    override fun onTripButtonClick(
        tripObject: TripObject,
        tripButtonType: TripButtonType,
        position: Int,
    ) {
        handleTripButton(tripObject, tripButtonType, position)
    }

    fun onTripButtonTouch(
        tripObject: TripObject,
        tripButtonType: TripButtonType,
        position: Int,
    ) {
        handleTripButton(tripObject, tripButtonType, position)
    }

    fun onTripButtonAction(
        tripObject: TripObject,
        tripButtonType: TripButtonType,
        position: Int,
    ) {
        handleTripButton(tripObject, tripButtonType, position)
    }

    fun onTripButtonPressed(
        tripObject: TripObject,
        tripButtonType: TripButtonType,
    ) {
        handleTripButton(tripObject, tripButtonType)
    }
}
