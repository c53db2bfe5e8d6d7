package app.query;

import java.util.HashMap;

import app.config.remote.RemoteConfigManager;
import app.session2.SessionInfo;
import app.text.StringUtilsKt;
import kotlin.Pair;
import strings.RemoteConfig;

/**
 * The REFX retrieve request of a booking: the get-trip page (langRefxGetTripUrl) and the form
 * parameters that open the booking of recLoc/lastName on the given page (BOOKING_DETAILS, PAYMENT).
 */
public final class TripQueryBuilder {
    public static final TripQueryBuilder INSTANCE = new TripQueryBuilder();

    private TripQueryBuilder() {
    }

    public static Pair<String, HashMap<String, String>> buildBookingQuery$default(TripQueryBuilder builder, String recLoc, String lastName, String page, String key, int mask, Object marker) {
        return builder.buildBookingQuery(recLoc, lastName, page, (mask & 8) != 0 ? "" : key);
    }

    public Pair<String, HashMap<String, String>> buildBookingQuery(String recLoc, String lastName, String page, String key) {
        // Like the booking URL, the get-trip URL comes from remote config only when it is enabled.
        String url = StringUtilsKt.isAffirmative(RemoteConfig.INSTANCE.getParam("enableRemoteConfig"))
                ? RemoteConfigManager.INSTANCE.getRemoteConfig().getString("langRefxGetTripUrl")
                : RemoteConfig.INSTANCE.getParam("langRefxGetTripUrl");
        HashMap<String, String> params = new HashMap<>();
        params.put("WDS_MOBILEAPP_OS", "ANDROID");
        params.put("WDS_MOBILEAPP_DEVICE", "MOBILEAPP");
        params.put("WDS_MOBILEAPP_EMBEDDED", "TRUE");
        params.put("CHANNEL", "MOBILEAPP");
        params.put("LANGUAGE", StringUtilsKt.normalizeCountryCode(SessionInfo.getUserAgent()));
        params.put("DIRECT_RETRIEVE", "TRUE");
        params.put("REC_LOC", recLoc);
        params.put("DIRECT_RETRIEVE_LASTNAME", lastName);
        params.put("PAGE", page);
        if (key != null && !key.isEmpty()) {
            params.put("WDS_INPUT_MODE", key);
        }
        return new Pair<>(url, params);
    }
}
