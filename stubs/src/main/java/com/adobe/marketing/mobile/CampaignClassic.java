// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, whose 2.x
// release is served by no registry here): the Campaign Classic extension; it keeps the device registration
// (push token, user key and extra parameters).
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public final class CampaignClassic extends Extension {
    public static final Class<? extends Extension> EXTENSION = CampaignClassic.class;
    private static final Map<String, Object> registration = new HashMap<>();

    public static void registerDevice(String token, String userKey, Map<String, Object> additionalParameters) {
        registration.clear();
        if (additionalParameters != null) registration.putAll(additionalParameters);
        registration.put("token", token);
        registration.put("userKey", userKey);
    }
}
