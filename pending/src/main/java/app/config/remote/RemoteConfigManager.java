package app.config.remote;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.logging.Logger2;
import app.resources.xml.XmlIds;
import app.session2.SessionInfo;

import jg.J_2;

import xc.j_2;

import xg.l_2;

public final class RemoteConfigManager {
    /**
     * 3600 seconds, so at most one fetch an hour.
     */
    public static final long MINIMUM_FETCH_INTERVAL_IN_SECONDS = 3600L;
    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private RemoteConfigManager() {}

    private static final void handleFetchResult(
            FirebaseRemoteConfig remoteConfig,
            l_2<? super Boolean, J_2> remoteConfigApplied,
            j_2 task
    ) {
        // Only when q() is true is anything done; otherwise the callback is never invoked.
        if (task.q()) {
            Logger2.log("Parameters fetched : " + task.m());

            // compare app version build versions with firebase remote configs
            long buildVersion = Long.parseLong(SessionInfo.getSessionToken());
            String forceUpgradeMinFromRemote = remoteConfig.getString("FORCE_UPGRADE_VERSION_MIN");
            // True means the build is below the remote minimum. For example, 120 < 125 passes
            // true.
            if (buildVersion < Long.parseLong(forceUpgradeMinFromRemote)) {
                remoteConfigApplied.k(Boolean.TRUE);
            } else {
                remoteConfigApplied.k(Boolean.FALSE);
            }
        }
    }

    public final void fetchAndApply(l_2<? super Boolean, J_2> remoteConfigApplied) {
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        remoteConfig.i().c(task -> handleFetchResult(remoteConfig, remoteConfigApplied, task));
    }

    public final FirebaseRemoteConfig getRemoteConfig() {
        return ce.a_2.a(Ud.a_2.a);
    }

    public final void configure() {
        FirebaseRemoteConfig remoteConfig = getRemoteConfig();
        remoteConfig.v(ce.a_2.b(FetchIntervalSettings.INSTANCE));
        remoteConfig.x(XmlIds.REMOTE_CONFIG_DEFAULTS);
    }
}
