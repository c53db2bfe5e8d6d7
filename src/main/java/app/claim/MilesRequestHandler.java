/*
 * Fetches a member's miles activity and hands the raw JSON reply back through a two-argument
 * callback of success flag and body. fetchMilesActivity first asks the token repository for a DAPI
 * token, then builds a JSON POST whose URL comes from remote config with the user ID filled in and
 * whose body holds optional start and end dates. The request facade calls back into
 * onRequestSuccess or onRequestResponse on this same object, and both report through
 * milesCallback. That field is written only after a token arrives and before the request is sent,
 * so a second fetch on one instance replaces the callback the first fetch stored.
 */
package app.claim;

import airline.auth.TokenRepository;

import android.content.Context;

import strings.RemoteConfig;
import app.errors.ApiError;
import logging.Logger;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;
import app.text.ContextUtilsKt;
import app.text.StringUtilsKt;
import app.toast.ToastUtils;
import app.toast.ToastUtils.ToastMaker;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.viewProfilePage.ProfilePageUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * handler class to fetch miles activity
 */
public final class MilesRequestHandler implements RequestCallback {

    /**
     * Used for the network-connectivity check before sending and as the context for the error
     * toast.
     */
    private Context context;

    /**
     * Receives true with the response body, or false with an empty string; it is the only route by
     * which the response methods reach the caller.
     */
    private Function2<? super Boolean, ? super String, Unit> milesCallback;

    /**
     * constructor accepting a parameter context
     * @param localContext
     */
    public MilesRequestHandler(Context localContext) {
        Intrinsics.checkNotNullParameter(localContext, "localContext");
        context = localContext;
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // A reply counts as success only when isNonEmptyJson accepts the body; otherwise the
        // caller gets false and an empty string instead of the body.
        if(ProfilePageUtils.isNonEmptyJson(data)) {
            milesCallback.invoke(Boolean.valueOf(true), data);
        } else {
            (milesCallback).invoke(Boolean.valueOf(false), "");
        }
    }


    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // On any API error the user sees the generic remote-config error text, the tag and error
        // are logged, and the caller is told the fetch failed.
        ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, RemoteConfig.INSTANCE.getString("tx_msg_unknown_api_error"), 0, 0, 0, 0, 60, null);
        Logger.log("%s%s", reqTag + " - " ,  error.toString());
        milesCallback.invoke(Boolean.valueOf(false), "");
    }

    /**
     * fetch miles activity
     * @param userID
     * @param startDate
     * @param endDate
     * @param callBack
     */
    public void fetchMilesActivity(String userID, String startDate, String endDate, Function2<? super Boolean, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        // Everything after this call runs asynchronously inside the token callback; the
        // token-failure and offline branches report through callBack directly rather than through
        // milesCallback.
        TokenRepository.INSTANCE.fetchDapiToken((token, errorMessage)-> {
            if (token != null) {
                // Stored before the connectivity check, so it is set even when the request is
                // never sent; the response methods rely on it being set before the facade answers.
                milesCallback = callBack;
                // fillPlaceholders inserts the user ID into the URL template read from remote
                // config.
                String url = StringUtilsKt.fillPlaceholders(RemoteConfig.INSTANCE.getConfigValue("milesActivityUrl"), CollectionsKt.listOf(userID));
                // Either both dates or an empty map, which becomes an empty JSON object body.
                Map dateParams = buildDateParams(startDate, endDate);
                Map<RequestProperty, Object> requestParams = MapsKt.mapOf(new Pair(RequestProperty.URL, url),
                        new Pair(RequestProperty.METHOD, "POST"),
                        new Pair(RequestProperty.TYPE, "JSON"),
                        new Pair(RequestProperty.DISTIL_TOKEN_NEEDED, true),
                        new Pair(RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI),
                        new Pair(RequestProperty.JSON_PARAM, AppDataKt.toJSON(dateParams, null, 1, null)),
                        new Pair(RequestProperty.REQUEST_HEADERS, MapsKt.mapOf(new Pair("Authorization", "Bearer " + token))),
                        new Pair(RequestProperty.REQ_TAG, "ACTIVITIES_SERVICE_TAG"));
                // When offline the caller gets false at once and nothing is sent.
                if(ContextUtilsKt.isNetworkConnected(context)) {
                    RequestFacade.Companion requestSender = RequestFacade.Companion;
                    requestSender.sendRequest(requestParams, this);
                } else {
                    callBack.invoke(false, "");
                }
            } else {
                Logger.logError("Unable to get dapi token: " + errorMessage);
                callBack.invoke(false, "");
            }
            // The token callback is a Kotlin function type, so it must return Unit.
            return Unit.INSTANCE;
        });
    }

    /**
     * Adds the two dates only when both strings are non-empty; if either is empty the map stays
     * empty. LinkedHashMap keeps startDate before endDate in the JSON. Each date is converted from
     * the first pattern to the second with reformatDate using the device's default locale.
     */
    private Map<String, String> buildDateParams(String startDate, String endDate) {
        Map<String, String> params = new LinkedHashMap<>();
        if (startDate.length() > 0 && endDate.length() > 0) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            params.put("startDate", StringUtilsKt.reformatDate(startDate, "yyyymmddhhss", "yyyy-mm-dd", locale));
            Locale locale2 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
            params.put("endDate", StringUtilsKt.reformatDate(endDate, "yyyymmddhhss", "yyyy-mm-dd", locale2));
        }
        return params;
    }

}
