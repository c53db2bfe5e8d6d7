/*
 * Fetches a member's voucher list and reports the raw reply through a callback of success flag and
 * body. fetch stores the callback, picks a URL and optional id/pin body, then asks the OAuth token
 * manager for auth headers; VouchersTokenCallback uses them to send the request with this object
 * as the facade's callback. Replies are handled only when their tag equals vouchersTag and are
 * classified by the JSON "status" field against successStatus and failureStatus. With OAuth2
 * enabled the URL comes from a remote-config value; otherwise it is assembled from the configured
 * scheme, host, environment and site code.
 */
package app.claim;

import airline.auth.OAuthTokenManager;

import android.content.Context;
import android.net.Uri;

import strings.RemoteConfig;
import app.errors.ApiError;
import logging.Logger;
import app.network2.RequestCallback;
import app.network2.RequestFacade.RequestProperty;
import app.session2.SessionInfo;
import app.toast.ToastUtils;
import app.toast.ToastUtils.ToastMaker;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import views.RequestView;

public final class VouchersRequestHandler implements RequestCallback, RequestView {

    /**
     * Package-private so VouchersTokenCallback can check connectivity with it; also used for
     * toasts.
     */
    final Context context;


    /**
     * Compared with the reply's "status" field to mark success.
     */
    private final String successStatus;


    /**
     * A reply with this status shows the server's processMessage to the user.
     */
    private final String failureStatus;


    /**
     * Set at the start of fetch, before any asynchronous step; each response path throws if it is
     * still unset.
     */
    private Function2<? super Boolean, ? super String, Unit> vouchersCallback;
    /**
     * Sent as the request tag by VouchersTokenCallback and matched by both response methods;
     * replies with any other tag are ignored.
     */
    final String vouchersTag;

    /**
     * constructor accepting a context
     *
     * @param localContext
     */
    public VouchersRequestHandler(Context localContext) {
        Intrinsics.checkNotNullParameter(localContext, "localContext");
        vouchersTag = "VOUCHERS_SERVICE_TAG";
        successStatus = "OK";
        failureStatus = "NOK";
        context = localContext;
    }


    /**
     * Appends "LANGUAGE=" plus the session user agent directly to the configured value; no "?" or
     * "&" is inserted, so any separator must come from the config value.
     */
    private final String buildOauthUrl() {
        String oauthUrl;
        StringBuilder sb = new StringBuilder();
        String configValue = RemoteConfig.INSTANCE.getConfigValue("loyaltyOauth2Voucher");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("LANGUAGE=");
        sb2.append(SessionInfo.getUserAgent());
        sb.append(configValue + sb2.toString());
        oauthUrl = sb.toString();
        Intrinsics.checkNotNullExpressionValue(oauthUrl, "baseUrl.toString()");
        return oauthUrl;
    }

    private final String buildVoucherListUrl() {
        String appendSite;
        StringBuilder sb = new StringBuilder();
        String host = RemoteConfig.INSTANCE.getHost("host");
        String scheme = AppConfig.INSTANCE.getProtocol();
        AppConfig requestManager = AppConfig.INSTANCE;
        String env = requestManager.getValue(context, "ENV");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Only a message text for the null check below.
        String str = "this as java.lang.String).toUpperCase(locale)";
        String upperCase = env.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        // every environment other than production is queried as UAT
        if (!Intrinsics.areEqual(upperCase, "PROD")) {
            appendSite = "UAT";
        } else {
            appendSite = "";
        }
        String siteCode = requestManager.getValue(context, "SITE_CODE");
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
        // The site code is sent upper-cased using the default locale.
        String upperCase2 = siteCode.toUpperCase(locale2);
        Intrinsics.checkNotNullExpressionValue(upperCase2, str);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("/merciClientWS/");
        // No slash is added between the configured path and "voucherListByMember".
        sb2.append(RemoteConfig.INSTANCE.getConfigValue("almsRequestPath"));
        sb2.append("voucherListByMember");
        sb.append(scheme + "://" + host + sb2.toString());
        String builderAction = sb.toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder().apply(builderAction).toString()");
        // Uri.Builder encodes each query value as it appends it.
        Uri.Builder buildUpon = Uri.parse(builderAction).buildUpon();
        Uri.Builder appendQueryParameter = buildUpon.appendQueryParameter("SITE", upperCase2);
        // These two strings are only messages for the null checks on the built URI.
        String str2 = "{\n            builder.ap…ld().toString()\n        }";
        String str3 = "{\n            builder.build().toString()\n        }";
        Uri.Builder appendQueryParameter2 = appendQueryParameter.appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent());
        // appendSite is non-empty only outside production, so ENV appears only there.
        if (appendSite.length() > 0) {
            String uri = appendQueryParameter2.appendQueryParameter("ENV", appendSite).build().toString();
            Intrinsics.checkNotNullExpressionValue(uri, str2);
            return uri;
        }
        String uri2 = appendQueryParameter2.build().toString();
        Intrinsics.checkNotNullExpressionValue(uri2, str3);
        return uri2;
    }

    private final Pair<String, Map<String, String>> buildRequestParams(String loyaltyNumber, String pinCode) {
        // The voucher list URL is always built first, even when OAuth2 then replaces it.
        String url = buildVoucherListUrl();
        if (OAuthTokenManager.INSTANCE.isOauth2Enabled()) {
            url = buildOauthUrl();
        }
        Map params = new LinkedHashMap();
        // Credentials go into the body only when both are non-empty and profileType is not OAUTH2,
        // compared case-insensitively; otherwise the body is an empty map.
        if (loyaltyNumber.length() > 0 && pinCode.length() > 0 && !StringsKt.equals(RemoteConfig.INSTANCE.getConfigValue("profileType"), "OAUTH2", true)) {
            params.put("id", loyaltyNumber);
            params.put("pin", pinCode);
        }
        return new Pair<>(url, params);
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        // An empty body is a failure; a non-empty body with a foreign tag gets no callback at all.
        if (data.length() > 0) {
            if (Intrinsics.areEqual(reqTag, vouchersTag)) {
                try {
                    // Any parse or field error falls to the catch, which shows the generic error
                    // toast and reports false.
                    JSONObject json = AppDataKt.toJSON(data, null, 1, null);
                    // Only an exact "OK" status passes the raw body to the caller.
                    if (json.has("status") && Intrinsics.areEqual(json.getString("status"), successStatus)) {
                        Function2<? super Boolean, ? super String, Unit> callback = vouchersCallback;
                        if (callback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vouchersCallback");
                            callback = null;
                        }
                        callback.invoke(Boolean.valueOf(true), data);
                    } else if (json.has("status") && Intrinsics.areEqual(json.getString("status"), failureStatus)) {
                        // The server's processMessage is shown as the toast text before reporting
                        // false.
                        String processMessage = json.optString("processMessage");
                        ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, processMessage == null ? "" : processMessage, 0, 0, 0, 0, 60, null);
                        Function2<? super Boolean, ? super String, Unit> callback = vouchersCallback;
                        if (callback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vouchersCallback");
                            callback = null;
                        }
                        callback.invoke(Boolean.valueOf(false), "");
                    } else {
                        // A missing or unknown status reports false without any message.
                        Function2<? super Boolean, ? super String, Unit> callback = vouchersCallback;
                        if (callback == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("vouchersCallback");
                            callback = null;
                        }
                        callback.invoke(Boolean.valueOf(false), "");
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.INSTANCE.getString("tx_msg_unknown_api_error"), 0, 0, 0, 0, 60, null);
                    Function2<? super Boolean, ? super String, Unit> callback = vouchersCallback;
                    if (callback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vouchersCallback");
                        callback = null;
                    }
                    callback.invoke(Boolean.valueOf(false), "");
                }
            }
        } else {
            Function2<? super Boolean, ? super String, Unit> callback = vouchersCallback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vouchersCallback");
                callback = null;
            }
            callback.invoke(Boolean.valueOf(false), "");
        }

    }

    @Override
    public void fetch(String userName, String password, Function2<? super Boolean, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        vouchersCallback = callBack;
        Pair buildRequestParams = buildRequestParams(userName, password);
        String url = (String) buildRequestParams.component1();
        Map<String, String> params =  (Map<String, String>) buildRequestParams.component2();
        // Auth headers arrive asynchronously; the token callback gets both this handler, for the
        // response, and callBack, for the offline failure.
        OAuthTokenManager.INSTANCE.requestAuthHeaders(context, new VouchersTokenCallback(url, params, this, callBack));
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        // Only voucher replies are handled: the error is logged, the generic error text is shown,
        // and the caller gets false.
        if (Intrinsics.areEqual(reqTag, vouchersTag)) {
            Logger.log("%s%s", reqTag + " - ", error.toString());
            ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.INSTANCE.getString("tx_msg_unknown_api_error"), 0, 0, 0, 0, 60, null);
            Function2<? super Boolean, ? super String, Unit> callback = vouchersCallback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vouchersCallback");
                callback = null;
            }
            callback.invoke(Boolean.valueOf(false), "");
        }

    }
}
