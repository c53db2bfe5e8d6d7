/*
 * Keeps one eagerly created instance holding one ApiClient. It writes the base URL, client
 * credentials, office and airline code into ApiConstants' static fields, which the API objects
 * read each time they build a call.
 */
package com.dalrotia.dxapi;

import com.dalrotia.dxapi.invoker.ApiClient;

/** Process-wide entry point of the DX API client: one shared ApiClient and the base information. */
public final class DxApiSdk {
    private static final DxApiSdk instance = new DxApiSdk();
    private final ApiClient client = new ApiClient();

    private DxApiSdk() {
    }

    public static DxApiSdk getInstance() {
        return instance;
    }

    public ApiClient getClient() {
        return client;
    }

    /**
     * Must run before calls are built; the values are static, so they apply to every API object,
     * and only calls built afterwards see them.
     */
    public void setSDKBaseInformation(String baseUrl, String clientId, String clientSecret, String officeId, String airlineCode) {
        ApiConstants.DAPI_BASE_URL = baseUrl;
        ApiConstants.CLIENT_ID = clientId;
        ApiConstants.CLIENT_SECRET = clientSecret;
        ApiConstants.OFFICE_ID = officeId;
        ApiConstants.AIRLINE_CODE = airlineCode;
    }
}
