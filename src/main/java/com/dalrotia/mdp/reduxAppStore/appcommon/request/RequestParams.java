package com.dalrotia.mdp.reduxAppStore.appcommon.request;

import java.util.Map;

/** Parameters every site page request carries. */
public final class RequestParams {
    private RequestParams() {
    }

    /** The market (COUNTRY_SITE), the language and the app version (MRCVA). */
    public static void addRequestFields(Map<String, String> params, String market, String locale, String version) {
        params.put("COUNTRY_SITE", market);
        params.put("LANGUAGE", locale);
        params.put("MRCVA", version);
    }

    /** The entry page of a site. */
    public static String buildUrl(String host, String siteName, String protocol) {
        return RequestHelper.instance.buildMarketUrl(host, siteName, protocol);
    }
}
