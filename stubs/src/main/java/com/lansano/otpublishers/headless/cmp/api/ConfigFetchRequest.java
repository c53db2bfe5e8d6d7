// Stand-in for the consent SDK core's CMP API config request (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp.api;

import com.lansano.otpublishers.headless.Public.OTCallback;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public class ConfigFetchRequest {
    public final ConfigFetcher fetcher;
    public final String environment;
    public final OTPublishersHeadlessSDK sdk;
    public final OTCallback callback;

    public ConfigFetchRequest(ConfigFetcher fetcher, String environment, OTPublishersHeadlessSDK sdk, OTCallback callback) {
        this.fetcher = fetcher;
        this.environment = environment;
        this.sdk = sdk;
        this.callback = callback;
    }
}
