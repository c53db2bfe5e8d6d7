/*
 * Handles the DAPI token result for a forgot-password request and either sends the POST or reports
 * failure. invoke delegates to sendForgotPasswordRequest, which fills the flyer id into the
 * remotely configured forgotPasswordUrl and adds a bearer header and a JSON body holding the
 * email. It sends the request with the ForgotPasswordRequest as callback. Header and body are
 * built here rather than through accessors, and only the failure path reaches into
 * ForgotPasswordRequest.
 */
package app.password2;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import logging.Logger;
import app.network2.RequestFacade;
import strings.RemoteConfig;
import app.text.StringUtilsKt;

import java.util.Map;

final class ForgotPasswordTokenCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    final String safarFlyerId;
    final String email;
    final ForgotPasswordRequest request;

    ForgotPasswordTokenCallback(String safarFlyerId, String email, ForgotPasswordRequest request) {
        // Arity 2 matches invoke's token and error arguments.
        super(2);
        this.safarFlyerId = safarFlyerId;
        this.email = email;
        this.request = request;
    }

    /**
     * The token is non-null on success. Without a token, the error text is logged, nothing is sent
     * and the stored callback gets false.
     */
    public final void sendForgotPasswordRequest(String token, String error) {
        if (token != null) {
            String forgotPasswordUrl = StringUtilsKt.fillPlaceholders(
                    RemoteConfig.INSTANCE.getUrl("forgotPasswordUrl"),
                    CollectionsKt.listOf(safarFlyerId)
            );
            // E.g. token abc gives the header Authorization: Bearer abc.
            Map<String, String> headers = MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer " + token));
            // Sent as {"emailAddress": email} via org.json's map constructor.
            Map<String, String> emailParam = MapsKt.mapOf(TuplesKt.to("emailAddress", email));
            RequestFacade.Companion requestFacade = RequestFacade.Companion;
            // The facade is also asked for a DAPI distil token, and the ALMS_FORGOT_PASSWORD_TAG
            // tag identifies this request in the responses.
            Map<RequestFacade.RequestProperty, Object> requestParams = MapsKt.mapOf(
                    TuplesKt.to(RequestFacade.RequestProperty.URL, forgotPasswordUrl),
                    TuplesKt.to(RequestFacade.RequestProperty.METHOD, "POST"),
                    TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON"),
                    TuplesKt.to(RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED, true),
                    TuplesKt.to(RequestFacade.RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI),
                    TuplesKt.to(RequestFacade.RequestProperty.REQUEST_HEADERS, headers),
                    TuplesKt.to(RequestFacade.RequestProperty.JSON_PARAM, new org.json.JSONObject(emailParam)),
                    TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, "ALMS_FORGOT_PASSWORD_TAG")
            );
            // Success or error is delivered to ForgotPasswordRequest's handlers, not here.
            requestFacade.sendRequest(requestParams, request);
        } else {
            Logger.log("Unable to get dapi token: " + error);
            ForgotPasswordRequest.getRequestCallback(request).invoke(false);
        }
    }

    @Override
    public Unit invoke(String token, String error) {
        sendForgotPasswordRequest(token, error);
        return Unit.INSTANCE;
    }
}
