/*
 * Supplies the configuration block for the remote config settings builder, setting its minimum
 * fetch interval to RemoteConfigManager's one-hour constant.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the minimum fetch interval on the remote config settings builder.
 */
final class FetchIntervalSettings extends Lambda implements Function1 {
    public static final FetchIntervalSettings INSTANCE = new FetchIntervalSettings();

    FetchIntervalSettings() {
        // Arity 1 matches the single builder argument this function takes.
        super(1);
    }

    public final void invoke(FirebaseRemoteConfigSettings.Builder settings) {
        settings.setMinimumFetchIntervalInSeconds(RemoteConfigManager.MINIMUM_FETCH_INTERVAL_IN_SECONDS);
    }

    @Override
    public Object invoke(Object o) {
        invoke((FirebaseRemoteConfigSettings.Builder) o);
        // The return value is the Kotlin Unit singleton.
        return Unit.INSTANCE;
    }
}
