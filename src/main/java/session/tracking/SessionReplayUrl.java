/*
 * Builds the session replay recording URL once, in the constructor. It appends the fixed path
 * '/v2/recording-mobile' to a base taken either from a developer preference or from the project
 * configuration.
 */
package session.tracking;

import com.solraren.android.core.features.config.model.JsonConfig;
import kotlin.jvm.internal.Intrinsics;
import remoteconfig.ConfigProvider;
import preferences.FeatureFlags;
import preferences.PreferencesStore;

public final class SessionReplayUrl {
    public final String url;

    public SessionReplayUrl(PreferencesStore preferencesStore, ConfigProvider configuration) {
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        StringBuilder sb = new StringBuilder();
        // The default 'from_configuration' acts as a sentinel: unless the preference holds some
        // other string, the base comes from the configuration, and a null preference leaves the
        // base empty.
        String string = preferencesStore.getString(FeatureFlags.DEVELOPER_SESSION_REPLAY_URL, "from_configuration");
        String urlName = "";
        if (Intrinsics.areEqual(string, "from_configuration")) {
            // No developer override: take the endpoint from the project configuration, if any
            JsonConfig.ProjectConfiguration projectConfiguration = configuration.getProjectConfiguration();

            if (projectConfiguration != null) {
                JsonConfig.SessionReplay repData = projectConfiguration.getSessionReplay();
                if(repData != null) {
                    String endpoint = repData.getEndpoint();
                    if (endpoint != null) {
                        urlName = endpoint;
                    }
                }
            }
        } else {
            if (string != null) {
                urlName = string;
            }
        }
        // If any piece of the configuration is missing, the base stays empty and the URL is just
        // '/v2/recording-mobile'; a base E gives 'E/v2/recording-mobile'.
        this.url = sb.append(urlName).append("/v2/recording-mobile").toString();
    }
}
