/*
 * Builds web check-in URLs from remote or bundled configuration strings and a CheckInObject.
 * buildLangRefxRequest returns a base URL and a separate query for the language-specific check-in
 * page, keyed by e-ticket, booking reference or frequent-flyer number. buildCheckinWebUrl puts the
 * language into the configured check-in URL and appends the query from CheckInParamBuilder. Its
 * result always ends with the methodMbopApp parameter.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.request;

import checkin.CheckInObject;

import strings.RemoteConfig;

import app.config.remote.RemoteConfigManager;

import app.session2.SessionInfo;

import app.text.StringUtilsKt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class CheckInUrlBuilder {
    public static final Pair<String, String> buildLangRefxRequest(CheckInObject checkInObject) {
        RemoteConfig.AppStringsAccessor resourceKit = RemoteConfig.Companion;
        // The "enableRemoteConfig" flag decides whether the template comes from remote config or
        // from bundled strings.
        String param = StringUtilsKt.isAffirmative(resourceKit.getParam("enableRemoteConfig")) ? RemoteConfigManager.INSTANCE.getRemoteConfig().getString("langRefxCheckinUrl") : resourceKit.getParam("langRefxCheckinUrl");
        // Placeholders are filled with the user agent's script language tag before the URL is
        // split at "?".
        List<String> urlParts = StringsKt.split(StringUtilsKt.fillPlaceholders(param, CollectionsKt.listOf(StringUtilsKt.toScriptLanguageTag(SessionInfo.getUserAgent()))), new String[]{"?"}, false, 0);
        String baseUrl = !urlParts.isEmpty() ? CollectionsKt.first(urlParts) : "";
        // An existing query is carried over, prefixed with "&", only when the URL holds exactly
        // one "?"; with more than one, all extra parts are dropped.
        String extraQuery = urlParts.size() == 2 ? "&" + urlParts.get(1) : "";
        String lastName = encodeQueryValue(checkInObject.getLastName());
        String deviceAppInfo = DeviceInfoProvider.getDeviceAppInfo();
        String query = "WDS_MOBILEAPP_OS=ANDROID&WDS_MOBILEAPP_DEVICE=MOBILEAPP&lastName=" + lastName
                + "&embedded=true&postMessagesAPIVersion=2.0" + extraQuery + "&deviceAppInfo=" + deviceAppInfo + "&identifier=";
        String identificationType = checkInObject.getIdentificationType();
        String identifier = "";
        if (identificationType != null) {
            int hashCode = identificationType.hashCode();
            if (hashCode == -1820631284) {
                if (identificationType.equals("TICKET")) {
                    identifier = String.valueOf(checkInObject.getETicket());
                }
            } else if (hashCode == -889450086) {
                if (identificationType.equals("BOOKINGREF")) {
                    identifier = String.valueOf(checkInObject.getBookingRef());
                }
            } else if (hashCode == 2240 && identificationType.equals("FF")) {
                identifier = String.valueOf(checkInObject.getFrequentFlyerNumber());
            }
        }
        // With no identifier for the type, the query is "" and only the base URL is usable.
        // Example: BOOKINGREF "ABC123" makes the query end with "&identifier=ABC123".
        return identifier.length() > 0 ? new Pair<>(baseUrl, query + identifier) : new Pair<>(baseUrl, "");
    }

    public static final String buildCheckinWebUrl(CheckInObject checkInObject, String type) {
        RemoteConfig.AppStringsAccessor resourceKit = RemoteConfig.Companion;
        // The "LANG" token in the configured URL is replaced by the user's language code.
        String checkInParams = StringsKt.replace(resourceKit.getParam("checkinWebUrl"), "LANG", StringUtilsKt.toLanguageCode(SessionInfo.getUserAgent()), false);
        String paramString = resourceKit.getParam("checkinReqParam");
        String queryParams = CheckInParamBuilder.INSTANCE.buildQueryParams(paramString, checkInObject, type);
        // For a value like "A|B", only A is kept once the split leaves at least two non-empty-tail
        // parts.
        if (StringsKt.contains(checkInParams, "|", false)) {
            List<String> urlParts = new Regex("\\|").split(checkInParams, 0);
            int lastIndex = urlParts.size() - 1;
            while (lastIndex >= 0 && urlParts.get(lastIndex).length() == 0) {
                lastIndex--;
            }
            String[] strArr = (String[]) (lastIndex >= 0 ? CollectionsKt.take(urlParts, lastIndex + 1) : CollectionsKt.<String>emptyList()).toArray(new String[0]);
            if (strArr.length >= 2) {
                checkInParams = strArr[0];
            }
        }
        if (queryParams.length() > 0) {
            // Join rule: with no "?" in the URL a "?" is added, a URL that ends with "?" is
            // appended to directly, and otherwise "&" is used.
            if (!StringsKt.contains(checkInParams, "?", false)) {
                checkInParams = checkInParams + "?" + queryParams;
            } else if (StringsKt.endsWith(checkInParams, "?", false)) {
                checkInParams = checkInParams + queryParams;
            } else {
                checkInParams = checkInParams + "&" + queryParams;
            }
        }
        // The same join rule applies to the final parameter. Example: "base" with query "lang=en"
        // gives "base?lang=en&methodMbopApp=nativeAppCommunication.sendMBPData".
        String separator = !StringsKt.contains(checkInParams, "?", false) ? "?" : (StringsKt.endsWith(checkInParams, "?", false) ? "" : "&");
        return checkInParams + separator + "methodMbopApp=nativeAppCommunication.sendMBPData";
    }

    /**
     * Null passes through as null; if UTF-8 is reported as unsupported, the raw value is returned.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
