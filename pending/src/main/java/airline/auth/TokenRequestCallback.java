package airline.auth;

import app.network2.RequestCallback;
import app.network2.RequestFacade;

import android.content.SharedPreferences;

import app.text.StringUtilsKt;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import app.errors.ApiError;

import java.util.Map;

import jg.J_2;

import preferences.AppPreferences;

import logging.Logger2;

import strings.RemoteConfig;

import xg.l_2;

import yg.t_2;

public final class TokenRequestCallback implements RequestCallback {
    final l_2<String, J_2> callback;

    TokenRequestCallback(l_2<? super String, J_2> callback) {
        this.callback = (l_2<String, J_2>) callback;
    }

    @Override
    public void onRequestSuccess(String reqTag,
                                 String data,
                                 Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {

        t_2.f(reqTag, "reqTag");
        t_2.f(data, "data");
        t_2.f(originalRequest, "originalRequest");

        // The token is stored even when parsing failed, in which case it is an empty string.
        AppPreferences prefs = AppPreferences.INSTANCE;
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        OAuthTokenManager manager = OAuthTokenManager.INSTANCE;
        editor.putString("access_token", OAuthTokenManager.readAccessToken(manager, data));
        editor.apply();

        // Without "expires_in" both expiry values keep their previous contents.
        if (AppDataKt.toJSON(data, null, 1, null).has("expires_in")) {
            long currentTimeMillis = System.currentTimeMillis();
            String expiresIn = AppDataKt.toJSON(data, null, 1, null).getString("expires_in");
            t_2.e(expiresIn, "data.toJSON().getString(\"expires_in\")");

            // Multiplying by 1000L keeps the sum in long. For example, "3600" at now = 1,000,000
            // gives 4,600,000.
            long accessTokenExpTimeMillis = StringUtilsKt.parseIntOrZero(expiresIn) * 1000L + currentTimeMillis;
            prefs = AppPreferences.INSTANCE;
            editor = prefs.getPreferences().edit();
            editor.putLong("ACCESS_TOKEN_EXPIRY_IN", accessTokenExpTimeMillis);

            // A refresh interval of "300" moves the refresh time 300,000 ms earlier, for example
            // to 4,300,000.
            long accessTokenRefreshTimeMillis = accessTokenExpTimeMillis - StringUtilsKt.parseIntOrZero(
                    RemoteConfig.INSTANCE.getString("loyaltyOauth2RefreshTokenInterval")
            ) * 1000L;

            editor.putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", accessTokenRefreshTimeMillis);
            editor.apply();
        }

        // Runs after the preferences are written, so the next call to requestAuthHeaders sees the
        // new token and times.
        callback.k(OAuthTokenManager.readAccessToken(manager, data));
    }

    @Override
    public void onRequestResponse(String reqTag,
                                  ApiError error,
                                  Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        t_2.f(reqTag, "reqTag");
        t_2.f(error, "error");
        t_2.f(originalRequest, "originalRequest");

        // On failure the callback receives null, and the error is logged after the callback has
        // run.
        callback.k(null);
        Logger2.log(error.toString());
    }
}
