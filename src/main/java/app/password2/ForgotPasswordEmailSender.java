/*
 * Sends a forgot-password POST for an email and reports whether the server accepted it, showing
 * toasts on failure. checkAvailability stores the callback and, if its context is still alive,
 * builds the URL and body through buildRequestParams and buildForgotPasswordUrl, then sends the
 * request with this object as RequestCallback. Responses tagged FORGOT_PASSWORD_TAG come back to
 * onRequestSuccess, which reads the JSON status, or to onRequestResponse for errors. The context
 * held weakly since construction is used only for toasts; once it is gone, failure toasts are
 * skipped, and so is the callback in the error and exception paths.
 */
package app.password2;

import app.errors.ApiError;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import org.json.JSONObject;
import app.session2.SessionInfo;
import strings.RemoteConfig;
import app.toast.ToastUtils;
import app.ui.BooleanResultCallback;

import android.content.Context;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class ForgotPasswordEmailSender implements BooleanResultCallback, RequestCallback {
    /**
     * Read by the response methods, which throw if checkAvailability never set it.
     */
    private Function1<? super Boolean, Unit> callback;
    /**
     * Sent with each request and compared against the incoming tag, so responses carrying other
     * tags are ignored.
     */
    private final String forgotPasswordTag;
    /**
     * Weak, so pending requests do not keep the Context reachable; every use must handle a null
     * get().
     */
    private WeakReference<Context> contextRef;

    public ForgotPasswordEmailSender(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.forgotPasswordTag = "FORGOT_PASSWORD_TAG";
        this.contextRef = new WeakReference<>(context);
    }

    private final String buildForgotPasswordUrl(Context context) {
        String value = RemoteConfig.INSTANCE.getValue("host");
        String urlString = Intrinsics.stringPlus(AppConfig.INSTANCE.getProtocol(), "://") +
                value +
                "/merciClientWS/api/mobile/alms/forgotPassword";

        String log_env = AppConfig.INSTANCE.getConfig(context, "ENV");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Uppercasing first makes the PROD check case-insensitive: prod and Prod both become PROD,
        // which maps to no ENV parameter, while dev becomes UAT.
        String upperCaseLogEnv = log_env.toUpperCase(locale);

        Intrinsics.checkNotNullExpressionValue(upperCaseLogEnv, "this as java.lang.String).toUpperCase(locale)");
        // Any non-empty environment other than PROD is sent as UAT
        String logEnv = (upperCaseLogEnv.length() > 0)
                ? (Intrinsics.areEqual(upperCaseLogEnv, "PROD") ? "" : "UAT")
                : "";

        String siteCode = AppConfig.INSTANCE.getConfig(context, "SITE_CODE");
        locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String upperCaseSITE = siteCode.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCaseSITE, "this as java.lang.String).toUpperCase(locale)");

        Uri.Builder builder = Uri.parse(urlString).buildUpon();
        // SITE is the uppercased site code and LANGUAGE is the session's user agent value.
        builder.appendQueryParameter("SITE", upperCaseSITE).appendQueryParameter("LANGUAGE", SessionInfo.getUserAgent());
        // ENV is appended only for non-PROD environments, so a PROD or empty environment yields a
        // URL with only SITE and LANGUAGE.
        if (logEnv.length() > 0) {
            String uri = builder.appendQueryParameter("ENV", logEnv).build().toString();
            Intrinsics.checkNotNullExpressionValue(uri, "{\n            builder.ap\u2026    .toString()\n        }");
            return uri;
        }

        String uri2 = builder.build().toString();
        Intrinsics.checkNotNullExpressionValue(uri2, "{\n            builder.build().toString()\n        }");
        return uri2;
    }

    private final Pair<String, Map<String, String>> buildRequestParams(Context context, String id, String pin, String expirableLink) {
        String buildForgotPasswordUrl = buildForgotPasswordUrl(context);
        // Insertion order is kept and empty values are left out, so checkAvailability's call
        // yields only the id entry, or an empty map for an empty email.
        Map linkedHashMap = new LinkedHashMap();
        if (id.length() > 0) {
            linkedHashMap.put("id", id);
        }
        if (pin.length() > 0) {
            linkedHashMap.put("PIN", pin);
        }
        if (expirableLink.length() > 0) {
            linkedHashMap.put("EXPIRABLE_LINK", expirableLink);
        }
        return new Pair<>(buildForgotPasswordUrl, linkedHashMap);
    }

    @Override
    public void onRequestSuccess(String str, String str2, Map<RequestFacade.RequestProperty, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(str, "reqTag");
        Intrinsics.checkNotNullParameter(str2, "data");
        Intrinsics.checkNotNullParameter(map, "originalRequest");
        try {
            // A missing status key makes JSONObject.get throw, which is handled by the catch block
            // below.
            JSONObject jSONObject = AppDataKt.toJsonObject(str2, null, 1, null);
            if (Intrinsics.areEqual(str, this.forgotPasswordTag)) {
                // Only the exact value OK counts as success; any other status reports false and
                // shows the server's processMessage when a context remains.
                if (Intrinsics.areEqual(jSONObject.get("status"), "OK")) {
                    Function1<? super Boolean, Unit> function1 = this.callback;
                    if (function1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
                        function1 = null;
                    }
                    function1.invoke(true);
                } else {
                    Function1<? super Boolean, Unit> function12 = this.callback;
                    if (function12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
                        function12 = null;
                    }
                    function12.invoke(false);
                    Context context = this.contextRef.get();
                    if (context != null) {
                        ToastUtils.ToastMaker toastMaker = ToastUtils.maker;
                        String string = jSONObject.getString("processMessage");
                        Intrinsics.checkNotNullExpressionValue(string, "jsonData.getString(\"processMessage\")");
                        ToastUtils.ToastMaker.makeToastWithDefaults(toastMaker, context, string, 0, 0, 0, 0, 60, null);
                    }
                }
            }
        } catch (Exception e) {
            // In this exception path the toast, the log and the false result all require a live
            // context; without one, nothing is reported.
            Context context2 = this.contextRef.get();
            if (context2 != null) {
                ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context2, RemoteConfig.INSTANCE.getMessage("tx_msg_unknown_api_error"), 0, 0, 0, 0, 60, null);
                Logger.logException(e);
                Function1<? super Boolean, Unit> function13 = this.callback;
                if (function13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
                    function13 = null;
                }
                function13.invoke(false);
            }
        }
    }

    @Override
    public void checkAvailability(String email, WeakReference<Context> weakReference, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(weakReference, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Stored before the context check, so it is replaced even when nothing is sent.
        this.callback = callback;
        Context context = weakReference.get();
        // If the passed context has been collected, no request is sent and the callback is never
        // invoked.
        if (context != null) {
            // The email goes in as id with an empty PIN and link, so the body is just {"id":
            // email} after JSON conversion.
            Pair<String, Map<String, String>> buildRequestParams = buildRequestParams(context, email, "", "");
            String url = buildRequestParams.component1();
            Map<String, String> params = buildRequestParams.component2();
            RequestFacade.Companion requestSender = RequestFacade.Companion;
            Map<RequestFacade.RequestProperty, Object> request = MapsKt.mapOf(
                    TuplesKt.to(RequestFacade.RequestProperty.URL, url),
                    TuplesKt.to(RequestFacade.RequestProperty.METHOD, "POST"),
                    TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON"),
                    TuplesKt.to(RequestFacade.RequestProperty.JSON_PARAM, AppDataKt.toJSON(params, null, 1, null)),
                    TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, this.forgotPasswordTag)
            );
            requestSender.sendRequest(request, this);
        }
    }

    @Override
    public void onRequestResponse(String str, ApiError apiError, Map<RequestFacade.RequestProperty, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(str, "reqTag");
        Intrinsics.checkNotNullParameter(apiError, "error");
        Intrinsics.checkNotNullParameter(map, "originalRequest");
        // Errors for other tags are ignored; for this tag, the toast and the false result both
        // depend on a live context.
        if (Intrinsics.areEqual(str, this.forgotPasswordTag)) {
            Logger.log("Unable to send the link");
            Context context = this.contextRef.get();
            if (context != null) {
                ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.INSTANCE.getMessage("tx_msg_unknown_api_error"), 0, 0, 0, 0, 60, null);
                Function1<? super Boolean, Unit> function1 = this.callback;
                if (function1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
                    function1 = null;
                }
                function1.invoke(false);
            }
        }
    }
}
