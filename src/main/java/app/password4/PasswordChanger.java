/*
 * Sends a change-password request and reports whether it succeeded through a boolean callback.
 * load stores the callback, raises an OpenEvent, and POSTs JSON to the "changePassword" endpoint;
 * the body carries the stored expirable-link hash and the new password as "pin". The URL is built
 * from remote config and app config. Responses come back through the RequestCallback methods,
 * which run only for the confirm-password tag. A stored "OK" status clears the saved hash and
 * reports true; other outcomes show a toast and report false. load must run before any response
 * arrives, since it sets the callback those handlers invoke.
 */
package app.password4;

import app.eventbus.EventBus;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.confirmpassword.state.RemoteCallLoader;
import app.events4.OpenEvent;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import app.session2.SessionInfo;
import app.toast.ToastUtils;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig;

import app.errors.ApiError;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import logging.Logger2;
import preferences.AppPreferences;
import strings.RemoteConfig;

public final class PasswordChanger implements RemoteCallLoader, RequestCallback {

    private final String confirmPasswordTag;
    /**
     * Only the constructor's context is used for toasts; the context passed to load builds the
     * URL.
     */
    private WeakReference<Context> contextRef;

    private Function1<? super Boolean, Unit> changePasswordCallback;


    public PasswordChanger(Context context) {

        confirmPasswordTag = "CONFIRM_PASSWORD_TAG";
        contextRef = new WeakReference<>(context);
    }

    private String buildUrl(Context appContext, String path) {
        String host = RemoteConfig.holder.getValue("host");
        String scheme = AppConfig.instance.getProtocol();
        AppConfig appConfig = AppConfig.instance;

        String env = appConfig.readConfig(appContext, "ENV");
        Locale locale = Locale.getDefault();
        String upperCase = env.toUpperCase(locale);
        // Any configured environment other than production is sent as UAT
        String envParam = upperCase.length() > 0 && !"PROD".equals(upperCase) ? "UAT" : "";

        // Resulting base: "<scheme>://<host>/merciClientWS/api/mobile/alms/<path>", before query
        // parameters are added.
        String baseUrl = ((scheme + "://" + host) + "/merciClientWS/api/mobile/alms/") + path;

        String siteCode = appConfig.readConfig(appContext, "SITE_CODE");
        Locale locale2 = Locale.getDefault();
        String upperCase2 = siteCode.toUpperCase(locale2);

        Uri.Builder buildUpon = Uri.parse(baseUrl).buildUpon();
        buildUpon.appendQueryParameter("SITE", upperCase2);
        // SITE is upper-cased with the default locale; LANGUAGE takes its value from
        // SessionInfo.getUserAgent().
        buildUpon.appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent());
        if (envParam.length() > 0) {
            String builder = buildUpon.appendQueryParameter("ENV", envParam).build().toString();
            return builder;
        }
        String builder2 = buildUpon.build().toString();
        return builder2;
    }

    private Pair<String, Map<String, String>> buildRequest(Context appContext, String hash, String pin, String expirableLink, String path) {
        String buildUrl = buildUrl(appContext, path);
        // Insertion order is kept, and empty values are left out, so an empty hash or link never
        // reaches the body.
        Map map = new LinkedHashMap();
        if (hash.length() > 0) {
            map.put("hash", hash);
        }
        if (pin.length() > 0) {
            map.put("pin", pin);
        }
        if (expirableLink.length() > 0) {
            map.put("EXPIRABLE_LINK", expirableLink);
        }
        return new Pair(buildUrl, map);
    }

    @Override
    public void load(String password, WeakReference<Context> context, Function1<? super Boolean, Unit> callback) {
        // Stored before anything else so both response handlers can report back.
        this.changePasswordCallback = callback;

        EventBus.getInstance().dispatch(new OpenEvent());

        AppPreferences appPreferences = AppPreferences.instance;
        String string = appPreferences.getPreferences().getString("EXPIRABLE_LINK_HASH", "");
        // A null stored value is treated as an empty hash, which buildRequest then omits.
        if (string == null) {
            string = "";
        }
        String hash = string;
        Context capturedContext = context.get();
        // If the context has been collected, no request is sent and the callback is never invoked.
        if (capturedContext != null) {
            // The password goes in as "pin", and the expirable link is always empty here.
            Pair<String, Map<String, String>> pair = buildRequest(capturedContext, hash, password, "", "changePassword");
            String url = pair.component1();
            Map<String, String> params = pair.component2();
            RequestFacade.Companion sender = RequestFacade.Companion;
            sender.sendRequest(MapsKt.mapOf(new Pair[]{
                            TuplesKt.to(RequestFacade.RequestProperty.URL, url),
                            TuplesKt.to(RequestFacade.RequestProperty.METHOD, "POST"),
                            TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON"),
                            TuplesKt.to(RequestFacade.RequestProperty.JSON_PARAM, new JSONObject(params)),
                            TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, confirmPasswordTag)
                    }),
                    this);
        }
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        if (confirmPasswordTag.equals(reqTag)) {
            Logger2.logMessage("Unable to update password");

            Context tmpContext = contextRef.get();
            if (tmpContext != null) {
                ToastUtils.ToastMaker toastMaker = ToastUtils.maker;
                String message = RemoteConfig.holder.getMessage("tx_msg_unknown_api_error");
                ToastUtils.ToastMaker.makeToastWithDefaults(toastMaker, tmpContext, message, 0, 0, 0, 0, 60, null);
            }
            // Reports failure after the generic error toast; the toast is skipped when the context
            // is gone.
            this.changePasswordCallback.invoke(Boolean.FALSE);
        }
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        try {
            // Parsing happens before the tag check, so unparseable data for any tag ends in the
            // catch path.
            JSONObject jsonData = new JSONObject(data);
            if (confirmPasswordTag.equals(reqTag)) {
                if ("OK".equals(jsonData.get("status"))) {
                    SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
                    // Clearing the hash to an empty string means a later load sends no hash; apply
                    // writes it asynchronously.
                    editor.putString("EXPIRABLE_LINK_HASH", "");
                    editor.apply();

                    changePasswordCallback.invoke(Boolean.TRUE);
                } else {
                    Context tmpContext = contextRef.get();
                    if (tmpContext != null) {
                        ToastUtils.ToastMaker toastMaker = ToastUtils.maker;
                        // getString throws JSONException when "processMessage" is missing, which
                        // leads to the catch path's generic toast.
                        String processMessage = jsonData.getString("processMessage");
                        ToastUtils.ToastMaker.makeToastWithDefaults(toastMaker, tmpContext, processMessage, 0, 0, 0, 0, 60, null);
                    }
                    changePasswordCallback.invoke(Boolean.FALSE);
                }
            }
        } catch (Exception e) {
            Context tmpContext2 = contextRef.get();
            if (tmpContext2 != null) {
                ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, tmpContext2, RemoteConfig.holder.getMessage("tx_msg_unknown_api_error"), 0, 0, 0, 0, 60, null);
            }
            Logger2.logError(e);
            // Reports false for any parse or read failure, after logging.
            changePasswordCallback.invoke(Boolean.FALSE);
        }
    }
}
