/*
 * Sets up Firebase Remote Config and fetches it to decide whether the running build must be
 * upgraded. configure() sets the fetch interval and the defaults from an XML resource.
 * fetchAndApply() fetches and activates values, then reports the result through a callback. The
 * callback gets true when the build number is below the remote minimum. Each method looks up the
 * Firebase instance again rather than holding it.
 */
package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import app.R;
import app.session2.SessionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger2;

public final class RemoteConfigManager {
    /**
     * 3600 seconds, so a fetch within one hour of the last one may be served from the cache.
     */
    public static final long MINIMUM_FETCH_INTERVAL_IN_SECONDS = 3600L;
    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {}

    private static final void handleFetchResult(
            FirebaseRemoteConfig remoteConfig,
            Function1<? super Boolean, Unit> remoteConfigApplied,
            Task<Boolean> task
    ) {
        // Only when the task succeeded is anything done; otherwise the callback is never invoked.
        if (task.isSuccessful()) {
            Logger2.log("Parameters fetched : " + task.getResult());

            // compare app version build versions with firebase remote configs
            long buildVersion = Long.parseLong(SessionInfo.getSessionToken());
            // Parsed as a long on the next line, so a non-numeric value there, or a non-numeric
            // session token above, throws NumberFormatException inside the completion listener.
            String forceUpgradeMinFromRemote = remoteConfig.getString("FORCE_UPGRADE_VERSION_MIN");
            // For example, build 120 against a remote minimum of "125" gives true, and build 125
            // gives false.
            if (buildVersion < Long.parseLong(forceUpgradeMinFromRemote)) {
                remoteConfigApplied.invoke(Boolean.TRUE);
            } else {
                remoteConfigApplied.invoke(Boolean.FALSE);
            }
        }
    }

    public final void fetchAndApply(Function1<? super Boolean, Unit> remoteConfigApplied) {
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        // The listener runs once the combined fetch and activate task completes, so the values
        // read in handleFetchResult are the newly activated ones.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> handleFetchResult(remoteConfig, remoteConfigApplied, task));
    }

    public final FirebaseRemoteConfig getRemoteConfig() {
        return RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
    }

    public final void configure() {
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        // Both calls are asynchronous and their tasks are not awaited here.
        remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(FetchIntervalSettings.INSTANCE));
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }
}
