/*
 * Shows a bottom-sheet list of airports to pick from and, on request, a nearby-airports section
 * built from the device's location. create() stores configuration in companion fields shared by
 * every instance and in an argument Bundle; onCreateView then builds the list from that Bundle and
 * reports each pick to the target fragment through onActivityResult. The location button starts a
 * chain: permission dialog, location-settings check, one location fix, geocoding to a country code
 * through GeoCoderIntentService, a network request, and filtering of the response against the
 * loaded airports. During that chain the target fragment gets a "locationUpdating" flag, and a
 * VisibilityObserver restarts location updates after the system location-settings prompt is
 * answered.
 */
package com.dalrotia.mdp.uikit.autocomplete

import airports.Airport
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import app.airport.Airport as AirportData
import app.booking.model.SearchData
import app.eventbus.EventBus
import app.events4.DateListEvent
import app.events4.ExpandSectionData
import app.events4.ScrollToTopData
import app.network2.RequestCallback
import app.network2.RequestFacade
import app.network2.RequestFacade.RequestProperty
import app.password.ScreenViewBottomSheet
import app.text.showActionSnackbar
import app.text.showSnackbar
import app.text.fillPlaceholders
import app.text.isNetworkConnected
import app.text.setStatusBarColor2
import app.text.toBooleanOrDefault
import preferences.AppPreferences
import app.appstate.AppEvent
import autocomplete.AutoCompleteItem
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.reduxAppStore.appcommon.request.PermissionUtils
import com.dalrotia.mdp.uikit.autocomplete.adapter.GeoCoderIntentService
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.google.android.gms.location.LocationResult
import app.errors.ApiError
import logging.Logger2
import nearby.NearbyAirportsParser
import org.jetbrains.anko.alert
import org.json.JSONException
import org.json.JSONObject
import airports.AirportParser
import strings.RemoteConfig
import uikit.R
import urls.NearbyAirportsUrlBuilder
import visibility.observer.VisibilityObserver

/**
 * Airport picker bottom sheet. It lists airports parsed from JSON passed in arguments, plus
 * favourites, recent searches, popular destinations and nearby airports. Nearby airports come from
 * the device location, a geocoded country code and a network request. Results go back through
 * getTargetFragment()!!.onActivityResult, so a non-null getTargetFragment() is required.
 */
class AirportAutoCompleteFragment : ScreenViewBottomSheet(), RequestCallback, View.OnClickListener, Observer<String> {

    /**
     * Bound in onCreateView; every list, header and nearby-airports call goes through it, so
     * methods that touch it must not run before the view is created.
     */
    private lateinit var autoCompleteView: AutoCompleteView
    /**
     * Working list of airports used both for display and as the allow-list when filtering nearby
     * airports by code; null until the first setupAirportList call.
     */
    private var listObjects: ArrayList<AutoCompleteItem>? = null
    /**
     * Activity captured once in onCreate and used for the location clients, so later calls do not
     * depend on getActivity() still returning a value.
     */
    private lateinit var activityForSafePassing: AppCompatActivity



    /**
     * These fields live in the companion, so they are shared by every instance: each create() call
     * overwrites them, and a fragment reads whatever the most recent call set.
     */
    companion object Factory {

        /**
         * Read in setupAirportList, loadFavorites and both nearby filters; when true, nearby
         * airports and favourites are limited to the codes in routeRestrictionAllAirportMap.
         */
        private var routeRestricted = false
        /**
         * Read in onCreateView: only when true is maxDistance replaced by the remote
         * "maxDistanceToAirport" value.
         */
        private var maxDistanceEnabled = false

        private var countryFilter = false
        private var languageFilter = false
        private var showAllAirports = true

        private var popularDestinationsEnabled = false

        /**
         * Either the list given to create() or the one held in the app state's search data; handed
         * to the view in setupAirportList.
         */
        private var nearbyAirportsList: List<AirportData>? = null

        /**
         * Replaced only when create() is called with showRecentSearches true, so otherwise the
         * list from an earlier call stays in place.
         */
        private var recentSearches: ArrayList<SearchData>? = ArrayList()

        /**
         * Sets the shared companion flags, packs the per-instance settings into an argument Bundle
         * and returns a new fragment; the caller still has to set a target fragment, because
         * results and location flags are delivered through getTargetFragment()!!.
         */
        fun create(
            json: String,
            favJsonObjString: String?,
            key: String,
            dialogTitle: String,
            hint: String,
            emptyTitle: String,
            emptyText: String,
            showRecentSearches: Boolean,
            showFavouriteSearches: Boolean,
            maximumDistanceEnabled: Boolean,
            routeRestrictionEnabled: Boolean,
            saleDepartureAirportList: ArrayList<AutoCompleteItem>? = null,
            countryFilterEnabled: Boolean = false,
            languageFilterEnabled: Boolean = false,
            recentSearchList: ArrayList<SearchData>? = null,
            popularDestinationsList: Boolean = false,
            nearbyAirportsProvided: Boolean = false,
            nearbyAirports: List<AirportData>? = null,
            showAllAirportsList: Boolean = true,
            solraRenScreenData: SolraRenScreen?
        ): AirportAutoCompleteFragment {
            maxDistanceEnabled = maximumDistanceEnabled
            nearbyAirportsEnabled = nearbyAirportsProvided
            popularDestinationsEnabled = popularDestinationsList

            setCountryFilter(countryFilterEnabled)
            setLanguageFilter(languageFilterEnabled)
            setShowAllAirports(showAllAirportsList)

            val airportAutoCompleteFragment = AirportAutoCompleteFragment()
            val args = bundleOf(
                "JSON" to json,
                "FAV_JSON" to favJsonObjString,
                "KEY" to key,
                "TITLE" to dialogTitle,
                "HINT" to hint,
                "EMPTY_TITLE" to emptyTitle,
                "EMPTY_TEXT" to emptyText,
                "RECENT" to showRecentSearches,
                "FAVORITE" to showFavouriteSearches,
                "COUNTRY" to countryFilterEnabled,
                "LANGUAGE" to languageFilterEnabled,
                "POPULAR_DESTINATION" to popularDestinationsList
            )
            if (showRecentSearches) {
                recentSearches = recentSearchList
            }

            // Nearby airports come from the argument when it has entries, in which case they are
            // also dispatched on the EventBus; otherwise they are read from the current app state,
            // which must be an AppEvent for the cast to succeed.
            if (nearbyAirportsEnabled) {

                if (!nearbyAirports.isNullOrEmpty()) {
                    nearbyAirportsList = nearbyAirports
                    EventBus.getInstance().dispatch(DateListEvent(nearbyAirports))
                } else {
                    val searchData: SearchData? =
                        (EventBus.getInstance().getState() as AppEvent).searchFormState?.searchData
                    nearbyAirportsList = searchData?.nearbyAirports
                }

            }

            // Screen-view data is attached to the same Bundle only when given, so the tracking
            // data travels with the arguments.
            if (solraRenScreenData != null)
                ScreenViewBottomSheet.ARGS.putScreenView(args, solraRenScreenData)

            airportAutoCompleteFragment.setArguments(args)

            val sdl = saleDepartureAirportList
            // The sale departure list is serialized into the arguments only when json is empty and
            // a list is given; setupAirportList reads it back under "SALE_DEPARTURE_LIST". For
            // example json = "" with a two-item list stores a two-item JSON array, while a
            // non-empty json ignores the list.
            if (json.isEmpty() && sdl != null) {
                args.putString("SALE_DEPARTURE_LIST",
                    GSON.toJson(AutoCompleteView.copyList(sdl)))
            } else {
                Logger2.info("JSON cannot be empty if saleDepartureAirportList")
            }

            // Set after the arguments are built; it is read only later, once the fragment creates
            // its view.
            routeRestricted = routeRestrictionEnabled
            return airportAutoCompleteFragment
        }


        /**
         * Public setters let callers change these shared filter flags without going through
         * create(); the change applies to every instance.
         */
        fun setCountryFilter(countryChecked: Boolean) {
            countryFilter = countryChecked
        }

        fun setLanguageFilter(languageChecked: Boolean) {
            languageFilter = languageChecked
        }

        private var nearbyAirportsEnabled = false
        fun setShowAllAirports(enabled: Boolean) {
            showAllAirports = enabled
        }
    }


    /**
     * Code-to-item map used as the route-restriction allow-list. setupAirportList fills it from
     * the sale list, or from the parsed airport JSON when route restriction is on; otherwise it
     * stays empty.
     */
    private var routeRestrictionAllAirportMap: MutableMap<String, AutoCompleteItem>? = null
    /**
     * Toggle state for the location button: true while the nearby section is on screen, so the
     * next click goes back to search results.
     */
    private var nearbyAirportsShown = false

    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedLocationProviderApi: FusedLocationProviderClient
    private var locationCallBack: LocationCallback? = null
    private lateinit var location: Location
    /**
     * Set to true when geocoding starts and passed to showNearbyAirports when the network results
     * are shown.
     */
    private var geocodingInProgress = false
    /**
     * Holds the last country code delivered by the geocoder.
     */
    private var lastSearchText = ""
    private var permissions: Array<String>? = null
    private var alertDialog: AlertDialog? = null
    private var disposable: Disposable? = null
    /**
     * 400000 ms, i.e. 400 seconds, used as the regular update interval in createLocationRequest.
     */
    private val locationIntervalMs = 400000.toLong()
    private lateinit var safeContext: Context
    private lateinit var autoCompleteStateHandler: VisibilityObserver
    /**
     * Default search radius passed to the nearby-airports URL; onCreateView may replace it with
     * the remote-config value.
     */
    private var maxDistance = 100000.toLong()
    /**
     * Request code for the location-settings resolution intent; onActivityResult reacts only to
     * this code.
     */
    private val settingsRequestCode = 555
    /**
     * Request code used when sending the "locationUpdating" flag to the target fragment, distinct
     * from the code 7 used for recent searches.
     */
    private val targetRequestCode = 1


    /**
     * Sets up the context, activity, location client and visibility observer before
     * super.onCreate. getActivity() is cast to AppCompatActivity, so the fragment must be hosted
     * by one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val context: Context? = getContext()
        if (context != null) {
            safeContext = context
        }
        activityForSafePassing = getActivity() as AppCompatActivity
        // When the remote "isHuaweiBuild" value is true, the fused client and request are never
        // initialized; startLocationUpdates checks the same flag, and onDestroy touches the client
        // only when locationCallBack is set, which happens only in that same branch.
        if (!RemoteConfig.accessor.getValue("isHuaweiBuild").toBooleanOrDefault(false)) {
            fusedLocationProviderApi = LocationServices.getFusedLocationProviderClient(activityForSafePassing)
            createLocationRequest()
        }
        autoCompleteStateHandler = VisibilityObserver()
        // After the location-settings result the observer is registered; once the state turns visible, location updates
        // are started again.
        autoCompleteStateHandler.setVisibleCallback(::checkForLocationSettings)
        super.onCreate(savedInstanceState)
    }

    /**
     * Styles the dialog window once it exists: animation, system-bar drawing and status bar
     * colour.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = getDialog()?.window
        if (window != null) {
            window.attributes?.windowAnimations = R.style.dialogAnimation
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        val context: Context? = getContext()
        if (context != null) {
            // If there is no dialog, the elvis return leaves the method without setting the status
            // bar colour.
            setStatusBarColor2(context, getDialog() ?: return, R.color.statusBar)
        }
    }

    /**
     * Receives the result of the location-settings prompt started in onLocationSettingsFailure. OK
     * clears the stored "LOCATION_PERMISSION_DENIED" flag and dispatches ExpandSectionData;
     * CANCELED sets the flag and dispatches ScrollToTopData; any other result code only registers
     * the observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == settingsRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Logger2.debug("Device Location turned on")
                    EventBus.getInstance().dispatch(ExpandSectionData())
                    val preferences = AppPreferences.holder.getPreferences()
                    preferences.edit {
                        putBoolean(
                            "LOCATION_PERMISSION_DENIED",
                            false
                        )
                    }
                }

                Activity.RESULT_CANCELED -> {
                    Logger2.debug("Device Location turned off")
                    val preferences = AppPreferences.holder.getPreferences()
                    preferences.edit {
                        putBoolean(
                            "LOCATION_PERMISSION_DENIED",
                            true
                        )
                    }
                    EventBus.getInstance().dispatch(ScrollToTopData())
                }
            }
            autoCompleteStateHandler.register()
        }

    }

    /**
     * Checks the device location settings first and asks for updates only if the check succeeds; a
     * failed check goes to onLocationSettingsFailure, which may open the system prompt.
     */
    private fun startLocationUpdates() {
        if (!RemoteConfig.accessor.getValue("isHuaweiBuild").toBooleanOrDefault(false)) {
            Logger2.debug("Connected")
            val locationRequestBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
            val settingsClient = LocationServices.getSettingsClient(activityForSafePassing)
            // Removing the previous callback before making a new one keeps at most one registered
            // callback, so repeated button clicks do not stack listeners.
            locationCallBack?.let { fusedLocationProviderApi.removeLocationUpdates(it) }
            locationCallBack = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    if (locationResult != null)
                        // The callback unregisters itself on its first result, so each call yields
                        // a single fix even though the request is set up for periodic updates.
                        fusedLocationProviderApi.removeLocationUpdates(locationCallBack!!)
                    handleLocationResult(locationResult!!)
                }
            }
            settingsClient.checkLocationSettings(locationRequestBuilder).addOnSuccessListener {
                fusedLocationProviderApi.requestLocationUpdates(
                    locationRequest,
                    locationCallBack!!,
                    null
                )

            }.addOnFailureListener { exception ->
                onLocationSettingsFailure(exception)
            }
        }
    }

    /**
     * Status 6 launches the resolution intent whose result comes back to onActivityResult with
     * settingsRequestCode; 8502 only logs; every other status code is ignored.
     */
    private fun onLocationSettingsFailure(it: Exception) {
        when ((it as ApiException).statusCode) {
            // resolution required
            6 -> {

                try {
                    val rae: ResolvableApiException =
                        it as ResolvableApiException
                    startIntentSenderForResult(rae.resolution.intentSender, settingsRequestCode, null, 0, 0, 0, null)
                } catch (sie: IntentSender.SendIntentException) {
                    Logger2.error(sie)
                }

            }

            // settings change unavailable
            8502 -> {
                Logger2.debug("Location not available")
            }
        }
    }

    /**
     * Every pause tells the target fragment that no location lookup is running.
     */
    override fun onPause() {
        super.onPause()
        setLocationUpdatingResult(false)
    }

    /**
     * Clears the locationUpdating flag, disposes the geocoder subscription, removes any location
     * callback and unregisters the visibility observer, so no callback reaches the fragment after
     * it is destroyed.
     */
    override fun onDestroy() {
        setLocationUpdatingResult(false)
        disposable?.dispose()
        if (locationCallBack != null) fusedLocationProviderApi.removeLocationUpdates(locationCallBack!!)
        autoCompleteStateHandler.unregister()
        super.onDestroy()
    }

    private fun createLocationRequest() {
        // High accuracy, fastest interval 10 * 1000 = 10000 ms and regular interval 400000 ms;
        // since the callback removes itself after one result, in practice only the first fix is
        // used.
        locationRequest = LocationRequest().apply {
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            setFastestInterval(10 * 1000)
            setInterval((locationIntervalMs))
        }
    }

    /**
     * Explains location use before the system prompt. Allow stores the permission array and
     * requests it with code 1; Don't allow only dismisses; the dialog cannot be cancelled by
     * tapping outside. The button lambdas read alertDialog, which is assigned before any click can
     * happen.
     */
    private fun showPermissionDialog() {
        val config = RemoteConfig.accessor

        alertDialog = safeContext.alert(
            config.getText("tx_merciapps_location_permission_description"),
            fillPlaceholders(
                config.getText("tx_merciapps_allow_location"),
                listOf(config.getText("tx_merciapps_company"))
            )
        ) {
            positiveButton(config.getText("tx_merciapps_allow")) {
                alertDialog?.dismiss()
                permissions = arrayOf((Manifest.permission.ACCESS_FINE_LOCATION))
                requestPermissions(permissions!!, 1)
            }
            negativeButton(config.getText("tx_merciapps_dont_allow")) {
                alertDialog?.dismiss()
            }
            isCancelable = false
        }.build() as AlertDialog
        alertDialog?.show()
    }

    /**
     * The request code is not checked; the outcome depends only on the first grant result. An
     * empty grantResults array, as when the request is interrupted, goes the denied way, and both
     * paths clear the locationUpdating flag.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            Logger2.debug("Permission granted")
            onPermissionGranted()
            setLocationUpdatingResult(false)
        } else {
            onPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
            Logger2.debug("Permission denied")
            setLocationUpdatingResult(false)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun onPermissionGranted() {
        startLocationUpdates()
    }

    /**
     * Builds the URL from the location, the country code and the maximum distance, and sends a GET
     * form request tagged "nearbyAirports"; the reply is matched by that tag in onRequestSuccess
     * or onRequestResponse.
     */
    private fun requestNearbyAirports(
        queryParam: Context,
        location: Location,
        searchText: String,
        maxDistance: Long,
        request: RequestCallback
    ) {
        val url = NearbyAirportsUrlBuilder.build(queryParam, location, searchText, maxDistance)

        RequestFacade
            .sendRequest(
                mapOf(
                    RequestFacade.RequestProperty.TYPE to "FORM",
                    RequestFacade.RequestProperty.METHOD to "GET",
                    RequestFacade.RequestProperty.URL to url,
                    RequestFacade.RequestProperty.REQ_TAG to "nearbyAirports"
                ), request
            )
    }

    //Geocoding for Country Code
    private fun onCountryCodeReceived(searchValue: String) {
        // An empty country code ends the lookup: a failure snackbar is shown and the nearby
        // section and cache are cleared.
        if (searchValue.isEmpty()) {
            Logger2.info("Unable to get country code")
            getView()?.let {
                Snackbar.make(
                    it,
                    RemoteConfig.accessor.getText("tx_merciapps_nearby_location_failure"), Snackbar.LENGTH_LONG
                ).show()
            }
            clearNearbyAirports()
        } else {
            Logger2.info("Country code obtained : $searchValue")
            // location was set in handleLocationResult before geocoding began, so the lateinit
            // field is initialized when this runs.
            requestNearbyAirports(safeContext, location, searchValue, maxDistance, this)
        }
    }

    /**
     * The snackbar pointing to settings is shown only when the system says no rationale should be
     * shown, which also covers the case where the user chose not to be asked again.
     */
    private fun onPermissionDenied(permission: String?) {
        Logger2.debug("Permission Denied")

        if (!shouldShowRequestPermissionRationale(permission!!)) {
            getView()?.let {
                val config = RemoteConfig.accessor
                it.showSnackbar(
                    safeContext,
                    config.getText("tx_merciapps_location_disabled"),
                    config.getText("tx_merciapps_settings")
                )
            }
            Logger2.info("Location Disabled")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.auto_complete_dialog, container)

        // The list view and the location button must exist in the layout; requireViewById throws
        // otherwise.
        autoCompleteView = view.requireViewById(R.id.airport_list)
        view.requireViewById<View>(R.id.location_button).apply { visibility = View.VISIBLE }.setOnClickListener(this)

        setAirportHeaders()
        // Fills the list from the arguments before the item listener is attached.
        setupAirportList(getArguments())

        // The remote value replaces the default only when it parses as a Long; otherwise 100000
        // stays.
        if (maxDistanceEnabled) {
            RemoteConfig.accessor.getValue("maxDistanceToAirport").toLongOrNull()?.let {
                maxDistance = it
            }
        }
        autoCompleteView.setItemClickListener(object : AutoCompleteView.ItemClickListener {
            override fun onItemClick(data: Any, isRecentSelected: Boolean) {
                val returnedIntent = Intent()
                // Recent searches are reported with the fixed request code 7 and airports with
                // getTargetRequestCode(), so the receiver can tell the two result kinds apart.
                if (isRecentSelected) {
                    returnedIntent.putExtra("recentSearchData", data as SearchData)
                    getTargetFragment()!!.onActivityResult(
                        7,
                        Activity.RESULT_OK,
                        returnedIntent
                    )
                } else {
                    returnedIntent.putExtra(
                        "airport",
                        autoCompleteView.getSelectedKey()
                    )
                    getTargetFragment()!!.onActivityResult(
                        getTargetRequestCode(),
                        Activity.RESULT_OK,
                        returnedIntent
                    )
                }
                // The sheet closes after either kind of result has been sent.
                getDialog()?.dismiss()
            }
        })

        SolraRenManager.trackScreen(SolraRenScreen.AIRPORT_AUTO_COMPLETE)
        return view
    }

    private fun setAirportHeaders() {
        with(autoCompleteView) {
            val config = RemoteConfig.accessor
            setAllAirportsHeader(config.getText("tx_merci_all_airports"))
            setFavoritesHeader(config.getText("tx_merci_favourites"))
            setRecentHeader(config.getText("tx_merciapps_recent"))
            setNearbyAirportsHeader(config.getText("tx_merciapps_nearby_airports_cap"))
            setPopularDestinationsHeader(config.getText("tx_merciapps_popular_airports"))
        }
    }

    /**
     * Two modes chosen by the "JSON" argument. With no airport JSON, the sale departure list is
     * the airport list and fills the route map. Otherwise the JSON is parsed into listObjects, and
     * into the route map only when route restriction is on. Favourites are loaded in both modes.
     */
    private fun setupAirportList(arguments: Bundle?) {
        // listObjects starts from the sale departure list that create() put in the arguments, and
        // is kept if non-null.
        if (listObjects == null) listObjects = arguments?.getString("SALE_DEPARTURE_LIST")?.let { GSON.fromJson(it, Array<AutoCompleteItem>::class.java).toCollection(ArrayList()) } ?: ArrayList()
        routeRestrictionAllAirportMap = HashMap()

        val favoriteList: ArrayList<AutoCompleteItem> = ArrayList()

        if (arguments != null) {
            try {
                // True when "JSON" is missing or empty: null gives null != false, which is true;
                // "" gives true != false, which is true; a non-empty string gives false != false,
                // which is false.
                if (arguments.getString("JSON")?.isEmpty() != false) {
                    val saleAirports = listObjects!!
                    // Each sale item is keyed by its codeName, so items with the same code leave
                    // one map entry, the last one.
                    saleAirports.associateTo(routeRestrictionAllAirportMap!!) { it.codeName!! to it }
                    if (!TextUtils.isEmpty(arguments.getString("FAV_JSON"))) {
                        loadFavorites(
                            arguments,
                            favoriteList
                        )
                    }
                    if (listObjects !== saleAirports) listObjects!!.addAll(saleAirports)
                } else {
                    var allAirports = JSONObject(
                        arguments.getString("JSON")
                    )
                    if (routeRestricted)
                        routeRestrictionAllAirportMap =
                            AirportParser.parseAirportMap(allAirports, false)
                    if (!TextUtils.isEmpty(arguments.getString("FAV_JSON")))
                        loadFavorites(
                            arguments,
                            favoriteList
                        )
                    // Receives listObjects as it stands after loadFavorites, which under route
                    // restriction may already have been replaced by the favourites list.
                    AirportParser.parseAirportList(listObjects!!, allAirports, false)
                }
            } catch (e: JSONException) {
                Logger2.info("JSON Exception in parsing list json passed to dialog")
            }

            with(autoCompleteView) {
                configure(
                    safeContext, arguments.getString("KEY") ?: "",
                    arguments.getString("TITLE") ?: "",
                    arguments.getString("HINT"),
                    arguments.getString("EMPTY_TITLE") ?: "",
                    arguments.getString("EMPTY_TEXT") ?: "", arguments.getBoolean("RECENT"),
                    arguments.getBoolean("FAVORITE"), recentSearches,
                    hideHeader = true,
                    true, arguments.getBoolean("POPULAR_DESTINATION")
                )
                // The list is sorted by trimmed code and handed over as a copy; the nearby list is
                // passed only when the airport list is non-empty and nearby airports are enabled.
                if (listObjects!!.isNotEmpty()) {
                    listObjects!!.sortBy { it.codeName?.trim() }
                    setListObjects(AutoCompleteView.copyList(listObjects!!), true)
                    if (nearbyAirportsEnabled)
                        setNearbyAirportsList(nearbyAirportsList)
                }
            }
        }
    }

    /**
     * Reads favourites from the "array" key of "FAV_JSON" and uses them only when the FAVORITE
     * flag is set and the array has entries. With route restriction, only favourites whose code is
     * in the route map are kept, and listObjects becomes that filtered list; for example
     * favourites AAA and BBB with only AAA in the map leave [AAA].
     */
    private fun loadFavorites(
        arguments: Bundle,
        favoriteList: ArrayList<AutoCompleteItem>
    ) {
        val favAirports = JSONObject(arguments.getString("FAV_JSON"))
        val favArray = favAirports.getJSONArray("array")
        if (arguments.getBoolean("FAVORITE") && favArray.length() != 0) {
            //check if favorite lilst is limited to route restriction
            if (routeRestricted) {
                val restrictedFavoritesMap = AirportParser.parseAirportMap(favAirports, true)
                restrictedFavoritesMap.keys.filter {
                    routeRestrictionAllAirportMap!!.containsKey(
                        it
                    )
                }.forEach {
                    favoriteList.add(restrictedFavoritesMap[it]!!)
                }
                listObjects = favoriteList
            } else AirportParser.parseAirportList(listObjects!!, favAirports, true)
        }
    }

    /**
     * Geocoder delivery on the main thread: the country code is stored and starts the
     * nearby-airports request.
     */
    override fun onNext(t: String) {
        lastSearchText = t
        onCountryCodeReceived(t)
    }

    /**
     * Completion and errors from the geocoder stream are ignored, so no nearby request follows an
     * error.
     */
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onError(e: Throwable) {

    }

    /**
     * Only failures of the nearby-airports request are reported; errors for other tags are only
     * ignored.
     */
    override fun onRequestResponse(reqTag: String, error: ApiError, originalRequest: Map<RequestProperty, Any?>) {
        if (reqTag == "nearbyAirports") {
            Logger2.info("Error received : reqTag->$reqTag error->$error")
            // The snackbar is shown only while isAdded() is true.
            if (isAdded()) {
                getView()?.let {
                    Snackbar.make(
                        it,
                        RemoteConfig.accessor.getText("tx_merciapps_nearby_location_failure"), Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * "popularDestinations" replies are cached in EntryStore under the same key and pushed to the
     * view; nearby-airports replies are parsed only while the fragment is added, because parsing
     * uses the view.
     */
    override fun onRequestSuccess(reqTag: String, data: String, originalRequest: Map<RequestProperty, Any?>) {
        Logger2.debug(reqTag)
        if (reqTag == "popularDestinations") {
            EntryStore.instance.saveEntry("popularDestinations", data, null)
            autoCompleteView.setPopularDestinationsData(data)
        } else if (reqTag == "nearbyAirports" && isAdded()) {
            parseNearbyAirports(data)
        }
    }

    /**
     * Non-empty results are sorted by ascending distance, shown, and mark the section as shown so
     * the next click toggles back. An empty result is already handled inside buildNearbyAirports;
     * a JSON error shows a snackbar and clears the section.
     */
    private fun parseNearbyAirports(data: String) {
        try {
            val nearbyAirports = buildNearbyAirports(JSONObject(data))
            if (nearbyAirports.isNotEmpty()) {
                val sortedList: List<Airport> = nearbyAirports.sortedBy { it.distance }
                autoCompleteView.setNearbyAirports(sortedList)
                autoCompleteView.showNearbyAirports(geocodingInProgress)
                nearbyAirportsShown = true
            }
        } catch (e: JSONException) {
            getView()?.let {
                Snackbar.make(
                    it,
                    RemoteConfig.accessor.getText("tx_merciapps_no_airports_nearby"), Snackbar.LENGTH_LONG
                ).show()
            }
            clearNearbyAirports()
            Logger2.debug(e.toString())
        }
    }


    /**
     * Keeps only parsed airports that the picker could also offer. Under route restriction the
     * route-map keys are checked against the parsed map; otherwise each parsed airport is kept if
     * some item in listObjects has the same code, stopping at the first match. An empty result
     * clears the section and shows a snackbar before returning.
     */
    private fun buildNearbyAirports(airports: JSONObject): MutableList<Airport> {
        var airportList = mutableListOf<Airport>()

        // The parser receives the remote "distanceUnits" value and returns airports keyed by code,
        // which both filters below rely on.
        val map = NearbyAirportsParser.parse(airports, RemoteConfig.accessor.getValue("distanceUnits"))

        //remove restricted and other airports
        if (routeRestricted) {
            routeRestrictionAllAirportMap!!.keys.forEach {
                if (map.containsKey(it)) {
                    map[it]?.let { airport -> airportList.add(airport) }
                }
            }
        } else {

            airportList = mutableListOf<Airport>()
            map.entries.forEach { airportMap: Map.Entry<String, Airport> ->
                for (item in listObjects!!) {
                    if (item.codeName == airportMap.value.code) {
                        airportList.add(airportMap.value)
                        break
                    }
                }
            }
        }
        if (airportList.size == 0) {
            Logger2.debug("No Nearby Airports")
            clearNearbyAirports()
            getView()?.let {
                Snackbar.make(
                    it,
                    RemoteConfig.accessor.getText("tx_merciapps_no_airports_nearby"), Snackbar.LENGTH_LONG
                ).show()
            }
        }
        return airportList
    }

    /**
     * Sends the flag to the target fragment as an OK result with targetRequestCode and the
     * "locationUpdating" extra; it needs a target fragment, like the item results.
     */
    private fun setLocationUpdatingResult(flag: Boolean) {
        val returnedIntent = Intent()
        returnedIntent.putExtra("locationUpdating", flag)
        getTargetFragment()!!.onActivityResult(
            targetRequestCode, Activity.RESULT_OK, returnedIntent
        )
    }

    /**
     * Toggles the nearby section. On opening, cached nearby airports that pass the same filters
     * are shown at once, and then a fresh lookup starts if the device is online, with the
     * permission dialog first when permission is missing. Offline, a snackbar offers wireless
     * settings and no lookup starts. A click while the section is shown returns to search results.
     */
    override fun onClick(v: View?) {

        Logger2.debug("Location button clicked")
        if (!nearbyAirportsShown) {
            val airportList = buildFilteredAirportList()
            if (airportList.isNotEmpty()) {
                autoCompleteView.setNearbyAirports(airportList)
                autoCompleteView.showNearbyAirports(false)
                nearbyAirportsShown = true
            }
            if (!isNetworkConnected()) {
                getView()?.let {
                    val config = RemoteConfig.accessor
                    it.showActionSnackbar(
                        safeContext,
                        config.getText("tx_merciapps_no_internet"),
                        config.getText("tx_merciapps_settings")
                    ) { safeContext.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS)) }
                }
            } else {
                val isLocationPermissionGranted =
                    PermissionUtils.isLocationPermissionGranted(
                        safeContext
                    )

                if (!isLocationPermissionGranted) {
                    // The target is told a lookup is running before the dialog appears;
                    // onRequestPermissionsResult or onPause clears the flag again.
                    setLocationUpdatingResult(true)
                    showPermissionDialog()
                } else {
                    Logger2.debug("Permission already granted")
                    onPermissionGranted()
                }
            }
        } else {
            nearbyAirportsShown = false
            autoCompleteView.showSearchResults()
        }
    }

    /**
     * Applies the filters of buildNearbyAirports to the view's cached nearby list, so stale cache
     * entries outside the route map or the loaded list are not shown.
     */
    private fun buildFilteredAirportList(): MutableList<Airport> {
        val airportList = mutableListOf<Airport>()
        if (routeRestricted) {
            autoCompleteView.getCachedNearbyAirportsList().forEach {
                if (routeRestrictionAllAirportMap!!.containsKey(it.code))
                    airportList.add(it)
            }
        } else {
            autoCompleteView.getCachedNearbyAirportsList().toMutableList().forEach { airport ->
                for (item in listObjects!!) {
                    if (item.codeName == airport.code) {
                        airportList.add(airport)
                        break
                    }
                }
            }
        }
        return airportList
    }

    /**
     * Queues a country-code lookup for the location and subscribes this fragment to the shared
     * country-code subject on the main thread.
     */
    private fun startGeocoding(location: Location) {
        geocodingInProgress = true
        GeoCoderIntentService.COMPANION.enqueueCountryCodeRequest(
            safeContext,
            location
        )
        // The country code is delivered to onNext(), and the subscription handle goes to onSubscribe(), which
        // stores it so onDestroy can release it.
        GeoCoderIntentService.getCountryCodeSubject().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this)
    }

    /**
     * Permission is checked again because it may have been revoked while the fix was pending; if
     * so, the permission stored by the dialog is requested again and the target is told a lookup
     * is still running.
     */
    private fun handleLocationResult(locationResult: LocationResult) {
        val isLocationPermissionGranted = PermissionUtils.isLocationPermissionGranted(
            safeContext
        )
        if (!isLocationPermissionGranted) {
            requestPermissions(permissions!!, 1)
            setLocationUpdatingResult(true)
        } else {

            Logger2.debug("Location permission granted for app")
            // The fix is kept in the field because onCountryCodeReceived needs it once the
            // geocoder answers.
            location = locationResult.lastLocation!!
            Logger2.debug("Location available $location")
            startGeocoding(location)
        }
    }

    /**
     * Used as the visible callback of autoCompleteStateHandler, so location updates restart once
     * the observer reports the visible state.
     */
    private fun checkForLocationSettings() {
        startLocationUpdates()
    }

    /**
     * Returns to search results and drops the cached nearby list, so the next click does not show
     * airports from a failed or empty lookup.
     */
    private fun clearNearbyAirports() {
        autoCompleteView.showSearchResults()
        autoCompleteView.clearNearbyAirportsCache()
    }

}
