/*
 * Keeps the ENC, ENCT and encryption values in step between SessionInfo and the app's
 * SharedPreferences. When a request succeeds, the response goes through EncryptionResultParser. If
 * both strings are non-empty, they are set on SessionInfo and then saved under the keys "ENC",
 * "ENCT" and "encryption". loadSettings restores those three keys into SessionInfo; if either
 * string comes back empty, it falls back to www/config.properties and writes the result back to
 * preferences. Request and parsing errors are only logged.
 */
package encryption;

import app.errors.ApiError;
import app.network2.RequestCallback;
import app.network2.RequestFacade;
import preferences.AppPreferences;
import app.session2.SessionInfo;
import app.settings.ParameterUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Properties;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class EncryptionSettingsListener implements RequestCallback {

    public static final EncryptionSettingsListener instance = new EncryptionSettingsListener();
    private EncryptionSettingsListener() { }

    /**
     * Callback definition for receiving a JSON response.
     *
     * @param reqTag The tag associated with the request, for identification.
     * @param data The response JSON string.
     * @param originalRequest A map containing the original request properties.
     */
    @Override
    public void onRequestSuccess(@NotNull String reqTag,
                                  @NotNull String data,
                                  @NotNull Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        try {
            // reqTag and originalRequest are not consulted. A parse failure, such as a "result"
            // without "&", jumps to the catch before anything is set, so SessionInfo and
            // preferences keep their earlier values.
            Triple<String, String, Boolean> values = EncryptionResultParser.instance.parseResult(data);
            String ENCT = values.getSecond();
            String ENC = values.getFirst();
            boolean encryption = values.getThird();

            // Both strings must be non-empty; otherwise the response is ignored.
            if ((ENC.length() > 0) && (ENCT.length() > 0)) {
                SessionInfo.setFirstLaunch(encryption);
                SessionInfo.setTokenValue(ENC);
                SessionInfo.setRefererUrl(ENCT);

                // SessionInfo is updated before the preferences, and apply() saves to disk
                // asynchronously.
                SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
                editor.putString("ENC", ENC);
                editor.putString("ENCT", ENCT);
                // Stores the flag as SessionInfo reports it after the setFirstLaunch call above,
                // not the parsed value directly.
                editor.putBoolean("encryption", SessionInfo.isFirstLaunch());
                editor.apply();
            }
        } catch (Exception e) {
            Timber.e(e.toString());
        }
    }

    public final void loadSettings(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = AppPreferences.instance.getPreferences();

        // A missing key reads as "", and a missing "encryption" reads as false; an empty string
        // triggers the fallback below.
        String ENC = preferences.getString("ENC", "");
        Intrinsics.checkNotNull(ENC);
        SessionInfo.setTokenValue(ENC);

        String ENCT = AppPreferences.instance.getPreferences().getString("ENCT", "");
        Intrinsics.checkNotNull(ENCT);
        SessionInfo.setRefererUrl(ENCT);

        SessionInfo.setFirstLaunch(AppPreferences.instance.getPreferences().getBoolean("encryption", false));

        // if recovery of preference fails..
        if ((SessionInfo.getTokenValue().length() == 0) || (SessionInfo.getRefererUrl().length() == 0)) {
            // The fallback runs when either restored string is empty, not only when both are.
            Properties properties = ParameterUtils.instance.loadProperties(context, "www/config.properties");

            try {
                String encTemp = properties.getProperty("ENC");
                // A missing property becomes "", so SessionInfo never receives null here.
                encTemp = (encTemp != null) ? encTemp : "";
                SessionInfo.setTokenValue(encTemp);

                encTemp = properties.getProperty("ENCT");
                encTemp = (encTemp != null) ? encTemp : "";
                SessionInfo.setRefererUrl(encTemp);

                // The first-launch flag is forced true only when both values came from the file;
                // otherwise it keeps the value read from preferences.
                if ((SessionInfo.getTokenValue().length() > 0) && (SessionInfo.getRefererUrl().length() > 0)) {
                    SessionInfo.setFirstLaunch(true);
                }

                // This writes back even when the file lacked the values. Preferences then hold ""
                // for them, so the fallback runs again on the next load.
                SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
                editor.putString("ENC", SessionInfo.getTokenValue());
                editor.putString("ENCT", SessionInfo.getRefererUrl());
                editor.putBoolean("encryption", SessionInfo.isFirstLaunch());
                editor.apply();
            } catch (Exception e) {
                Timber.e(e.toString());
            }
        }
    }

    /**
     * Callback definition for receiving network error.
     *
     * @param reqTag The tag associated with the request, for identification.
     * @param error The error received.
     * @param originalRequest A map containing the original request properties.
     */
    @Override
    public void onRequestResponse(@NotNull String reqTag,
                               @NotNull ApiError error,
                               @NotNull Map<RequestFacade.RequestProperty, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

        // Network errors are only logged; SessionInfo and preferences are left as they were.
        Timber.e(error.toString());
    }
}
