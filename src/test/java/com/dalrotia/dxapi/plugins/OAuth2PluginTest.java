package com.dalrotia.dxapi.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotia.dxapi.DxApiSdk;

import org.junit.Test;

import standin.BackendServer;

/** A DX API request gets its Authorization from the OAuth2 gateway through the SDK's token manager. */
public class OAuth2PluginTest {
    @Test
    public void requestCarriesGatewayTokenFetchedOnceWhileValid() throws Exception {
        BackendServer backend = BackendServer.start(0);
        try {
            OAuth2Plugin plugin = new OAuth2Plugin(backend.url("/oauth2/token"), "mobile-app", "mobile-app-secret",
                    "client_credentials", DxApiSdk.getInstance().getClient(), "OFFICE1", "Authorization");

            // A null request still comes back as a request with headers filled, as the next
            // assertions read it.
            ApiRequest first = plugin.load().transform(null);
            ApiRequest second = plugin.load().transform(new ApiRequest());

            String authorization = first.headerParams.get("Authorization");
            assertTrue(authorization.matches("Bearer [0-9a-f]{32}"));
            assertEquals(authorization, second.headerParams.get("Authorization"));
            // One recorded request proves the second load did not fetch a second token.
            assertEquals(1, backend.received.size());
            assertTrue(backend.received.get(0).body.contains("guest_office_id=OFFICE1"));
        } finally {
            backend.stop();
        }
    }
}
