/*
 * Requests a forgot-password email for a member in two steps: requestForgotPassword stores the
 * result callback and starts a DAPI token fetch with a ForgotPasswordTokenCallback. That callback
 * sends the request with this object as its RequestCallback. The network layer then calls
 * onRequestSuccess or onRequestResponse, which report true or false through the stored callback.
 * Each requestForgotPassword call replaces that callback, and the response methods require it to
 * have been set.
 */
package app.password2;

import app.errors.ApiError;
import airline.auth.TokenRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.network2.RequestCallback;
import app.network2.RequestFacade;

import java.util.Map;

public final class ForgotPasswordRequest implements RequestCallback {
    private Function1<? super Boolean, Unit> requestCallback;

    /**
     * Lets ForgotPasswordTokenCallback report false through the stored callback when no token is
     * obtained.
     */
    public static final Function1<? super Boolean, Unit> getRequestCallback(ForgotPasswordRequest request) {
        return request.requestCallback;
    }

    @Override
    public void onRequestSuccess(String str, String str2, Map<RequestFacade.RequestProperty, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(str, "reqTag");
        Intrinsics.checkNotNullParameter(str2, "data");
        Intrinsics.checkNotNullParameter(map, "originalRequest");
        Function1<? super Boolean, Unit> function1 = this.requestCallback;
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
            function1 = null;
        }
        // Any successful response counts as success; the body is not read.
        function1.invoke(true);
    }

    public final void requestForgotPassword(String safarFlyerId, String email, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(safarFlyerId, "safarFlyerId");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.requestCallback = callback;
        TokenRepository.INSTANCE.fetchDapiToken(new ForgotPasswordTokenCallback(safarFlyerId, email, this));
    }

    @Override
    public void onRequestResponse(String str, ApiError apiError, Map<RequestFacade.RequestProperty, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(str, "reqTag");
        Intrinsics.checkNotNullParameter(apiError, "error");
        Intrinsics.checkNotNullParameter(map, "originalRequest");
        // Logs the ApiError's string form before reporting false.
        Logger.log("Forgot password error: " + apiError);
        Function1<? super Boolean, Unit> function1 = this.requestCallback;
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
            function1 = null;
        }
        function1.invoke(false);
    }
}
