package com.dalrotia.mdp.reduxAppStore.appcommon.request;

import android.content.Context;

import app.settings.ParameterUtils;
import strings.RemoteConfig;

/**
 * The build's environment settings bundled in assets www/config.properties (ENV, SITE_CODE,
 * DX_SITE_NAME, DX_SITE_CODE ...), "" for a missing key; and the protocol the app config names.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;

    private AppConfig() {
    }

    public String getConfig(Context context, String key) {
        return ParameterUtils.instance.loadProperties(context, "www/config.properties").getProperty(key, "");
    }

    public String readConfig(Context context, String key) {
        return getConfig(context, key);
    }

    public String getValue(Context context, String key) {
        return getConfig(context, key);
    }

    public String getProtocol() {
        return RemoteConfig.getString("protocol");
    }
}
