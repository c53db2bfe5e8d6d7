/*
 * Changes a member's password in two steps: changePassword stores the result callback and asks
 * TokenRepository for a DAPI token, handing it a ChangePasswordTokenCallback. That callback sends
 * the request, using the static accessors to reach this object's header and body builders and its
 * stored callback, and passes this object as the request's RequestCallback. The network layer then
 * reports through onRequestSuccess or onRequestResponse, which turn the outcome into true or
 * false. Each changePassword call replaces the shared callback field, and the response methods
 * need it to be set first.
 */
package app.password2;

import app.errors.ApiError;
import airline.auth.TokenRepository;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.network2.RequestCallback;
import app.network2.RequestFacade;

import java.util.Map;

public final class ChangePasswordRequest implements RequestCallback {
    /**
     * Set by changePassword and read by both response methods, and by the token callback when no
     * token arrives.
     */
    private Function1<? super Boolean, Unit> requestCallback;

    // Static accessors used by ChangePasswordTokenCallback
    public static final Map<String, String> getAuthHeaders(ChangePasswordRequest request, String token) {
        return request.buildAuthHeaders(token);
    }

    public static final Map<String, String> getPinParams(ChangePasswordRequest request, String oldPin, String newPin) {
        return request.buildPinParams(oldPin, newPin);
    }

    public static final Function1<? super Boolean, Unit> getRequestCallback(ChangePasswordRequest request) {
        return request.requestCallback;
    }

    private final Map<String, String> buildPinParams(String old_pin, String new_pin) {
        // Request body before JSON conversion, e.g. oldPin 1234 and newPin 5678 give {oldPin=1234,
        // newPin=5678}.
        return MapsKt.mapOf(TuplesKt.to("oldPin", old_pin), TuplesKt.to("newPin", new_pin));
    }

    private final Map<String, String> buildAuthHeaders(String token) {
        return MapsKt.mapOf(TuplesKt.to("Authorization", "Bearer " + token));
    }

    @Override
    public void onRequestSuccess(String str, String str2, Map<RequestFacade.RequestProperty, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(str, "reqTag");
        Intrinsics.checkNotNullParameter(str2, "data");
        Intrinsics.checkNotNullParameter(map, "originalRequest");
        Function1<? super Boolean, Unit> function1 = this.requestCallback;
        // Throws if no changePassword call has stored a callback yet, so the null assignment after
        // it is never reached.
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
            function1 = null;
        }
        // The response body is not read; any success callback counts as a changed password.
        function1.invoke(true);
    }

    public final void changePassword(String safarFlyerId, String oldPin, String newPin, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(safarFlyerId, "safarFlyerId");
        Intrinsics.checkNotNullParameter(oldPin, "oldPin");
        Intrinsics.checkNotNullParameter(newPin, "newPin");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.requestCallback = callback;
        TokenRepository.INSTANCE.fetchDapiToken(new ChangePasswordTokenCallback(safarFlyerId, this, oldPin, newPin));
    }

    @Override
    public void onRequestResponse(String str, ApiError apiError, Map<RequestFacade.RequestProperty, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(str, "reqTag");
        Intrinsics.checkNotNullParameter(apiError, "error");
        Intrinsics.checkNotNullParameter(map, "originalRequest");
        Logger.log("Unable to change password");
        Function1<? super Boolean, Unit> function1 = this.requestCallback;
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
            function1 = null;
        }
        function1.invoke(false);
    }
}
