/*
 * Supplies the Authorization and API_KEY headers for loyalty OAuth2 calls, keeping the access
 * token and two timestamps in AppPreferences. requestAuthHeaders compares the clock with the
 * stored refresh and expiry times. Depending on the result it hands out the stored token, posts to
 * the refresh-token URL through RequestFacade, or goes through AppBootstrap logout. A refresh runs
 * TokenRequestCallback, which stores the new token and times and then passes the token to
 * TokenReadyCallback, which builds the headers for the caller.
 */
package airline.auth;

import android.content.Context;

import app.network2.RequestFacade;

import app.text.StringUtilsKt;

import kotlin.text.StringsKt;

import preferences.AppPreferences;

import app.bootstrap.AppBootstrap;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import kotlin.Unit;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import logging.Logger2;

import org.json.JSONObject;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class OAuthTokenManager {

    public static final OAuthTokenManager INSTANCE = new OAuthTokenManager();

    /**
     * Read once when the class is initialised, so a later change to this remote-config value is
     * not picked up.
     */
    private static final String refreshTokenUrl = RemoteConfig.INSTANCE.getString("loyaltyOauth2RefreshToken");

    private OAuthTokenManager() {
    }

    // Gives the token request callback access to the private token parser.
    public static final String readAccessToken(OAuthTokenManager manager, String data) {
        return manager.parseAccessToken(data);
    }

    /**
     * Builds the header map from the token currently in preferences; an empty stored token gives
     * "Bearer ".
     */
    private final Object buildAuthHeaders(Context context) {
        Pair<String, String>[] pairs = new Pair[2];
        pairs[0] = new Pair<>("Authorization", "Bearer " + AppPreferences.INSTANCE.getPreferences().getString("access_token", ""));
        RemoteConfig.AppStringsAccessor stringsAccessor = RemoteConfig.INSTANCE;
        pairs[1] = new Pair<>("API_KEY", stringsAccessor.getString("loyaltyOAuth2ApiKey"));
        return MapsKt.mapOf(pairs);
    }

    /**
     * Posts an empty JSON body to the refresh URL tagged PROFILE_TOKEN_REQ. The callback later
     * receives the new token string, or null if the request fails.
     */
    private final void requestAccessToken(Context context, Function1<? super String, Unit> callback) {
        Pair<RequestFacade.RequestProperty, Object>[] pairArr = new Pair[6];
        JSONObject jsonParam = new JSONObject();
        buildAuthHeaders(context);

        pairArr[0] = TuplesKt.to(RequestFacade.RequestProperty.URL, refreshTokenUrl);
        pairArr[1] = TuplesKt.to(RequestFacade.RequestProperty.METHOD, "POST");
        pairArr[2] = TuplesKt.to(RequestFacade.RequestProperty.TYPE, "JSON");
        pairArr[3] = TuplesKt.to(RequestFacade.RequestProperty.JSON_PARAM, jsonParam);
        pairArr[4] = TuplesKt.to(RequestFacade.RequestProperty.REQUEST_HEADERS, buildAuthHeaders(context));
        pairArr[5] = TuplesKt.to(RequestFacade.RequestProperty.REQ_TAG, "PROFILE_TOKEN_REQ");
        RequestFacade.Companion.sendRequest(MapsKt.mapOf(pairArr), new TokenRequestCallback(callback));
    }

    /**
     * A missing access_token key makes getString throw, so any unreadable reply is logged and
     * yields an empty string rather than null.
     */
    private final String parseAccessToken(String data) {
        String accessToken = null;
        try {
            accessToken = AppDataKt.toJSON(data, null, 1, null).getString("access_token");
        } catch (Exception e) {
            Logger2.log(e.toString());
        }
        if (accessToken == null) {
            accessToken = "";
        }
        return accessToken;
    }

    /**
     * Provides the Authorization headers, fetching a new access token with the refresh token
     * when the stored one is due for refresh.
     *
     * @param context  context passed on to the token request.
     * @param callback callback to invoke when the headers become available for use.
     */
    public final void requestAuthHeaders(Context context, Function1<Object, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");

        AppPreferences prefs = AppPreferences.INSTANCE;
        // Both values are epoch milliseconds written by TokenRequestCallback.
        // ACCESS_TOKEN_EXPIRY_IN is the expiry, and ACCESS_TOKEN_EXPIRY_INTERVAL is the earlier
        // time from which a refresh is wanted.
        long accessTokenExpiryIn = prefs.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_IN", 0L);
        long accessTokenExpiryInterval = prefs.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_INTERVAL", 0L);
        String accessToken = prefs.getPreferences().getString("access_token", "");

        long currentTimeMillis = System.currentTimeMillis();

        // Example: with expiry 4,600,000 and refresh time 4,300,000, at 4,000,000 the stored token
        // is used, at 4,400,000 a new one is fetched, and at 4,600,000 or later the logout path
        // runs. With nothing stored both values are 0, so the last branch is taken.
        if (currentTimeMillis < accessTokenExpiryInterval) {
            Pair<String, String>[] pairArr = new Pair[2];
            pairArr[0] = new Pair<>("Authorization", "Bearer " + accessToken);
            pairArr[1] = new Pair<>("API_KEY", RemoteConfig.INSTANCE.getString("loyaltyOAuth2ApiKey"));
            callback.invoke(MapsKt.mapOf(pairArr));
        } else if (accessTokenExpiryInterval + 1L <= currentTimeMillis
                && currentTimeMillis < accessTokenExpiryIn) {
            // The caller is answered asynchronously, once the token response arrives.
            requestAccessToken(context, new TokenReadyCallback(callback));
        } else {
            // Token expired: check the login state and hand out the stored token on success
            AppBootstrap.Companion.getInstance().logout(new RefreshCheckCallback(callback, accessToken));
        }
    }

    /**
     * Checks whether OAuth2 is enabled.
     *
     * @return true when the profile type is OAUTH2 and ALMS is enabled.
     */
    public final boolean isOauth2Enabled() {
        RemoteConfig.AppStringsAccessor stringAccessor = RemoteConfig.INSTANCE;
        // The profile type comparison ignores case, so "oauth2" also matches.
        return StringsKt.equals(stringAccessor.getString("profileType"), "OAUTH2", true)
                && StringUtilsKt.isAffirmative(stringAccessor.getString("enableALMS"));
    }
}
