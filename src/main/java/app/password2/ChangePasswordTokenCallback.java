/*
 * Receives the result of the DAPI token fetch started by ChangePasswordRequest.changePassword and
 * either sends the change-password POST or reports failure. invoke, called with a token and an
 * error text, delegates to sendChangePasswordRequest. That method builds the URL from remote
 * configuration, and the bearer header and PIN body through ChangePasswordRequest's static
 * accessors. The request goes to RequestFacade with the ChangePasswordRequest as its callback, so
 * the final outcome arrives there rather than here.
 */
package app.password2;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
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

final class ChangePasswordTokenCallback extends Lambda<Unit> implements Function2<String, String, Unit> {
    final String safarFlyerId;
    final ChangePasswordRequest request;
    final String oldPin;
    final String newPin;

    ChangePasswordTokenCallback(String safarFlyerId, ChangePasswordRequest request, String oldPin, String newPin) {
        // Arity 2 matches the two-argument invoke, which takes the token and the error text.
        super(2);
        this.safarFlyerId = safarFlyerId;
        this.request = request;
        this.oldPin = oldPin;
        this.newPin = newPin;
    }

    /**
     * The token is non-null on success, and error is used only to describe a failure. When there
     * is no token, the error is logged, no request is sent and the stored callback gets false.
     */
    public final void sendChangePasswordRequest(String token, String error) {
        if (token != null) {
            // The flyer id fills the placeholder in the remotely configured changePasswordUrl.
            String changePasswordUrl = StringUtilsKt.fillPlaceholders(
                    RemoteConfig.INSTANCE.getUrl("changePasswordUrl"),
                    CollectionsKt.listOf(safarFlyerId)
            );
            RequestFacade.Companion requestFacade = RequestFacade.Companion;
            Map<String, String> authHeaders = ChangePasswordRequest.getAuthHeaders(request, token);
            // Besides the explicit bearer header, the request asks the facade for a DAPI distil
            // token, and the tag lets responses to this request be told apart.
            Map<RequestFacade.RequestProperty, Object> requestConfig =
                    MapsKt.mapOf(
                            TuplesKt.to(RequestFacade.RequestProperty.URL, changePasswordUrl),
                            TuplesKt.to(RequestFacade.RequestProperty.METHOD, "POST"),
                            TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON"),
                            TuplesKt.to(RequestFacade.RequestProperty.DISTIL_TOKEN_NEEDED, true),
                            TuplesKt.to(RequestFacade.RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI),
                            TuplesKt.to(RequestFacade.RequestProperty.REQUEST_HEADERS, authHeaders),
                            TuplesKt.to(RequestFacade.RequestProperty.JSON_PARAM,
                                    AppDataKt.toJSON(ChangePasswordRequest.getPinParams(request, oldPin, newPin), null, 1, null)),
                            TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, "ALMS_CHANGE_PASSWORD_TAG")
                    );
            // Passing request as the callback routes success and error to ChangePasswordRequest's
            // handlers.
            requestFacade.sendRequest(requestConfig, request);
        } else {
            Logger.log("Unable to get dapi token: " + error);
            ChangePasswordRequest.getRequestCallback(request).invoke(false);
        }
    }

    @Override
    public Unit invoke(String token, String error) {
        // Always returns Unit; the outcome is reported through the stored callback, not through
        // the return value.
        sendChangePasswordRequest(token, error);
        return Unit.INSTANCE;
    }
}
