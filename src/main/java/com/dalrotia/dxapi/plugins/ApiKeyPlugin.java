/*
 * Adds a fixed API key to outgoing requests: load returns a transformer that puts apiKey into
 * headerParams under apiKeyHeader, creating a new ApiRequest when given null, and returns that
 * request.
 */
package com.dalrotia.dxapi.plugins;

public class ApiKeyPlugin implements RequestPlugin {

    private String apiKeyHeader;
    private String apiKey;

    private ApiKeyPlugin() {
    }

    @Override
    public Transformer<ApiRequest, ApiRequest> load() {
        return new Transformer<ApiRequest, ApiRequest>() {
            @Override
            public ApiRequest transform(ApiRequest request) {
                if (request == null) {
                    request = new ApiRequest();
                }
                // Since headerParams is a HashMap, an existing header with the same name is
                // overwritten.
                request.headerParams.put(apiKeyHeader, apiKey);
                return request;
            }
        };
    }

    public ApiKeyPlugin(String apiKeyHeader, String apiKey) {
        this.apiKeyHeader = apiKeyHeader;
        this.apiKey = apiKey;
    }
}
