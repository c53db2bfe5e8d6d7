package app.calendar;

import android.os.Bundle;
import app.session2.SessionInfo;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;
import kotlin.text.StringsKt;
import logging.Logger2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import preferences.AppPreferences;
import strings.RemoteConfig;

/**
 * Helpers for app links, navigation data, cookie preferences and auth data.
 */
public final class AppDataUtils {

    /**
     * Parse a JSON app-links blob into a set of link strings.
     *
     * @param appLinksJsonString the raw JSON string; may be null or blank
     * @return set of link strings; never null
     */
    public static HashSet<String> parseLinks(String appLinksJsonString) {
        // Always returns this set, never null: empty for null or blank input, and possibly partial
        // if parsing fails midway.
        HashSet<String> links = new HashSet<>();
        if (appLinksJsonString == null || StringsKt.isBlank(appLinksJsonString)) return links;

        try {
            JSONObject linksMapJson = new JSONObject(appLinksJsonString);
            JSONArray linksCommon = linksMapJson.optJSONArray("COMMON");
            // The language key is the session user agent uppercased with the root
            // locale; its links are merged after the COMMON ones into the same set, so duplicates
            // collapse.
            JSONArray linksLang = linksMapJson.optJSONArray(SessionInfo.getUserAgent().toUpperCase(Locale.ROOT));
            // collectStrings fills and returns the same set, so the reassignment keeps the same
            // instance.
            if (linksCommon != null) links = collectStrings(linksCommon, links);
            if (linksLang != null) links = collectStrings(linksLang, links);
        } catch (Exception ex) {
            // Any failure, such as malformed JSON or an array entry that cannot be read, is only
            // logged; links collected before the failure are still returned.
            Logger2.logError(ex.toString());
        }

        return links;
    }

    /**
     * Parse navigation data into a page-id and an optional {@link Bundle}.
     *
     * @param navigationData JSON string with the navigation data
     * @return pair of (pageId, extras bundle or null)
     */
    public static Pair<String, Bundle> parseNavigationData(String navigationData) {
        // With invalid input or no "pageId", the result is ("", null); "message" is read only when
        // "pageId" is present.
        String pageId = "";
        Bundle bundle = null;

        try {
            JSONObject object = new JSONObject(navigationData);
            if (object.has("pageId")) {
                if (object.has("message")) {
                    bundle = new Bundle();
                    bundle.putString("NAVIGATION_KEY_MESSAGE", object.getString("message"));
                }
                pageId = object.getString("pageId");
            }
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }

        return new Pair<>(pageId, bundle);
    }

    /**
     * Adds into the given set and returns that same instance rather than a copy.
     */
    private static HashSet<String> collectStrings(JSONArray jsonArray, HashSet<String> collection) throws JSONException {
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            collection.add(jsonArray.getString(i));
        }
        return collection;
    }

    // -------------------------------------------------------------------------
    // Cookie preferences builder
    // -------------------------------------------------------------------------

    /**
     * Build a JSON object that maps the cookie preference keys to their toggle states.
     */
    public static JSONObject buildCookiePreferences() throws JSONException {
        JSONObject data = new JSONObject();
        RemoteConfig.AppStringsAccessor remoteConfig = RemoteConfig.companion;
        // Kotlin split always yields at least one element, so get(0) below cannot fail; a value
        // without "|" is used whole as the key.
        List<String> key1 = StringsKt.split(remoteConfig.getConfigValue("enableCookiePreference1"), new String[]{"|"}, false, 0);
        List<String> key2 = StringsKt.split(remoteConfig.getConfigValue("enableCookiePreference2"), new String[]{"|"}, false, 0);
        List<String> key3 = StringsKt.split(remoteConfig.getConfigValue("enableCookiePreference3"), new String[]{"|"}, false, 0);
        List<String> key4 = StringsKt.split(remoteConfig.getConfigValue("enableCookiePreference4"), new String[]{"|"}, false, 0);
        List<String> key5 = StringsKt.split(remoteConfig.getConfigValue("enableCookiePreference5"), new String[]{"|"}, false, 0);

        // The first preference is always reported as enabled, with no stored toggle consulted.
        data.put(key1.get(0), true);

        // Preferences 2 to 5 are included only when their localized title is non-empty; their
        // stored toggle defaults to false. Equal keys overwrite earlier entries.
        if (remoteConfig.getLocalizedString("tx_merciapps_cookie_pref_title_2").length() > 0) {
            data.put(key2.get(0), AppPreferences.companion.getPreferences().getBoolean("COOKIE_TWO_TOGGLE_STATE", false));
        }
        if (remoteConfig.getLocalizedString("tx_merciapps_cookie_pref_title_3").length() > 0) {
            data.put(key3.get(0), AppPreferences.companion.getPreferences().getBoolean("COOKIE_THREE_TOGGLE_STATE", false));
        }
        if (remoteConfig.getLocalizedString("tx_merciapps_cookie_pref_title_4").length() > 0) {
            data.put(key4.get(0), AppPreferences.companion.getPreferences().getBoolean("COOKIE_FOUR_TOGGLE_STATE", false));
        }
        if (remoteConfig.getLocalizedString("tx_merciapps_cookie_pref_title_5").length() > 0) {
            data.put(key5.get(0), AppPreferences.companion.getPreferences().getBoolean("COOKIE_FIVE_TOGGLE_STATE", false));
        }

        return data;
    }

    // -------------------------------------------------------------------------
    // Auth data validation
    // -------------------------------------------------------------------------

    /**
     * Returns {@code true} when the supplied {@link AuthData} contains all mandatory fields.
     *
     * @param authData The authentication data to validate.
     * @return true if both tokens are non-empty and both expiry values are present.
     */
    public static boolean isAuthDataValid(AuthData authData) {
        // authData must be non-null; the expiry values are only checked for presence, not for
        // their value.
        CharSequence accessToken = authData.getAccessToken();
        if (accessToken != null && accessToken.length() != 0) {
            CharSequence refreshToken = authData.getRefreshToken();
            if (refreshToken != null && refreshToken.length() != 0
                    && authData.getRefreshTokenExpiresIn() != null
                    && authData.getExpiresOn() != null) {
                return true;
            }
        }
        return false;
    }
}
