/*
 * Fetches dynamic home-page card data through one shared instance and hands the raw response
 * string to a callback the caller supplies. loadDynamicHome stores the callback in a static field.
 * It then either posts a JSON request with this object as the RequestCallback, or reports null at
 * once. A request ends in onRequestSuccess, which records when and with which session values the
 * cards were fetched and passes the body on, or in onRequestResponse, which logs the error and
 * passes null. So callers get null both when no refresh was due and when the request failed.
 */
package app.homepage;

import strings.RemoteConfig;
import app.errors.ApiError;
import logging.Logger2;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import preferences.AppPreferences;

import android.content.SharedPreferences;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicCardUtils;

import app.session2.SessionInfo;

import java.util.Date;
import java.util.Map;

import kotlin.Unit;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicHomeRepository implements RequestCallback {

    /**
     * This is the only instance, since the constructor is private. It is also the object
     * registered as each request's callback.
     */
    public static final DynamicHomeRepository instance = new DynamicHomeRepository();
    /**
     * Shared by every call. A second loadDynamicHome before the first response overwrites it, so
     * the pending response is delivered to the newer callback.
     */
    private static Function1<? super String, Unit> pendingCallback = null;

    private DynamicHomeRepository() {}

    // Requests fresh cards only when they are due or the language or country changed; otherwise reports null.
    public final void loadDynamicHome(Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        pendingCallback = callback;
        if (DynamicCardUtils.isHomeCardsRefreshDue() || DynamicCardUtils.hasLanguageChanged() || DynamicCardUtils.hasCountryChanged()) {
            // Posts the session parameters as a JSON body to the URL stored under
            // dynamicHomeDataUrl in remote config. The request is tagged DYNAMIC_HOME_DATA_REQUEST
            // and times out after 30000 ms (30 s), and its outcome comes back through this
            // object's callbacks.
            RequestFacade.Companion.sendRequest(MapsKt.mapOf(TuplesKt.to(RequestFacade.RequestProperty.URL, RemoteConfig.holder.getString("dynamicHomeDataUrl")), TuplesKt.to(RequestFacade.RequestProperty.METHOD, "POST"), TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON"), TuplesKt.to(RequestFacade.RequestProperty.JSON_PARAM, AppDataKt.toJson$default(buildRequestParams(), null, 1, null)), TuplesKt.to(RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED, Boolean.FALSE), TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, "DYNAMIC_HOME_DATA_REQUEST"), TuplesKt.to(RequestFacade.RequestProperty.TIMEOUT_MS, 30000)), this);
        } else {
            Function1<? super String, Unit> listener = pendingCallback;
            if (listener != null) {
                listener.invoke(null);
            }
        }
    }

    private final Map<String, Object> buildRequestParams() {
        // The body names the card sections the server should return, next to the two session
        // values and a fixed company value.
        return MapsKt.mapOf(TuplesKt.to("appCountry", SessionInfo.getLanguage()), TuplesKt.to("appLanguage", SessionInfo.getUserAgent()), TuplesKt.to("company", "1A"), TuplesKt.to("appComponents", CollectionsKt.listOf(new String[]{"promoContent", "customCard", "discoverContent", "adhocContent"})));
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // Runs only on success. It stamps the fetch time in epoch milliseconds and the current
        // session values into the home-page preferences. apply() updates them in memory at once
        // and writes to disk in the background.
        SharedPreferences.Editor editor = AppPreferences.holder.dhpSharedPreferences().edit();
        editor.putLong("HOME_PAGE_CARDS_UPDATE_TIME", new Date().getTime());
        editor.putString("LAST_SAVED_LANGUAGE", SessionInfo.getUserAgent());
        editor.putString("LAST_SAVED_COUNTRY", SessionInfo.getLanguage());
        editor.apply();
        // The response body is passed on unparsed. The callback stays set after delivery.
        Function1<? super String, Unit> listener = pendingCallback;
        if (listener != null) {
            listener.invoke(data);
        }
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        Logger2.log("Dynamic home data failed with error: " + error);
        // Every failure the request layer reports ends here. The callback gets null, exactly as
        // when no refresh was due.
        Function1<? super String, Unit> listener = pendingCallback;
        if (listener != null) {
            listener.invoke(null);
        }
    }
}
