/*
 * Connects a WebView screen to the rest of the app: it loads request pages into a weakly held
 * activity, takes data that page scripts post back (access tokens, trips, boarding passes, loyalty
 * profiles), stores or dispatches it, and decides navigation on back presses and header state
 * changes. Login runs loadAccessToken, then requestProfile, which sends a POST through
 * RequestFacade with this object as callback. On success, onRequestSuccess stores the profile via
 * storeAfterCallback, DataStoreImpl returns the encrypted token to saveBytes, and navigateHome
 * ends the flow. Mutable fields such as statusCode, pendingNavigation, finishOnBack, tripArray and
 * requestParams are shared between these entry points, so newState and handleBundle must have run
 * before back handling or POST interception read them. Cookies from native POSTs go into a
 * java.net CookieManager installed as the default handler and are then copied into the WebView's
 * CookieManager.
 */
package com.dalrotia.mdp.webview

import app.events4.BoardingPassListHolder
import app.events4.BoardingPassListWrapper
import app.events4.JsonDataEvent
import app.events4.NavigationData
import app.adobe.AdobeMobileInitializer
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.eventbus.EventBus
import flights.FlightInfo
import app.booking.model.SearchData
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetJson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toQueryString
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore
import com.dalrotia.mdp.parser.ProfileConverter
import com.dalrotia.mdp.parser.TripListStore
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.BoardingPassParser
import com.dalrotia.mdp.reduxAppStore.appcommon.request.PermissionHelper
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import callbacks.DataStore
import callbacks.DataStoreImpl
import com.dalrotia.mdp.uikit.loadingdialog.LoadingDialog
import app.errors.ApiError
import app.galdelix.FFTripRefresher
import app.state.HeaderDataState
import app.calendar.AppDataUtils
import app.calendar.AuthData
import app.calendar.BoardingPassMerger
import app.calendar.ErrorResponse
import app.calendar.FeatureType
import app.calendar.TripCalendar
import app.calendar.TripListStore as TripStorage
import app.homepage.HomePageDataMerger
import instrumentation.ConnectionWrapper
import logging.Logger2
import preferences.AppPreferences
import app.passenger2.Flight
import org.rekotlin.StoreSubscriber
import app.network2.RequestCallback
import app.network2.RequestFacade
import app.session2.SessionInfo
import style.TextStyler
import app.toast.ToastUtils
import app.text.isAffirmative
import app.text.ContextUtilsKt.isChromeInstalled
import app.text.ContextUtilsKt.openCustomTab
import app.text.ContextUtilsKt.openUrlInBrowser
import strings.RemoteConfig
import webdata.WebDataProcessor
import java.io.DataOutputStream
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every use of the activity re-reads activityRef.get() and skips the work when it returns null.
 * The three interfaces make this object the listener for header state, for DataStoreImpl save
 * results and for RequestFacade responses.
 */
class WebViewRequestHandler(private val activityRef:
                            WeakReference<WebViewActivity>) :
    StoreSubscriber<HeaderDataState>, DataStore, RequestCallback {

    /**
     * Returns the same WebView cookie manager that syncCookies writes into, so the consent
     * callback and outside callers share one instance.
     */
    fun getWebCookieManager(): CookieManager {
        return webCookieManager
    }

    /**
     * Created anew on each loadAccessToken call; every dismiss goes through the nullable, so error
     * paths reached before any token load do nothing here.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Raw access-token JSON kept from loadAccessToken so that onRequestSuccess can hand it to
     * DataStoreImpl for encrypted storage; it stays null until non-empty token data arrives.
     */
    private var authData: String? = null
    /**
     * Set by saveTripData. newState sends it on a search confirmation and calls finishTripFlow
     * while it is null; finishTripFlow reports Success only when it is non-null.
     */
    var tripArray: JSONArray? = null
    /**
     * Copied from HeaderDataState.isNavigateHomeOnBack in newState; when true, a back press goes
     * home instead of moving through the page history.
     */
    private var pendingNavigation: Boolean = false
    /**
     * Preference key under which saveTripData stores the time of the last trip save in epoch
     * milliseconds.
     */
    private var tripRefreshTimeKey: String = "TRIP_REFRESH_TIME"
    private var navigatedFromWebViewKey = "NAVIGATED_FROM_WEBVIEW"
    /**
     * Preference keys written through HomePageDataMerger.savePreference once a profile has been
     * parsed.
     */
    private val loyaltyTierKey = "loyaltyTier"
    private val loginKey = "login"
    private val milesKey = "miles"
    /**
     * Tag the profile request is sent with; it comes back as reqTag to onRequestSuccess and is
     * passed on to storeAfterCallback and FFTripRefresher.
     */
    private val oauthRequestTag = "OAUTHREQUEST"
    /**
     * Taken from WV_INPUT_MODE in handleBundle and passed as the mode of the trip status report in
     * finishTripFlow.
     */
    private var inputMode: String = ""
    /**
     * Only the exact value "GET" makes readRequestBundle append parameters to the URL; any other
     * value, including empty, posts them.
     */
    private var requestMethod: String = ""
    /**
     * Holds "Success" or "Failure" from the latest finishTripFlow run in a trip-details flow.
     */
    private var flowStatus : String = "";
    /**
     * Set only by injectNativeBridge when the type is empty; handleBackPress then closes the
     * screen instead of going back.
     */
    private var finishOnBack = false
    /**
     * Set once the native POST returns HTTP 200 and never reset here, so
     * openPostConnectionResponse makes at most one successful POST per handler; failed attempts
     * leave it false and allow another try.
     */
    private var responseOk = false

    /**
     * Page code from the latest header state. "dxPopUp" sends back presses to the page's close
     * handler and "CONF" triggers trip sending and a profile refresh. Those two and "CONFIRMATION"
     * ignore case, while the "CONF" checks are exact.
     */
    private var statusCode: String = ""
    private var requestUrl: String = ""
    /**
     * Form-encoded parameters from the bundle with each "+" rewritten; readRequestBundle loads
     * them and openPostConnection writes them again as the POST body.
     */
    private var requestParams: String = ""

    /**
     * Assigned only when the activity is still alive at construction; if it is not, any later
     * method that reads context throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * CookieManager.getInstance returns the WebView cookie manager shared by the whole app, so its
     * settings and contents affect every WebView.
     */
    private var webCookieManager: CookieManager

    /**
     * In-memory store for cookies set on native POST responses; syncCookies copies its contents
     * into the WebView manager.
     */
    private var javaCookieManager: java.net.CookieManager

    /**
     * CookieHandler.setDefault replaces the handler for the whole process, so connections that
     * consult the default handler record cookies into this instance's store, and the last handler
     * constructed wins.
     */
    init {
        val activity = activityRef.get()
        if (activity != null) {
            context = activity
        }
        webCookieManager = CookieManager.getInstance()
        webCookieManager.setAcceptCookie(true)
        javaCookieManager = java.net.CookieManager()
        CookieHandler.setDefault(javaCookieManager)
    }

    /**
     * Third-party cookie acceptance is a per-WebView setting, so this must be called for each
     * WebView that needs it.
     */
    fun enableThirdPartyCookies(webView: WebView) {
        webCookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Uses a Custom Tab tinted with the theme's primary color when Chrome is installed, otherwise
     * the default browser; it behaves the same as openUrl.
     */
    fun openUrlWithBrowser(url: String) {
        if (isChromeInstalled(context)) {
            val color: Int = TextStyler.resolveColor("primaryColor")
            openCustomTab(context, url, color)
        } else {
            openUrlInBrowser(context, url)
        }
    }

    /**
     * First step of the login flow. It shows a loading dialog, then passes token JSON to
     * requestProfile. An "error" key, malformed JSON or empty input instead shows the error toast,
     * dismisses the dialog and goes home. For example, an object with both "error" and an access
     * token still takes the error branch.
     */
    fun loadAccessToken(data: String) {
        loadingDialog = LoadingDialog(context)
        val msg = RemoteConfig.getText("tx_merci_loading")
        loadingDialog?.show(msg, emptyMap())
        Logger2.info("Access token data received")
        if (data.isNotEmpty()) {
            // Stored before any validation, so a later success encrypts whatever non-empty string
            // was last received here.
            authData = data
            try {
                val obj = JSONObject(data)
                val hasError = obj.has("error")
                if (hasError) {
                    // A body that is valid JSON but does not fit ErrorResponse throws
                    // JsonSyntaxException, which the first catch handles.
                    val errorResponse = getGson().fromJson(data, ErrorResponse::class.java)
                    showRequestError()
                    loadingDialog?.dismiss()
                    val errorDesc = errorResponse.getErrorDescription()
                    Logger2.error(errorDesc)
                    navigateHome()
                } else {
                    requestProfile(data)
                }
            } catch (exception: JsonSyntaxException) {
                showRequestError()
                loadingDialog?.dismiss()
                Logger2.error(exception.localizedMessage)
                navigateHome()
            } catch (exception: JSONException) {
                showRequestError()
                loadingDialog?.dismiss()
                Logger2.error(exception.localizedMessage)
                navigateHome()
            }
        } else {
            showRequestError()
            loadingDialog?.dismiss()
            Logger2.error("Empty data for access token")
            navigateHome()
        }
    }

    /**
     * Parses the token into AuthData and accepts it only if AppDataUtils.isAuthDataValid does. It
     * then POSTs the token and user agent with an Authorization header built from the same token.
     * The reply returns to onRequestSuccess or onRequestResponse under oauthRequestTag. A missing
     * profile URL or rejected auth data ends the flow with the error toast and home navigation.
     */
    private fun requestProfile(resultData: String) {
        val authData: AuthData = getGson().fromJson(resultData, AuthData::class.java)
        val isValidData = AppDataUtils.isAuthDataValid(authData)
        if (isValidData) {
            val params = buildAuthParams(authData)
            val headers = buildAuthHeader(authData)

            val url1 = RemoteConfig.getString("langBasedviewProfileUrl")
            if (url1.isNotEmpty()) {

                val type = RequestFacade.RequestProperty.TYPE
                val method = RequestFacade.RequestProperty.METHOD

                val url = RequestFacade.RequestProperty.URL

                val jsonParam = RequestFacade.RequestProperty.JSON_PARAM
                // The JSON_PARAM entry carries the query-string form of params rather than a JSON
                // object.
                val queryString = params.toQueryString()

                val reqHeaders = RequestFacade.RequestProperty.REQUEST_HEADERS

                val reqTag = RequestFacade.RequestProperty.REQ_TAG

                val postParams =
                    mapOf(
                        type to "JSON",
                        method to "POST",
                        url to url1,
                        jsonParam to queryString,
                        reqHeaders to headers,
                        reqTag to oauthRequestTag
                    )

                // This handler is the RequestCallback, so both outcomes of the request come back
                // to the overrides below.
                val observer = this
                RequestFacade.sendRequest(postParams, observer)
            } else {
                showRequestError()
                loadingDialog?.dismiss()
                navigateHome()
                Logger2.error("Profile url not configured")
            }
        } else {
            showRequestError()
            loadingDialog?.dismiss()
            navigateHome()
            Logger2.error("Auth Data not configured")
        }
    }

    /**
     * True for the timetable, flight status and view-profile features, for which handleBackPress
     * closes the screen. When the activity is gone, the null feature matches no code and the
     * result is false.
     */
    private fun isProfileFlow(): Boolean {
        val cdo = activityRef.get()
        val currentFeature = cdo?.getCurrentFeature()
        val timetable = FeatureType.TIME_TABLE.getCode()
        val flightStatus = FeatureType.FLIGHT_STATUS.getCode()
        val viewProfile = FeatureType.VIEW_PROFILE.getCode()
        return currentFeature == timetable ||
                currentFeature == flightStatus ||
                currentFeature == viewProfile
    }

    /**
     * A null access token throws NullPointerException at the !!. The user agent is sent under the
     * key LANGUAGE.
     */
    private fun buildAuthParams(authData: AuthData): Map<String, String> {
        val value1 = authData.getAccessToken()!!
        val value2 = SessionInfo.getUserAgent()
        val pair1 = "access_token" to value1
        val pair2 = "LANGUAGE" to value2
        return mapOf(pair1, pair2)
    }

    /**
     * With a null token or null authData, string concatenation produces the text "Bearer null".
     */
    private fun buildAuthHeader(authData: AuthData?): Map<String, String> {
        val value = "Bearer " + authData?.getAccessToken()
        val key = "Authorization"
        val pair = key to value
        return mapOf(pair)
    }

    private fun isGetMethod(): Boolean {
        return requestMethod == "GET"
    }

    /**
     * Without a parameters key, or with a null value under it, the URL is loaded plainly.
     * Otherwise GET appends the parameters after "?" and any other method posts them as the body.
     * For example, URL u with params "a=1+2" and GET loads u?a=1%2B2.
     */
    private fun readRequestBundle(bundle: Bundle) {
        requestUrl = bundle.getString("WV_REQ_URL") ?: ""

        val paramKey = "WV_REQ_PARAMS"
        val hasParams = bundle.containsKey(paramKey)

        if (hasParams) {
            val rawParams = bundle.getString(paramKey)

            if (rawParams != null) {
                // A literal plus would be read as a space by form decoding, so it is escaped to
                // keep its value.
                requestParams = rawParams.replace("+", "%2B")
                Logger2.info(requestParams)

                val isGet = isGetMethod()

                if (isGet) {
                    val cdo = activityRef.get()
                    cdo?.loadUrl(requestUrl + "?" + requestParams)
                } else {
                    val cdo = activityRef.get()
                    cdo?.postUrl(requestUrl, requestParams)
                }
            } else {
                val cdo = activityRef.get()
                cdo?.loadUrl(requestUrl)
            }
        } else {
            val cdo = activityRef.get()
            cdo?.loadUrl(requestUrl)
        }
    }

    /**
     * Reads the input mode and method first because readRequestBundle, called last, depends on
     * requestMethod. A WV_TITLE key also sets the toolbar.
     */
    fun handleBundle(bundle: Bundle) {

        Logger2.info(bundle.toString())

        val inputKey = "WV_INPUT_MODE"
        inputMode = bundle.getString(inputKey) ?: ""

        val methodKey = "WV_REQ_METHOD"
        requestMethod = bundle.getString(methodKey)?: ""

        val titleKey = "WV_TITLE"
        if (bundle.containsKey(titleKey)) {
            val cdo = activityRef.get()
            val titleValue: String
            val closeKey = "BACK"
            val closeValue : String
            val closeFlag = "WV_SHOW_BACK"
            // getBoolean returns false for a missing key, so the toolbar gets the "BACK" label
            // only when WV_SHOW_BACK is explicitly true.
            val showClose = bundle.getBoolean(closeFlag)

            if (showClose) {
                closeValue = closeKey
            } else {
                closeValue = ""
            }
            titleValue = bundle.getString(titleKey)?: ""

            cdo?.setToolbar(titleValue, closeValue)
        }

        readRequestBundle(bundle)
    }

    /**
     * On a dxPopUp page, asks the page's own script to close the popup and returns true so the
     * caller can consume the event; otherwise it does nothing and returns false.
     */
    fun closeDxPopup(): Boolean {
        if ("dxPopUp".equals(statusCode, ignoreCase = true)) {
            val cdo = activityRef.get()
            cdo?.loadUrl("javascript:nativeAppCommunication.onCloseClicked()")
            return true
        }
        return false
    }

    /**
     * The trip type comes from upper-cased remote config chosen by the current feature, so a
     * config value of "refx" also matches, while the page code only needs to equal CONFIRMATION
     * ignoring case.
     */
    fun isRefxConfirmation(): Boolean {
        val tripType = getTripTypeForActivity()
        return "CONFIRMATION".equals(statusCode, ignoreCase = true) &&
                (tripType == "REFX" || tripType == "REFXMKT")
    }

    /**
     * Only the data length is logged, never the content.
     */
    fun logCheckinList(data: String) {
        Logger2.info("checkinlist ${data.length}")
    }

    /**
     * Applies the first rule that matches, in this order: a dxPopUp page closes its popup, a
     * navigate-home header goes home, a bridge-less page or a profile-type feature closes the
     * screen, and otherwise the activity goes back with override passed through.
     */
    fun handleBackPress(override: Boolean = false) {
        val cdo = activityRef.get()
        val rootView = cdo?.getRootLayout()

        // All decisions run inside rootView.whenLaidOut, so nothing happens when the activity or
        // its root layout is null.
        rootView?.whenLaidOut {

            val isDxFlow = statusCode.equals(
                "dxPopUp",
                ignoreCase = true
            )

            if (isDxFlow) {
                val cdoRef = activityRef.get()
                cdoRef?.loadUrl(
                    "javascript:nativeAppCommunication.onCloseClicked()"
                )
                return@whenLaidOut
            }

            val shouldNavigateHome = pendingNavigation
            if (shouldNavigateHome) {
                navigateHome()
                return@whenLaidOut
            }

            val shouldFinishActivity = finishOnBack
            if (shouldFinishActivity) {
                val cdoRef2 = activityRef.get()
                cdoRef2?.closeScreen()
                return@whenLaidOut
            }

            val isProfileFlow = isProfileFlow()
            if (isProfileFlow) {
                val cdoRef3 = activityRef.get()
                cdoRef3?.closeScreen()
                return@whenLaidOut
            }

            val cdoRef4 = activityRef.get()
            cdoRef4?.goBack(override)
        }
    }

    /**
     * Expects JSON such as {"url": ...}. An empty or missing url does nothing and malformed JSON
     * is logged, not thrown. The URL opens through openUrl, in a Custom Tab or an external
     * browser, not inside this WebView.
     */
    fun openUrlInApp(hyperLinkData: String) {
        try {
            val jsonObject = JSONObject(hyperLinkData)
            val url = jsonObject.optString("url")
            if (url.isNotEmpty()) {
                openUrl(url)
            }
        } catch (exception: JSONException) {
            Logger2.logException(exception)
        }
    }

    fun openUrl(url: String) {
        if (isChromeInstalled(context)) {
            val color: Int = TextStyler.resolveColor("primaryColor")
            openCustomTab(context, url, color)
        } else {
            openUrlInBrowser(context, url)
        }
    }

    /**
     * Reads the stored list from EntryStore under DB_SSCI_BOARDINGPASS. When nothing is stored or
     * mbpData is empty, the parsed mbpData replaces the stored list; otherwise BoardingPassMerger
     * merges the parsed list into it. The result is saved back under the same key and dispatched
     * in both event types. Type "REFX" selects the boarding-pass parser; any other type uses the
     * flight list parser.
     */
    fun saveBoardingPass(mbpData: String, type: String) {
        var boardingPassData = ""
        EntryStore.instance.fetchEntry("DB_SSCI_BOARDINGPASS") { stored: String? ->
            boardingPassData = stored ?: ""
            if (boardingPassData.isEmpty() || mbpData.isEmpty()) {
                // Both branches parse mbpData the same way; they differ only in whether the stored
                // list takes part in a merge.
                val list: ArrayList<FlightInfo> = if (type == "REFX") {
                    BoardingPassParser.parseBoardingPassList(mbpData)
                } else {
                    BoardingPassParser.parseFlightListJson(mbpData)
                }
                val newBoardingpassData = getGson().toJson(list, object : TypeToken<ArrayList<FlightInfo>>() {}.type)
                EntryStore.instance.saveEntry("DB_SSCI_BOARDINGPASS", newBoardingpassData, null)
                EventBus.getDispatcher().dispatch(BoardingPassListHolder(list))
                EventBus.getDispatcher().dispatch(BoardingPassListWrapper(list))
            } else {
                val oldBoardingPassList: ArrayList<FlightInfo> = getGson().fromJson(
                    boardingPassData,
                    object : TypeToken<ArrayList<FlightInfo>>() {}.type
                )
                val newBoardingPassList: ArrayList<FlightInfo> = if (type == "REFX") {
                    BoardingPassParser.parseBoardingPassList(mbpData)
                } else {
                    BoardingPassParser.parseFlightListJson(mbpData)
                }
                val mergedList = BoardingPassMerger.INSTANCE.mergeBoardingPasses(oldBoardingPassList, newBoardingPassList)
                val updatedBoardingPassData = getGson().toJson(mergedList, object : TypeToken<ArrayList<FlightInfo>>() {}.type)
                EntryStore.instance.saveEntry("DB_SSCI_BOARDINGPASS", updatedBoardingPassData, null)
                EventBus.getDispatcher().dispatch(BoardingPassListHolder(mergedList))
                EventBus.getDispatcher().dispatch(BoardingPassListWrapper(mergedList))
            }
        }
    }

    /**
     * Dispatches a NavigationData event only when the parsed target differs from the current
     * feature, but finishes the activity in both cases, so a target equal to the current feature
     * just closes the web view. Nothing happens when the activity is gone.
     */
    fun navigateTo(data: String) {
        val (target, bundle) = AppDataUtils.parseNavigationData(data)
        val cdo = activityRef.get()
        if (cdo != null) {
            if (cdo.getCurrentFeature() != target) {
                val dispatcher = EventBus.getDispatcher()
                dispatcher.dispatch(
                    NavigationData(
                        "WEBVIEW_ACTIVITY",
                        target,
                        activityRef as WeakReference<AppCompatActivity>,
                        bundle
                    )
                )
            }
            // Runs after the dispatch, so the navigation event is sent while the activity
            // reference is still live.
            cdo.finish()
        }
    }

    /**
     * Expects a refxProfileData object holding a profileData array; a missing key throws
     * JSONException to the caller because nothing is caught here. The raw array goes to
     * LIGHT_LOGIN, then the converted profile goes to DB_USERPROFILES_RESPONSE and
     * storeAfterCallback.
     */
    fun saveLoyaltyData(loyaltyData: String) {
        val loyaltyDataJSON = JSONObject(loyaltyData).getJSONObject("refxProfileData")
        val profileData = loyaltyDataJSON.getJSONArray("profileData").toString()
        EntryStore.instance.saveEntry("LIGHT_LOGIN", profileData, null)
        val modelForDb = ProfileConverter.INSTANCE.buildProfileJson(loyaltyDataJSON.toString())
        // When ProfileConverter returns null, only LIGHT_LOGIN has been written and no login state
        // is saved.
        if (modelForDb != null) {
            EntryStore.instance.saveEntry("DB_USERPROFILES_RESPONSE", modelForDb.toString(), null)
            // The debug flag is set before it is saved, so the login preference records "true".
            storeAfterCallback("LOGIN_REQ", modelForDb.toString()) {
                SessionInfo.setDebugEnabled(true)
                HomePageDataMerger.savePreference(
                    loginKey,
                    SessionInfo.isDebugEnabled().toString()
                )
            }
        }
    }

    /**
     * Extracts a reference code and trip array and acts only when both are non-empty. It then sets
     * tripArray, runs finishTripFlow, stamps the refresh time and stores the trips under
     * DB_TRIPLIST, merging with stored trips when there are any. Exceptions thrown while this
     * method runs are logged and swallowed.
     */
    fun saveTripData(tripData: String) {
        try {
            val tripType = getTripTypeForActivity()
            val (pnr, trips, isPageTripData) = parseTripData(tripData, tripType)
            if (pnr.isNotEmpty() && trips.length() > 0) {
                val tripList = JSONArray()
                // Wrapping adds a level: trips [t1, t2] become tripList [[t1, t2]], which is also
                // what tripArray holds.
                tripList.put(trips)
                tripArray = tripList
                // Runs after tripArray is set, so a trip-details flow reports Success here.
                finishTripFlow()
                val editor = AppPreferences.prefs().edit()
                // The time is stored before the asynchronous DB_TRIPLIST write finishes.
                editor.putLong(tripRefreshTimeKey, System.currentTimeMillis())
                editor.apply()
                EntryStore.instance.fetchEntry("DB_TRIPLIST") { storedTrips: String? ->
                    // Page trip data of REFX and DC flows is converted before it is merged or saved
                    val isConvertedFlow = isPageTripData && tripType == "REFX" || tripType == "DC"
                    if (!storedTrips.isNullOrEmpty()) {
                        if (isConvertedFlow) {
                            val converted = TripStorage.instance.extractFirstTrip(tripList)
                            // tripArray takes the converted value, which may be null; newState
                            // then calls finishTripFlow again on later state changes.
                            tripArray = converted
                            if (converted != null) {
                                // The first element of the converted array is merged as the trip
                                // list, with the whole converted array passed alongside.
                                TripStorage.instance.mergeTripList(storedTrips, converted.getJSONArray(0), pnr, converted, context)
                            }
                        } else {
                            TripStorage.instance.mergeTripList(storedTrips, trips, pnr, tripList, context)
                        }
                    } else if (isConvertedFlow) {
                        val converted = TripStorage.instance.extractFirstTrip(tripList)
                        tripArray = converted
                        if (converted != null) {
                            TripStorage.instance.storeJsonArray(converted, context)
                        }
                    } else {
                        TripStorage.instance.storeJsonArray(tripList, context)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(e.toString())
        }
    }

    /**
     * An empty type marks the page as having no native bridge, which makes back presses close the
     * screen. Any other type runs the nativeBridge.js asset in the page. Nothing happens without a
     * live activity.
     */
    fun injectNativeBridge(type: String) {
        val cdo = activityRef.get()
        if (cdo != null) {
            if (type.isEmpty()) {
                finishOnBack = true
            } else {
                cdo.evaluateScript(readAssetJson(cdo, "nativeBridge.js"))
            }
        }
    }

    /**
     * Any error on the profile request ends the login flow with the error toast, the dialog
     * dismissed and home navigation, whatever the tag.
     */
    override fun onRequestResponse(reqTag: String, error: ApiError, originalRequest: Map<RequestFacade.RequestProperty, Any>) {
        showRequestError()
        loadingDialog?.dismiss()
        Logger2.error("$reqTag error $error is received, unable to get profile data")
        navigateHome()
    }

    /**
     * A successful response may still carry ERROR_MESSAGE, which counts as failure. Otherwise the
     * raw response is stored, storeAfterCallback saves the derived profile data, and then the raw
     * token is encrypted under the ENCRYPTION tag. The encryption result comes back to saveBytes
     * or saveString. A response that is not a JSON object counts as success, because
     * parseErrorMessage returns empty for it.
     */
    override fun onRequestSuccess(reqTag: String, data: String, originalRequest: Map<RequestFacade.RequestProperty, Any>) {
        val errorMsg = parseErrorMessage(data)
        if (errorMsg.isNotEmpty()) {
            showRequestError()
            loadingDialog?.dismiss()
            navigateHome()
        } else {
            EntryStore.instance.saveEntry(
                "DB_USERPROFILES_RESPONSE", data, null
            )
            storeAfterCallback(reqTag, data) {
                SessionInfo.setDebugEnabled(true)
                HomePageDataMerger.savePreference(
                    loginKey,
                    SessionInfo.isDebugEnabled().toString()
                )
                // The property is copied into a local val so the null check can smart-cast it.
                val authData = authData
                if (authData != null) {
                    DataStoreImpl.save(
                        this@WebViewRequestHandler.context,
                        "ENCRYPTION",
                        authData.toByteArray(Charsets.UTF_8),
                        this@WebViewRequestHandler
                    )
                }
            }
        }
    }

    /**
     * Handles only the ENCRYPTION tag: the encrypted token is Base64-encoded into OAUTH_DATA,
     * which is the last step of the login flow before going home. Other tags are ignored and leave
     * the dialog showing.
     */
    override fun saveBytes(reqTag: String?, data: ByteArray?) {
        val encryption = "ENCRYPTION"
        if (reqTag == encryption) {
            val encodedToken = Base64.encodeToString(data, Base64.DEFAULT)
            val prefs = AppPreferences.prefs()
            val editor = prefs.edit()
            val oauth = "OAUTH_DATA"
            editor.putString(oauth, encodedToken)
            editor.apply()
            loadingDialog?.dismiss()
            navigateHome()
        }
    }

    /**
     * Failure path of DataStoreImpl: the login ends as on a request error, and the tag and error
     * text are logged joined without a separator.
     */
    override fun saveString(reqTag: String?, error: String?) {
        showRequestError()
        loadingDialog?.dismiss()
        navigateHome()
        Logger2.error("$reqTag$error")
    }

    /**
     * Waits for the countryCodeList remote value, parses the profile with it and uses the first
     * entry. That entry registers for campaigns, saves loyalty tier and miles preferences, and
     * starts a trip refresh when userId, lastName and frequentFlyerAirline are all non-empty. The
     * full list is then saved under DB_USERPROFILES, and onDone runs only after that save; an
     * empty parse skips everything, including onDone.
     */
    private fun storeAfterCallback(reqTag: String, data: String, onDone: () -> Unit) {
        RemoteConfig.fetchValue("countryCodeList") {
            val data1 = ProfileConverter.INSTANCE.parseProfileJson(data, it.toString())
            if (data1.size > 0) {
                val value = data1[0]

                val tag = reqTag
                registerFcmToken(value)

                val loyaltyTier = value.frequentFlyerLevel
                val isTierValid = !loyaltyTier.isNullOrBlank()
                if (isTierValid) {
                    val key = loyaltyTierKey
                    HomePageDataMerger.savePreference(key, value.frequentFlyerLevel.toString())
                }

                val savedMiles = value.frequentFlyerMiles
                val isMilesValid = !savedMiles.isNullOrBlank()
                if (isMilesValid) {
                    val key = milesKey
                    HomePageDataMerger.savePreference(key, value.frequentFlyerMiles.toString())
                }

                val userId = value.userId
                val hasUserId = !userId.isNullOrEmpty()
                // The profile's lastName, held here as language, must be non-empty together with
                // userId before frequentFlyerAirline is checked.
                val language = value.lastName.orEmpty()
                val hasLanguage = language.length > 0

                if (hasUserId && hasLanguage) {
                    val tripLink = value.frequentFlyerAirline
                    val hasTripLink = !tripLink.isNullOrEmpty()

                    if (hasTripLink) {
                        sendAuthenticatedRequest(tag, value)
                    }
                }

                // The anonymous TypeToken subclass keeps the ArrayList<Flight> element type for
                // Gson at runtime.
                val typeToken = object : TypeToken<ArrayList<Flight>>() {}
                val jsonData = getGson().toJson(data1, typeToken.type)

                // onDone is deferred to the save callback, so the login flag and token encryption
                // happen only after the profiles are stored.
                EntryStore.instance.saveEntry("DB_USERPROFILES", jsonData) {
                    onDone()
                }
            }
        }
    }

    /**
     * Registers for campaigns only when the profile has a userId and a non-empty FCM token is
     * stored; the userId is sent under USER_KEY.
     */
    private fun registerFcmToken(profileData: Flight) {
        val fcmKey = "FCM_TOKEN"
        // The non-null default means !! throws only if a null value was stored under the key.
        val fcmToken: String = AppPreferences.prefs().getString(fcmKey, "")!!
        val userKey = "USER_KEY"
        val userId = profileData.userId

        val hasUserId = userId != null

        if (hasUserId) {
            val safeUserId = userId.toString()
            val userIdPair = userKey to safeUserId
            val adobeParams = hashMapOf(userIdPair)

            val isTokenValid = fcmToken.isNotEmpty()

            if (isTokenValid) {
                AdobeMobileInitializer.INSTANCE.initCampaign(
                    fcmToken,
                    context,
                    adobeParams
                )
            }
        }
    }

    /**
     * storeAfterCallback calls this only after checking that frequentFlyerAirline and userId are
     * non-empty, so both !! hold on that path. firstName is passed as clientIds and the login flag
     * is always true. FFTripRefresher receives the context weakly.
     */
    private fun sendAuthenticatedRequest(reqTag: String, profile: Flight) {
        val weakRef = WeakReference(context)
        val trip = FFTripRefresher(weakRef)
        val token = profile.frequentFlyerAirline!!
        val userId = profile.userId!!
        val language = profile.lastName.orEmpty()
        val clientIds = profile.firstName.orEmpty()
        val isLogin = true

        trip.retrieveTrips(
            reqTag,
            token,
            userId,
            language,
            clientIds,
            isLogin
        )
    }

    /**
     * Sets NAVIGATED_FROM_WEBVIEW to true with apply, which writes asynchronously, then dispatches
     * a HOME NavigationData event. It does not finish the activity itself.
     */
    fun navigateHome() {
        val navigatedKey = navigatedFromWebViewKey
        val sharedPreference = AppPreferences.prefs().edit()
        sharedPreference.putBoolean(navigatedKey, true)
        sharedPreference.apply()

        val dispatcher = EventBus.getDispatcher()
        val page = "HOME"

        val navigationData = NavigationData(
            "WEBVIEW_ACTIVITY",
            page,
            activityRef as WeakReference<AppCompatActivity>
        )

        dispatcher.dispatch(navigationData)
    }

    /**
     * Null states are ignored. Each state updates statusCode, the activity's status, page and
     * header, and the navigate-home flag. On CONF in the search feature it sends any trip list and
     * refreshes the profile when the debug flag is set. While tripArray is null, every state calls
     * finishTripFlow, which reports Failure in a trip-details feature.
     */
    override fun newState(state: HeaderDataState?) {
        if (state != null) {
            statusCode = state.pageCode.toString()
            val cdo = activityRef.get()
            cdo?.updateStatus(statusCode)
            val cdo1 = activityRef.get()
            cdo1?.onPageChanged(statusCode)
            pendingNavigation = state.isNavigateHomeOnBack
            val cdo2 = activityRef.get()
            cdo2?.updateHeader(state.headerTitle, state.leftButton, state.rightButton)
            // This comparison is case-sensitive, unlike the dxPopUp and CONFIRMATION checks.
            val isConfirmed = statusCode == "CONF"
            if (isConfirmed) {
                val currentFeature = activityRef.get()?.getCurrentFeature()
                val currentFeatureCheck = FeatureType.SEARCH.getCode()
                val isSearchFlow = currentFeature == currentFeatureCheck
                if (isSearchFlow) {
                    val array = tripArray
                    if (array != null) {
                        val ctx = this@WebViewRequestHandler.context
                        val type = Context.CONNECTIVITY_SERVICE
                        val connectivityManager = ctx.getSystemService(type) as ConnectivityManager

                        sendTripList(
                            connectivityManager,
                            tripArray = array
                        )
                    }

                    val isEnabled = SessionInfo.isDebugEnabled()
                    if (isEnabled) {
                        refreshProfile()
                    }
                }
            }
            // Runs for every state, not only confirmations.
            val trips = tripArray
            if (trips == null) {
                finishTripFlow()
            }
        }
    }

    /**
     * Selects only headerDataState and skips repeats, so newState fires only when that slice
     * changes. Call unsubscribe to stop the dispatcher holding this handler.
     */
    fun subscribe() {
        EventBus.getDispatcher().subscribe(this) { subscription ->
            subscription.select { it.headerDataState }.skipRepeats()
        }
    }

    fun unsubscribe() {
        EventBus.getDispatcher().unsubscribe(this)
    }

    /**
     * Copies every cookie from the Java store into the WebView under the request URL with its own
     * domain and path, then flushes to storage. When the remote flag enableCookieConsent is
     * affirmative, the consent cookie for a matching domain is set as well.
     */
    private fun syncCookies(url: URL) {
        // Session cookies are cleared first, so WebView session cookies that are not in the Java
        // store are lost.
        webCookieManager.removeSessionCookie()
        val cookies = javaCookieManager.cookieStore.cookies
        for (cookie in cookies) {
            val name = cookie.toString()
            val domain = cookie.domain
            val path = cookie.path
            val cookieValue = StringBuilder(name)
                .append("; domain=")
                .append(domain)
                .append("; path=")
                .append(path)
                .toString()
            val urlString = url.toString()

            webCookieManager.setCookie(urlString, cookieValue)
        }
        webCookieManager.flush()
        val hasCookieConsent = RemoteConfig.getString("enableCookieConsent")
        val isCookieConsentEnabled = isAffirmative(hasCookieConsent)
        if (isCookieConsentEnabled) {
            val urlString = url.toString()

            setConsentCookies(urlString) {
                val urlString1 = url.toString()
                getWebCookieManager().setCookie(urlString1, it)
            }
        }
    }

    /**
     * Splits the cookieDomain config on "|" and takes the first domain that occurs anywhere in the
     * URL as a substring. It builds one cookie named by cookieName with the encoded consent
     * preferences, that domain and path "/", and calls the callback at most once. For example,
     * config "d1|d2" with a URL containing d2 gives "<name>=<encoded>; domain=d2; path=/".
     */
    fun setConsentCookies(url: String, callback: (String) -> Unit) {

        val domainsString = "cookieDomain"
        val domainsStringValue = RemoteConfig.getString(domainsString)

        val domains = domainsStringValue.split("|")

        for (domain in domains) {
            val isMatchingDomain = url.contains(domain)

            if (isMatchingDomain) {

                val cookieNameKey = "cookieName"
                val cookieNameKeyValue = RemoteConfig.getString(cookieNameKey)

                val consentData = AppDataUtils.buildCookiePreferences()

                // URLEncoder escapes characters such as ";" and "=" and turns spaces into "+", so
                // the JSON fits in a single cookie value.
                val encodedConsentData = URLEncoder.encode(consentData.toString(), "utf-8")

                val domainKey = "; domain="

                val path = "/"
                val pathKey = "; path="

                val consent = cookieNameKeyValue + "=" + encodedConsentData + domainKey + domain + pathKey + path

                callback(consent)
                break
            }
        }
    }

    /**
     * Adds each Set-Cookie header to the Java store under the request URL; a header that
     * HttpCookie.parse cannot read throws IllegalArgumentException.
     */
    private fun storeResponseCookies(connection: HttpURLConnection, url: URL) {
        val cookieKey = "Set-Cookie"
        val cookies = connection.headerFields[cookieKey]
        if (cookies != null) {
            for (cookie in cookies) {
                val urlString = url.toString()
                val uri = URI(urlString)
                val cookieStore = javaCookieManager.cookieStore
                val cookieList = HttpCookie.parse(cookie)
                // HttpCookie.parse can return several cookies for one header, and only the first
                // is added.
                cookieStore.add(uri, cookieList[0])
            }
        }
    }

    /**
     * Shows a toast with remotely configured text; it is used on every failure path of the login
     * flow.
     */
    private fun showRequestError() {
        val unprocessedRequest = "tx_merciapps_request_not_processed"
        val unprocessedRequestText = RemoteConfig.getText(unprocessedRequest)
        ToastUtils.show(context, unprocessedRequestText, 1, 87, 0, 0)
    }

    /**
     * Performs the native POST: a form content type, a CHANNEL header, the consent cookie when
     * enabled, X-D-Token when RequestFacade has a protection token, and requestParams as the body.
     * It blocks on network I/O, which Android does not allow on the main thread. A non-200 reply
     * disconnects and returns null; a 200 reply sets responseOk and returns the open connection.
     */
    private fun openPostConnection(url: URL): HttpURLConnection? {
        val connection = ConnectionWrapper.wrap(url.openConnection()) as URLConnection
        val connectionWrapperAsHttpUrl = connection as HttpURLConnection

        connectionWrapperAsHttpUrl.doInput = true
        connectionWrapperAsHttpUrl.doOutput = true
        connectionWrapperAsHttpUrl.useCaches = false
        connectionWrapperAsHttpUrl.requestMethod = "POST"

        connectionWrapperAsHttpUrl.setRequestProperty(
            "content-type", "application/x-www-form-urlencoded"
        )

        connectionWrapperAsHttpUrl.setRequestProperty(
            "CHANNEL", "MRCVA"
        )

        // The consent value replaces the whole cookie request header, so it is the only cookie
        // sent explicitly.
        val hasConsent = RemoteConfig.getString("enableCookieConsent")
        val isConsent = isAffirmative(hasConsent)
        if (isConsent) {
            val urlString = url.toString()

            setConsentCookies(urlString) {
                connectionWrapperAsHttpUrl.setRequestProperty("cookie", it)
            }
        }

        val sessionToken = RequestFacade.getProtectionToken()
        val isTokenEmpty = TextUtils.isEmpty(sessionToken)
        if (isTokenEmpty.not()) {
            val xTokenHeader = "X-D-Token"
            connectionWrapperAsHttpUrl.setRequestProperty(xTokenHeader, sessionToken)
        }

        val outputStream = connectionWrapperAsHttpUrl.outputStream
        val dataOutputStream = DataOutputStream(outputStream)

        // writeBytes keeps only the low eight bits of each char, so the body is correct only for
        // ASCII text such as already URL-encoded parameters.
        dataOutputStream.writeBytes(requestParams)
        dataOutputStream.flush()
        dataOutputStream.close()

        // Reading the response code sends the request and waits for the status line.
        val responseCode = connectionWrapperAsHttpUrl.responseCode

        if (responseCode != HttpURLConnection.HTTP_OK) {
            connectionWrapperAsHttpUrl.disconnect()
            return null
        }

        responseOk = true
        return connectionWrapperAsHttpUrl
    }

    /**
     * Returns null once a POST has already succeeded, and also when the POST fails. On success it
     * stores the response cookies, copies them into the WebView, and wraps the live response
     * stream as text/html. URL and I/O exceptions propagate to the caller.
     */
    fun openPostConnectionResponse(endPointUrl: String): WebResourceResponse? {

        if (responseOk) return null

        val url = URL(endPointUrl)
        val connection = openPostConnection(url)

        if (connection != null) {
            storeResponseCookies(connection, url)
            syncCookies(url)

            val mimeType = "text/html"
            val encoding = connection.contentEncoding
            // The stream is left open for the WebResourceResponse consumer to read, so the
            // connection is not disconnected here.
            val inputStream = connection.inputStream
            return WebResourceResponse(mimeType, encoding, inputStream)
        } else {
            return null;
        }
    }

    /**
     * Runs chatbot.js only for type CHATBOT with a live activity and when enableChatbotInApp
     * parses as true.
     */
    fun injectChatbotScript(type: String) {
        val cdo = activityRef.get()
        val isChatbotType = type == "CHATBOT"

        // parseBoolean accepts only "true" ignoring case, a different test from isAffirmative used
        // for the cookie consent flag.
        if (cdo != null && isChatbotType && java.lang.Boolean.parseBoolean(
                RemoteConfig.getString("enableChatbotInApp")
            )
        ) {
            val chatBotJavascript = readAssetJson(cdo, "chatbot.js")

            cdo.evaluateScript(chatBotJavascript)
        }
    }

    fun handleWebData(data: String) {
        WebDataProcessor.instance.process(data)
    }

    /**
     * Dispatches the JSON string and flag unchanged as a JsonDataEvent.
     */
    fun postJsonData(jsonString: String, flag: Boolean) {
        EventBus.getDispatcher().dispatch(JsonDataEvent(jsonString, flag))
    }

    /**
     * Dispatches PROFILE_REFRESH, naming WebViewActivity as the sender. Only on a CONF page does
     * the bundle carry FORCE_REFRESH_PROFILE=true; otherwise the bundle is null.
     */
    fun refreshProfile() {
        val dispatcher = EventBus.getDispatcher()
        val name = WebViewActivity::class.java.simpleName
        var bundle: Bundle? = null
        val isConfirmation = statusCode == "CONF"
        if (isConfirmation) {
            bundle = bundleOf("FORCE_REFRESH_PROFILE" to true)
        }
        val event = NavigationData(
            name,
            "PROFILE_REFRESH",
            activityRef as WeakReference<AppCompatActivity>,
            bundle
        )
        dispatcher.dispatch(event)
    }

    /**
     * Returns early without a live activity or when calendar access is turned off in preferences.
     * Without permission it shows a dialog carrying the trip data. With permission it stores the
     * trip data first and then ensures the calendar account. The permission check uses the context
     * parameter, while the dialog and account use the activity.
     */
    fun addToCalendar(tripData: String, context: Context) {

        val cdo = activityRef.get() ?: return

        val prefs = AppPreferences.prefs()

        // A missing preference counts as allowed, so calendar entries are attempted until the user
        // turns access off.
        val allowAccess = prefs.getBoolean(
            "allow_access_calendar",
            true
        )

        if (!allowAccess) {
            return
        }

        val hasPermission = PermissionHelper.hasCalendarAccess(context)

        if (!hasPermission) {
            TripCalendar.showPermissionDialog(tripData, context, cdo)
        } else {
            TripCalendar.storeTripData(tripData)
            TripCalendar.ensureAccount(cdo)
        }
    }

    fun getDefaultValue(): String {
        return ""
    }

    /**
     * Returns the ERROR_MESSAGE value, or "" when the key is absent or the data is not a JSON
     * object, in which case the error is logged. A present but empty message also gives "" and so
     * counts as success.
     */
    private fun parseErrorMessage(data: String): String {
        return try {
            val json = JSONObject(data)
            val key = "ERROR_MESSAGE"
            if (json.has(key)) {
                json.getString(key)
            } else {
                ""
            }
        } catch (e: Exception) {
            Logger2.error(e.toString())
            ""
        }
    }

    /**
     * Picks which upper-cased config value names the trip type from the current feature: trip
     * details uses getTripType, search uses bookingType, self reaccommodation uses
     * tripRefreshFlow, and anything else or a missing activity gives "". For example, the search
     * feature with bookingType "refx" yields "REFX". All three values are read on every call.
     */
    private fun getTripTypeForActivity(): String {
        val typeValue = RemoteConfig.getString("bookingType")
        val refx = typeValue.uppercase(Locale.getDefault())

        val tripTypeValue = RemoteConfig.getString("getTripType")
        val getTripType = tripTypeValue.uppercase(Locale.getDefault())

        val flowValue = RemoteConfig.getString("tripRefreshFlow")
        val tripRefreshFlow = flowValue.uppercase(Locale.getDefault())

        val currentFeature = activityRef.get()?.getCurrentFeature()

        return when (currentFeature) {
            FeatureType.TRIP_DETAILS.getCode() ->
                getTripType

            FeatureType.SEARCH.getCode() ->
                refx

            FeatureType.SELF_REACCOMODATION.getCode() ->
                tripRefreshFlow

            else ->
                ""
        }
    }

    /**
     * Returns the reference code, the trip array and whether page trip data was used.
     * {"pageTripData":{"id":"ab1",...}} gives ("AB1", [that object with recLoc "ab1"], true).
     * {"xy9":[...]} gives ("XY9", that array, false). If the page branch is chosen but
     * pageTripData or its id is missing or empty, the result is ("", [], false), which
     * saveTripData ignores.
     */
    private fun parseTripData(data: String, jsonArrayFormat: String): Triple<String, JSONArray, Boolean> {
        return try {
            val json = JSONObject(data)
            val isArrayFormat = TripListStore.INSTANCE.isTripArrayFormat(data)
            val isRefx = jsonArrayFormat == "REFX"
            val isDc = jsonArrayFormat == "DC"
            val hasPageTripData = json.has("pageTripData")

            // && binds tighter than ||, so this reads (isArrayFormat && isRefx) || isDc ||
            // hasPageTripData.
            val shouldProcessPageTripData = isArrayFormat && isRefx || isDc || hasPageTripData

            if (shouldProcessPageTripData) {
                if (json.has("pageTripData")) {
                    val pageTripDataKey = "pageTripData"
                    val pageTripData = json.getJSONObject(pageTripDataKey)

                    val hasId = pageTripData.has("id")
                    if (hasId) {
                        val id = pageTripData.getString("id")
                        if (id.isNotEmpty()) {
                            val idKey = "id"
                            val idValue = pageTripData.getString(idKey)

                            val recLocKey = "recLoc"
                            // recLoc is written into the parsed object itself, copying id, so the
                            // stored trip carries both keys.
                            pageTripData.put(recLocKey, idValue)

                            val arrayList = JSONArray()
                            arrayList.put(0, pageTripData)

                            val refCode = idValue.uppercase(Locale.getDefault())
                            return Triple(refCode, arrayList, true)
                        }
                    }
                }
            } else {
                val names = json.names()
                if (names != null) {
                    if (names.length() > 0) {
                        // Uses the first name that names() returns as the PNR, and its value must
                        // be an array or getJSONArray throws into the catch.
                        val pnr = names.getString(0)
                        val refCode = pnr.uppercase(Locale.getDefault())
                        val tripListArray = json.getJSONArray(pnr)
                        return Triple(refCode, tripListArray, false)
                    }
                }
            }

            // Also reached when the object has no keys.
            Triple("", JSONArray(), false)
        } catch (e: Exception) {
            Logger2.error(e.toString())
            Triple("", JSONArray(), false)
        }
    }

    /**
     * Acts only in the trip-details feature. It sets flowStatus by whether tripArray is set,
     * reports it with inputMode and the stored FLOW_SOURCE, then clears FLOW_SOURCE to "" so a
     * later report does not reuse that source.
     */
    private fun finishTripFlow() {
        val cdo = activityRef.get()
        val tripDetailsKey = FeatureType.TRIP_DETAILS.getCode()
        val currentFeature = cdo?.getCurrentFeature()

        val isTripDetailsFlow = currentFeature == tripDetailsKey
        if (isTripDetailsFlow) {
            val hasTrips = tripArray != null

            flowStatus = if (hasTrips) {
                "Success"
            } else {
                "Failure"
            }

            val systemServiceKey = Context.CONNECTIVITY_SERVICE
            val manager = context.getSystemService(systemServiceKey) as ConnectivityManager

            val currentInput = inputMode
            val flowSource = "FLOW_SOURCE"
            val sharedPreferences = AppPreferences.prefs()
            val source = sharedPreferences.getString(flowSource, "")

            // A missing FLOW_SOURCE is reported as an empty string.
            sendTripStatus(manager, currentInput, source ?: "", flowStatus)

            val prefs = AppPreferences.prefs()

            val editor = prefs.edit()
            editor.putString(flowSource, "")
            editor.apply()
        }
    }

    private fun sendTripList(
        connectivityManager: ConnectivityManager,
        source: String = "Cash",
        tripObj: SearchData? = null,
        tripArray: JSONArray? = null
    ) {
    }

    private fun sendTripStatus(
        connectivityManager: ConnectivityManager,
        mode: String,
        source: String,
        status: String
    ) {
    }
}
