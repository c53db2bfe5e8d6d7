/*
 * Action wrapping one AppConfig; the constructor rejects null, so getConfigData always returns the
 * object that was passed in.
 */
package app.events4;

import org.rekotlin.Action;
import enrollment.data.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigDataHolder implements Action {

    private final AppConfig configData;

    public ConfigDataHolder(AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(appConfig, "configData");
        this.configData = appConfig;
    }

    public final AppConfig getConfigData() {
        return configData;
    }
}
