/*
 * Loads a language's bundled app data and stores it. loadAppData reads the asset JSON, site params
 * and labels. If all three are present, it builds a version string from remote config and asks the
 * entry store for the stored version to decide on resource updates. It then saves four entries and
 * two preferences and calls back true. Otherwise it calls back false and saves nothing. Versions
 * travel as "KEY=int|KEY=int" text, read by parseMapEntries and written by buildResourceVersion.
 */
package appdata;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalrotia.mdp.dynamicResources.BackgroundWorker;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

import app.session2.SessionInfo;

import strings.RemoteConfig;

import app.text.StringUtilsKt;

public final class AppDataLoader {

	public static final AppDataLoader INSTANCE = new AppDataLoader();

	// Singleton loader for app data.
	private AppDataLoader() {
	}

	/**
	 * Parses text like "A=1|B=x|C" into a map. Entries are split on "|" and each entry on "=", and
	 * only exact two-part pairs are kept. A value that parseInt rejects is logged and stored as
	 * defaultValue. With defaultValue -1 the example gives {A=1, B=-1}. Null or empty text gives
	 * an empty map, and a repeated key keeps its last value.
	 */
	private final Map<String, Integer> parseMapEntries(String storedData, int defaultValue) {
		Map<String, Integer> parsedValues = new HashMap();
		if (!TextUtils.isEmpty(storedData)) {
			List<String> entries = new Regex("\\|").split(storedData, 0);

			// Drop trailing empty entries
			Collection<String> items;
			// Walks back to the last non-empty entry. After previous() returns index i,
			// nextIndex() is i, so take(i + 1) keeps everything up to that entry. ["A=1", "", ""]
			// becomes ["A=1"] and an all-empty list becomes empty. Inner empty entries stay until
			// the pair check drops them.
			trimEntries: {
				if (!entries.isEmpty()) {
					ListIterator<String> iterator = entries.listIterator(entries.size());
					while (iterator.hasPrevious()) {
						if (iterator.previous().length() != 0) {
							items = CollectionsKt.take(entries, iterator.nextIndex() + 1);
							break trimEntries;
						}
					}
				}
				items = CollectionsKt.emptyList();
			}

			String[] arr = items.toArray(new String[0]);

			for (int i = 0; i < arr.length; i++) {
				String item = arr[i];
				List<String> parts = new Regex("=").split(item, 0);

				// Drop trailing empty parts
				Collection<String> partItems;
				trimParts: {
					if (!parts.isEmpty()) {
						ListIterator<String> iterator = parts.listIterator(parts.size());
						while (iterator.hasPrevious()) {
							if (iterator.previous().length() != 0) {
								partItems = CollectionsKt.take(parts, iterator.nextIndex() + 1);
								break trimParts;
							}
						}
					}
					partItems = CollectionsKt.emptyList();
				}

				String[] keyValue = partItems.toArray(new String[0]);
				// Entries such as "C" or "A=1=2" are skipped. "A=" is skipped too, since trimming
				// removes its empty value and leaves one part.
				if (keyValue.length == 2) {
					String key = keyValue[0];
					String value = keyValue[1];

					Integer intValue;
					try {
						intValue = Integer.parseInt(value);
					} catch (Exception e) {
						Logger2.logMessage(e.toString());
						intValue = null;
					}

					// A bad value still adds the key, so callers see defaultValue instead of a
					// missing key.
					int parsedInt = intValue != null ? intValue.intValue() : defaultValue;
					parsedValues.put(key, parsedInt);
				}
			}
		}

		return parsedValues;
	}

	/**
	 * Result callback for saveEntry: only a non-null -1 is logged, and null or any other value
	 * passes silently.
	 */
	private final void logInsertFailure(Long insertResult) {
		if (insertResult != null && insertResult == -1L) {
			Logger2.logMessage("Database Entry Failed");
		}
	}

	/**
	 * Builds "PARAMETER=p|GLOBAL=g|LABEL=l" from the remote "dynamicResourceType" text, using -1
	 * for each of the three keys it lacks and dropping any other keys. Remote "GLOBAL=3|X=1" gives
	 * "PARAMETER=-1|GLOBAL=3|LABEL=-1". Text with no valid pairs gives -1 for all three.
	 */
	private final String buildResourceVersion() {
		String remoteVersions = RemoteConfig.INSTANCE.getString("dynamicResourceType");
		Map<String, Integer> parsedVersions = parseMapEntries(remoteVersions, -1);
		String defaultValue;
		if (parsedVersions.isEmpty()) {
			defaultValue = "PARAMETER=%d|GLOBAL=%d|LABEL=%d";

			StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
			Integer defaultInt = Integer.valueOf(-1);
			return String.format(defaultValue, Arrays.copyOf(new Object[] { defaultInt, defaultInt, defaultInt }, 3));
		} else {
			if (!parsedVersions.containsKey("PARAMETER") || parsedVersions.get("PARAMETER") == null) {
				defaultValue = "PARAMETER";
				// MapsKt.plus returns a new map with the pair added, so the result has to be
				// reassigned.
				parsedVersions = MapsKt.plus(parsedVersions,
								 new Pair(defaultValue, Integer.valueOf(-1)));
			}

			if (!parsedVersions.containsKey("GLOBAL") || parsedVersions.get("GLOBAL") == null) {
				defaultValue = "GLOBAL";
				parsedVersions = MapsKt.plus(parsedVersions,
								 new Pair(defaultValue, Integer.valueOf(-1)));
			}

			if (!parsedVersions.containsKey("LABEL") || parsedVersions.get("LABEL") == null) {
				defaultValue = "LABEL";
				parsedVersions = MapsKt.plus(parsedVersions,
								 new Pair(defaultValue, Integer.valueOf(-1)));
			}

			defaultValue = "PARAMETER=%d|GLOBAL=%d|LABEL=%d";
			StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
			Integer parameterValue = parsedVersions.get("PARAMETER");
			Integer globalValue = parsedVersions.get("GLOBAL");
			Integer labelValue = parsedVersions.get("LABEL");
			return String.format(defaultValue, Arrays.copyOf(new Object[] { parameterValue, globalValue, labelValue }, 3));
		}
	}

	/**
	 * Every nested object is read before any write, so a missing key such as data.globalData
	 * throws JSONException first. The catch only logs it, and then no entry and neither preference
	 * is saved. errorList and baseParams are stored as their JSON text.
	 */
	private final void saveAppData(String appDataJson, String siteParams, String labels) {
		try {
			JSONObject root = new JSONObject(appDataJson);
			JSONObject data = root.getJSONObject("data");
			JSONObject bookingObj = data.getJSONObject("booking");
			JSONObject mindexaObj = bookingObj.getJSONObject("mindexa");
			JSONObject errorList = mindexaObj.getJSONObject("errors");
			JSONObject globalData = data.getJSONObject("globalData");
			JSONObject globalObj = globalData.getJSONObject("global");
			JSONObject requestParam = globalObj.getJSONObject("requestParam");
			JSONObject baseParams = requestParam.getJSONObject("baseParams");

			EntryStore.Accessor accessor = EntryStore.instance;

			// Each save gets its own callback that only logs a failed insert, so one failure
			// doesn't stop the later saves or the preference writes.
			accessor.saveEntry("siteParams", siteParams, response -> {
				AppDataLoader.INSTANCE.logInsertFailure(response);
				return Unit.INSTANCE;
			});
			accessor.saveEntry("labels", labels, response -> {
				AppDataLoader.INSTANCE.logInsertFailure(response);
				return Unit.INSTANCE;
			});

			String errorListStr = errorList.toString();
			Intrinsics.checkNotNullExpressionValue(errorListStr, "errorList.toString()");

			accessor.saveEntry("errorList", errorListStr, response -> {
				AppDataLoader.INSTANCE.logInsertFailure(response);
				return Unit.INSTANCE;
			});

			String baseParamsStr = baseParams.toString();
			Intrinsics.checkNotNullExpressionValue(baseParamsStr, "baseParams.toString()");

			accessor.saveEntry("baseParams", baseParamsStr, response -> {
				AppDataLoader.INSTANCE.logInsertFailure(response);
				return Unit.INSTANCE;
			});

			SharedPreferences preferences = AppPreferences.INSTANCE.getSharedPreferences();
			SharedPreferences.Editor editor = preferences.edit();
			// DB_DATA_IS_PRESENT and storedAppVersion go through one editor, and commit writes
			// them together synchronously.
			editor.putBoolean("DB_DATA_IS_PRESENT", true);
			String sessionToken = SessionInfo.getSessionToken();
			editor.putInt("storedAppVersion", StringUtilsKt.parseIntOrZero(sessionToken));
			editor.commit();
		} catch (JSONException exception) {
			Logger2.logMessage("JSON parsing exception");
		}
	}

	/**
	 * Reads "www/custom/json/<defaultLangCode>_appdata.json", so "en" reads
	 * "www/custom/json/en_appdata.json". The callback gets true only when that JSON, the built
	 * site params and non-blank labels are all present. Otherwise it gets false and nothing is
	 * stored.
	 */
	public final void loadAppData(Context context, String defaultLangCode, Function1<? super Boolean, Unit> callback) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(defaultLangCode, "defaultLangCode");
		Intrinsics.checkNotNullParameter(callback, "callback");
		String appDataFileName = "www/custom/json/" + defaultLangCode + "_appdata.json";
		String appDataJson = AppDataKt.readAssetJson(context, appDataFileName);
		String siteParamJson = AppDataKt.getLocalizedSiteParam(appDataJson);
		String siteParams;
		try {
			siteParams = AppDataKt.buildSiteParams(context, siteParamJson);
		} catch (JSONException e) {
			// A JSONException while building site params counts as missing params, which leads to
			// the false callback.
			siteParams = null;
		}
		String labels = AppDataKt.loadLabels(context, defaultLangCode);
		if (appDataJson != null && siteParams != null && !StringsKt.isBlank(labels)) {
			String resourceVersion = this.buildResourceVersion();
			EntryStore.Accessor accessor = EntryStore.instance;

			// The callback receives the stored version text. A missing or empty entry leaves
			// parsedVersions empty, and values that don't parse become -1.
			accessor.fetchEntry("DB_DYNAMIC_RESOURCE_VERSION", data -> {
				Map parsedVersions = MapsKt.emptyMap();
				if (data != null && data.length() != 0) {
					parsedVersions = AppDataLoader.INSTANCE.parseMapEntries(data, -1);
				}

				// Store the new version when none is stored yet or the stored GLOBAL version is -1
				Integer globalVersion;
				// Because of short-circuiting, GLOBAL is read only for non-empty text, and stored
				// text without a GLOBAL pair is left as it is. So nothing stored, or
				// "GLOBAL=-1|LABEL=0", is replaced, while "PARAMETER=1|GLOBAL=2|LABEL=1" is kept.
				if (data == null || data.length() == 0 || (globalVersion = (Integer) parsedVersions.get("GLOBAL")) != null && globalVersion.intValue() == -1) {
					String key = "DB_DYNAMIC_RESOURCE_VERSION";
					// The $default call with mask 4 leaves the third argument, the result
					// callback, at its Kotlin default instead of passing logInsertFailure.
					EntryStore.Accessor.saveEntry$default(EntryStore.instance, key, resourceVersion, null, 4, null);
				}
				// Resource types whose stored version is below the new one are downloaded again.
				BackgroundWorker.enqueueUpdates(context, parsedVersions, resourceVersion, AppDataLoader.INSTANCE.parseMapEntries(resourceVersion, -1));

				return Unit.INSTANCE;
			});

			String appData = appDataJson;
			// Saving starts after the fetch is requested and doesn't depend on what the fetch
			// finds.
			this.saveAppData(appData, siteParams, labels);
			Boolean loadStatus = Boolean.TRUE;
			callback.invoke(loadStatus);
		} else {
			Boolean loadStatus = Boolean.FALSE;
			callback.invoke(loadStatus);
		}
	}
}
