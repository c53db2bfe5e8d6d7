/*
 * Caches OAuth2 bearer tokens in a process-wide singleton: getOAuth2Token returns the cached value
 * while more than a minute remains; otherwise it posts a client-credentials form to the gateway
 * through the given ApiClient's HTTP client and stores the new token and its expiry. Any failure
 * returns null.
 */
package com.dalrotia.dxapi.invoker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches OAuth2 tokens from a gateway (client credentials) and keeps each until a minute before
 * it expires, per gateway, client and office.
 */
public final class TokenManager {
    private static final TokenManager instance = new TokenManager();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Long> expiries = new ConcurrentHashMap<>();

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return instance;
    }

    /** Returns the Authorization value ("Bearer <token>"), or null when the gateway gives none. */
    public String getOAuth2Token(String gatewayUrl, String clientId, String clientSecret, String grantType, String guestOfficeId, ApiClient client) {
        // Cache key; a null guestOfficeId becomes the text "null", so it gets its own entry.
        String key = gatewayUrl + "|" + clientId + "|" + guestOfficeId;
        Long expiry = expiries.get(key);
        // Refreshes one minute early: an expiry 600000 ms away reuses the token until 60000 ms
        // remain.
        if (expiry != null && System.currentTimeMillis() < expiry - 60000L) return tokens.get(key);
        FormBody.Builder form = new FormBody.Builder().add("grant_type", grantType).add("client_id", clientId).add("client_secret", clientSecret);
        if (guestOfficeId != null) form.add("guest_office_id", guestOfficeId);
        Request request = new Request.Builder().url(gatewayUrl).post(form.build()).build();
        try (Response response = client.getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // token_type defaults to Bearer, so a reply without it still yields "Bearer
            // <access_token>".
            String token = (reply.has("token_type") ? reply.get("token_type").getAsString() : "Bearer") + " " + reply.get("access_token").getAsString();
            tokens.put(key, token);
            // expires_in is in seconds; 3600 gives now plus 3600000 ms.
            expiries.put(key, System.currentTimeMillis() + reply.get("expires_in").getAsLong() * 1000L);
            return token;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
