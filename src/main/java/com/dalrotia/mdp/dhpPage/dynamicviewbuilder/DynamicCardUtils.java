/*
 * Static helpers for the dynamic home page. They decide when cached card data or the home cards
 * are stale, read and write values in the dhp SharedPreferences, decode deal cards through
 * DealCardParser, and load lists from EntryStore. The EntryStore loaders hand their decoded result
 * to the caller's Function1 from inside the fetchEntry callback, so callers act on it there and
 * not on a return value. loadFilteredData joins two sources: the rule outputs saved under
 * FILTERED_RESULT_JSON and the card model stored as DATA_JSON_STRNG.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.SharedPreferences;

import app.booking.model.LowFareDay;
import app.booking.model.SearchData;

import app.cart2.Cart;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataExtensions;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.DealCardParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import strings.RemoteConfig;

import app.card.DhpCustomCard;

import app.homepage.HomePageDataMerger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

import app.session2.SessionInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DynamicCardUtils {

    /**
     * Sorts in place by last refresh time, newest first, through sortItemsDescending.
     */
    public static final void sortCartItems(ArrayList<Cart> cartList) {
        sortItemsDescending(cartList);
    }

    /**
     * The key is the position, an underscore, then the URL's String.hashCode: position 3 with a
     * URL hash of 42 gives "3_42", and a negative hash gives "3_-42". Different URLs can share a
     * hash. cardUrl must not be null.
     */
    public static final String buildCardKey(int position, String cardUrl) {
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append(position);
        stringBuilder1.append("_");
        stringBuilder1.append(cardUrl.hashCode());
        return stringBuilder1.toString();
    }

    /**
     * A malformed wrapper is logged and leaves data and cardType empty. optString also gives ""
     * for a missing field. An empty data field returns an empty list without calling the parser,
     * and a parser failure gives an empty list as well, because parseCardData then returns null.
     */
    public static final List<DhpCustomCard> parseCards(String json) {
        String dataJson = "";
        String cardType = "";

        try {
            JSONObject jsonObject = new JSONObject(json);
            dataJson = jsonObject.optString("data");
            cardType = jsonObject.optString("cardType");
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }

        ArrayList<DhpCustomCard> customCardList = new java.util.ArrayList<>();
        if (dataJson.length() > 0) {
            List<DhpCustomCard> parsed = parseCardData(dataJson, cardType);
            if (parsed != null) {
                customCardList.addAll(parsed);
            }
        }
        return customCardList;
    }

    /**
     * Logs the failure and returns null instead of throwing, so callers must handle null.
     */
    public static final List<DhpCustomCard> parseCardData(String data, String cardType) {
        try {
            return DealCardParser.INSTANCE.parseDeals(data, cardType);
        } catch (Exception e) {
            Logger2.logError(e.toString());
            return null;
        }
    }

    /**
     * DATA_JSON_STRNG is read before the fetch, so the card model used is the one stored at call
     * time. The callback gets an empty list when the filtered entry is missing or empty, or when
     * no card model is stored. A malformed filtered entry throws from the fetch callback before
     * the callback is reached, because that decode sits outside the try.
     */
    public static final void loadFilteredData(final Function1<? super VerticalComposeScrollUseCase, Unit> callback) {
        SharedPreferences sharedPreferences = AppPreferences.instance.dhpSharedPreferences();
        String storedDataJson = sharedPreferences.getString("DATA_JSON_STRNG", "");
        final String dataJsonString = storedDataJson != null ? storedDataJson : "";

        final Type ruleEngineOutputListType =
                new TypeToken<List<? extends RuleEngineOutput>>() {
                }.getType();

        EntryStore.instance.fetchEntry("FILTERED_RESULT_JSON", new Function1<String, Unit>() {

            @Override
            public Unit invoke(String filteredJson) {
                ArrayList<DynamicCardItem> mList = new ArrayList<>();
                VerticalComposeScrollUseCase cardList = new VerticalComposeScrollUseCase(mList);

                if (filteredJson != null && filteredJson.length() != 0) {

                    Gson gson = new Gson();
                    List ruleEngineOutputList = (List) gson.fromJson(filteredJson, ruleEngineOutputListType);

                    if (dataJsonString.length() > 0) {
                        try {

                            Gson gson1 = new Gson();
                            VerticalComposeScrollUseCase verticalComposeScrollUseCaseModel = gson1.fromJson(dataJsonString, VerticalComposeScrollUseCase.class);
                            // Matches are appended rule by rule, in the order of the rule outputs.
                            // A card that matches two outputs is added twice, and the card model's
                            // own order holds only within one rule.
                            for (RuleEngineOutput ruleEngineOutput : (List<RuleEngineOutput>) ruleEngineOutputList) {
                                Iterable iterable = verticalComposeScrollUseCaseModel.getCards();
                                ArrayList arrayList = new ArrayList();
                                for (Object element : iterable) {
                                    // The rule id text is parsed as a double and compared with the
                                    // card's id, so "7" matches 7.0. A non-numeric id throws
                                    // NumberFormatException, which the catch logs, and cards added
                                    // before it stay in the list.
                                    DynamicCardItem customCard = (DynamicCardItem) element;
                                    // Keep the cards whose rule id matches the executed rule
                                    if (Double.parseDouble(ruleEngineOutput.getRuleId()) == customCard.getRuleId()) {
                                        arrayList.add(element);
                                    }
                                }
                                Iterator it = arrayList.iterator();
                                while (it.hasNext()) {
                                    mList.add((DynamicCardItem) it.next());
                                }
                            }
                        } catch (Exception e) {
                            Logger2.logError(e.toString());
                        }
                    }
                }
                callback.invoke(cardList);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Keeps only outputs whose shouldExecute is true, in their original order. saveFilteredRules
     * stores the result under FILTERED_RESULT_JSON, and loadFilteredData reads it back from there.
     */
    public static final String toEnabledRulesJson(List<RuleEngineOutput> outputList) {
        Iterable<RuleEngineOutput> iterable = outputList;
        Collection arrayList = new ArrayList();
        for (Object o : iterable) {
            if (((RuleEngineOutput) o).getShouldExecute()) {
                arrayList.add(o);
            }
        }
        String string = AppDataExtensions.toJSONArray(arrayList, RuleEngineOutput.class).toString();
        return string;
    }

    /**
     * Entries follow the order of keys. Missing keys map to an empty string through
     * getStoredValue, and a null list gives an empty map. A duplicate key keeps a single entry at
     * its first position.
     */
    public static final LinkedHashMap<String, String> getValuesForKeys(List<String> keys) {
        LinkedHashMap<String, String> keysMap = new LinkedHashMap<String, String>();
        if(keys != null) {
            for(String key : keys) {
                keysMap.put(key, getStoredValue(key));
            }
        }
        return keysMap;
    }

    /**
     * Callback gets null for a missing or empty entry and for a JSONException or JsonParseException;
     * any other exception propagates.
     */
    public static final void loadMapForKey(String key, final Function1<? super LinkedHashMap<String, LowFareDay>, Unit> callback) {
        EntryStore.instance.fetchEntry(key, new Function1<String, Unit>() {

            @Override
            public Unit invoke(String linkedMapJsonStr) {
                if (linkedMapJsonStr != null && linkedMapJsonStr.length() != 0) {
                    try {

                        Gson gson = AppDataKt.getGson();
                        // LinkedMapTypeToken supplies the generic map type. A stored JSON null
                        // decodes to a null map, which is passed straight to the callback.
                        LinkedHashMap<String, LowFareDay> linkedMapLowFare =
                                (LinkedHashMap<String, LowFareDay>) gson.fromJson(linkedMapJsonStr, new LinkedMapTypeToken().getType());
                        // The callback runs inside the try. If the callback itself throws a
                        // JSONException or JsonParseException, that exception is caught too and
                        // the callback is invoked a second time, with null.
                        callback.invoke(linkedMapLowFare);

                    } catch (Exception e) {
                        // Only JSON errors fall back to a null result; anything else propagates.
                        if (!(e instanceof JSONException) && !(e instanceof JsonParseException)) {
                            throw e;
                        }
                        Logger2.logException(e);
                        callback.invoke(null);
                    }
                } else {
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Newest timestamp first. Like loadResumeBooking, a missing or empty entry gives an empty list,
     * so the card load that waits on it still completes.
     */
    public static final void loadRecentSearches(final Function1<? super ArrayList<SearchData>, Unit> callback) {
        EntryStore.instance.fetchEntry("recent_search_data_key", new Function1<String, Unit>() {

            @Override
            public Unit invoke(String searchDataListJsonStr) {
                if (searchDataListJsonStr == null || searchDataListJsonStr.length() == 0) {
                    callback.invoke(new ArrayList<SearchData>());
                    return Unit.INSTANCE;
                }

                Gson gson = AppDataKt.getGson();
                // Decode errors are not caught here, unlike in loadMapForKey, so they propagate
                // out of the fetch callback. A stored JSON null decodes to null and the size check
                // then throws.
                ArrayList<SearchData> arrayList = (ArrayList<SearchData>) gson.fromJson(searchDataListJsonStr, new SearchDataTypeToken().getType());
                if (arrayList.size() > 1) {
                    SearchDataComparator comparator = new SearchDataComparator();
                    CollectionsKt.sortWith(arrayList, comparator);
                }
                callback.invoke(arrayList);
                return Unit.INSTANCE;
            }
        });
    }

    public static final void loadResumeBooking(final Function1<? super ArrayList<Cart>, Unit> callback) {
        EntryStore.instance.fetchEntry("resume_booking_data_key", new Function1<String, Unit>() {

            @Override
            public Unit invoke(String cartModelListStr) {
                if (cartModelListStr != null && cartModelListStr.length() != 0) {
                    Gson gson = AppDataKt.getGson();
                    ArrayList<Cart> arrayList = (ArrayList<Cart>) gson.fromJson(cartModelListStr, new CartListTypeToken().getType());
                    sortCartItems(arrayList);
                    callback.invoke(arrayList);
                } else {
                    callback.invoke(new ArrayList<Cart>());
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * "not found" is the default so that a missing key can be logged. That value and a null both
     * come back as an empty string, so a stored value that is literally "not found" is also
     * returned as empty.
     */
    public static final String getStoredValue(String key) {
        SharedPreferences sharedPreferences = AppPreferences.instance.dhpSharedPreferences();

        String value = sharedPreferences.getString(key, "not found");
        if (value == null) value = "not found";

        if ("not found".equals(value)) {
            Logger2.logError("Unable to find key: " + key);
            value = "";
        }
        return value;
    }

    /**
     * Only keys in composeBaseFacts are checked, so extra stored keys never count as a change.
     * optString gives "" for an absent key. Compose {"tier":"gold"} against stored
     * {"tier":"gold","x":"1"} gives false, and against stored {} gives true. An empty compose map
     * against any non-null stored object gives false.
     */
    public static final boolean hasBasefactsChanged(Map<String, String> composeBaseFacts, JSONObject storedBaseFacts) {
        if (storedBaseFacts == null && composeBaseFacts == null) return false;
        if (storedBaseFacts == null && composeBaseFacts != null) return true;
        if (composeBaseFacts == null && storedBaseFacts != null) return true;

        if (composeBaseFacts != null) {
            for (Map.Entry<String, String> entry : composeBaseFacts.entrySet()) {
                String key = entry.getKey();
                String expectedValue = entry.getValue();
                String actualValue = storedBaseFacts != null ? storedBaseFacts.optString(key) : null;

                if (!Intrinsics.areEqual(expectedValue, actualValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A value of -1 leaves that side open, and both bounds are inclusive. With start 100 and end
     * 200, the times 100 and 200 pass while 99 and 201 fail. With start -1 and end 200, any time
     * up to 200 passes.
     */
    public static final boolean isWithinValidity(DhpCustomCard customCardObject, long currentTime) {
        long displayStartTime = customCardObject.getDisplayStartTime();
        long displayEndTime = customCardObject.getDisplayEndTime();

        boolean isAfterStartTime = (displayStartTime == -1L || currentTime >= displayStartTime);

        boolean isBeforeEndTime = (displayEndTime == -1L || currentTime <= displayEndTime);

        return isAfterStartTime && isBeforeEndTime;
    }

    /**
     * With no saved value the default "GB" is compared, so the first check reports a change unless
     * the session country is "GB".
     */
    public static final boolean hasCountryChanged() {
        SharedPreferences sharedPreferences = AppPreferences.instance.dhpSharedPreferences();

        String country = sharedPreferences.getString("LAST_SAVED_COUNTRY", "GB");
        if (country == null) country = "";

        return !Intrinsics.areEqual(country, SessionInfo.getCountry());
    }

    public static final boolean hasLanguageChanged() {
        SharedPreferences sharedPreferences = AppPreferences.instance.dhpSharedPreferences();

        String lang = sharedPreferences.getString("LAST_SAVED_LANGUAGE", "GB");
        if (lang == null) lang = "";

        // The language code is the session's userAgent (getLanguage holds the country site).
        return !Intrinsics.areEqual(lang, SessionInfo.getDefaultLangCode());
    }

    /**
     * Writes appCountry and appLanguage, which are separate keys from the LAST_SAVED_* values that
     * the change checks read, so this does not reset those checks. It also resets the
     * searchResultedInBooking preference.
     */
    public static final void saveCountryAndLanguage() {
        saveString("appCountry", SessionInfo.getCountry());
        saveString("appLanguage", SessionInfo.getDefaultLangCode());

        HomePageDataMerger.savePreference("searchResultedInBooking", "false");
    }

    public static final void saveString(String key, String value) {
        SharedPreferences.Editor editor = AppPreferences.instance.dhpSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Treats the cache as expired at the first failed check, in this order: empty input, age
     * beyond the duration, blank or different URL, blank data, changed base facts, and data that
     * DealCardParser rejects. A missing lastUpdated, url or data field throws JSONException and
     * also counts as expired. With 3600 seconds, an entry 3,600,001 ms old is expired and one
     * 3,600,000 ms old is not.
     */
    public static final boolean isCacheExpired(String customCardData, String cardUrl, Map<String, String> composeBaseFacts, long cacheDurationSeconds) {
        if (customCardData.length() == 0) return true;
        try {
            JSONObject jsonObject = new JSONObject(customCardData);
            long lastUpdated = jsonObject.getLong("lastUpdated");

            // Check Duration
            if ((System.currentTimeMillis() - lastUpdated) > cacheDurationSeconds * (long)1000) return true;

            String cachedUrl = jsonObject.getString("url");
            String jsonData = jsonObject.getString("data");

            // Check URL mismatch
            if (cachedUrl.length() == 0 || jsonData.length() == 0 || !cachedUrl.equals(cardUrl)) return true;

            JSONObject baseFacts = jsonObject.optJSONObject("basefacts");
            if (hasBasefactsChanged(composeBaseFacts, baseFacts)) return true;

            return !DealCardParser.INSTANCE.isValidCardJson(jsonData);

        } catch (JSONException e) {
            return true;
        }
    }

    /**
     * The interval comes from remote config, in seconds, or else 14,400 s (4 hours). With no saved
     * update time the stored value is 0, so the first call returns true. A non-numeric config
     * value throws NumberFormatException.
     */
    public static final boolean isHomeCardsRefreshDue() {
        SharedPreferences sharedPreferences = AppPreferences.instance.dhpSharedPreferences();
        long lastUpdatedTime = sharedPreferences.getLong("HOME_PAGE_CARDS_UPDATE_TIME", 0L);

        String refreshIntervalRemoteConfig = RemoteConfig.instance.getValue("homeDynamicCardsRefreshIntervalSeconds");
        long refresh_interval;

        if (!StringsKt.isBlank(refreshIntervalRemoteConfig)) {
            refresh_interval = Long.parseLong(refreshIntervalRemoteConfig);
        } else {
            refresh_interval = 60 * 60 * 4;
        }

        return (System.currentTimeMillis() - lastUpdatedTime) > refresh_interval * (long)1000;
    }

    /**
     * Compares second against first, so larger refresh times come first: times 10, 30 and 20 end
     * up as 30, 20, 10. Lists of zero or one item are left alone.
     */
    private static final void sortItemsDescending(ArrayList<Cart> cartList) {
        if (cartList.size() > 1) {
            Comparator<Cart> comparator = new Comparator<Cart>() {

                @Override
                public int compare(Cart first, Cart second) {
                    return ComparisonsKt.compareValues(second.getLastRefreshInMills(), first.getLastRefreshInMills());
                }
            };
            CollectionsKt.sortWith(cartList, comparator);
        }
    }
}
