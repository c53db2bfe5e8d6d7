/*
 * Sends a retro miles claim as an authenticated JSON POST and reports the result through a
 * (success, error code) callback. claimMiles stores the callback and asks TokenRepository for a
 * token. When a token exists and the device is online, it sends the request through RequestFacade
 * with this object as the RequestCallback. onRequestSuccess and onRequestResponse then invoke the
 * stored callback, but only for callbacks whose reqTag is claimTag. A missing token or a missing
 * network ends the call at once with errorCode.
 */
package app.claim;

import app.network2.RequestCallback;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;

import airline.auth.TokenRepository;

import app.text.ContextUtilsKt;

import android.content.Context;

import app.errors.ApiError;

import kotlin.text.Charsets;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import org.json.JSONObject;

import logging.Logger2;

import app.registration2.RegistrationSubmitter;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ClaimMilesHandler implements RequestCallback {
    private final String claimTag = "CLAIM_MILES_TAG";
    /**
     * Set by claimMiles and read by both response methods. Each claimMiles call replaces it, so a
     * response is reported to the most recent callBack. Reading it before any claimMiles call
     * throws an uninitialized-property exception.
     */
    private Function2<? super Boolean, ? super String, Unit> claimMilesCallback;
    private final String errorCode = "9903";
    private Context context;
    private final String okStatus;

    public ClaimMilesHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.okStatus = "OK";
    }

    /**
     * Builds the single Authorization header in Bearer form; for example, token abc gives the
     * value "Bearer abc".
     */
    private final Map<String, String> buildAuthHeaders(String token) {
        return MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer " + token));
    }

    @Override
    public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        Function2 function2 = null;
        // Callbacks carrying any other tag are ignored. A success always reports (true, null), and
        // the response data is not read.
        if (Intrinsics.areEqual(reqTag, this.claimTag)) {
            Function2 function22 = this.claimMilesCallback;
            if (function22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("claimMilesCallback");
            } else {
                function2 = function22;
            }
            function2.invoke(true, null);
        }
    }

    @Override
    public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        if (Intrinsics.areEqual(reqTag, this.claimTag)) {
            // The error body is decoded as UTF-8 only when the error carries a network response
            // with data. Otherwise an empty string is passed to parseErrorCode.
            String response = error.networkResponse != null && error.networkResponse.data != null ? new String(error.networkResponse.data, Charsets.UTF_8) : "";
            Function2 function2 = this.claimMilesCallback;
            if (function2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("claimMilesCallback");
                function2 = null;
            }
            // A failure reports false together with the code that RegistrationSubmitter extracts
            // from the body, and then logs the failure.
            function2.invoke(false, RegistrationSubmitter.instance.parseErrorCode(response));
            Logger2.logError("Request for claim retro miles failed");
        }
    }

    /**
     * All four arguments must be non-null. The result arrives asynchronously. On the missing-token
     * and offline paths callBack is called directly, while on the network path it is reached
     * through the stored field.
     */
    public void claimMiles(String userName, String password, JSONObject retroClaimMilesObject, Function2<? super Boolean, ? super String, Unit> callBack) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(retroClaimMilesObject, "retroClaimMilesObject");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.claimMilesCallback = callBack;
        // The claim request is sent once a DAPI access token has been obtained
        TokenRepository.INSTANCE.fetchDapiToken(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String token, String errorMessage) {
                if (token != null) {
                    String claimMilesUrl = RemoteConfig.INSTANCE.getString("claimMilesUrl");
                    Map<String, String> headers = buildAuthHeaders(token);
                    // Connectivity is checked only after the token arrives, so an offline device
                    // still performs a token fetch before it reports errorCode.
                    if (ContextUtilsKt.isNetworkConnected(context)) {
                        // REQ_TAG carries claimTag so that the response methods recognise this
                        // request. The JSON body is retroClaimMilesObject as given.
                        RequestFacade.Companion.sendRequest(MapsKt.mapOf(TuplesKt.to(RequestProperty.URL, claimMilesUrl), TuplesKt.to(RequestProperty.METHOD, "POST"),
                                TuplesKt.to(RequestProperty.TYPE, "JSON"), TuplesKt.to(RequestProperty.DISTIL_TOKEN_NEEDED, Boolean.TRUE),
                                TuplesKt.to(RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI), TuplesKt.to(RequestProperty.JSON_PARAM, retroClaimMilesObject),
                                TuplesKt.to(RequestProperty.REQUEST_HEADERS, headers), TuplesKt.to(RequestProperty.REQ_TAG, claimTag)),
                                ClaimMilesHandler.this);
                    } else {
                        callBack.invoke(false, errorCode);
                    }
                } else {
                    // Without a token the message is logged and callBack gets errorCode.
                    Logger2.log(errorMessage);
                    callBack.invoke(false, errorCode);
                }
                return Unit.INSTANCE;
            }
        });
    }
}
