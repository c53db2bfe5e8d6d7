package com.dalrotia.mdp.reduxAppStore.appcommon.request;

import android.content.Context;
import android.net.Uri;

import app.network2.RequestFacade;
import app.session2.SessionInfo;
import app.settings.ParameterUtils;

import java.util.HashMap;
import java.util.Map;

import strings.RemoteConfig;

/**
 * Builds the web back end's URLs and the parameters every request to it carries, from the app
 * config (RemoteConfig host and protocol, the site values of www/config.properties) and the
 * session language.
 */
public final class RequestHelper {
    public static final RequestHelper INSTANCE = new RequestHelper();
    public static final RequestHelper instance = INSTANCE;

    private RequestHelper() {
    }

    public String getEnvValue(Context context, String key) {
        return AppConfig.INSTANCE.getConfig(context, key);
    }

    public Map<String, String> loadConfigMap(Context context) {
        Map<String, String> map = new HashMap<>();
        ParameterUtils.instance.loadProperties(context, "www/config.properties").forEach((key, value) -> map.put(key.toString(), value.toString()));
        return map;
    }

    /** The path segment of the web back end's application; "plnext" unless the config names another. */
    public String getPlnextValue() {
        String value = RemoteConfig.getString("plnext");
        return value.isEmpty() ? "plnext" : value;
    }

    /** The entry page of a site: protocol://host/plnext/SITE_NAME/Override.action. */
    public String buildMarketUrl(String host, String siteName, String protocol) {
        return protocol + "://" + host + "/plnext/" + siteName + "/Override.action";
    }

    /** The entry page of the configured site, with its SITE, the language and the app version (MRCVA). */
    public Uri buildUrl(Context context, String language, String version) {
        return Uri.parse(buildMarketUrl(RemoteConfig.getString("host"), getEnvValue(context, "DX_SITE_NAME"), AppConfig.INSTANCE.getProtocol())).buildUpon()
                .appendQueryParameter("SITE", getEnvValue(context, "DX_SITE_CODE"))
                .appendQueryParameter("LANGUAGE", language)
                .appendQueryParameter("MRCVA", version)
                .build();
    }

    public Uri buildDefaultUrl(Context context, String language, String version) {
        return buildUrl(context, language, version);
    }

    public Uri makeBaseUri(Context context) {
        return buildUrl(context, SessionInfo.getUserAgent(), RequestFacade.Companion.getVersion());
    }

    /** A JSON config file of a static skin (e.g. "search", "gettrip"): protocol://host/static/SKIN/NAME.json. */
    public String buildUrl(String skin, String name) {
        return AppConfig.INSTANCE.getProtocol() + "://" + RemoteConfig.getString("host") + "/static/" + skin + "/" + name + ".json";
    }

    public String buildConfigUrl(String skin, String name) {
        return buildUrl(skin, name);
    }

    public String buildUrl(String baseUrl, String path, String query) {
        return baseUrl + path + (query == null || query.isEmpty() ? "" : "?" + query);
    }

    /** The embedded-app flags and the session language, as every embedded page request sends them. */
    public void addCommonParams(Map<String, String> params) {
        params.put("WDS_MOBILEAPP_EMBEDDED", "TRUE");
        params.put("CHANNEL", "MOBILEAPP");
        params.put("LANGUAGE", SessionInfo.getUserAgent());
    }

    /** The common parameters and the configured SITE. */
    public void addCommonParams(Context context, Map<String, String> params) {
        addCommonParams(params);
        params.put("SITE", getEnvValue(context, "DX_SITE_CODE"));
    }

    public void addDeviceParams(Map<String, String> params) {
        params.put("WDS_MOBILEAPP_OS", "ANDROID");
        params.put("WDS_MOBILEAPP_DEVICE", "MOBILEAPP");
    }

    public void addPreParams(Map<String, String> params) {
        params.put("embedded", "true");
        addCommonParams(params);
    }

    public void addPostParams(Map<String, String> params) {
        addDeviceParams(params);
    }
}
