/*
 * Sends the loyalty sign-in and token requests and records the outcome in AppPreferences. login
 * and refxLogin post a password-grant form, and refreshProfile posts the stored bearer token as
 * JSON. All three go through send, which adds the API key and targets the one configured token
 * URL. A successful login sets IS_LOGGED_IN, keeps the user name and encrypted password on a new
 * login, then loads and stores the member's profiles before calling back.
 */
package com.dalrotia.mdp.loginpage.service;

import airline.auth.TokenRequestCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import callbacks.DataStore;
import callbacks.DataStoreImpl;

import app.errors.ApiError;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import logging.Logger2;

import org.json.JSONObject;

import preferences.AppPreferences;

import app.homepage.HomePageDataMerger;
import app.passenger2.Flight;
import app.session2.SessionInfo;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.parser.ProfileConverter;

import strings.RemoteConfig;

/**
 * Signs the member in at the loyalty OAuth2 token URL (password grant) and keeps the session's
 * access token fresh. TokenRequestCallback stores the token and its expiry and refresh times.
 */
public final class LoginService {
    /**
     * Used only to encrypt the password in keepPassword.
     */
    private final Context context;

    public LoginService(Context context) {
        this.context = context;
    }

    /**
     * The callback gets true once a token was issued; the session is then marked logged in. A new
     * login (isRefresh false) also stores the user name.
     */
    public final void login(String username, String password, String reqTag, boolean isRefresh,
                            Function1<? super Boolean, Unit> callback) {
        send(reqTag, "FORM", RequestProperty.POST_PARAM, passwordGrant(username, password), new HashMap<>(), new TokenRequestCallback(token -> {
            // A null or empty token counts as a refusal.
            boolean success = token != null && !token.isEmpty();
            if (success) {
                // One editor carries all the writes, applied once below.
                SharedPreferences.Editor editor = AppPreferences.INSTANCE.getPreferences().edit().putBoolean("IS_LOGGED_IN", true);
                if (!isRefresh) {
                    editor.putString("user_name", username);
                    // Runs only for a new login, so a refresh leaves the stored name and password
                    // as they were.
                    keepPassword(password);
                }
                editor.apply();
                // The callback is passed on, and its true comes from loadProfile once the profile
                // step ends.
                loadProfile(token, callback);
            } else {
                callback.invoke(false);
            }
            return Unit.INSTANCE;
        }));
    }

    // mask bit 4: reqTag defaults to "LOGIN_REQ"; bit 8: isRefresh defaults to false
    public static void login$default(LoginService service, String username, String password, String reqTag,
                                     boolean isRefresh, Function1<? super Boolean, Unit> callback, int mask, Object marker) {
        // For example, mask 12 gives reqTag LOGIN_REQ and isRefresh false, whatever values were
        // passed in.
        service.login(username, password, (mask & 4) != 0 ? "LOGIN_REQ" : reqTag, (mask & 8) == 0 && isRefresh, callback);
    }

    /** The same sign-in for REFX booking sites; its raw reply is kept under REFX_LOGIN_DATA. */
    public final void refxLogin(String username, String password) {
        // The caller gets nothing back: success only stores the raw reply and failure only logs.
        send("REFX_LOGIN_REQ", "FORM", RequestProperty.POST_PARAM, passwordGrant(username, password), new HashMap<>(), new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag, String data, Map<RequestProperty, ?> originalRequest) {
                AppPreferences.INSTANCE.getPreferences().edit().putString("REFX_LOGIN_DATA", data).apply();
            }

            @Override
            public void onRequestResponse(String tag, ApiError error, Map<RequestProperty, ?> originalRequest) {
                Logger2.log(error.toString());
            }
        });
    }

    /**
     * Trades the stored (possibly expired) token for a fresh one. Unless forced, a token before
     * its refresh time is kept. Logged out, or when no token comes back, the callback gets false.
     */
    public final void refreshProfile(boolean force, Function1<? super Boolean, Unit> callback) {
        SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
        if (!prefs.getBoolean("IS_LOGGED_IN", false)) {
            callback.invoke(false);
        } else if (!force && System.currentTimeMillis() < prefs.getLong("ACCESS_TOKEN_EXPIRY_INTERVAL", 0L)) {
            callback.invoke(true);
        } else {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + prefs.getString("access_token", ""));
            // The JSON body is empty; the stored token travels only in the Authorization header.
            send("PROFILE_TOKEN_REQ", "JSON", RequestProperty.JSON_PARAM, new JSONObject(), headers, new TokenRequestCallback(token -> {
                callback.invoke(token != null && !token.isEmpty());
                return Unit.INSTANCE;
            }));
        }
    }

    public final void refreshProfileIfNeeded(boolean force) {
        // Starts the refresh and ignores whether it worked.
        refreshProfile(force, success -> Unit.INSTANCE);
    }

    public final void refreshProfileIfNeeded() {
        refreshProfileIfNeeded(false);
    }

    /**
     * The member's profile from the profile URL, as the web sign-in loads it: stored as the session's
     * profiles (DB_USERPROFILES), which makes the session signed in. The callback gets true: the
     * token was issued.
     */
    private void loadProfile(String token, Function1<? super Boolean, Unit> callback) {
        // Without a configured profile URL the login still reports success, and no profiles are
        // stored.
        if (RemoteConfig.INSTANCE.getString("langBasedviewProfileUrl").isEmpty()) {
            Logger2.log("Profile url not configured");
            callback.invoke(true);
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        Map<RequestProperty, Object> request = new HashMap<>();
        request.put(RequestProperty.URL, RemoteConfig.INSTANCE.getString("langBasedviewProfileUrl"));
        request.put(RequestProperty.METHOD, "POST");
        request.put(RequestProperty.TYPE, "JSON");
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", token);
        params.put("LANGUAGE", SessionInfo.getUserAgent());
        request.put(RequestProperty.JSON_PARAM, new JSONObject(params));
        request.put(RequestProperty.REQUEST_HEADERS, headers);
        request.put(RequestProperty.REQ_TAG, "PROFILE_REQ");
        RequestFacade.Companion.sendRequest(request, new RequestCallback() {
            @Override
            public void onRequestSuccess(String tag, String data, Map<RequestProperty, ?> originalRequest) {
                List<Flight> profiles = ProfileConverter.INSTANCE.parseProfileJson(data, RemoteConfig.INSTANCE.getString("countryCodeList"));
                // The raw reply is saved first without a completion callback. The parsed list is
                // stored next, and the callback waits for that save.
                EntryStore.instance.saveEntry("DB_USERPROFILES_RESPONSE", data, null);
                EntryStore.instance.saveEntry("DB_USERPROFILES", AppDataKt.getGson().toJson(profiles), id -> {
                    // setDebugEnabled follows whether any profile was parsed, and that value is
                    // saved as the text true or false under the login preference.
                    SessionInfo.setDebugEnabled(!profiles.isEmpty());
                    HomePageDataMerger.savePreference("login", String.valueOf(SessionInfo.isDebugEnabled()));
                    callback.invoke(true);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onRequestResponse(String tag, ApiError error, Map<RequestProperty, ?> originalRequest) {
                Logger2.log(error.toString());
                // A failed profile load is only logged, and the login still reports success.
                callback.invoke(true);
            }
        });
    }

    /** The password, encrypted, under "user_pwd", where the profile pages' decryptCredentials reads it. */
    private void keepPassword(String password) {
        DataStoreImpl.INSTANCE.save(context, "ENCRYPTION", password.getBytes(StandardCharsets.UTF_8), new DataStore() {
            @Override
            public void saveBytes(String key, byte[] bytes) {
                // The encrypted bytes are stored as Base64 text, because SharedPreferences holds
                // strings.
                AppPreferences.INSTANCE.getPreferences().edit().putString("user_pwd", Base64.encodeToString(bytes, Base64.DEFAULT)).apply();
            }

            @Override
            public void saveString(String key, String error) {
                // On an encryption error only the message is logged, and no password is stored.
                Logger2.log(error);
            }
        });
    }

    /**
     * The field names of the OAuth2 password grant, sent as form parameters.
     */
    private static HashMap<String, String> passwordGrant(String username, String password) {
        HashMap<String, String> form = new HashMap<>();
        form.put("grant_type", "password");
        form.put("username", username);
        form.put("password", password);
        return form;
    }

    private void send(String reqTag, String type, RequestProperty bodyKey, Object body, HashMap<String, String> headers,
                      RequestCallback callback) {
        // Writes into the caller's map, so the API key joins any headers already there, such as
        // Authorization.
        headers.put("API_KEY", RemoteConfig.INSTANCE.getString("loyaltyOAuth2ApiKey"));
        Map<RequestProperty, Object> request = new HashMap<>();
        // Every request here goes to the one URL under loyaltyOauth2RefreshToken; only type and
        // bodyKey tell form bodies from JSON bodies.
        request.put(RequestProperty.URL, RemoteConfig.INSTANCE.getString("loyaltyOauth2RefreshToken"));
        request.put(RequestProperty.METHOD, "POST");
        request.put(RequestProperty.TYPE, type);
        request.put(bodyKey, body);
        request.put(RequestProperty.REQUEST_HEADERS, headers);
        request.put(RequestProperty.REQ_TAG, reqTag);
        RequestFacade.Companion.sendRequest(request, callback);
    }
}
