/*
 * Holds the flight search form's configuration as process-wide static state behind a singleton:
 * cabin and airport lists, passenger and concession types, country codes, route and
 * favourite-airport strings, and sections of a search management JSON (payment method, companion
 * flow, calendar restriction, route banner, currency info). load() resets a counter, subscribes to
 * several remote config keys, and loads the search management data from the entry store or a
 * bundled asset. Each of those sources calls checkLoadComplete when it delivers, and that method
 * runs the caller's callback once a fixed count is reached. Callers then read the stored objects
 * through getters, and setters replace them.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.search;

import logging.Logger2;

import app.text.StringUtilsKt;

import android.content.Context;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppDataKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;
import com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore;
import com.dalrotia.mdp.reduxAppStore.appcommon.parser.SearchJsonParser;
import com.dalrotia.mdp.reduxAppStore.models.search.CountryCodeData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.booking.model.Airport;
import app.booking.model.CabinObject;
import app.booking.model.ConcessionaryPaxData;
import app.booking.model.ObjectData;
import app.booking.model.PaxInfoConfig;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import strings.RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchConfig {
    /**
     * Sole instance; every field is static, so the instance's accessors and the static state are
     * the same data however many callers hold it.
     */
    public static final SearchConfig INSTANCE = new SearchConfig();
    private static boolean companionEnabled;
    private static JSONObject companionFlow;

    private static String companionFlowKey = "";
    private static ConcessionaryPaxData concessionPaxTypes;
    private static JSONArray currencyInfo;

    private static String currencyInfoKey = "";
    private static ArrayList<CountryCodeData> countryCodes;
    private static JSONObject countryCodeMapJson;

    /**
     * Created once here and never replaced by the code in this class, so every caller of
     * getDataCache shares and mutates this one map.
     */
    private static HashMap<String, app.airport.Airport> dataCache;

    private static String favAirportsList;

    private static String selectedCabinClass;

    // Number of data sources that have finished loading since the last load() call.
    private static int loadCounter;

    private static boolean paxInfoEnabled;

    private static PaxInfoConfig paxInfo;

    private static String restrictCalendarKey = "";
    private static JSONObject restrictCalendar;
    private static boolean restrictCalendarEnabled;

    private static String routeBannerKey = "";
    private static JSONObject routeBanner;
    private static boolean routeBannerEnabled;

    /**
     * Filled by parseAirports from the search management JSON; it keeps its previous contents if
     * that parse fails.
     */
    private static ArrayList<Airport> airportEntries = new ArrayList<>();

    private static ArrayList<CabinObject> airports = new ArrayList<>();

    private static String airportRoutesMap = "";

    /**
     * Filled either as a copy of the cabin list or directly from the "cffLangDependent" config,
     * depending on which observer runs last.
     */
    private static ArrayList<CabinObject> airportSuggestions = new ArrayList<>();

    private static ArrayList<ObjectData> paxTypes = new ArrayList<>();

    private static JSONObject paymentMethod = new JSONObject();

    private static String paymentMethodKey = "";

    // Whether the search form was edited since it was loaded.
    public static boolean isEdited;
    // Set when a flight search is opened to redeem miles (the miles statement's redeem button).
    private static boolean redeemWithMiles;

    static {
        // These defaults mean every getter returns a non-null object before load() has delivered
        // anything.
        paxInfo = new PaxInfoConfig(null, 0, 3, null);
        concessionPaxTypes = new ConcessionaryPaxData(null, 1, null);
        countryCodes = new ArrayList<>();
        countryCodeMapJson = new JSONObject();
        favAirportsList = "";
        selectedCabinClass = "";
        companionFlow = new JSONObject();
        restrictCalendar = new JSONObject();
        routeBanner = new JSONObject();
        currencyInfo = new JSONArray();
        dataCache = new HashMap<>();
    }

    private SearchConfig() {
    }

    /**
     * Any Throwable from the parser is logged and swallowed, so a malformed airports section
     * leaves the earlier list in place and the rest of the search management keys still get
     * processed.
     */
    private final void parseAirports(JSONObject json) {
        try {
            airportEntries = SearchJsonParser.INSTANCE.parseAirports(json);
        } catch (Throwable throwable) {
            Logger2.logError(throwable);
        }
    }

    // Fires the callback once enough sources have loaded: four when the cabin class
    // list is shown, five otherwise.
    private final synchronized void checkLoadComplete(boolean showCabinClass, Function0<Unit> callback) {
        // Each delivering source adds one. The equality checks below fire the callback exactly
        // once per load(), and only at the fourth or fifth arrival. Sources arriving after that
        // only raise the counter. Example: with the cabin class list shown there are six counted
        // sources, so after paxType, search management, airportRoutesMap and favAirportsList the
        // callback runs even though countryCodeList may not have arrived yet.
        int count = loadCounter + 1;
        loadCounter = count;
        // Uses the local copy and the field interchangeably. They hold the same value because the
        // method is synchronized on the singleton.
        if (count == 4 && showCabinClass) {
            callback.invoke();
        }
        if (loadCounter == 5 && !showCabinClass) {
            callback.invoke();
        }
    }

    /**
     * Reads the bundled asset synchronously on the calling thread. A missing asset or a parse
     * error leaves the previous map, which starts as an empty JSONObject.
     */
    private final void loadCountryCodeMap(Context context) {
        String str = AppDataKt.readAssetJson(context, "www/dcCountryCodeMap.json");
        if (str != null) {
            try {
                countryCodeMapJson = AppDataKt.toJsonObject(str, null, 1, null);
            } catch (JSONException e) {
                Logger2.logError(e);
            } catch (JsonParseException e) {
                Logger2.logError(e);
            }
        }
    }

    // Uses the stored search management data, or else reads the bundled asset and stores it.
    private final void loadSearchManagement(final Context context, final Function0<Unit> callback) {
        // The stored string is the raw asset text saved by the fallback branch below, so both
        // branches parse the same document with the same key checks.
        EntryStore.instance.fetchEntry("searchManagementData", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String str) {
                // Keys are applied in order. A JSONException or JsonParseException thrown partway
                // keeps the sections already set and skips the rest, and absent keys keep their
                // earlier values.
                if (str != null) {
                    try {
                        JSONObject json = AppDataKt.toJsonObject(str, null, 1, null);
                        if (json.has("airports")) {
                            SearchConfig.INSTANCE.parseAirports(json);
                        }
                        if (json.has("paymentMethod")) {
                            SearchConfig searchConfig = SearchConfig.INSTANCE;
                            JSONObject jsonObject = json.getJSONObject("paymentMethod");
                            searchConfig.setPaymentMethod(jsonObject);
                        }
                        if (json.has("paxInfoTypes")) {
                            // Gson parses the whole document, not just the "paxInfoTypes" section,
                            // so PaxInfoConfig's fields are matched against the document's
                            // top-level keys.
                            SearchConfig.INSTANCE.setPaxInfo(SearchConfig.INSTANCE.parsePaxInfo(str));
                        }
                        if (json.has("concessionPaxTypes")) {
                            SearchConfig searchConfig = SearchConfig.INSTANCE;
                            searchConfig.setConcessionPaxTypes(searchConfig.parseConcessionPaxTypes(json));
                        }
                        if (json.has("companionFlow")) {
                            SearchConfig searchConfig = SearchConfig.INSTANCE;
                            JSONObject jsonObject = json.getJSONObject("companionFlow");
                            searchConfig.setCompanionFlow(jsonObject);
                        }
                        if (json.has("restrictCalendar")) {
                            SearchConfig searchConfig = SearchConfig.INSTANCE;
                            JSONObject jsonObject = json.getJSONObject("restrictCalendar");
                            searchConfig.setRestrictCalendar(jsonObject);
                        }
                        if (json.has("routeBanner")) {
                            SearchConfig searchConfig = SearchConfig.INSTANCE;
                            JSONObject jsonObject = json.getJSONObject("routeBanner");
                            searchConfig.setRouteBanner(jsonObject);
                        }
                        if (json.has("currencyInfo")) {
                            SearchConfig searchConfig = SearchConfig.INSTANCE;
                            JSONArray jsonArray = json.getJSONArray("currencyInfo");
                            searchConfig.setCurrencyInfo(jsonArray);
                        }
                    } catch (JSONException e) {
                        Logger2.logError(e);
                    } catch (JsonParseException e) {
                        Logger2.logError(e);
                    }
                    // Runs even after a parse error, so one failed load still advances the
                    // completion counter instead of stalling it.
                    callback.invoke();
                    return Unit.INSTANCE;
                }
                // The fallback reads and parses the asset in the first block and returns the raw
                // text, or null when the asset is missing. The second block stores a non-null
                // value under the same entry key, so the next load takes the stored-entry branch.
                DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new Function0<String>() {
                    @Override
                    public String invoke() {
                        String assetJson = AppDataKt.readAssetJson(context, "www/searchmanagement.json");
                        if (assetJson != null) {
                            try {
                                JSONObject json = AppDataKt.toJsonObject(assetJson, null, 1, null);
                                if (json.has("airports")) {
                                    SearchConfig.INSTANCE.parseAirports(json);
                                }
                                if (json.has("paymentMethod")) {
                                    SearchConfig searchConfig = SearchConfig.INSTANCE;
                                    JSONObject jsonObject = json.getJSONObject("paymentMethod");
                                    searchConfig.setPaymentMethod(jsonObject);
                                }
                                if (json.has("paxInfoTypes")) {
                                    SearchConfig.INSTANCE.setPaxInfo(SearchConfig.INSTANCE.parsePaxInfo(assetJson));
                                }
                                if (json.has("concessionPaxTypes")) {
                                    SearchConfig searchConfig = SearchConfig.INSTANCE;
                                    searchConfig.setConcessionPaxTypes(searchConfig.parseConcessionPaxTypes(json));
                                }
                                if (json.has("companionFlow")) {
                                    SearchConfig searchConfig = SearchConfig.INSTANCE;
                                    JSONObject jsonObject = json.getJSONObject("companionFlow");
                                    searchConfig.setCompanionFlow(jsonObject);
                                }
                                if (json.has("restrictCalendar")) {
                                    SearchConfig searchConfig = SearchConfig.INSTANCE;
                                    JSONObject jsonObject = json.getJSONObject("restrictCalendar");
                                    searchConfig.setRestrictCalendar(jsonObject);
                                }
                                if (json.has("routeBanner")) {
                                    SearchConfig searchConfig = SearchConfig.INSTANCE;
                                    JSONObject jsonObject = json.getJSONObject("routeBanner");
                                    searchConfig.setRouteBanner(jsonObject);
                                }
                                if (json.has("currencyInfo")) {
                                    SearchConfig searchConfig = SearchConfig.INSTANCE;
                                    JSONArray jsonArray = json.getJSONArray("currencyInfo");
                                    searchConfig.setCurrencyInfo(jsonArray);
                                }
                            } catch (JSONException e) {
                                Logger2.logError(e);
                            } catch (JsonParseException e) {
                                Logger2.logError(e);
                            }
                            return assetJson;
                        }
                        return null;
                    }
                }, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String loaded) {
                        if (loaded != null) {
                            // Only text that was read is stored. A missing asset is not cached, so
                            // the next load tries the asset again.
                            EntryStore.Accessor.saveEntry$default(EntryStore.instance, "searchManagementData", loaded, null, 4, null);
                        }
                        // Invoked whether or not anything was loaded, so the counter moves forward
                        // even when the asset is absent.
                        callback.invoke();
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns a default-constructed config, the same one the static initializer uses, when Gson
     * throws or returns null. Gson returns null for empty input, so callers never receive null.
     */
    private final PaxInfoConfig parsePaxInfo(String json) {
        PaxInfoConfig paxInfoConfig;
        try {
            Object parsed = new Gson().fromJson(json, PaxInfoConfig.class);
            paxInfoConfig = (PaxInfoConfig) parsed;
        } catch (Throwable throwable) {
            Logger2.logError(throwable);
            paxInfoConfig = null;
        }
        return paxInfoConfig == null ? new PaxInfoConfig(null, 0, 3, null) : paxInfoConfig;
    }

    public final ConcessionaryPaxData parseConcessionPaxTypes(JSONObject json) throws JSONException {
        // Built fresh on each call, so repeated parses replace the concession list rather than
        // appending to an earlier one.
        ConcessionaryPaxData concessionaryPaxData = new ConcessionaryPaxData(null, 1, null);
        // Throws JSONException when the key is missing or is not an array. An empty array yields
        // data with no concession entries and nothing selected.
        JSONArray jsonArray = json.getJSONArray("concessionPaxTypes");
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ObjectData objectData = new ObjectData(null, null, null, 0, false, false, null, false, false, false, false, null, 4095, null);
            if (jsonObject.has("name")) {
                // "name" and "age" are treated as keys into the remote string table, and the
                // looked-up text becomes the name and description. "type" is stored as given.
                RemoteConfig.AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                String string = jsonObject.getString("name");
                objectData.setName(appStringsAccessor.getString(string));
            }
            if (jsonObject.has("age")) {
                RemoteConfig.AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                String string = jsonObject.getString("age");
                objectData.setDescription(appStringsAccessor.getString(string));
            }
            if (jsonObject.has("type")) {
                String string = jsonObject.getString("type");
                objectData.setType(string);
            }
            // Every concession entry is flagged primary. Missing fields stay at the ObjectData
            // defaults and duplicates are kept.
            objectData.setPrimary(true);
            concessionaryPaxData.getConcenssionPaxTypes().add(objectData);
        }
        // Only the last entry starts selected. For example, three entries leave the third selected
        // and the first two unselected.
        if (!concessionaryPaxData.getConcenssionPaxTypes().isEmpty()) {
            ((ObjectData) CollectionsKt.last(concessionaryPaxData.getConcenssionPaxTypes())).setSelected(true);
        }
        return concessionaryPaxData;
    }

    public final void setRedeemWithMiles(boolean redeem) {
        redeemWithMiles = redeem;
    }

    /**
     * Getters return the stored objects themselves, not copies, so changes a caller makes to a
     * returned list or JSONObject alter the shared configuration.
     */
    public final HashMap<String, app.airport.Airport> getDataCache() {
        return dataCache;
    }

    public final ArrayList<Airport> getAirportEntries() {
        return airportEntries;
    }

    public final ArrayList<CabinObject> getAirportSuggestions() {
        return airportSuggestions;
    }

    public final ArrayList<CabinObject> getAirports() {
        return airports;
    }

    public final ConcessionaryPaxData getConcessionPaxTypes() {
        return concessionPaxTypes;
    }

    public final ArrayList<CountryCodeData> getCountryCodes() {
        return countryCodes;
    }

    public final JSONObject getCountryCodeMapJson() {
        return countryCodeMapJson;
    }

    public final String getSelectedCabinClass() {
        return selectedCabinClass;
    }

    public final ArrayList<ObjectData> getPaxTypes() {
        return paxTypes;
    }

    public final JSONObject getPaymentMethod() {
        return paymentMethod;
    }

    public final JSONObject getCompanionFlow() {
        return companionFlow;
    }

    public final JSONArray getCurrencyInfo() {
        return currencyInfo;
    }

    public final PaxInfoConfig getPaxInfo() {
        return paxInfo;
    }

    public final JSONObject getRouteBanner() {
        return routeBanner;
    }

    public final JSONObject getRestrictCalendar() {
        return restrictCalendar;
    }

    /**
     * Call before reading the lists. The callback may run on whichever thread delivers the fourth
     * or fifth source, and some getters may still hold defaults or older values at that point.
     */
    public final void load(final Context context, final Function0<Unit> callback) {
        // Reset without taking the lock that checkLoadComplete holds. Calling load() again
        // restarts the count, while observers registered by the earlier call also keep counting.
        loadCounter = 0;
        // Read once and captured, so every completion check from this call uses the same threshold
        // even if the config changes later.
        final boolean showCabinClass = StringUtilsKt.isAffirmative(RemoteConfig.accessor.getConfig("showCabinClass"));
        // Null deliveries are ignored and do not count toward completion.
        RemoteConfig.accessor.observe("cabinClasses", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    SearchConfig searchConfig = SearchConfig.INSTANCE;
                    searchConfig.setAirports(SearchJsonParser.INSTANCE.parseCabinList(obj.toString()));
                    // The existing suggestions list is cleared and refilled in place, not
                    // replaced. Holders of the old reference see the cabin list. If
                    // "cffLangDependent" already swapped in its own list, that list is the one
                    // overwritten.
                    searchConfig.getAirportSuggestions().clear();
                    searchConfig.getAirportSuggestions().addAll(searchConfig.getAirports());
                    SearchConfig.INSTANCE.checkLoadComplete(showCabinClass, callback);
                }
                return Unit.INSTANCE;
            }
        });
        // Registered only when the cabin class list is hidden. That is what makes the completion
        // threshold five instead of four: this call adds a seventh counted source.
        if (!StringUtilsKt.isAffirmative(RemoteConfig.accessor.getConfig("showCabinClass"))) {
            RemoteConfig.accessor.observe("cffLangDependent", new Function1<Object, Unit>() {
                @Override
                public Unit invoke(Object obj) {
                    if (obj != null) {
                        // Replaces the list reference, so any earlier getAirportSuggestions()
                        // result no longer reflects the current suggestions.
                        SearchConfig.INSTANCE.setAirportSuggestions(SearchJsonParser.INSTANCE.parseCabinList(obj.toString()));
                        SearchConfig.INSTANCE.checkLoadComplete(showCabinClass, callback);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        RemoteConfig.accessor.observe("paxType", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    SearchConfig.INSTANCE.setPaxTypes(SearchJsonParser.INSTANCE.parsePassengers(obj.toString()));
                    SearchConfig.INSTANCE.checkLoadComplete(showCabinClass, callback);
                }
                return Unit.INSTANCE;
            }
        });
        // Counts as one source however many sections the search management data contains.
        loadSearchManagement(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SearchConfig.INSTANCE.checkLoadComplete(showCabinClass, callback);
                return Unit.INSTANCE;
            }
        });
        // Runs synchronously and does not count toward completion, so the country code map is
        // already loaded when load() returns.
        loadCountryCodeMap(context);
        // Stored as the raw string. Nothing in this class parses it further.
        RemoteConfig.accessor.observe("airportRoutesMap", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    SearchConfig.INSTANCE.setAirportRoutesMap(obj.toString());
                    SearchConfig.INSTANCE.checkLoadComplete(showCabinClass, callback);
                }
                return Unit.INSTANCE;
            }
        });
        RemoteConfig.accessor.observe("favAirportsList", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    SearchConfig.INSTANCE.setFavAirportsList(obj.toString());
                    SearchConfig.INSTANCE.checkLoadComplete(showCabinClass, callback);
                }
                return Unit.INSTANCE;
            }
        });
        RemoteConfig.accessor.observe("countryCodeList", new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object obj) {
                if (obj != null) {
                    SearchConfig.INSTANCE.setCountryCodes(SearchJsonParser.INSTANCE.parseCountryCodes(obj.toString()));
                    SearchConfig.INSTANCE.checkLoadComplete(showCabinClass, callback);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The four enabled flags are changed only through their setters. load() leaves them at their
     * current values, false at startup.
     */
    public final boolean getPaxInfoEnabled() {
        return paxInfoEnabled;
    }

    public final boolean getCompanionEnabled() {
        return companionEnabled;
    }

    public final boolean getRestrictCalendarEnabled() {
        return restrictCalendarEnabled;
    }

    public final boolean getRouteBannerEnabled() {
        return routeBannerEnabled;
    }

    /**
     * Replaces the reference without touching airportSuggestions. The cabinClasses observer copies
     * the list there itself.
     */
    public final void setAirports(ArrayList<CabinObject> airports) {
        SearchConfig.airports = airports;
    }

    public final void setAirportRoutesMap(String airportRoutesMap) {
        SearchConfig.airportRoutesMap = airportRoutesMap;
    }

    public final void setAirportSuggestions(ArrayList<CabinObject> airportSuggestions) {
        SearchConfig.airportSuggestions = airportSuggestions;
    }

    public final void setPaxInfoEnabled(boolean enabled) {
        paxInfoEnabled = enabled;
    }

    public final void setPaxTypes(ArrayList<ObjectData> paxTypes) {
        SearchConfig.paxTypes = paxTypes;
    }

    public final void setPaymentMethod(JSONObject paymentMethod) {
        SearchConfig.paymentMethod = paymentMethod;
    }

    /**
     * The argument is stored as given, so passing null makes getPaxInfo return null, unlike
     * parsePaxInfo, which always returns a config.
     */
    public final void setPaxInfo(PaxInfoConfig paxInfo) {
        SearchConfig.paxInfo = paxInfo;
    }

    public final void setConcessionPaxTypes(ConcessionaryPaxData concessionPaxTypes) {
        SearchConfig.concessionPaxTypes = concessionPaxTypes;
    }

    public final void setCountryCodes(ArrayList<CountryCodeData> countryCodes) {
        SearchConfig.countryCodes = countryCodes;
    }

    public final void setFavAirportsList(String favAirportsList) {
        SearchConfig.favAirportsList = favAirportsList;
    }

    public final void setSelectedCabinClass(String selectedCabinClass) {
        SearchConfig.selectedCabinClass = selectedCabinClass;
    }

    public final void setCompanionEnabled(boolean enabled) {
        companionEnabled = enabled;
    }

    public final void setCompanionFlow(JSONObject companionFlow) {
        SearchConfig.companionFlow = companionFlow;
    }

    public final void setCurrencyInfo(JSONArray currencyInfo) {
        SearchConfig.currencyInfo = currencyInfo;
    }

    public final void setRestrictCalendarEnabled(boolean enabled) {
        restrictCalendarEnabled = enabled;
    }

    public final void setRestrictCalendar(JSONObject restrictCalendar) {
        SearchConfig.restrictCalendar = restrictCalendar;
    }

    public final void setRouteBannerEnabled(boolean enabled) {
        routeBannerEnabled = enabled;
    }

    public final void setRouteBanner(JSONObject routeBanner) {
        SearchConfig.routeBanner = routeBanner;
    }
}
