/*
 * Static helpers for app startup and data: reading JSON assets and merging site parameters,
 * pulling fields out of app-data JSON, reading config values from remote config or from bundled
 * strings, converting values between Gson, JSON and maps, formatting dates, and keeping install
 * and session ids. The shared state is one Gson instance and the last session expiry interval,
 * while ids are persisted in AppPreferences and published through TripListCallbacks.
 * ensureInstallId sets the install id that newInstanceId and refreshSession read, so it has to run
 * before them. Overloads taking an int mask fill in defaults for the bits that are set and
 * delegate to the full form.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.remote.RemoteConfigManager;

import kotlin.text.StringsKt;

import app.text.StringUtilsKt;

import preferences.AppPreferences;

import logging.Logger2;

import strings.RemoteConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class AppDataKt {
    /**
     * Joins entries as key=value pairs separated by '&', in the map's iteration order and with
     * values appended as they stand; e.g. {a=1, b=2} gives "a=1&b=2", and an empty map gives "".
     */
    public static final String toQueryString(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "<this>");
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            builder.append(key + "=" + value + "&");
        }
        // Drop the trailing '&'
        if (builder.length() > 0) {
            builder.deleteCharAt(StringsKt.getLastIndex(builder));
        }
        String queryString = builder.toString();
        Intrinsics.checkNotNullExpressionValue(queryString, "StringBuilder().apply(builderAction).toString()");
        return queryString;
    }


    /**
     * Walks data.booking.mindexa.<key> and returns that object's JSON text. A null or blank input
     * returns "" without parsing, and malformed JSON or any missing or non-object step is logged
     * and also yields "". E.g. {"data":{"booking":{"mindexa":{"x":{"k":1}}}}} with key "x" gives
     * {"k":1}.
     */
    public static final String getMindexaField(String appDataJson, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String localizedSiteParams = "";
        String value = "";
        try {
            if (!(appDataJson == null || StringsKt.isBlank(appDataJson))) {
                value = new JSONObject(appDataJson).getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa").getJSONObject(key).toString();
            }
            Intrinsics.checkNotNullExpressionValue(value, "{\n        if (!jsonInput\u2026       \"\"\n        }\n    }");
            localizedSiteParams = value;
        } catch (JSONException e) {
            Logger2.logError("Error in extracting " + key + " from app data");
        }

        return localizedSiteParams;
    }

    /**
     * Same lookup fixed to the localizedSiteParam key; its text can be passed to buildSiteParams
     * as localizedSiteParams.
     */
    public static final String getLocalizedSiteParam(String appDataJson) {
        return getMindexaField(appDataJson, "localizedSiteParam");
    }

    /**
     * Reads BUTTON_CORNER_RADIUS_MULTIPLIER from the bundled config strings. An empty value counts
     * as 1, and any exception, such as "abc" failing to parse, is logged and gives 1.0F, so the
     * method returns a float instead of throwing.
     */
    public static final float getButtonCornerRadiusMultiplier(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            String value = RemoteConfig.accessor.getParameter("BUTTON_CORNER_RADIUS_MULTIPLIER");
            String multiplier = (value.length() == 0) ? "1" : value;
            return Float.parseFloat(multiplier);
        } catch (Exception e) {
            String safeMessage = e.toString();
            Logger2.logError(safeMessage);
            return 1.0F;
        }
    }

    /**
     * One Gson instance shared by parseStringMap, toJsonObject and toJsonArray, and exposed
     * through getGson.
     */
    private static final com.google.gson.Gson gson = new com.google.gson.Gson();

    public static final com.google.gson.Gson getGson() {
        return gson;
    }

    /**
     * Session timeout in seconds, as text; refreshSession rewrites it from config on each call and
     * falls back to "900".
     */
    private static String sessionExpiryInterval = "";

    /**
     * The source is chosen on every call. When the enableRemoteConfig string passes
     * StringUtilsKt.isAffirmative, the key is read from RemoteConfigManager's remote config;
     * otherwise it is read from the bundled RemoteConfig accessor. Flipping that one flag switches
     * every lookup.
     */
    public static final String getParameter(String urlParameterKey) {

        Intrinsics.checkNotNullParameter(urlParameterKey, "urlParameterKey");
        String value = StringUtilsKt.isAffirmative(RemoteConfig.accessor.getParameter("enableRemoteConfig"))
            ? RemoteConfigManager.INSTANCE.getRemoteConfig().getString(urlParameterKey)
            : RemoteConfig.accessor.getParameter(urlParameterKey);

        Intrinsics.checkNotNullExpressionValue(value, "if (ResourceKit.getParam\u2026er(urlParameterKey)\n    }");
        return value;
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it with the platform
     * default charset. An IOException, including one for a missing asset, is logged and returns
     * null, which loadLabels and loadStaticHomeData turn into "{}".
     */
    public static final String readAssetJson(Context context, String jsonName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jsonName, "jsonName");
        String json = null;

        try {
            InputStream stream = context.getAssets().open(jsonName);
            Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(jsonName)");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            Charset charset = Charset.defaultCharset();
            Intrinsics.checkNotNullExpressionValue(charset, "defaultCharset()");
            json = new String(buffer, charset);
        } catch (IOException e) {
            Logger2.logError("JSON Parsing: JSON Parsing Exception");
        }

        return json;
    }

    public static final String loadLabels(Context context, String languageCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        // Builds the per-language path, e.g. "en" gives "labels/en_labels.json".
        String labelsPath = "labels/" + languageCode + "_labels.json";
        String labelsJson = readAssetJson(context, labelsPath);
        return labelsJson == null ? "{}" : labelsJson;
    }

    /**
     * Merges three JSON sources into one object, with later sources overwriting keys of the same
     * name: SiteParameters.json is the base, then CommonSiteParams.json, then the optional
     * localized params. E.g. base {"a":1}, common {"a":2,"b":3} and localized {"b":4} give
     * {"a":2,"b":4}. Malformed JSON in any source throws JSONException to the caller.
     */
    public static final String buildSiteParams(Context context, String localizedSiteParams) throws JSONException {
        Intrinsics.checkNotNullParameter(context, "context");
        String jsonString = readAssetJson(context, "www/custom/json/SiteParameters.json");
        String jsonCommonSiteParams = readAssetJson(context, "CommonSiteParams.json");
        JSONObject jsonSiteParams = new JSONObject(jsonString);
        JSONObject jsonCommonParams = new JSONObject(jsonCommonSiteParams);
        Iterator<String> iterator = jsonCommonParams.keys();
        Intrinsics.checkNotNullExpressionValue(iterator, "jsonCommonParams.keys()");

        while(iterator.hasNext()) {
            String key = iterator.next();
            jsonSiteParams.put(key, jsonCommonParams.get(key));
        }

        // A null or blank localized string skips the last merge, which leaves only the base and
        // common keys.
        if (localizedSiteParams != null && !StringsKt.isBlank(localizedSiteParams)) {
            JSONObject jsonLocalizedSiteParams = new JSONObject(localizedSiteParams);
            Iterator<String> localizedIterator = jsonLocalizedSiteParams.keys();
            Intrinsics.checkNotNullExpressionValue(localizedIterator, "jsonLocalizedSiteParams.keys()");

            while(localizedIterator.hasNext()) {
                String key = localizedIterator.next();
                jsonSiteParams.put(key, jsonLocalizedSiteParams.get(key));
            }
        }
        return  jsonSiteParams.toString();
    }
    public static final String loadStaticHomeData(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String staticHomeDataJson = readAssetJson(context, "www/staticHomeData.json");
        return staticHomeDataJson == null ? "{}" : staticHomeDataJson;
    }

    /**
     * Reuses the stored install_id, or, when it is missing or empty, stores a new random UUID with
     * apply(), which writes asynchronously while the value is used at once. In both cases the id
     * is handed to TripListCallbacks, where newInstanceId and refreshSession read it.
     */
    public static final void ensureInstallId() {
        String installId = AppPreferences.instance.getPreferences().getString("install_id", "");
        if (installId == null) {
            installId = "";
        }

        if (installId.length() == 0) {
            String random = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(random, "randomUUID().toString()");
            SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
            editor.putString("install_id", random);
            editor.apply();
            installId = random;
        }

        TripListCallbacks.setInstallId(installId);
    }

    public static final void newInstanceId() {
        String installId = TripListCallbacks.getInstallId();
        long timeStamp = System.currentTimeMillis();
        // The instance id is the install id and the current millis joined by '_', e.g. install
        // "abc" at 5000 gives "abc_5000". Unlike refreshSession, this does not store it in
        // preferences.
        String key = String.format("%s_%s", Arrays.copyOf(new Object[]{installId, timeStamp}, 2));
        Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
        TripListCallbacks.setInstanceId(key);
    }

    /**
     * Formats epoch millis in the default time zone, since no zone is set on the formatter; a new
     * SimpleDateFormat is built on each call.
     */
    public static final String formatDate(long timeStamp, String pattern, Locale locale) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Date date = new Date(timeStamp);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        String formatted = formatter.format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(date)");
        return formatted;
    }

    /**
     * Bits of i pick defaults for omitted arguments: 2 sets the pattern to yyyyMMdd and 4 sets the
     * locale to Locale.US. E.g. i = 6 formats 0L as "19700101" when the default zone is UTC.
     */
    public static String formatDate(long timeStamp, String pattern, Locale locale, int i, Object obj) {
        if ((i & 2) != 0) {
            pattern = "yyyyMMdd";
        }
        if ((i & 4) != 0) {
            locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
        }
        return formatDate(timeStamp, pattern, locale);
    }

    /**
     * Formats in the named zone rather than the default one; an unrecognized id makes
     * TimeZone.getTimeZone fall back to GMT.
     */
    public static final String formatDateInZone(long timeStamp, String pattern, String timeZone, Locale locale) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        Intrinsics.checkNotNullParameter(locale, "locale");
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        formatter.setTimeZone(TimeZone.getTimeZone(timeZone));
        String formatted = formatter.format(timeStamp);
        Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(timeStamp)");
        return formatted;
    }

    /**
     * Mask bits: 2 defaults the pattern to yyyyMMdd, 4 defaults the zone to the device's default
     * id, and 8 defaults the locale to Locale.US.
     */
    public static String formatDateInZone(long timeStamp, String pattern, String timeZone, Locale locale, int i, Object obj) {
        if ((i & 2) != 0) {
            pattern = "yyyyMMdd";
        }
        if ((i & 4) != 0) {
            timeZone = TimeZone.getDefault().getID();
            Intrinsics.checkNotNullExpressionValue(timeZone, "getDefault().id");
        }
        if ((i & 8) != 0) {
            locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
        }
        return formatDateInZone(timeStamp, pattern, timeZone, locale);
    }

    /**
     * Round-trips the object through its JSON text into a HashMap<String,String> with the shared
     * Gson. The anonymous TypeToken keeps the generic type that erasure would otherwise lose.
     */
    public static final HashMap<String, String> parseStringMap(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "<this>");
        Object parsed = gson.fromJson(json.toString(), new com.google.gson.reflect.TypeToken<HashMap<String, String>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(parsed, "GSON.fromJson(\n        t\u2026 String>>() {}.type\n    )");
        return (HashMap<String, String>)parsed;
    }


    /**
     * Picks a conversion by runtime type. A String is parsed as JSON text and a Map is wrapped
     * directly. Any other value is serialized with Gson as clazz, and the resulting String
     * re-enters through the mask overload, where it takes the String branch. With no clazz the
     * result is an empty object.
     */
    public static final <T> JSONObject toJsonObject(T value, Class<T> clazz) throws JSONException {
        return value instanceof String ? new JSONObject((String)value) : (value instanceof Map ? new JSONObject((Map)value) : (clazz != null ? toJsonObject(gson.toJson(value, clazz), null, 1, null) : new JSONObject()));
    }

    /**
     * Bit 1 of i sets clazz to null, so a value that is neither a String nor a Map comes back as
     * an empty JSONObject.
     */
    public static JSONObject toJsonObject(Object value, Class clazz, int i, Object obj) throws JSONException {
        if ((i & 1) != 0) {
            clazz = null;
        }
        return toJsonObject(value, clazz);
    }


    /** toJsonObject in the call form toJSON(value, null, 1, null); like Kotlin, it declares no checked exception. */
    public static JSONObject toJSON(Object value, Class clazz, int mask, Object marker) {
        return AppDataExtensions.toJSON(value);
    }

    /**
     * A String is parsed as a JSON array. Only an ArrayList is serialized, with element type clazz
     * when given and an untyped list otherwise, and it re-enters as a String. Any other value,
     * including other List types, gives an empty JSONArray.
     */
    public static final <T> JSONArray toJsonArray(T value, Class<?> clazz) throws JSONException {
        return value instanceof String ? new JSONArray((String) value) : (value instanceof ArrayList ? (clazz != null ? toJsonArray(gson.toJson(value, com.google.gson.reflect.TypeToken.getParameterized(ArrayList.class, clazz).getType()), null, 1, null) : toJsonArray(gson.toJson(value, new com.google.gson.reflect.TypeToken<ArrayList<?>>() {
        }.getType()), null, 1, null)) : new JSONArray());
    }

    /**
     * Bit 1 clears clazz, which here only changes how an ArrayList's elements are typed.
     */
    public static JSONArray toJsonArray(Object value, Class clazz, int i, Object obj) throws JSONException {
        if ((i & 1) != 0) {
            clazz = null;
        }

        return toJsonArray(value, clazz);
    }


    /**
     * Starts a new session id once the app has been paused for at least the expiry interval. With
     * the 900-second default, a stored pause at 1,000,000 ms and a currentTime of 1,900,000 ms
     * differ by exactly 900,000, so the id becomes installId_1900000, is saved as instance_id and
     * is published. A missing pause timestamp (0) or a shorter gap only logs. A non-numeric
     * configured interval throws NumberFormatException from Long.parseLong.
     */
    public static final void refreshSession(long currentTime) {
        RemoteConfig.AppStringsAccessor appStrings = RemoteConfig.accessor;
        sessionExpiryInterval = appStrings.getParameter("sessionExpiryInterval").length() > 0 ? appStrings.getParameter("sessionExpiryInterval") : String.valueOf(900);

        SharedPreferences sharedPreferences = AppPreferences.instance.getPreferences();
        long storedPauseTime = sharedPreferences.getLong("session_pause_timestamp", 0L);

        boolean shouldUpdateInstanceId = sessionExpiryInterval.length() > 0 && storedPauseTime > 0 && currentTime - storedPauseTime >= Long.parseLong(sessionExpiryInterval) * 1000;
        if (shouldUpdateInstanceId) {
            String installId = TripListCallbacks.getInstallId();
            String instanceId = String.format("%s_%s", Arrays.copyOf(new Object[]{installId, currentTime}, 2));
            Intrinsics.checkNotNullExpressionValue(instanceId, "format(format, *args)");
            SharedPreferences.Editor editor = AppPreferences.instance.getPreferences().edit();
            editor.putString("instance_id", instanceId);
            editor.apply();
            TripListCallbacks.setInstanceId(instanceId);
        } else {
            Logger2.log("Failed to Update InstanceId.");
        }
    }
}
