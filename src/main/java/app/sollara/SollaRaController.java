/*
 * Drives a flight search from app data into a booking web view and relays the outcome through
 * callbacks. search stores the error callback and loads the search config: from the cached
 * "DB_GET_SEARCH_DX" entry when its version matches, or else through a "DX_SEARCH_CONFIG_REQ"
 * request whose reply is saved. The config then reaches startSearchRequest, which builds
 * AvailabilityData and opens a REFX or DX web view. As a network callback, the controller turns
 * replies tagged market_management_req into a "Book Flight" LinkData dispatch. As a store
 * subscriber, it hands a BookingResult with a link URL once to the pending availability callback;
 * register must be called for those updates to arrive.
 */
package app.sollara;

import org.rekotlin.Store;
import org.rekotlin.StoreSubscriber;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.availability.AvailabilityData;
import app.booking.BookingResult;
import app.booking.model.SearchData;
import strings.RemoteConfig;
import app.errors.ApiError;
import app.events4.LinkData;
import app.appstate.AppEvent;
import logging.Logger2;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import preferences.AppPreferences;
import app.session2.SessionInfo;
import app.text.StringUtilsKt;
import app.webview3.WebViewData;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.availability.AvailabilityParams;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.DeviceInfoProvider;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.RequestHelper;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchConfig;
import com.dalrotia.mdp.reduxAppStore.appcommon.search.SearchUtilsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class SollaRaController implements StoreSubscriber<BookingResult>, RequestCallback {
    private final Store<AppEvent> appStore;
    private final Context context;
    /**
     * Set per search by startSearchRequest, and read by the web view callbacks and by newState.
     * newState clears it after one delivery, and a later search replaces any callback still
     * pending.
     */
    private Function1<? super WebViewData, Unit> availabilityCallback;
    /**
     * Starts from the enableCompanionFlow remote setting but is overwritten from each search's
     * data before AvailabilityData is built.
     */
    private boolean companionFlowEnabled;
    private final String defaultCabinClass;
    private final String defaultCff;
    private final String dateRangeCheckboxValue;
    private final String environment;
    private final String externalId;
    /**
     * May stay null, because search does not check errCb; onRequestResponse then only logs the
     * error.
     */
    private Function1<? super String, Unit> errorCallback;
    private final String host;
    private final String hashKey;
    private final String bookingVersion;
    private final String brand;
    private final String protocol;
    private final String siteLanguage;
    /**
     * Not final because startSearchRequest may replace siteName and siteCode with the award site
     * pair, and the replacement lasts for later searches on this instance.
     */
    private String siteName;
    private String siteCode;
    /**
     * Overwritten by each loadSearchConfig call, so when searches overlap, a network config reply
     * goes to the most recent caller's callback.
     */
    public Function1<? super JSONObject, Unit> onCheckCompleted;
    private final String siteOfficeId;
    private final boolean showCabinClass;
    private final boolean strictFlowEnabled;

    /**
     * Reads remote config, environment values and session details once, so later changes to the
     * session language, user agent or token are not seen by this instance.
     */
    public SollaRaController(Store<AppEvent> appStore2, Context context2) {
        Intrinsics.checkNotNullParameter(appStore2, "appStore");
        Intrinsics.checkNotNullParameter(context2, "context");
        this.appStore = appStore2;
        this.context = context2;
        this.host = RemoteConfig.INSTANCE.getValue("host");
        this.siteName = RequestHelper.INSTANCE.getEnvValue(context2, "DX_SITE_NAME");
        this.protocol = RemoteConfig.INSTANCE.getValue("protocol");
        this.siteLanguage = SessionInfo.getLanguage();
        this.siteCode = RequestHelper.INSTANCE.getEnvValue(context2, "DX_SITE_CODE");
        this.environment = SessionInfo.getUserAgent();
        String str = (String) RequestHelper.INSTANCE.loadConfigMap(context2).get("EXTERNAL_ID");
        // A missing EXTERNAL_ID becomes an empty string rather than null.
        this.externalId = str == null ? "" : str;
        this.siteOfficeId = RemoteConfig.INSTANCE.getString("siteOfficeId");
        this.brand = SessionInfo.getSessionToken();
        this.dateRangeCheckboxValue = RemoteConfig.INSTANCE.getString("dateRangeChkboxValue");
        this.showCabinClass = StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getString("showCabinClass"));
        this.defaultCff = RemoteConfig.INSTANCE.getString("defaultCFF");
        this.defaultCabinClass = RemoteConfig.INSTANCE.getString("defaultCabinClass");
        this.bookingVersion = "1";
        this.hashKey = "YOUR_HASH_KEY";
        this.companionFlowEnabled = StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getString("enableCompanionFlow"));
        this.strictFlowEnabled = StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getString("strictFlowEnabled"));
    }

    /**
     * The three Ref holders are created fresh on each call and shared only with this call's
     * SearchConfigCallback, which fills in the cached body and the two versions it compares.
     */
    private final void loadSearchConfig(Function1<? super JSONObject, Unit> onComplete) {
        Ref.IntRef versionRef = new Ref.IntRef();
        versionRef.element = -1;
        Ref.IntRef savedVersion = new Ref.IntRef();
        savedVersion.element = -1;
        Ref.ObjectRef<JSONObject> configBody = new Ref.ObjectRef<>();
        configBody.element = new JSONObject();
        // Stored before the fetch because the network path finishes in onRequestSuccess, which
        // reaches onComplete only through getOnCheckCompleted.
        setOnCheckCompleted(onComplete);
        EntryStore.instance.fetchEntry("DB_GET_SEARCH_DX", new SearchConfigCallback(configBody, savedVersion, this, versionRef, onComplete));
    }

    /**
     * Reads the "params" object of a market management reply into request parameters. With a
     * "search" object, it builds the REFX set: the search JSON, an optional portalFacts, fixed
     * embedding keys and device info. Otherwise it copies the params as strings and adds the DX
     * flags and common parameters. A reply with no "params" gives an empty map, which
     * sendFlightMessage turns into an empty query string.
     */
    private final HashMap<String, String> buildParams(JSONObject object) throws JSONException {
        HashMap<String, String> params;
        if (!object.has("params")) {
            return new HashMap<>();
        }
        JSONObject paramObject = object.getJSONObject("params");
        if (paramObject.has("search")) {
            String searchJson = paramObject.getJSONObject("search").toString();
            Intrinsics.checkNotNullExpressionValue(searchJson, "paramObject.getJSONObject(\"search\").toString()");
            params = new HashMap<>();
            String facts = "";
            if (paramObject.has("portalFacts")) {
                facts = paramObject.getJSONArray("portalFacts").toString();
            }
            Intrinsics.checkNotNullExpressionValue(facts, "if (paramObject.has(\"por\u2026acts\").toString() else \"\"");
            params.put("search", searchJson);
            // An absent portalFacts leaves facts as "", so the key is omitted; an empty array
            // still becomes "[]" and is sent.
            if (!Intrinsics.areEqual(facts, "")) {
                params.put("portalFacts", facts);
            }
            params.put("postMessagesAPIVersion", "2.0");
            params.put("embedded", "true");
            params.put("deviceAppInfo", DeviceInfoProvider.getDeviceAppInfo());
        } else {
            Intrinsics.checkNotNullExpressionValue(paramObject, "paramObject");
            params = AppDataKt.parseStringMap(paramObject);
            params.put("SO_SITE_ENABLE_ERR_REDIRECT", "FALSE");
            params.put("MRCVA", RequestFacade.Companion.getVersion());
            RequestHelper.INSTANCE.addCommonParams(params);
        }
        return params;
    }

    /**
     * A missing url, or one stored as the text "null", falls back to the default URL built from
     * the user agent and request version. Every case-sensitive "plnext" in the result is then
     * replaced, so ".../plnext/x" gets the configured value in its place.
     */
    private final String resolveUrl(JSONObject object) throws JSONException {
        String url;
        if (!object.has("url") || object.getString("url") == null || Intrinsics.areEqual(object.getString("url"), "null")) {
            url = RequestHelper.INSTANCE.buildDefaultUrl(this.context, SessionInfo.getUserAgent(), RequestFacade.Companion.getVersion()).toString();
        } else {
            url = object.getString("url");
        }
        Intrinsics.checkNotNullExpressionValue(url, "url");
        return StringsKt.replace(url, "plnext", RequestHelper.INSTANCE.getPlnextValue(), false);
    }

    private final void startSearchRequest(SearchData searchData, JSONObject availUrl, Function1<? super WebViewData, Unit> onAvailabilityReady) throws JSONException {
        this.availabilityCallback = onAvailabilityReady;
        this.companionFlowEnabled = SearchUtilsKt.isCompanionFlowEnabled(searchData);
        // Paying with miles or having pax info enabled switches to the award site. A setting
        // "NAME-CODE" sets siteName to NAME and siteCode to CODE, extra parts are ignored, and a
        // value with no "-" leaves both unchanged.
        if (searchData.isPayWithMilesChecked() || SearchConfig.INSTANCE.getPaxInfoEnabled()) {
            List<String> siteInfo = StringsKt.split(RemoteConfig.INSTANCE.getString("siteMCAwrdSite"), new String[]{"-"}, false, 0);
            if (!siteInfo.isEmpty() && siteInfo.size() >= 2) {
                this.siteName = siteInfo.get(0);
                this.siteCode = siteInfo.get(1);
            }
        }
        // The preferred currency is passed only when the user checked the currency preference;
        // otherwise an empty code is sent.
        String currencyCode = searchData.isCurrencyPrefChecked() ? searchData.getPreferredCurrency() : "";
        // Mixes this search's data with the site values held by the controller, so siteName and
        // siteCode here already reflect any award site switch made above.
        AvailabilityData availabilityData = new AvailabilityData(searchData.getTripData().getTabViewObject().getCode(), searchData.getAirportData().getDepartureCode(), searchData.getAirportData().getArrivalCode(), searchData.getCalendarData().getDepartureTime(), searchData.getCalendarData().getArrivalTime(), searchData.getPaxData(), searchData.getPaymentMethodData(), searchData.getCabinData().getSelectedCabin().getCode(), this.host, this.siteName, this.protocol, this.siteLanguage, this.siteCode, this.environment, this.externalId, this.siteOfficeId, this.brand, searchData.getFlexibleDateData().isFlexibleDatesEnabled(), this.dateRangeCheckboxValue, this.showCabinClass, this.defaultCff, this.defaultCabinClass, this.companionFlowEnabled, this.strictFlowEnabled, this.bookingVersion, this.hashKey, searchData.getPromoCode(), searchData.getCorporateCode(), searchData.isPayWithMilesChecked(), searchData.getMultiCityList(), (String) searchData.getCalendarData().getStart().getSecond(), currencyCode, searchData.getStopoverData(), searchData.getBannerName(), SearchConfig.INSTANCE.getSelectedCabinClass());
        sendSearch(availabilityData, availUrl);
    }

    /**
     * Dispatches a LinkData carrying the REFX or DX tag, the URL from resolveUrl and the params as
     * a query string; nothing is returned to the caller.
     */
    private final void sendFlightMessage(HashMap<String, String> modifiedParams, JSONObject searchData, boolean isRefX) throws JSONException {
        String params;
        if (modifiedParams.isEmpty()) {
            params = "";
        } else {
            params = AppDataKt.toQueryString(modifiedParams);
        }
        this.appStore.dispatch(new LinkData("Book Flight", isRefX ? "REFX" : "DX", resolveUrl(searchData), params));
    }

    private final void sendSearch(AvailabilityData params, JSONObject availUrl) throws JSONException {
        boolean modificationFlow;
        String bookingType = RemoteConfig.INSTANCE.getString("bookingType");
        // The modification flow needs debug enabled together with pax info or companion mode; with
        // debug off, it is always false.
        if (!SessionInfo.isDebugEnabled() || (!SearchConfig.INSTANCE.getPaxInfoEnabled() && !SearchConfig.INSTANCE.getCompanionEnabled())) {
            modificationFlow = false;
        } else {
            modificationFlow = true;
        }
        boolean modificationEnabled = modificationFlow;
        // REFX needs all three conditions: booking type "REFX", a language not excluded from REFX,
        // and no modification flow. Anything else falls back to DX.
        if (Intrinsics.areEqual(bookingType, "REFX") && !AvailabilityParams.isRefxExcludedMarket(SessionInfo.getLanguage()) && !modificationEnabled) {
            // The REFX path sends the JSON built by RefXSearchPayload instead of availUrl. The DX
            // path passes that config along with the two multi-city pricing switches.
            AvailabilityParams.loadWebView("", "REFX", params, new JSONObject(RefXSearchPayload.toSearchJson(params)), false, false, new RefXAvailabilityCallback());
        } else {
            AvailabilityParams.loadWebView("", "DX", params, availUrl, StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getString("MulticityFlexiPricerComplex")), StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getString("MulticityFlexPricerAvailability")), new DxAvailabilityCallback());
        }
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        boolean withSearch;
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        String reqTag2 = reqTag;
        // JSONObject reads throw the checked JSONException; a malformed reply fails as it would in Kotlin.
        try {
        if (Intrinsics.areEqual(reqTag2, "market_management_req")) {
            // An empty market management body is only logged; the error callback is not invoked.
            if (data.length() > 0) {
                JSONObject availUrl = new JSONObject(data);
                HashMap<String, String> params = buildParams(availUrl);
                // params holds "search" when buildParams took its REFX branch, so the shape of the
                // reply decides between REFX and DX here.
                boolean isRefX = params.containsKey("search");
                Context context2 = this.context;
                PackageManager packageManager = context2.getPackageManager();
                try {
                    ApplicationInfo appinfo = packageManager.getApplicationInfo(context2.getPackageName(), 0);
                    Intrinsics.checkNotNullExpressionValue(appinfo, "packageManager.getApplic\u2026Info(this.packageName, 0)");
                    // flag 2 marks a debuggable build
                    if ((appinfo.flags & 2) != 0) {
                        // On a debuggable build, a DX reply that has its own url gets it replaced
                        // by the market URL built from host, site name and protocol. REFX replies
                        // keep theirs, and non-debuggable builds keep any url.
                        if (availUrl.has("url")) {
                            if (isRefX) {
                                withSearch = true;
                            } else {
                                withSearch = false;
                            }
                            if (!withSearch) {
                                availUrl.put("url", RequestHelper.INSTANCE.buildMarketUrl(this.host, this.siteName, this.protocol));
                            }
                        }
                    } else {
                        Logger2.warn("App is not running in Debug Mode");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger2.error(e.getLocalizedMessage());
                }
                // availUrl reaches the ready callback after the URL change above, and resolveUrl
                // reads its url only when that callback runs.
                AvailabilityParams.addProfileFields(params, isRefX, new OnSearchMarketManagementReady(params, availUrl, isRefX));
            } else {
                Logger2.error("Market Management is returning Empty data");
            }
        } else if (Intrinsics.areEqual(reqTag2, "DX_SEARCH_CONFIG_REQ")) {
            // The config reply is stamped with the SEARCH version from dxJsonVersion, saved as the
            // cache entry that loadSearchConfig reads next time, then handed to the stored
            // onCheckCompleted. Unlike the expected version in SearchConfigCallback, this stamp is
            // read on every build type.
            JSONObject dataObject = new JSONObject(data);
            dataObject.put("version", RefXSearchPayload.findIntParam(RemoteConfig.INSTANCE.getString("dxJsonVersion"), "SEARCH"));
            EntryStore.Accessor storeCompanion = EntryStore.instance;
            String configJson = dataObject.toString();
            Intrinsics.checkNotNullExpressionValue(configJson, "dataObject.toString()");
            EntryStore.Accessor.saveEntry$default(storeCompanion, "DB_GET_SEARCH_DX", configJson, null, 4, null);
            getOnCheckCompleted().invoke(dataObject);
        }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when no loadSearchConfig call has set the
     * callback yet, so a config reply arriving before that fails here; the trailing return is
     * never reached.
     */
    public final Function1<JSONObject, Unit> getOnCheckCompleted() {
        Function1<? super JSONObject, Unit> function1 = this.onCheckCompleted;
        if (function1 != null) {
            return (Function1<JSONObject, Unit>) function1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onCheckCompleted");
        return null;
    }

    /**
     * Any failed request, whether config or market management, is logged and reported as text to
     * the error callback if one was given; the pending availability callback is left in place.
     */
    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        Logger2.error(error.toString());
        Function1<? super String, Unit> function1 = this.errorCallback;
        if (function1 != null) {
            function1.invoke(error.toString());
        }
    }

    /**
     * errCb is stored before loading so that a failing config request can reach it;
     * launchAvailability is stored only once the config arrives and startSearchRequest runs.
     */
    public final void search(SearchData searchData, Function1<? super WebViewData, Unit> launchAvailability, Function1<? super String, Unit> errorCb) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        Intrinsics.checkNotNullParameter(launchAvailability, "launchAvailability");
        this.errorCallback = errorCb;
        loadSearchConfig(new SearchRequestCallback(searchData, launchAvailability));
    }

    /**
     * Delivers at most one link per search. A state with a non-empty link URL invokes the pending
     * callback and clears it, so later states with URLs do nothing until startSearchRequest sets a
     * new one. A null state or an empty URL is ignored and keeps the callback.
     */
    @Override
    public void newState(BookingResult data) {
        if (data != null && data.getLinkData().getUrl().length() > 0) {
            Function1<? super WebViewData, Unit> function1 = this.availabilityCallback;
            if (function1 != null) {
                function1.invoke(data.getLinkData());
            }
            this.availabilityCallback = null;
        }
    }

    public final void register() {
        // Subscribing through SearchSubscriptionMapper makes newState receive only the
        // BookingResult part of each state.
        this.appStore.subscribe(this, SearchSubscriptionMapper.INSTANCE);
    }

    public final void unregister() {
        this.appStore.unsubscribe(this);
    }

    public final void setOnCheckCompleted(Function1<? super JSONObject, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.onCheckCompleted = function1;
    }

    /** Hands the REFX availability result to the pending availability callback. */
    private final class RefXAvailabilityCallback extends Lambda<Unit> implements Function1<WebViewData, Unit> {
        RefXAvailabilityCallback() {
            super(1);
        }

        @Override
        public Unit invoke(WebViewData it) {
            // Unlike newState, this forwards without clearing availabilityCallback, so the same
            // callback can later receive a store link as well.
            Intrinsics.checkNotNullParameter(it, "it");
            Function1<? super WebViewData, Unit> function1 = availabilityCallback;
            if (function1 != null) {
                function1.invoke(it);
            }
            return Unit.INSTANCE;
        }
    }

    /** Hands the DX availability result to the pending availability callback. */
    private final class DxAvailabilityCallback extends Lambda<Unit> implements Function1<WebViewData, Unit> {
        DxAvailabilityCallback() {
            super(1);
        }

        @Override
        public Unit invoke(WebViewData it) {
            // Forwards the same way as RefXAvailabilityCallback, also without clearing the pending
            // callback.
            Intrinsics.checkNotNullParameter(it, "it");
            Function1<? super WebViewData, Unit> function1 = availabilityCallback;
            if (function1 != null) {
                function1.invoke(it);
            }
            return Unit.INSTANCE;
        }
    }

    /** Sends the book flight message once market management has answered. */
    private final class OnSearchMarketManagementReady extends Lambda<Unit> implements Function1<HashMap<String, String>, Unit> {
        private final HashMap<String, String> params;
        private final JSONObject availUrl;
        private final boolean isRefX;

        OnSearchMarketManagementReady(HashMap<String, String> params, JSONObject availUrl, boolean isRefX) {
            super(1);
            this.params = params;
            this.availUrl = availUrl;
            this.isRefX = isRefX;
        }

        @Override
        public Unit invoke(HashMap<String, String> it) {
            // The map passed in is not used; the params captured at construction are sent, and a
            // JSONException from resolving the URL is rethrown unchecked.
            Intrinsics.checkNotNullParameter(it, "it");
            try {
                sendFlightMessage(params, availUrl, isRefX);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return Unit.INSTANCE;
        }
    }

    /** Starts the search request once the search config is available. */
    private final class SearchRequestCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
        private final SearchData searchData;
        private final Function1<? super WebViewData, Unit> launchAvailability;

        SearchRequestCallback(SearchData searchData, Function1<? super WebViewData, Unit> launchAvailability) {
            super(1);
            this.searchData = searchData;
            this.launchAvailability = launchAvailability;
        }

        @Override
        public Unit invoke(JSONObject searchJson) {
            // searchJson is the config from the cache or the network; it becomes availUrl, which
            // only the DX path of sendSearch passes on.
            Intrinsics.checkNotNullParameter(searchJson, "searchJson");
            try {
                startSearchRequest(searchData, searchJson, launchAvailability);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Uses the cached search config when its version matches the expected one,
     * otherwise requests the config again.
     */
    private static final class SearchConfigCallback extends Lambda<Unit> implements Function1<String, Unit> {
        private final Ref.ObjectRef<JSONObject> configBody;
        private final Ref.IntRef savedVersion;
        private final SollaRaController controller;
        private final Ref.IntRef requiredVersion;
        private final Function1<? super JSONObject, Unit> onComplete;

        SearchConfigCallback(Ref.ObjectRef<JSONObject> configBody, Ref.IntRef savedVersion, SollaRaController controller, Ref.IntRef requiredVersion, Function1<? super JSONObject, Unit> onComplete) {
            super(1);
            this.configBody = configBody;
            this.savedVersion = savedVersion;
            this.controller = controller;
            this.requiredVersion = requiredVersion;
            this.onComplete = onComplete;
        }

        @Override
        public Unit invoke(String cachedConfig) {
            // A null or empty cache leaves the empty body and a saved version of -1. A cached body
            // that fails to parse is logged and leaves both the same, and a body without "version"
            // gets -1 from optInt.
            if (cachedConfig != null && cachedConfig.length() != 0) {
                try {
                    configBody.element = new JSONObject(cachedConfig);
                    savedVersion.element = configBody.element.optInt("version", -1);
                } catch (JSONException e) {
                    Logger2.error(e.toString());
                }
            }
            Context context = controller.context;
            // requiredVersion starts at -1 and is replaced only on a debuggable build, with the
            // SEARCH value from dxJsonVersion, which is itself -1 when absent.
            Ref.IntRef expectedVersion = requiredVersion;
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic\u2026Info(this.packageName, 0)");
                // flag 2 marks a debuggable build
                if ((applicationInfo.flags & 2) != 0) {
                    expectedVersion.element = RefXSearchPayload.findIntParam(RemoteConfig.INSTANCE.getString("dxJsonVersion"), "SEARCH");
                } else {
                    Logger2.warn("App is not running in Debug Mode");
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.error(e.getLocalizedMessage());
            }
            int version = requiredVersion.element;
            // The cache is used when the expected version is nonzero and equals the saved one:
            // expected 3 with saved 3 uses the cache, saved 2 refetches, and expected 0 always
            // refetches. On a non-debuggable build both default to -1, so a missing or unversioned
            // cache counts as a match and onComplete gets the empty or cached body.
            if (version != 0 && savedVersion.element == version) {
                onComplete.invoke(configBody.element);
            } else {
                SharedPreferences preferences = AppPreferences.INSTANCE.getPreferences();
                String storedSkin = "";
                String string = preferences.getString("PARAM_STATIC_SKIN", "");
                if (string != null) {
                    storedSkin = string;
                }
                // The config URL uses the skin stored in preferences, falling back to the
                // staticSkin remote value when that is empty. The reply returns to the
                // controller's onRequestSuccess under DX_SEARCH_CONFIG_REQ.
                String staticSkin = storedSkin.length() == 0 ? RemoteConfig.INSTANCE.getValue("staticSkin") : storedSkin;
                RequestFacade.Companion.sendRequest(MapsKt.mapOf(new Pair<>(RequestFacade.RequestProperty.TYPE, "JSON"), new Pair<>(RequestFacade.RequestProperty.METHOD, "GET"),
                        new Pair<>(RequestFacade.RequestProperty.URL, RequestHelper.INSTANCE.buildConfigUrl(staticSkin, "search")), new Pair<>(RequestFacade.RequestProperty.REQ_TAG, "DX_SEARCH_CONFIG_REQ")),
                        controller);
            }
            return Unit.INSTANCE;
        }
    }
}
