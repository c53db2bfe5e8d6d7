/*
 * Reads API base and gateway URLs, client credentials and a grant type from RemoteConfig and
 * exposes each one through a getter. Every value is read into a static final field when the class
 * is initialized, so all later calls see those same values for the life of the process.
 */
package app.settings;

import androidx.annotation.NonNull;

import strings.RemoteConfig;

/**
 * Configuration settings related with API.
 */
public final class ApiConfig {
    /**
     * Private constructor with singleton.
     */
    private ApiConfig() {
    }

    /**
     * Shared instance; the getters are instance methods but return static fields, so every caller
     * sees the same values.
     */
    public static final ApiConfig instance = new ApiConfig();

    /**
     * Each key is fetched once, in declaration order, during class initialization, so remote
     * changes made afterwards are not seen.
     */
    private final static String dcApiBaseUrl = RemoteConfig.instance.getString(
            "dcApiBaseUrl");

    private final static String airlineClientId = RemoteConfig.instance.getString(
            "airlineClientId");

    private final static String airlineClientSecret = RemoteConfig.instance.getString(
            "airlineClientSecret");

    private final static String authenticationGatewayUrl =
            RemoteConfig.instance.getString(
                    "authenticationGatewayUrl");

    /**
     * The instant search keys differ from their field names, as here, where the key is
     * "airlineInstantSearchAuthGateWayURL".
     */
    private final static String instantSearchAuthGatewayUrl =
            RemoteConfig.instance.getString(
                    "airlineInstantSearchAuthGateWayURL"
            );

    private final static String instantSearchClientId =
            RemoteConfig.instance.getString(
                    "airlineInstantSearchClientId"
            );

    private final static String instantSearchClientSecret =
            RemoteConfig.instance.getString(
                    "airlineInstantSearchClientSecret"
            );

    private final static String instantSearchUrl =
            RemoteConfig.instance.getString(
                    "airlineInstantSearchUrl"
            );

    private final static String airlineGrantType =
            RemoteConfig.instance.getString(
                    "airlineGrantType"
            );

    /**
     * Getters add no fallback or check and return whatever RemoteConfig gave at initialization.
     */
    @NonNull
    public String getAuthenticationGatewayUrl() {
        return authenticationGatewayUrl;
    }

    @NonNull
    public String getDcApiBaseUrl() {
        return dcApiBaseUrl;
    }

    @NonNull
    public String getInstantSearchAuthGatewayUrl() {
        return instantSearchAuthGatewayUrl;
    }

    @NonNull
    public String getInstantSearchClientId() {
        return instantSearchClientId;
    }

    @NonNull
    public String getInstantSearchClientSecret() {
        return instantSearchClientSecret;
    }

    @NonNull
    public String getInstantSearchUrl() {
        return instantSearchUrl;
    }

    @NonNull
    public String getAirlineGrantType() {
        return airlineGrantType;
    }

    @NonNull
    public String getAirlineClientSecret() {
        return airlineClientSecret;
    }

    @NonNull
    public String getAirlineClientId() {
        return airlineClientId;
    }
}
