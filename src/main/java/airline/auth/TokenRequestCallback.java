/*
 * RequestFacade callback for the access-token refresh request. On success it saves the parsed
 * token and, when the reply carries expires_in, the expiry and refresh times that
 * OAuthTokenManager.requestAuthHeaders compares against, then passes the token on. On failure it
 * passes null and logs the error. Either way the wrapped callback is invoked once per response.
 */
package airline.auth;

import app.network2.RequestCallback;
import app.network2.RequestFacade;

import android.content.SharedPreferences;

import app.text.StringUtilsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import app.errors.ApiError;

import java.util.Map;

import kotlin.Unit;

import preferences.AppPreferences;

import logging.Logger2;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TokenRequestCallback implements RequestCallback {
    final Function1<String, Unit> callback;

    public TokenRequestCallback(Function1<? super String, Unit> callback) {
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void onRequestSuccess(String reqTag,
                                 String data,
                                 Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {

        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        AppPreferences prefs = AppPreferences.INSTANCE;
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        OAuthTokenManager manager = OAuthTokenManager.INSTANCE;
        // Stored even when parsing fails, so an unreadable reply overwrites the saved token with
        // an empty string.
        editor.putString("access_token", OAuthTokenManager.readAccessToken(manager, data));
        editor.apply();

        // Without expires_in the previous timestamps stay in place.
        if (AppDataKt.toJSON(data, null, 1, null).has("expires_in")) {
            long currentTimeMillis = System.currentTimeMillis();
            String expiresIn = AppDataKt.toJSON(data, null, 1, null).optString("expires_in");
            Intrinsics.checkNotNullExpressionValue(expiresIn, "data.toJSON().getString(\"expires_in\")");

            // expires_in is in seconds: "3600" at now = 1,000,000 ms gives 1,000,000 + 3,600,000 =
            // 4,600,000.
            long accessTokenExpTimeMillis = StringUtilsKt.parseIntOrZero(expiresIn) * 1000L + currentTimeMillis;
            prefs = AppPreferences.INSTANCE;
            editor = prefs.getPreferences().edit();
            editor.putLong("ACCESS_TOKEN_EXPIRY_IN", accessTokenExpTimeMillis);

            // The refresh time is the expiry minus the remote-config lead in seconds, so a lead of
            // "300" turns 4,600,000 into 4,300,000. A lead of 0 makes the refresh time equal the
            // expiry.
            long accessTokenRefreshTimeMillis = accessTokenExpTimeMillis - StringUtilsKt.parseIntOrZero(
                    RemoteConfig.INSTANCE.getString("loyaltyOauth2RefreshTokenInterval")
            ) * 1000L;

            editor.putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", accessTokenRefreshTimeMillis);
            editor.apply();
        }

        // Parses the reply again, so the caller gets the same value that was just stored.
        callback.invoke(OAuthTokenManager.readAccessToken(manager, data));
    }

    @Override
    public void onRequestResponse(String reqTag,
                                  ApiError error,
                                  Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        // The caller is answered with null before the error is logged.
        callback.invoke(null);
        Logger2.log(error.toString());
    }
}
