/*
 * Fetches a member's expiring points or miles and passes the raw JSON reply to a callback of
 * success flag and body. fetchExpiringMiles gets a DAPI token, fills the user ID into a
 * remote-config URL and, when online, sends a JSON POST with an empty object body through the
 * request facade with this object as callback. onRequestSuccess and onRequestResponse then report
 * through pointsCallback, which is set inside the token callback before the connectivity check.
 * Unlike the miles handler, errors are only logged, with no toast.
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

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataExtensions;
import com.dalrotia.mdp.viewProfilePage.ProfilePageUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * handler to fetch expiring points
 */
public final class PointsRequestHandler implements RequestCallback {

    /**
     * Read only for the connectivity check before sending.
     */
    private Context context;

    /**
     * Set on each successful token fetch, so a later call on the same instance replaces it; the
     * response methods invoke it.
     */
    private Function2<? super Boolean, ? super String, Unit> pointsCallback;

    /**
     * constructor accepting a context
     * @param localContext
     */
    public PointsRequestHandler(Context localContext) {
        Intrinsics.checkNotNullParameter(localContext, "localContext");
        context = localContext;
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // optJSONObject yields null when the reply has no "data" member or that member is not an
        // object.
        JSONObject jsonData = AppDataExtensions.parseJsonObject(data).optJSONObject("data");

        // Success is judged on the nested "data" object, yet the caller receives the whole reply
        // body, not just that member.
        if(ProfilePageUtils.isNonEmptyJson(jsonData != null ? jsonData.toString() : null)) {
            pointsCallback.invoke(Boolean.valueOf(true), data);
        } else {
            (pointsCallback).invoke(Boolean.valueOf(false), "");
        }
    }


    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ?> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // Failure is only logged here; the caller gets false and an empty string.
        Logger.log(reqTag + " - " + error);
        pointsCallback.invoke(Boolean.valueOf(false), "");
    }

    /**
     * fetch expiring points
     * @param userId
     * @param callBack
     */
    public void fetchExpiringMiles(String userId, Function2<? super Boolean, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        TokenRepository.INSTANCE.fetchDapiToken((token, errorMessage)-> {
            if (token != null) {
                // Stored before the connectivity check, so it is set even when the request is
                // never sent.
                pointsCallback = callBack;
                String url = StringUtilsKt.fillPlaceholders(RemoteConfig.INSTANCE.getConfigValue("retrieveExpiringMilesUrl"), CollectionsKt.listOf(userId));
                if (ContextUtilsKt.isNetworkConnected(context)) {
                    // The request carries an empty JSON object as its body; the user ID travels
                    // only in the URL.
                    JSONObject jsonObject = new JSONObject();
                    Map<RequestProperty, Object> requestParams = MapsKt.mapOf(new Pair(RequestProperty.URL, url),
                            new Pair(RequestProperty.REQUEST_HEADERS, MapsKt.mapOf(new Pair("Authorization", "Bearer " + token))),
                            new Pair(RequestProperty.DISTIL_TOKEN_NEEDED, true),
                            new Pair(RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI),
                            new Pair(RequestProperty.METHOD, "POST"),
                            new Pair(RequestProperty.JSON_PARAM, jsonObject),
                            new Pair(RequestProperty.TYPE, "JSON"),
                            new Pair(RequestProperty.REQ_TAG, "POINTS_SERVICE_TAG"));
                    RequestFacade.Companion requestSender = RequestFacade.Companion;
                    requestSender.sendRequest(requestParams, this);
                } else {
                    // When offline the caller gets false at once and nothing is sent.
                    callBack.invoke(false, "");
                }

            } else {
                // Token failure reports through callBack directly; pointsCallback is not touched
                // on this path.
                Logger.logError("Unable to get dapi token: " + errorMessage);
                callBack.invoke(false, "");
            }
            return Unit.INSTANCE;
        });
    }


}
