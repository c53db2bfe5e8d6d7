/*
 * Obtains bearer tokens, caches them in app preferences, and reads one claim from a stored JWT.
 * fetchDapiToken and fetchInstantSearchToken hand back a cached token while it is unexpired;
 * otherwise they post a client-credentials form through RequestFacade. Their callback classes
 * parse access_token and expires_in, store the token with an absolute expiry in milliseconds, and
 * pass it on. fetchCapabilityToken chains two requests: it gets a DAPI token, and
 * CapabilityTokenLambda then uses it as a bearer token to request the capability token. Callbacks
 * take (token, error): cached hits pass an empty error string, network successes pass null, and
 * failures pass a null token with the error text.
 */
package airline.auth;

import android.content.SharedPreferences;

import android.util.Base64;

import app.booking.model.SearchData;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;

import app.errors.ApiError;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import logging.Logger2;

import app.network2.RequestCallback;
import app.network2.RequestFacade;
import app.network2.RequestFacade.RequestProperty;
import app.network2.RequestFacade.TokenType;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

public final class TokenRepository {

    public static final TokenRepository INSTANCE = new TokenRepository();

    private TokenRepository() {}

    /**
     * Reads the frequentFlyerMemberId claim from the JWT stored under jwt_token. It splits the
     * token, Base64-decodes the second (payload) part and parses it as JSON; a payload without
     * that key makes getString throw JSONException.
     */
    public final String getFrequentFlyerMemberId() throws JSONException {
        String jwt = AppPreferences.INSTANCE.prefs().getString("jwt_token", "");
        String[] tokenParts = splitJwt(jwt == null ? "" : jwt);
        String decoded = decodeBase64(tokenParts[1]);
        String memberId = new JSONObject(decoded).getString("frequentFlyerMemberId");
        Intrinsics.checkNotNullExpressionValue(memberId, "JSONObject(payload).getS\u2026(\"frequentFlyerMemberId\")");
        return memberId;
    }

    public final void fetchInstantSearchToken(SearchData searchData, Function2<? super String, ? super String, Unit> callback) throws JSONException {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AppPreferences pref = AppPreferences.INSTANCE;
        String cachedToken = pref.prefs().getString("instant_search_access_token", "");
        if (cachedToken == null) {
            cachedToken = "";
        } 
        // A new token is requested when none is stored, when the stored expiry is near (see
        // isExpired), or when the origin or flow differs from the one the cached token was issued
        // for. The form carries origin-derived market and country facts and the flow fact, so a
        // token for one origin or flow is not reused for another.
        if (Intrinsics.areEqual((CharSequence)cachedToken, (Object)"") || this.isExpired(pref.prefs().getLong("instant_search_token_expires_in", 0L)) || this.hasOriginChanged(searchData) || this.hasFlowChanged(searchData)) {
            // The form body comes from instantSearchForm, so the client credentials and the search
            // facts travel together. The request tag is the same one the DAPI request uses.
            Pair[] auth_pairs = new Pair[]{TuplesKt.to(RequestProperty.URL, strings.RemoteConfig.accessor.getString("airlineInstantSearchAuthGateWayURL")), TuplesKt.to(RequestProperty.METHOD, "POST"), TuplesKt.to(RequestProperty.TYPE, "FORM"), TuplesKt.to(RequestProperty.REQUEST_HEADERS, INSTANCE.formHeaders()), TuplesKt.to(RequestProperty.POST_PARAM, (Object)INSTANCE.instantSearchForm(searchData)), TuplesKt.to(RequestProperty.DISTIL_TOKEN_NEEDED, true), TuplesKt.to(RequestProperty.REQ_TAG, "JWT_TOKEN_REQUEST")};
            Map<RequestProperty, Object> auth_request = MapsKt.mapOf(auth_pairs);
            // The callback keeps searchData so that on success it can record the origin and flow
            // that hasOriginChanged and hasFlowChanged compare against on the next call.
            RequestFacade.Companion.sendRequest(auth_request, (RequestCallback)new InstantSearchTokenCallback(callback, searchData));
        } else {
            callback.invoke(cachedToken, "");
        }
    }

    /**
     * Gets a DAPI token first, and CapabilityTokenLambda receives it and sends the capability
     * request. The capability request is therefore sent on every call, even when the DAPI token
     * comes from the cache.
     */
    public final void fetchCapabilityToken(Function2<? super String, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        AppPreferences.INSTANCE.prefs().getString("capibility_access_token", "");
        fetchDapiToken(new CapabilityTokenLambda(callback));
    }

    /**
     * Returns the token stored under dapi_access_token unless it is missing or within a minute of
     * the time stored under expires_in. That key holds an absolute time in milliseconds written by
     * DapiTokenCallback, not a duration. A missing expiry reads as 0, which isExpired treats as
     * expired.
     */
    public final void fetchDapiToken(Function2<? super String, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        AppPreferences pref = AppPreferences.INSTANCE;
        String cachedToken = pref.prefs().getString("dapi_access_token", "");
        if (cachedToken == null) {
            cachedToken = "";
        }
        if (Intrinsics.areEqual((CharSequence)cachedToken, (Object)"") || this.isExpired(pref.prefs().getLong("expires_in", 0L))) {
            // Unlike the instant-search request, this one adds TokenType.DAPI under
            // DISTIL_TOKEN_TYPE and posts the client id, secret and client_credentials grant from
            // airlineCredentials.
            Pair[] auth_pairs = new Pair[]{TuplesKt.to(RequestProperty.URL, strings.RemoteConfig.accessor.getString("dapi_jwt_token_url")), TuplesKt.to(RequestProperty.METHOD, "POST"), TuplesKt.to(RequestProperty.TYPE, "FORM"), TuplesKt.to(RequestProperty.REQUEST_HEADERS, INSTANCE.formHeaders()), TuplesKt.to(RequestProperty.POST_PARAM, (Object)INSTANCE.airlineCredentials()), TuplesKt.to(RequestProperty.DISTIL_TOKEN_NEEDED, true), TuplesKt.to(RequestProperty.DISTIL_TOKEN_TYPE, TokenType.DAPI), TuplesKt.to(RequestProperty.REQ_TAG, "JWT_TOKEN_REQUEST")};
            Map<RequestProperty, Object> auth_request = MapsKt.mapOf(auth_pairs);
            RequestFacade.Companion.sendRequest(auth_request, (RequestCallback)new DapiTokenCallback(callback));
        } else {
            callback.invoke(cachedToken, "");
        }
    }

    // A token counts as expired one minute before its stored expiry time.
    private final boolean isExpired(long expireTime) {
        // Example: with a stored expiry of 1,000,000 ms, a current time of 940,001 gives 940,001 >
        // 940,000, so the token is renewed; at 940,000 the cached token is still used.
        return new Date().getTime() > expireTime - 60000L;
    }

    /**
     * Compares the departure code with the one saved by InstantSearchTokenCallback. Before any
     * save the stored value is an empty string, so any non-empty departure code counts as changed.
     */
    private final boolean hasOriginChanged(SearchData searchData) {
        String cachedOrigin = AppPreferences.INSTANCE.prefs().getString("previously_searched_origin", "");
        return !Intrinsics.areEqual(searchData.getAirportData().getDepartureCode(), cachedOrigin);
    }

    private final boolean hasFlowChanged(SearchData searchData) {
        SharedPreferences prefs = AppPreferences.INSTANCE.prefs();
        // A missing key counts as changed, so while no flow has been saved a token is always
        // requested, even if a cached one exists.
        return !prefs.contains("previously_searched_pay_with_miles") || prefs.getBoolean("previously_searched_pay_with_miles", false) != searchData.isPayWithMilesChecked();
    }

    // Splits a JWT into its parts; a token without a signature gets an empty third part.
    private final String[] splitJwt(String jwt) {
        // Kotlin's Regex.split with limit 0 applies no limit and keeps trailing empty strings, so
        // "h.p.s" gives three parts and "h.p." gives ["h", "p", ""].
        List<String> parts = new Regex("\\.").split((CharSequence)jwt, 0);
        String[] tokenParts = (String[])parts.toArray(new String[0]);
        // Input with no dot yields a single part and is returned unchanged, so indexing part 1 on
        // it throws.
        if (tokenParts.length == 2 && StringsKt.contains((CharSequence)jwt, ".", false)) {
            tokenParts = new String[]{tokenParts[0], tokenParts[1], ""};
        }
        return tokenParts;
    }

    /**
     * Decodes one JWT part with the Base64 flags passed to the decoder and builds the text with
     * the platform default charset.
     */
    private final String decodeBase64(String token) {
        String tokenDecoded;
        try {
            byte[] tokenDecodedBytes = Base64.decode(token, 11);
            Intrinsics.checkNotNullExpressionValue((Object)tokenDecodedBytes, "decode(token, Base64.URL\u2026RAP or Base64.NO_PADDING)");
            Charset charset = Charset.defaultCharset();
            Intrinsics.checkNotNullExpressionValue(charset, "defaultCharset()");
            tokenDecoded = new String(tokenDecodedBytes, charset);
        }
        catch (IllegalArgumentException e) {
            // When the decoder rejects the input, the exception's localized message is returned as
            // the result, so the caller receives that text in place of a decoded payload.
            tokenDecoded = e.getLocalizedMessage();
            Intrinsics.checkNotNullExpressionValue((Object)tokenDecoded, "{\n            e.localizedMessage\n        }");
        }
        return tokenDecoded;
    }

    /**
     * Headers for both form-encoded token requests: the URL-encoded content type plus an origin
     * header whose value comes from remote config.
     */
    private final Map formHeaders() {
        Pair[] pairArray = new Pair[]{TuplesKt.to("Content-type", "application/x-www-form-urlencoded"), TuplesKt.to("origin", strings.RemoteConfig.accessor.getString("origin"))};
        return MapsKt.mapOf(pairArray);
    }

    /**
     * Body for the capability request: a client_credentials grant with super-user scope. It
     * carries no client id or secret; that request sends the DAPI token in its Authorization
     * header instead.
     */
    private final Map superUserForm() {
        Pair[] pairArray = new Pair[]{TuplesKt.to("grant_type", "client_credentials"), TuplesKt.to("scope", "super-user")};
        return MapsKt.mutableMapOf(pairArray);
    }

    /**
     * Client-credentials body for the DAPI token request. The id and secret are read from remote
     * config on each call.
     */
    private final Map airlineCredentials() {
        Pair[] pairArray = new Pair[]{TuplesKt.to("client_id", strings.RemoteConfig.accessor.getString("airlineClientId")), TuplesKt.to("grant_type", "client_credentials"), TuplesKt.to("client_secret", strings.RemoteConfig.accessor.getString("airlineClientSecret"))};
        return MapsKt.mapOf(pairArray);
    }

    /**
     * Headers for the capability request: a plain-text content type, the DAPI token as a Bearer
     * value, and the origin header. Example: token "abc" gives Authorization "Bearer abc".
     */
    private final Map bearerHeaders(String bearerToken) {
        Pair[] pairArray = new Pair[]{TuplesKt.to("Content-Type", "text/plain"), TuplesKt.to("Authorization", "Bearer " + bearerToken), TuplesKt.to("origin", strings.RemoteConfig.accessor.getString("origin"))};
        return MapsKt.mapOf(pairArray);
    }

    /**
     * Runs CountryCodeLambda on the airports entry from remote config and returns what it stored
     * in the Ref. The Ref starts as null and stays null when the entry is missing or the airport
     * is not found.
     */
    private final String lookupCountryCode(String originCode) {
        Ref.ObjectRef<String> countryCodeRef = new Ref.ObjectRef<>();
        new CountryCodeLambda(originCode, countryCodeRef).invoke(strings.RemoteConfig.accessor.lookup("airports"));
        return (String)countryCodeRef.element;
    }

    private final Map instantSearchForm(SearchData searchData) throws JSONException {
        boolean isAward = searchData.isPayWithMilesChecked();
        // market and originCountry both hold the departure airport's country code, looked up
        // twice, and originCity holds the departure code itself. Example: departure "ABC" with
        // pay-with-miles checked gives flow AWARD, originCity ABC and ABC's stored country code;
        // unchecked gives REVENUE.
        Pair[] rawFact = new Pair[]{TuplesKt.to("flow", isAward ? "AWARD" : "REVENUE"), TuplesKt.to("market", INSTANCE.lookupCountryCode(searchData.getAirportData().getDepartureCode())), TuplesKt.to("originCity", searchData.getAirportData().getDepartureCode()), TuplesKt.to("originCountry", INSTANCE.lookupCountryCode(searchData.getAirportData().getDepartureCode())), TuplesKt.to("channel", "DESKTOP")};
        // Kotlin's mapOf keeps insertion order and the keys are distinct, so all five facts are
        // emitted in the order listed.
        Map<String, String> stringSetOfPairs = MapsKt.mapOf(rawFact);
        Collection<JSONObject> collection = new ArrayList<>(stringSetOfPairs.size());
        Iterator<Map.Entry<String, String>> iterator = stringSetOfPairs.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Each fact becomes {"key": name, "value": value}. A null country code makes
            // JSONObject.put remove the value mapping, leaving only the key entry.
            JSONObject keyValue = new JSONObject();
            keyValue.put("key", key);
            keyValue.put("value", value);
            collection.add(keyValue);
        }
        HashMap<String, Object> factMap = new HashMap<>();
        factMap.put("keyValuePairs", collection);
        // The fact list is wrapped under keyValuePairs and turned into a JSONObject by
        // AppDataKt.toJsonObject.
        JSONObject fact = AppDataKt.toJsonObject(factMap, null, 1, null);
        // The fact travels as a JSON string field inside the form, next to the instant-search
        // client id and secret read from remote config.
        Pair[] instantSearchPairs = new Pair[]{TuplesKt.to("client_id", strings.RemoteConfig.accessor.getString("airlineInstantSearchClientId")), TuplesKt.to("grant_type", "client_credentials"), TuplesKt.to("client_secret", strings.RemoteConfig.accessor.getString("airlineInstantSearchClientSecret")), TuplesKt.to("fact", fact.toString())};
        return MapsKt.mapOf(instantSearchPairs);
    }

    /**
     * Receives the DAPI result from fetchDapiToken as (token, error) and continues to the
     * capability request. invoke only casts the two arguments and forwards them to
     * requestOktaAuthorize.
     */
    static final class CapabilityTokenLambda
    extends Lambda
    implements Function2 {

        final Function2<? super String, ? super String, Unit> callback;

        CapabilityTokenLambda(Function2<? super String, ? super String, Unit> callback) {
            super(2);
            this.callback = callback;
        }

        public final void requestOktaAuthorize(String dapiAccessToken, String errorMessage) {
            // With a null DAPI token no request is sent and the callback receives the DAPI error
            // text.
            if (dapiAccessToken != null) {
                // The URL joins the capability base URL and the token endpoint from remote config.
                // A cached DAPI token is passed in as a non-null string, so that path also reaches
                // this request.
                Pair[] pairArray = new Pair[]{TuplesKt.to(RequestProperty.URL, strings.RemoteConfig.accessor.getString("eyCapabilityBaseUrl") + strings.RemoteConfig.accessor.getString("eyAccessTokenEndPoint")), TuplesKt.to(RequestProperty.METHOD, "POST"), TuplesKt.to(RequestProperty.TYPE, "FORM"), TuplesKt.to(RequestProperty.REQUEST_HEADERS, INSTANCE.bearerHeaders(dapiAccessToken)), TuplesKt.to(RequestProperty.POST_PARAM, (Object)INSTANCE.superUserForm()), TuplesKt.to(RequestProperty.REQ_TAG, "OKTA_AUTHORIZE_REQ")};
                Map<RequestProperty, Object> request = MapsKt.mapOf(pairArray);
                RequestFacade.Companion.sendRequest(request, (RequestCallback)new CapabilityTokenCallback(this.callback));
            } else {
                this.callback.invoke(null, errorMessage);
            }
        }

        @Override
        public Object invoke(Object object, Object object2) {
            this.requestOktaAuthorize((String)object, (String)object2);
            return Unit.INSTANCE;
        }

        public static final class CapabilityTokenCallback
        implements RequestCallback {

            final Function2<? super String, ? super String, Unit> callback;

            CapabilityTokenCallback(Function2<? super String, ? super String, Unit> callback) {
                this.callback = callback;
            }

            /**
             * Parses access_token from the response, stores it under capibility_access_token
             * without any expiry, and passes it on with a null error. Any exception from parsing
             * or storing is logged, and the info log line runs after either outcome.
             */
            @Override
            public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ? extends Object> originalRequest) {
                Intrinsics.checkNotNullParameter(reqTag, "reqTag");
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
                try {
                    String capabilityToken = new JSONObject(data).getString("access_token");
                    SharedPreferences.Editor editor = AppPreferences.INSTANCE.prefs().edit();
                    editor.putString("capibility_access_token", capabilityToken);
                    editor.apply();
                    this.callback.invoke(capabilityToken, null);
                }
                catch (Exception e) {
                    Logger2.logError(e.toString());
                }
                Logger2.logInfo("SSO_LOGIN_RESULT: loadProfileData");
            }

            @Override
            public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ? extends Object> originalRequest) {
                Intrinsics.checkNotNullParameter(reqTag, "reqTag");
                Intrinsics.checkNotNullParameter(error, "error");
                Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
                // Failures pass a null token and the ApiError text to the caller, then log the
                // error.
                callback.invoke(null, error.toString());
                Logger2.logFailure(error);
            }
        }
    }

    /**
     * Fills the shared Ref with one airport's country code from the remote-config airports data.
     * The string form of that data must be a JSON object keyed by airport code, with a countryCode
     * field in each entry.
     */
    static final class CountryCodeLambda
    extends Lambda
    implements Function1 {

        final String airportCode;
        final Ref.ObjectRef<String> result;

        CountryCodeLambda(String airportCode, Ref.ObjectRef<String> result) {
            super(1);
            this.airportCode = airportCode;
            this.result = result;
        }

        public final void storeCountryCode(Object data) {
            if (data != null) {
                try {
                    // optJSONObject returns null for an unknown airport code, so getString is then
                    // called on null and throws. That exception and any JSON error are caught and
                    // logged, leaving the Ref unchanged.
                    this.result.element = new JSONObject(data.toString()).optJSONObject(this.airportCode).getString("countryCode");
                }
                catch (Exception e) {
                    Logger2.logError(e.toString());
                }
            }
        }

        @Override
        public Object invoke(Object object) {
            this.storeCountryCode(object);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles the DAPI token response. It converts expires_in seconds to an absolute expiry in
     * milliseconds before storing it, which is the form isExpired expects.
     */
    public static final class DapiTokenCallback
    implements RequestCallback {

        final Function2<? super String, ? super String, Unit> callback;

        DapiTokenCallback(Function2<? super String, ? super String, Unit> callback) {
            this.callback = callback;
        }

        @Override
        public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ? extends Object> originalRequest) {
            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
            try {
                String token = new JSONObject(data).getString("access_token");
                String expiresIn = new JSONObject(data).getString("expires_in");
                // Example: expires_in "3600" at current time T ms stores T + 3,600,000. A
                // non-numeric value throws NumberFormatException before the editor is opened, so
                // nothing is stored and the catch below logs it.
                String expiryTime = String.valueOf(new Date().getTime() + Long.parseLong((String)expiresIn) * (long)1000);
                SharedPreferences.Editor editor = AppPreferences.INSTANCE.prefs().edit();
                editor.putString("dapi_access_token", token);
                editor.putLong("expires_in", Long.parseLong(expiryTime));
                editor.apply();
                this.callback.invoke(token, null);
            }
            catch (Exception e) {
                Logger2.logError(e.toString());
            }
        }

        @Override
        public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ? extends Object> originalRequest) {
            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
            callback.invoke(null, error.toString());
            Logger2.logError("Dapi access token error: " + error);
        }
    }

    /**
     * Handles the instant-search token response like DapiTokenCallback, but under its own keys. It
     * also records the search's origin and flow so later fetchInstantSearchToken calls can tell
     * whether the cached token still matches.
     */
    public static final class InstantSearchTokenCallback
    implements RequestCallback {

        final Function2<? super String, ? super String, Unit> callback;
        final SearchData searchData;

        InstantSearchTokenCallback(Function2<? super String, ? super String, Unit> callback, SearchData searchData) {
            this.callback = callback;
            this.searchData = searchData;
        }

        @Override
        public void onRequestSuccess(String reqTag, String data, Map<RequestProperty, ? extends Object> originalRequest) {
            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
            try {
                String token = new JSONObject(data).getString("access_token");
                String expiresIn = new JSONObject(data).getString("expires_in");
                String expiryTime = String.valueOf(new Date().getTime() + Long.parseLong((String)expiresIn) * (long)1000);
                SharedPreferences.Editor editor = AppPreferences.INSTANCE.prefs().edit();
                editor.putString("instant_search_access_token", token);
                editor.putLong("instant_search_token_expires_in", Long.parseLong(expiryTime));
                // These two values are what hasOriginChanged and hasFlowChanged read. They are
                // written in the same edit as the token and its expiry, so the saved search always
                // matches the saved token.
                editor.putString("previously_searched_origin", this.searchData.getAirportData().getDepartureCode());
                editor.putBoolean("previously_searched_pay_with_miles", this.searchData.isPayWithMilesChecked());
                editor.apply();
                this.callback.invoke(token, null);
            }
            catch (Exception e) {
                Logger2.logError(e.toString());
            }
        }

        @Override
        public void onRequestResponse(String reqTag, ApiError error, Map<RequestProperty, ? extends Object> originalRequest) {
            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
            Intrinsics.checkNotNullParameter(error, "error");
            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
            // On failure nothing is stored, so the previous cache entries stay as they were, and
            // the next call requests a new token again if they are stale.
            callback.invoke(null, error.toString());
            Logger2.logError("Access token for instant search error: " + error);
        }
    }
}
