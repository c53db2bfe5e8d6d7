/*
 * Reads search-form settings from JSON: cabins, country codes and passenger types come from arrays
 * of string arrays, and per-airport settings come from an object holding an "airports" array. The
 * list parsers never throw on bad JSON; they catch the exception, pass it to Logger2.d and return
 * whatever entries were collected before the failure. The predicate methods work on one already
 * parsed JSONObject, compare codes ignoring case and let JSONException reach the caller. hasRoute
 * hands each two-element route to matchesRoute, where an empty route end accepts any selection on
 * that side.
 */
package com.dalrotia.mdp.reduxAppStore.appcommon.parser;

import kotlin.text.StringsKt;

import app.text.StringUtilsKt;

import com.dalrotia.mdp.reduxAppStore.models.search.CountryCodeData;
import com.google.gson.JsonParseException;

import app.booking.model.Airport;
import app.booking.model.CabinObject;
import app.booking.model.ObjectData;

import java.util.ArrayList;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

import strings.RemoteConfig;
import strings.RemoteConfig.AppStringsAccessor;

import kotlin.jvm.internal.Intrinsics;

public final class SearchJsonParser {
    /**
     * Shared instance with no fields of its own; the private constructor below keeps it the only
     * one.
     */
    public static final SearchJsonParser INSTANCE = new SearchJsonParser();

    private SearchJsonParser() {
    }

    /**
     * Returns true when the selected code appears in the object's "cabin" array, ignoring case; a
     * "cabin" of ["Y","J"] with selection "j" gives true. A missing "cabin" key or an empty
     * selection gives false, and a "cabin" value that is not an array throws JSONException to the
     * caller.
     */
    public final boolean matchesCabin(JSONObject jsonObject, String cabinCodeSelected) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(cabinCodeSelected, "cabinCodeSelected");
        if (jsonObject.has("cabin")) {
            JSONArray jsonArray = jsonObject.getJSONArray("cabin");
            // An empty selection never matches, even against an empty string inside the array.
            if (cabinCodeSelected.length() > 0) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    if (StringsKt.equals(cabinCodeSelected, jsonArray.getString(i), true)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Builds CabinObject entries from an array of [code, name, optional third string] arrays;
     * [["Y","Economy"],["J"]] yields one cabin with code "Y", name "Economy" and an empty third
     * value. Malformed text gives an empty list, and an element that is not an array ends the
     * loop, keeping the cabins already added.
     */
    public final ArrayList<CabinObject> parseCabinList(String cabinListJson) {
        Intrinsics.checkNotNullParameter(cabinListJson, "cabinListJson");
        ArrayList<CabinObject> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(cabinListJson);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray cabinArray = jsonArray.getJSONArray(i);
                // Only the first two positions are required; this check keeps getString from
                // throwing on one-element entries, which are skipped.
                if (cabinArray.length() > 1) {
                    String code = cabinArray.getString(0);
                    Intrinsics.checkNotNullExpressionValue(code, "cabinArray.getString(0)");
                    String name = cabinArray.getString(1);
                    Intrinsics.checkNotNullExpressionValue(name, "cabinArray.getString(1)");
                    // optString returns an empty string rather than throwing when the third
                    // position is absent.
                    String optString = cabinArray.optString(2);
                    Intrinsics.checkNotNullExpressionValue(optString, "cabinArray.optString(2)");
                    // Apart from code, name and the third value, the arguments are the same for
                    // every cabin.
                    arrayList.add(new CabinObject(code, name, optString, false, null, 24, null));
                }
            }
        } catch (JSONException e) {
            // Returning after the catch keeps every entry parsed before the failure, so a partial
            // list looks the same to callers as a complete one.
            Logger2.d(e);
        }
        return arrayList;
    }

    /**
     * Same array-of-arrays format as parseCabinList with no third field; [["AA","Name A"],["B"]]
     * gives one CountryCodeData. A JSONException ends the loop, leaving the pairs collected so
     * far.
     */
    public final ArrayList<CountryCodeData> parseCountryCodes(String countryCodeList) {
        Intrinsics.checkNotNullParameter(countryCodeList, "countryCodeList");
        ArrayList<CountryCodeData> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(countryCodeList);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray itemList = jsonArray.getJSONArray(i);
                if (itemList.length() > 1) {
                    String code = itemList.getString(0);
                    Intrinsics.checkNotNullExpressionValue(code, "itemList.getString(0)");
                    String name = itemList.getString(1);
                    Intrinsics.checkNotNullExpressionValue(name, "itemList.getString(1)");
                    arrayList.add(new CountryCodeData(code, name));
                }
            }
        } catch (JSONException e) {
            Logger2.d(e);
        }
        return arrayList;
    }

    /**
     * Builds one Airport per object in the "airports" array, copying its "routes" pairs, "action"
     * text and the "tripTypes", "passenger" and "cabin" string lists, any of which may be missing.
     * A missing "airports" key, an element that is not an object, or a route shorter than two
     * throws inside the try, so the method returns the airports gathered until then, possibly with
     * a partly filled last one.
     */
    public final ArrayList<Airport> parseAirports(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        ArrayList<Airport> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = json.getJSONArray("airports");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject airportObject = jsonArray.getJSONObject(i);
                // optJSONArray returns null for a missing or non-array value, so each list below
                // is guarded by a null check instead of throwing.
                JSONArray routes = airportObject.optJSONArray("routes");
                // optString returns a string even when "action" is missing, so setAction never
                // receives null.
                String optString = airportObject.optString("action");
                JSONArray tripTypes = airportObject.optJSONArray("tripTypes");
                JSONArray passengers = airportObject.optJSONArray("passenger");
                JSONArray cabins = airportObject.optJSONArray("cabin");
                // The Airport is added before it is filled; each pass adds exactly one entry and
                // any exception leaves the loop, so arrayList.get(i) below is always this airport.
                arrayList.add(new Airport(null, null, null, null, null, 31, null));
                if (routes != null) {
                    int routeCount = routes.length();
                    for (int j = 0; j < routeCount; j++) {
                        // Each route is read as [departure, arrival]; getString throws when either
                        // position is missing, whereas hasRoute skips such short routes.
                        JSONArray route = routes.getJSONArray(j);
                        String depCode = route.getString(0);
                        String arrCode = route.getString(1);
                        arrayList.get(i).getRoutes().add(new Pair<>(depCode, arrCode));
                    }
                }
                Airport airport = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(optString, "action");
                airport.setAction(optString);
                // Trip types, passenger codes and cabin codes are copied as plain strings in input
                // order, duplicates included, without checking them against the other parsers'
                // lists.
                if (tripTypes != null) {
                    int tripTypeCount = tripTypes.length();
                    for (int j = 0; j < tripTypeCount; j++) {
                        arrayList.get(i).getTripTypes().add(tripTypes.getString(j));
                    }
                }
                if (passengers != null) {
                    int passengerCount = passengers.length();
                    for (int j = 0; j < passengerCount; j++) {
                        arrayList.get(i).getPassengers().add(passengers.getString(j));
                    }
                }
                if (cabins != null) {
                    int cabinCount = cabins.length();
                    for (int j = 0; j < cabinCount; j++) {
                        arrayList.get(i).getCabins().add(cabins.getString(j));
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.d(e);
        } catch (JsonParseException e2) {
            Logger2.d(e2);
        }
        return arrayList;
    }

    /**
     * Turns an array of [typeCode, flag] arrays into ObjectData passenger types whose name and
     * description come from RemoteConfig keys picked by the code; the flag sets primary through
     * StringUtilsKt.isAffirmative. Codes match exactly and case-sensitively, so "adt" or any code
     * outside the switch is dropped: [["ADT", f],["XYZ", f]] gives one entry of type "ADT". A
     * missing flag or a non-array element throws and ends parsing with the types found so far.
     */
    public final ArrayList<ObjectData> parsePassengers(String json) {
        ObjectData objectData;
        Intrinsics.checkNotNullParameter(json, "json");
        ArrayList<ObjectData> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // A fresh ObjectData is built for every element, even ones later dropped; only the
                // switch decides whether it reaches the list.
                ObjectData passenger = new ObjectData(null, null, null, 0, false, false, null, false, false, false, false, null, 4095, null);
                JSONArray paxArray = jsonArray.getJSONArray(i);
                String code = paxArray.getString(0);
                if (code != null) {
                    switch (code) {
                        case "ADT": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_adult"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_adtAge"));
                            // ADT is the only type given a starting count of 1; every other branch
                            // sets 0.
                            passenger.setCount(1);
                            passenger.setType("ADT");
                            // The flag is read after the text is set, so a missing second position
                            // throws out of the whole loop instead of skipping just this type.
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "B15": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_ythAdt"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_ythAdtAge"));
                            passenger.setCount(0);
                            passenger.setType("B15");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "CHD": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_child"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_chdAge"));
                            passenger.setCount(0);
                            passenger.setType("CHD");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "DIS": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_dispax"));
                            passenger.setDescription(appStringsAccessor.getString("tx_merci_text_addPax_ofDISAge"));
                            passenger.setCount(0);
                            passenger.setType("DIS");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "INF": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_infant"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_infAge"));
                            passenger.setCount(0);
                            passenger.setType("INF");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "INS": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_ins"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_insAge"));
                            passenger.setCount(0);
                            passenger.setType("INS");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "LBR": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_lbrpax"));
                            passenger.setDescription(appStringsAccessor.getString("tx_merci_text_addPax_ofLBRAge"));
                            passenger.setCount(0);
                            passenger.setType("LBR");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "MIL": {
                            // MIL reads its name through RemoteConfig.getString rather than the
                            // accessor and sets no description, so its description keeps the
                            // constructor's value.
                            passenger.setName(RemoteConfig.getString("tx_mc_text_addPax_mlty"));
                            passenger.setCount(0);
                            passenger.setType("MIL");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "OFW": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_ofw"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_ofwAge"));
                            passenger.setCount(0);
                            passenger.setType("OFW");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "SRC": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_srcpax"));
                            passenger.setDescription(appStringsAccessor.getString("tx_merci_text_addPax_ofSRCAge"));
                            passenger.setCount(0);
                            passenger.setType("SRC");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "STU": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_mc_text_addPax_stdnt"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_stuAge"));
                            passenger.setCount(0);
                            passenger.setType("STU");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "UNN": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_merci_text_booking_umnr"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_umnrAge"));
                            passenger.setCount(0);
                            passenger.setType("UNN");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "YCD": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_mc_text_addPax_snr"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_ycdAge"));
                            passenger.setCount(0);
                            passenger.setType("YCD");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        case "YTH": {
                            AppStringsAccessor appStringsAccessor = RemoteConfig.accessor;
                            passenger.setName(appStringsAccessor.getString("tx_mc_text_addPax_yth"));
                            passenger.setDescription(appStringsAccessor.getString("tx_mc_text_addPax_ythAge"));
                            passenger.setCount(0);
                            passenger.setType("YTH");
                            String flag = paxArray.getString(1);
                            Intrinsics.checkNotNullExpressionValue(flag, "paxArray.getString(1)");
                            passenger.setPrimary(StringUtilsKt.isAffirmative(flag));
                            objectData = passenger;
                            break;
                        }
                        default:
                            // A null here is the signal the check below uses to leave unknown
                            // codes out.
                            objectData = null;
                            break;
                    }
                } else {
                    objectData = null;
                }
                if (objectData != null) {
                    arrayList.add(objectData);
                }
            }
        } catch (JSONException e) {
            Logger2.d(e);
        }
        return arrayList;
    }

    /**
     * Compares a configured route (depCode, arrCode) with the selected pair, ignoring case; route
     * ("", "BBB") matches selection ("AAA", "bbb") through the second clause. A route with both
     * ends empty matches only when at least one selected code is empty, because each wildcard
     * clause still compares the opposite end.
     */
    public final boolean matchesRoute(String depCodeSelected, String arrCodeSelected, String depCode, String arrCode) {
        Intrinsics.checkNotNullParameter(depCodeSelected, "depCodeSelected");
        Intrinsics.checkNotNullParameter(arrCodeSelected, "arrCodeSelected");
        Intrinsics.checkNotNullParameter(depCode, "depCode");
        Intrinsics.checkNotNullParameter(arrCode, "arrCode");
        // An empty route end acts as a wildcard for that side
        return (StringsKt.equals(depCode, depCodeSelected, true) && StringsKt.equals(arrCode, arrCodeSelected, true)) || (depCode.length() == 0 && StringsKt.equals(arrCode, arrCodeSelected, true)) || (arrCode.length() == 0 && StringsKt.equals(depCode, depCodeSelected, true));
    }

    /**
     * Returns true when any route's first element equals the selected departure ignoring case; a
     * missing "routes" key gives false. No wildcard applies here, so a route with an empty
     * departure matches only an empty selection, and a route that is not an array throws
     * JSONException to the caller.
     */
    public final boolean hasDepartureRoute(JSONObject jsonObject, String depCodeSelected) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(depCodeSelected, "depCodeSelected");
        if (jsonObject.has("routes")) {
            JSONArray jsonArray = jsonObject.getJSONArray("routes");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray route = jsonArray.getJSONArray(i);
                // Only the departure end is needed, so one-element routes count here while
                // hasRoute skips them.
                if (route.length() >= 1 && StringsKt.equals(route.getString(0), depCodeSelected, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true at the first route that matchesRoute accepts for the selected pair; a missing
     * "routes" key gives false. Routes [["AAA",""],["CCC","DDD"]] with selection ("aaa","EEE")
     * return true at the first route, because its empty arrival acts as a wildcard.
     */
    public final boolean hasRoute(JSONObject jsonObject, String depCodeSelected, String arrCodeSelected) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(depCodeSelected, "depCodeSelected");
        Intrinsics.checkNotNullParameter(arrCodeSelected, "arrCodeSelected");
        if (jsonObject.has("routes")) {
            JSONArray jsonArray = jsonObject.getJSONArray("routes");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray route = jsonArray.getJSONArray(i);
                // Routes with fewer than two elements are skipped instead of failing, so they
                // never match.
                if (route.length() >= 2) {
                    String depCode = route.getString(0);
                    String arrCode = route.getString(1);
                    Intrinsics.checkNotNullExpressionValue(depCode, "depCode");
                    Intrinsics.checkNotNullExpressionValue(arrCode, "arrCode");
                    if (matchesRoute(depCodeSelected, arrCodeSelected, depCode, arrCode)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
