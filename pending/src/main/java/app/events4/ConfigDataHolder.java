package app.events4;

import store.Action;
import config.AppConfig;

import yg.t_2;

/**
 * Wraps one AppConfig, fixed at construction and returned as the same object.
 */
public final class ConfigDataHolder implements Action {

    private final AppConfig configData;

    public ConfigDataHolder(AppConfig appConfig) {
        t_2.f(appConfig, "configData");
        this.configData = appConfig;
    }

    public final AppConfig getConfigData() {
        return configData;
    }
}
