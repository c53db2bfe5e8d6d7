/*
 * Adds an OAuth2 token header to outgoing requests. When an ApiClient was supplied, load returns a
 * transformer that asks the TokenManager singleton for a token using the stored gateway URL,
 * client credentials, grant type and guest_office_id. It puts that token into headerParams under
 * apiKeyHeader. Without a client the request passes through unchanged, and a null request is
 * replaced by a new ApiRequest either way.
 */
package com.dalrotia.dxapi.plugins;

import com.dalrotia.dxapi.invoker.ApiClient;
import com.dalrotia.dxapi.invoker.TokenManager;

public class OAuth2Plugin implements RequestPlugin {

    private String gateway_url;
    private String client_id;
    private String client_secret;
    private String grant_type;
    /**
     * Stays null when the six-argument constructor is used; only the seven-argument one sets it.
     */
    private String guest_office_id = null;
    private String apiKeyHeader;
    private ApiClient client;

    private OAuth2Plugin() {
    }


    @Override
    public Transformer<ApiRequest, ApiRequest> load() {
        return new Transformer<ApiRequest, ApiRequest>() {
            @Override
            public ApiRequest transform(ApiRequest request) {
                if (request == null) {
                    request = new ApiRequest();
                }
                if (client != null) {
                    String token = TokenManager.getInstance().getOAuth2Token(gateway_url,
                            client_id,
                            client_secret,
                            grant_type,
                            guest_office_id,
                            client);
                    // The token is stored as returned, with nothing prepended, and replaces any
                    // header of the same name.
                    request.headerParams.put(apiKeyHeader, token);
                }
                return request;
            }
        };
    }

    public OAuth2Plugin(String gateway_url, String client_id, String client_secret, String grant_type, ApiClient client, String apiKeyHeader) {
        this.gateway_url = gateway_url;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.grant_type = grant_type;
        this.client = client;
        this.apiKeyHeader = apiKeyHeader;
    }

    public OAuth2Plugin(String gateway_url, String client_id, String client_secret, String grant_type, ApiClient client, String guest_office_id, String apiKeyHeader) {
        this.gateway_url = gateway_url;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.grant_type = grant_type;
        this.client = client;
        this.guest_office_id = guest_office_id;
        this.apiKeyHeader = apiKeyHeader;
    }
}
