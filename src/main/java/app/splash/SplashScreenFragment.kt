/*
 * Decides at startup whether to reuse previously stored resource data or load fresh app data, then
 * hands the result to the host activity through SplashScreenListener. onViewCreated calls
 * checkCachedData, which takes one of two paths. The cached path runs the nested fetches in
 * loadSiteParams and then loadAirportRoutes. The fresh path runs AppDataLoader and then
 * RequestDispatch.loadAppData. Both paths finish in onProcessingCompleted. That method writes the
 * DB_DATA_IS_PRESENT and storedAppVersion preferences, which checkCachedData reads on the next
 * launch.
 */
package app.splash

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.SplashScreenBinding
import app.events4.NavigationData
import app.session2.SessionInfo
import app.text.parseIntOrZero
import appdata.AppDataLoader
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildSiteParams
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getLocalizedSiteParam
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.loadLabels
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetJson
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.solraren.SolraRenManager
import com.dalrotia.mdp.solraren.SolraRenScreen
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestDispatch
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig
import com.dalrotia.mdp.reduxAppStore.appcommon.search.buildOriginAirportsJson
import com.dalrotia.mdp.splashscreen.SplashScreenView
import logging.Logger2
import org.json.JSONObject
import preferences.AppPreferences
import app.eventbus.EventBus
import strings.RemoteConfig
import java.lang.ref.WeakReference

class SplashScreenFragment : Fragment() {

    private var binding: SplashScreenBinding? = null

    /**
     * Non-null accessor for binding; reading it before onCreateView assigns binding throws a
     * NullPointerException.
     */
    private val getBinding get() = binding!!

    /**
     * Set only when the host context implements SplashScreenListener; while null, every listener
     * call is skipped by the safe call.
     */
    private var listener: SplashScreenListener? = null

    private var splashScreen: SplashScreenView? = null

    /**
     * Assigned in onCreateView; the fresh-load callback in checkCachedData reads it, and any read
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var safeContext: Context

    companion object {
        fun newInstance() = SplashScreenFragment()
    }

    /**
     * onLoadComplete follows onProcessingCompleted; onLoadFailed follows a false result from
     * AppDataLoader.
     */
    interface SplashScreenListener {
        fun onLoadFailed()
        fun onLoadComplete()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is only logged, so it never hears about
        // completion or failure.
        if (context is SplashScreenListener) listener = context
        else Logger2.log("$context must implement SplashScreenFragmentListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        safeContext = requireContext()
        binding = SplashScreenBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        splashScreen = getBinding.splashScreen
        // Runs after the binding exists, so safeContext is already set when the loading callbacks
        // use it.
        checkCachedData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Results that arrive after the view is destroyed still write preferences in
        // onProcessingCompleted but no longer reach the activity.
        listener = null
    }

    private fun onProcessingCompleted() {
        SolraRenManager.trackScreen(SolraRenScreen.LAUNCH)
        // Marks stored data as present and records the parsed session token, which checkCachedData
        // compares on the next launch.
        AppPreferences.preferences.edit { putBoolean("DB_DATA_IS_PRESENT", true).putInt("storedAppVersion", SessionInfo.sessionToken.parseIntOrZero()) }
        listener?.onLoadComplete()
    }

    private fun loadAirportRoutes(context: Context, siteCode: String) {
        val airportRoutesDataStore = readAssetJson(
            context,
            "www/custom/json/${siteCode}_airportroutesmap.json"
        )
        // A missing or empty asset for this site code leaves the airport stores untouched.
        if (airportRoutesDataStore.isNullOrEmpty()) return
        val routesObj = JSONObject(airportRoutesDataStore)
        val data = routesObj.optString("data")
        val airportsStr = routesObj.optJSONObject("dictionary")?.optString("airports")
        // Both the top-level data string and dictionary.airports must be non-empty; org.json
        // optString returns an empty string for a missing key, and a missing dictionary yields
        // null.
        if (data.isNotEmpty() && airportsStr.isNullOrEmpty().not()) {
            // Stores run only while SearchConfig's cache is empty, so airport data already held
            // there is not replaced.
            if (SearchConfig.INSTANCE.dataCache.isEmpty()) {
                // The origin-airport JSON is derived from data once and passed to both route
                // stores.
                val originAirportsData = buildOriginAirportsJson(data)
                RequestDispatch.storeAirports(airports = airportsStr!!)
                RequestDispatch.storeAirportRoutes(data, airportsStr, originAirportsData)
                RequestDispatch.storeAirportRoutesMap(data, airportsStr, originAirportsData)
            }
        }
    }

    // Reads the stored entries one after another and passes each one on to the watch.
    private fun loadSiteParams(siteCode: String) {
        // Each fetch starts inside the previous callback, so the order is siteParams, labels,
        // errorList, baseParams; a null entry skips its save and dispatch but does not stop the
        // chain.
        EntryStore.instance.fetchEntry("siteParams") { siteParams ->
            if (siteParams != null) {
                RemoteConfig.saveSiteParams(siteParams)
                // isAdded guards the activity cast, since activity is null once the fragment is
                // detached.
                if (isAdded) {
                    EventBus.getStore().dispatch(NavigationData("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(activity as AppCompatActivity), bundleOf(
                        "siteParams" to siteParams
                    )))
                }
            }
            EntryStore.instance.fetchEntry("labels") { labels ->
                if (labels != null) {
                    RemoteConfig.saveLabels(labels)
                    if (isAdded) {
                        EventBus.getStore().dispatch(NavigationData("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(activity as AppCompatActivity), bundleOf(
                            "labels" to labels
                        )))
                    }
                }
                EntryStore.instance.fetchEntry("errorList") { errorList ->
                    if (errorList != null) {
                        RemoteConfig.saveErrorList(errorList)
                        if (isAdded) {
                            EventBus.getStore().dispatch(NavigationData("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(activity as AppCompatActivity), bundleOf(
                                "errorList" to errorList
                            )))
                        }
                    }
                    EntryStore.instance.fetchEntry("baseParams") { baseParams ->
                        if (baseParams != null) {
                            RemoteConfig.saveBaseParams(baseParams)
                            if (isAdded) {
                                EventBus.getStore().dispatch(NavigationData("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(activity as AppCompatActivity), bundleOf(
                                    "baseParams" to baseParams
                                )))
                            }
                        }
                        // If the fragment is detached, context is null and airport routes are
                        // skipped, but completion still runs.
                        context?.let { loadAirportRoutes(it, siteCode) }
                        onProcessingCompleted()
                    }
                }
            }
        }
    }

    // Stored data is reused only when it was saved by the same app version.
    private fun checkCachedData() {
        val isDataPresent = AppPreferences.preferences.getBoolean("DB_DATA_IS_PRESENT", false)
        val storedAppVersion = AppPreferences.preferences.getInt("storedAppVersion", -1)
        // Example: a preference of 512 and a current token that parses to 512 take the cached
        // path, while 513 reloads; the defaults false and -1 force a reload when nothing has been
        // stored.
        if (isDataPresent && SessionInfo.sessionToken.parseIntOrZero() == storedAppVersion)
            // SessionInfo.userAgent is passed as the site code here and in the asset paths below.
            loadSiteParams(SessionInfo.userAgent)
        else {
            AppDataLoader.INSTANCE.loadAppData(safeContext, SessionInfo.userAgent) {
                if (it) {
                    // appDataJson is force-unwrapped below, so a missing or unreadable asset
                    // throws there.
                    val appDataJson = readAssetJson(
                        safeContext,
                        "www/custom/json/${SessionInfo.userAgent}_appdata.json"
                    )
                    val labels = loadLabels(safeContext, SessionInfo.userAgent)
                    // onProcessingCompleted is handed over as a callback, so the stored-data flag
                    // is set only when RequestDispatch invokes it.
                    RequestDispatch.loadAppData(
                        appDataJson!!,
                        buildSiteParams(safeContext, getLocalizedSiteParam(appDataJson)),
                        labels,
                        safeContext,
                        SessionInfo.userAgent,
                        ::onProcessingCompleted
                    )
                    // These dispatches run as soon as RequestDispatch.loadAppData returns,
                    // independent of when its completion callback fires.
                    if (isAdded) {
                        EventBus.getStore().dispatch(NavigationData("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(activity as AppCompatActivity), bundleOf(
                            "APP_DATA_JSON" to appDataJson
                        )))
                        EventBus.getStore().dispatch(NavigationData("RESOURCE_KIT_DATA", "DISPATCH_TO_WATCH", WeakReference(activity as AppCompatActivity), bundleOf(
                            "labels" to labels
                        )))
                    }
                } else listener?.onLoadFailed()
            }
        }
    }
}
