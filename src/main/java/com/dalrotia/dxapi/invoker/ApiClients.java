package com.dalrotia.dxapi.invoker;

import com.dalrotia.dxapi.DxApiSdk;

/** The client the API objects use when none is given: the SDK's shared one. */
public final class ApiClients {
    private ApiClients() {
    }

    public static ApiClient getDefaultApiClient() {
        return DxApiSdk.getInstance().getClient();
    }
}
