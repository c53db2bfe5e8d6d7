/*
 * Shows a bottom sheet list of airports, countries or languages through AutoCompleteView and
 * returns the picked entry to the target fragment. newInstance writes the config into static
 * companion flags and into a Bundle. onCreateView then reads both to build the list and the
 * route-restriction map. A tap sends an Intent to the target fragment's onActivityResult and
 * dismisses the dialog. The companion fields are shared by every instance and outlive each dialog,
 * so each dialog's flags are those set by the latest newInstance call.
 */
package com.dalrotia.mdp.uikit.autocomplete

import airports.AirportParser
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import app.airport.Airport
import app.booking.model.SearchData
import app.events4.DateListEvent
import app.events4.ExpandSectionData
import app.events4.ScrollToTopData
import app.password.ScreenViewBottomSheet
import autocomplete.AutoCompleteConfig
import autocomplete.AutoCompleteItem
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import app.resid.LayoutIds
import app.resid.StyleIds
import app.resources2.ViewIds
import com.dalrotia.mdp.solraren.SolraRenScreen
import app.appstate.AppEvent
import org.json.JSONException
import org.json.JSONObject
import preferences.AppPreferences
import app.eventbus.EventBus
import logging.Logger2 as Logger
import strings.RemoteConfig
import visibility.observer.VisibilityObserver

/**
 * Dialog fragment for auto complete
 */
class AutoCompleteDialog : ScreenViewBottomSheet() {

    /**
     * Only results carrying this request code are handled in onActivityResult.
     */
    private val locationRequestCode = 555

    /**
     * Assigned in onCreate only when context is non-null; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var safeContext: Context

    /**
     * Registered again after each location-settings result.
     */
    private lateinit var autoCompleteStateHandler: VisibilityObserver

    private var searchQuery = ""

    /**
     * Rebuilt on every applyArguments run. With no JSON it maps codeName to item from listObjects.
     * With JSON it is replaced by the parsed map only when isSaleDeparture is set; otherwise it
     * stays empty.
     */
    private lateinit var routeRestrictionAllAirportMap: MutableMap<String, AutoCompleteItem>

    private lateinit var activity: AppCompatActivity

    private lateinit var autoCompleteView: AutoCompleteView

    /**
     * Loaded from the arguments only while uninitialized, so a recreated view reuses the list
     * already held by this instance.
     */
    private lateinit var listObjects: ArrayList<AutoCompleteItem>

    companion object {

        private var isRecent = true

        private var isCountry = false

        private var isLanguage = false

        private var isSaleDeparture = false

        private var isAllAirports = false

        private var isPopularDestination = false

        private var isNearby = false

        private var nearbyAirports: List<Airport>? = null

        // Replaced only when the config enables recents; otherwise the previous dialog's list is
        // kept and still handed to configure.
        private var recentSearches = ArrayList<SearchData>()

        fun isRecentEnabled(): Boolean {
            return isRecent
        }

        fun setRecent(recent: Boolean) {
            isRecent = recent
        }

        fun isCountryEnabled(): Boolean {
            return isCountry
        }

        fun setCountry(country: Boolean) {
            isCountry = country
        }

        fun isLanguageEnabled(): Boolean {
            return isLanguage
        }

        fun setLanguage(language: Boolean) {
            isLanguage = language
        }

        fun newInstance(
            config: AutoCompleteConfig,
            screenName: SolraRenScreen?
        ): AutoCompleteDialog {
            // isAllAirports takes the geolocation setting, not a separate all-airports option.
            isPopularDestination = config.isShowingPopularDestinations
            isNearby = config.isShowingNearbyAirports
            isAllAirports = config.isGeolocationEnabled
            setCountry(config.isCountrySelection)
            setLanguage(config.isLanguageSelection)
            setRecent(isRecentEnabled())

            val dialog = AutoCompleteDialog()
            val bundle = bundleOf(
                Pair("JSON", config.json),
                Pair("FAV_JSON", config.favJson),
                Pair("KEY", config.key),
                Pair("TITLE", config.dialogTitle),
                Pair("HINT", config.hint),
                Pair("EMPTY_TITLE", config.emptyTitle),
                Pair("EMPTY_TEXT", config.emptyText),
                Pair("RECENT", config.isRecentEnabled),
                Pair("FAVORITE", config.isFavoriteEnabled),
                Pair("COUNTRY", isCountryEnabled()),
                Pair("LANGUAGE", isLanguageEnabled()),
                Pair("POPULAR_DESTINATION", config.isShowingPopularDestinations)
            )
            if (config.isRecentEnabled) {
                recentSearches = config.recentSearchList
            }

            if (isNearby) {
                // With no cached nearby list, it is read from the last bus event. The cast throws
                // ClassCastException if that event is not an AppEvent. A cached non-empty list is
                // instead reposted as a DateListEvent while it still matches the search form's list.
                val latestNearbyAirports = (EventBus.getInstance().getState() as? AppEvent)
                    ?.getSearchFormState()?.searchData?.nearbyAirports
                // Reloads from the bus when the cache is null or empty, or when the bus has a
                // non-null list that differs from it. For example, cache [A] against bus [A, B]
                // reloads.
                if (nearbyAirports == null || nearbyAirports!!.isEmpty() ||
                    (latestNearbyAirports != null && latestNearbyAirports != nearbyAirports)
                ) {
                    val appEvent = EventBus.getInstance().getState() as AppEvent
                    val searchScreenState = appEvent.getSearchFormState()
                    nearbyAirports = searchScreenState?.searchData?.nearbyAirports
                } else {
                    nearbyAirports = nearbyAirports
                    // Only the unchanged cache path broadcasts the cached list as a DateListEvent.
                    EventBus.getInstance().dispatch(DateListEvent(nearbyAirports))
                }
            }

            // adding screen view args
            if (screenName != null) {
                ScreenViewBottomSheet.ARGS.putScreenView(bundle, screenName)
            }

            // The same Bundle object is stored, so the SALE_DEPARTURE_LIST put below still reaches
            // the fragment's arguments.
            dialog.arguments = bundle
            // The sale departure list goes into the arguments only when JSON is empty and it is given.
            // Every other case logs the error and leaves the list for applyArguments to create.
            if (config.json.isEmpty() && config.saleDepartureAirportsList != null) {
                bundle.putString("SALE_DEPARTURE_LIST", GSON.toJson(AutoCompleteView.copyList(config.saleDepartureAirportsList!!)))
            } else {
                Logger.error("JSON cannot be empty if saleDepartureAirportList")
            }
            // Set after the bundle is built but read only later in applyArguments, so it affects
            // the JSON branch there.
            isSaleDeparture = config.isRouteRestrictionEnabled
            return dialog
        }
    }

    /**
     * The cast throws if the host activity is not an AppCompatActivity; both fields are set before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        context?.let {
            safeContext = it
        }
        activity = getActivity() as AppCompatActivity
        autoCompleteStateHandler = VisibilityObserver()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(LayoutIds.auto_complete_dialog, container)
        autoCompleteView = v.requireViewById(ViewIds.airport_list)

        // Headers are set before applyArguments configures and fills the view.
        applyHeaderTexts()
        applyArguments(arguments)

        // A recent item returns its SearchData under the fixed request code 7. Any other item
        // returns the view's selected key under targetRequestCode. Both paths throw if no target
        // fragment is set.
        autoCompleteView.setItemClickListener(object : AutoCompleteView.ItemClickListener {
            override fun onItemClick(item: Any, isRecentItem: Boolean) {
                val intent = Intent()
                if (isRecentItem) {
                    intent.putExtra("recentSearchData", item as SearchData)
                    targetFragment!!.onActivityResult(7, Activity.RESULT_OK, intent)
                } else {
                    intent.putExtra("airport", autoCompleteView.getSelectedKey())
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                }
                dialog?.dismiss()
            }
        })
        return v
    }

    private fun applyArguments(bundle: Bundle?) {
        // Starts from the sale departure list that newInstance put in the arguments, else empty.
        if (!::listObjects.isInitialized) {
            listObjects = bundle?.getString("SALE_DEPARTURE_LIST")?.let { GSON.fromJson(it, Array<AutoCompleteItem>::class.java).toCollection(ArrayList()) } ?: ArrayList()
        }
        routeRestrictionAllAirportMap = HashMap()
        val recentSearches: List<SearchData> = ArrayList()

        if (bundle != null) {
            try {
                val jsonStringData = bundle.getString("JSON")
                // The map is built from the sale-departure list, with each item's codeName as its
                // key. A null codeName throws, and a repeated code keeps the last item.
                if (jsonStringData == null || jsonStringData.isEmpty()) {
                    for (airport in listObjects) {
                        val pair = Pair(airport.codeName!!, airport)
                        routeRestrictionAllAirportMap[pair.first] = pair.second
                    }
                } else {
                    val jsonData = JSONObject(jsonStringData)
                    if (isSaleDeparture) {
                        routeRestrictionAllAirportMap = AirportParser.parseAirportMap(jsonData, false)
                    }
                    // The parsed entries go into listObjects, the same list that is later copied
                    // into the view.
                    AirportParser.parseAirportList(listObjects, jsonData, false)
                }
            } catch (e: JSONException) {
                Logger.error("JSON Exception in parsing list json passed to dialog")
            }

            // populate parameters
            val key: String = bundle.getString("KEY") ?: ""
            val title: String = bundle.getString("TITLE") ?: ""
            val hint: String? = bundle.getString("HINT")

            val emptyTitle: String = bundle.getString("EMPTY_TITLE") ?: ""
            val emptyText: String = bundle.getString("EMPTY_TEXT") ?: ""
            val isRecentEnabled = bundle.getBoolean("RECENT")
            val isFavoriteEnabled = bundle.getBoolean("FAVORITE")

            // Passes the companion's recentSearches, filled by newInstance, rather than the local
            // empty list declared above.
            autoCompleteView.configure(
                safeContext,
                key,
                title,
                hint,
                emptyTitle,
                emptyText,
                isRecentEnabled,
                isFavoriteEnabled,
                AutoCompleteDialog.recentSearches,
                false,
                false,
                bundle.getBoolean("POPULAR_DESTINATION")
            )
            // The view gets a copy of the list, and nearby airports are set only when there are
            // list items to show.
            if (listObjects.isNotEmpty()) {
                val listObjectsCopy = AutoCompleteView.copyList(listObjects)
                autoCompleteView.setListObjects(listObjectsCopy, false)
                if (isNearby) {
                    autoCompleteView.setNearbyAirportsList(nearbyAirports)
                }
            }
        }
    }

    private fun applyHeaderTexts() {
        val remoteConfig = RemoteConfig
        autoCompleteView.setAllAirportsHeader(remoteConfig.getTranslation("tx_merci_all_airports"))
        autoCompleteView.setFavoritesHeader(remoteConfig.getTranslation("tx_merci_favourites"))
        autoCompleteView.setRecentHeader(remoteConfig.getTranslation("tx_merciapps_recent"))
        autoCompleteView.setNearbyAirportsHeader(remoteConfig.getTranslation("tx_merciapps_nearby_airports_cap"))
        autoCompleteView.setPopularDestinationsHeader(remoteConfig.getTranslation("tx_merciapps_popular_destinations"))
    }

    /* Box Styling */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the window animation and lets the dialog window draw behind the system bars.
        if (dialog != null) {
            dialog!!.window?.let { window ->
                (window.attributes)?.windowAnimations = StyleIds.dialog_animation
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
    }

    /**
     * OK clears the denied preference and dispatches ExpandSectionData. CANCELED sets the
     * preference and dispatches ScrollToTopData. Any other result code only re-registers the
     * observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == locationRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Logger.info("Device Location turned on")
                    EventBus.getInstance().dispatch(ExpandSectionData())
                    AppPreferences.holder.edit {
                        putBoolean("LOCATION_PERMISSION_DENIED", false)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    Logger.info("Device Location turned off")
                    AppPreferences.holder.edit {
                        putBoolean("LOCATION_PERMISSION_DENIED", true)
                    }
                    EventBus.getInstance().dispatch(ScrollToTopData())
                }
            }
            autoCompleteStateHandler.register()
        }
    }
}
