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

import jg.J_2;
import jg.x_2;

import kg.N_2;
import kg.r_2;

import xg.l_2;

import yg.t_2;

public final class DynamicHomeRepository implements RequestCallback {

    /**
     * This is the single shared instance. pendingCallback is static, so only the most recent
     * caller is notified.
     */
    public static final DynamicHomeRepository instance = new DynamicHomeRepository();
    private static l_2<? super String, J_2> pendingCallback = null;

    private DynamicHomeRepository() {}

    // Requests fresh cards only when they are due or the language or country changed; otherwise reports null.
    public final void loadDynamicHome(l_2<? super String, J_2> callback) {
        t_2.f(callback, "callback");
        // This is stored before the due check. A newer call replaces the older callback, so a
        // response still in flight goes to the latest caller.
        pendingCallback = callback;
        if (DynamicCardUtils.isHomeCardsRefreshDue() || DynamicCardUtils.hasLanguageChanged() || DynamicCardUtils.hasCountryChanged()) {
            // The timeout is 30000 ms (30 s). The tag identifies this request in the callbacks.
            RequestFacade.Companion.sendRequest(N_2.k(x_2.a(RequestFacade.RequestProperty.URL, RemoteConfig.holder.getString("dynamicHomeDataUrl")), x_2.a(RequestFacade.RequestProperty.METHOD, "POST"), x_2.a(RequestFacade.RequestProperty.TYPE, "JSON"), x_2.a(RequestFacade.RequestProperty.JSON_PARAM, AppDataKt.toJson$default(buildRequestParams(), null, 1, null)), x_2.a(RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED, Boolean.FALSE), x_2.a(RequestFacade.RequestProperty.REQ_TAG, "DYNAMIC_HOME_DATA_REQUEST"), x_2.a(RequestFacade.RequestProperty.TIMEOUT_MS, 30000)), this);
        } else {
            l_2<? super String, J_2> listener = pendingCallback;
            if (listener != null) {
                // Null tells the caller that no fresh data was fetched.
                listener.k(null);
            }
        }
    }

    private final Map<String, Object> buildRequestParams() {
        return N_2.k(x_2.a("appCountry", SessionInfo.getLanguage()), x_2.a("appLanguage", SessionInfo.getUserAgent()), x_2.a("company", "1A"), x_2.a("appComponents", r_2.o(new String[]{"promoContent", "customCard", "discoverContent", "adhocContent"})));
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        t_2.f(reqTag, "reqTag");
        t_2.f(data, "data");
        t_2.f(originalRequest, "originalRequest");
        // Only a successful response updates the saved time, language and country. A failure
        // leaves them unchanged.
        SharedPreferences.Editor editor = AppPreferences.holder.getSharedPreferences().edit();
        editor.putLong("HOME_PAGE_CARDS_UPDATE_TIME", new Date().getTime());
        // The saved values use the same getter pairing as buildRequestParams.
        editor.putString("LAST_SAVED_LANGUAGE", SessionInfo.getUserAgent());
        editor.putString("LAST_SAVED_COUNTRY", SessionInfo.getLanguage());
        editor.apply();
        l_2<? super String, J_2> listener = pendingCallback;
        if (listener != null) {
            listener.k(data);
        }
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        t_2.f(reqTag, "reqTag");
        t_2.f(error, "error");
        t_2.f(originalRequest, "originalRequest");
        Logger2.log("Dynamic home data failed with error: " + error);
        l_2<? super String, J_2> listener = pendingCallback;
        if (listener != null) {
            // A failure also reports null, so callers cannot tell an error from a skipped refresh.
            listener.k(null);
        }
    }
}
