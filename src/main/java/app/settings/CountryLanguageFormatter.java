package app.settings;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.text.StringUtilsKt;

import model.CountryObject;
import model.LangObject;

import preferences.AppPreferences;

import logging.Logger2;

import strings.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formats and searches the country and language lists received from configuration.
 */

public final class CountryLanguageFormatter {
    /**
     * Private constructor with singleton.
     */
    private CountryLanguageFormatter() {
    }

    public static final CountryLanguageFormatter instance = new CountryLanguageFormatter();

    /**
     * This method takes the countries list as input and reads the country code and country name of each entry.
     * Generates string for country list with key code and name
     *
     * @param countryList list of country entries with country code and country name
     * @return returns country list with key code and name, empty if an entry can not be read
     */
    @NonNull
    public String formatCountryList(@NonNull String countryList) throws JSONException {
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        // This is parsed outside the try, so malformed input throws to the caller. If an entry
        // cannot be read after that, the method returns an empty string, not a partial list.
        JSONArray countries = new JSONArray(countryList);
        String doneCountriesListing = "";
        try {
            String key = "code";
            String key1 = "name";
            JSONArray countriesList = new JSONArray();
            int length = countries.length();

            // Each entry is an array: index 0 becomes "code" and index 1 becomes "name". For
            // example, ["a","b"] gives {"code":"a","name":"b"} inside {"array":[...]}.
            for (int i = 0; i < length; i++) {
                JSONObject genCountryContent = new JSONObject();
                JSONArray country = countries.getJSONArray(i);
                genCountryContent.put(key, country.getString(0));
                genCountryContent.put(key1, country.getString(1));
                countriesList.put(genCountryContent);
            }
            JSONObject mainObject = new JSONObject();
            mainObject.put("array", countriesList);
            doneCountriesListing = mainObject.toString();

        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return doneCountriesListing;

    }

    /**
     * This method takes the languages object as input and reads the code, name and native name of each language.
     * Generates string for language list with key language code and name
     *
     * @param languageList languages keyed by id, each with code, name and native name
     * @return returns language list with key language code and name
     */
    @NonNull
    public String formatLanguageList(@NonNull String languageList) throws JSONException {
        Intrinsics.checkNotNullParameter(languageList, "languageList");
        JSONArray list = new JSONArray();
        // Every JSONException is caught here. Invalid input still returns {"array":[]}, and a
        // failure midway keeps the languages added before it.
        try {
            String key = "name";
            String key1 = "code";
            String key2 = "secondaryName";
            JSONObject json = new JSONObject(languageList);
            Iterator<String> jsonIterator = json.keys();
            Intrinsics.checkNotNullExpressionValue(jsonIterator, "jsonObject.keys()");

            while (jsonIterator.hasNext()) {
                String keyString = jsonIterator.next();
                JSONObject object = json.getJSONObject(keyString);
                // Missing fields read as empty strings. A blank native name leaves secondaryName
                // out of that entry.
                String name = object.optString(key);
                String code = object.optString(key1);
                String nativeName = object.optString("nativeName");
                JSONObject genObject = new JSONObject();
                genObject.put("name", name);
                genObject.put("code", code);
                Intrinsics.checkNotNullExpressionValue(nativeName, "nativeName");
                if (!StringsKt.isBlank(nativeName)) {
                    genObject.put(key2, nativeName);
                }
                list.put(genObject);
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }

        JSONObject main = new JSONObject();
        main.put("array", list);

        String doneLanguageList = main.toString();
        Intrinsics.checkNotNullExpressionValue(doneLanguageList, "list.toString()");
        return doneLanguageList;
    }

    /**
     * Returns the country site stored in the preferences, "MA" by default
     *
     */
    @NonNull
    public String getCountrySite() {
        String site = AppPreferences.instance
                .getPreferences()
                .getString("COUNTRY_SITE", "MA");
        // The stored value may still come back null, so the fallback applies there too.
        return site != null ? site : "MA";
    }

    /**
     * This method takes some string as input and checks it against the given country list
     * Generates data model with the input search string and search type
     *
     * @param value             string for search
     * @param countryObjectType "COUNTRY_NAME", "COUNTRY_CODE" or "NUMBER_CODE"
     * @param countryCodeList   list of country data with all attributes
     * @return CountryObject of the first matching country, or null
     */
    @Nullable
    public CountryObject matchCountry(@NonNull String value,
                                      @NonNull String countryObjectType,
                                      @NonNull String countryCodeList) throws JSONException {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(countryObjectType, "countryObjectType");
        Intrinsics.checkNotNullParameter(countryCodeList, "countryCodeList");
        // Unlike formatCountryList, each entry here holds the number code at index 0, the name at
        // index 1 and a space-separated code field at index 2. Parsing is not guarded: a malformed
        // entry throws, even before the search type is checked.
        JSONArray countryArray = new JSONArray(countryCodeList);

        for (int i = 0; i < countryArray.length(); i++) {
            String countryName;
            String countryCode;
            String numberCode;
            boolean condition;
            String keyVal = countryArray.getJSONArray(i).getString(2);
            Intrinsics.checkNotNullExpressionValue(keyVal, "countryArray.getJSONArray(i).getString(2)");
            //getting country code from json, trailing empty parts are dropped
            List<String> codeParts = (new Regex(" ")).split(keyVal, 0);
            int codeCount = codeParts.size();
            while (codeCount > 0 && codeParts.get(codeCount - 1).length() == 0) {
                codeCount--;
            }
            // This mirrors Java's String.split. The second token is the country code, so "ab cd"
            // gives "cd". Fewer than two tokens throws.
            String[] countryCodeInfo = codeParts.subList(0, codeCount).toArray(new String[0]);
            countryCode = countryCodeInfo[1];
            //country name is the trimmed part before "(", trailing empty parts are dropped
            keyVal = countryArray.getJSONArray(i).getString(1);
            Intrinsics.checkNotNullExpressionValue(keyVal, "countryArray.getJSONArray(i).getString(1)");
            List<String> nameParts = (new Regex("\\(")).split(keyVal, 0);
            int nameCount = nameParts.size();
            while (nameCount > 0 && nameParts.get(nameCount - 1).length() == 0) {
                nameCount--;
            }
            String[] countrySplit = nameParts.subList(0, nameCount).toArray(new String[0]);
            // For example, "Name (x)" gives "Name". A name made only of "(" leaves no parts and
            // throws.
            countryName = countrySplit[0].trim();
            //Remove "+" from the number code
            keyVal = countryArray.getJSONArray(i).getString(0);
            Intrinsics.checkNotNullExpressionValue(keyVal, "countryArray.getJSONArray(i).getString(0)");
            // Every "+" is removed, so "+44" gives "44".
            numberCode = StringsKt.replace(keyVal, "+", "", false);
            // The hash only picks a branch and equals still decides. Any other type therefore
            // matches nothing, and the method returns null after reading every entry.
            int index = countryObjectType.hashCode();
            if (index != -1375095517) {
                if (index != -467061482) {
                    if (index == -466746956 && countryObjectType.equals("COUNTRY_NAME")) {
                        // Matching is case-insensitive in every branch. The returned code is
                        // upper-cased in the root locale, and the first match wins.
                        condition = StringsKt.equals(countryName, value, true);
                        if (condition) {
                            Locale locale = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                            countryCode = countryCode.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(countryCode, "this as java.lang.String).toUpperCase(locale)");
                            return new CountryObject(countryCode, countryName, numberCode, null, 8, null);
                        }
                    }
                } else if (countryObjectType.equals("COUNTRY_CODE")) {
                    condition = StringsKt.equals(countryCode, value, true);
                    if (condition) {
                        Locale locale = Locale.ROOT;
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        countryCode = countryCode.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(countryCode, "this as java.lang.String).toUpperCase(locale)");
                        return new CountryObject(countryCode, countryName, numberCode, null, 8, null);
                    }
                }
            } else if (countryObjectType.equals("NUMBER_CODE")) {
                condition = StringsKt.equals(numberCode, value, true);
                if (condition) {
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    countryCode = countryCode.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(countryCode, "this as java.lang.String).toUpperCase(locale)");
                    return new CountryObject(countryCode, countryName, numberCode, null, 8, null);
                }
            }
        }

        return null;
    }

    /**
     * This method parses the countries and returns the first one matching the search string.
     *
     * @param countrySearchString country code or country name to search for
     * @param countryJson JSON with an "array" of countries
     * @param searchType "COUNTRY_CODE" or "COUNTRY_NAME"
     * @return the matching country, or null
     */
    @Nullable public CountryObject findCountry(
            @NonNull String countrySearchString,
            @NonNull String countryJson,
            @NonNull String searchType) {
        Intrinsics.checkNotNullParameter(countrySearchString, "countrySearchString");
        Intrinsics.checkNotNullParameter(countryJson, "countryJson");
        Intrinsics.checkNotNullParameter(searchType, "searchType");
        // Unlike matchCountry, matching here is exact and case-sensitive. It runs against whatever
        // parseCountries read, which may be a partial list. The first match wins, and an unknown
        // search type returns null.
        Iterator localIterator = parseCountries(countryJson).iterator();
        if (Intrinsics.areEqual(searchType, "COUNTRY_CODE")) {
            CountryObject countryObject;
            do {
                if (!localIterator.hasNext()) {
                    return null;
                }
                countryObject = (CountryObject)localIterator.next();
            } while(!Intrinsics.areEqual(countryObject.getCountryCode(), countrySearchString));

            return countryObject;
        }
        if (Intrinsics.areEqual(searchType, "COUNTRY_NAME")) {
            CountryObject countryObject;
            do {
                if (!localIterator.hasNext()) {
                    return null;
                }
                countryObject = (CountryObject)localIterator.next();
            } while(!Intrinsics.areEqual(countryObject.getCountryName(), countrySearchString));

            return countryObject;
        }
        return null;
    }

    /**
     * This method parses the country Json and returns CountryObject items with country code and name
     *
     * @param json JSON with an "array" of countries
     * @return countries read before the first error
     */
    @NonNull
    public List<CountryObject> parseCountries(@NonNull String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        List<CountryObject> countries = new ArrayList<>();

        try {
            JSONObject jsonObj = new JSONObject(json);
            // A missing "array" or a bad entry is caught below. The list keeps the countries read
            // before the failure, and unreadable input gives an empty list.
            JSONArray countryArray = jsonObj.getJSONArray("array");

            for (int i = 0; i < countryArray.length(); ++i) {
                JSONObject cntry = countryArray.getJSONObject(i);
                CountryObject country = new CountryObject(null, null, null, null, 15, null);
                String cCountryCode = cntry.getString("code");
                Intrinsics.checkNotNullExpressionValue(cCountryCode, "countryJson.getString(\"code\")");
                country.setCountryCode(cCountryCode);
                String cCountryName = cntry.getString("name");
                Intrinsics.checkNotNullExpressionValue(cCountryName, "countryJson.getString(\"name\")");
                country.setCountryName(cCountryName);
                countries.add(country);
            }
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }

        return countries;
    }

    /**
     * Returns the language stored in the preferences, "US" by default
     *
     */
    @NonNull
    public String getLanguage() {
        String lang = AppPreferences.instance
                .getPreferences()
                .getString("LANGUAGE", "US");
        return lang != null ? lang : "US";
    }

    /**
     * This method parses the languages and returns the first one matching the search string.
     *
     * @param languageSearchString language code or language name to search for
     * @param languageJson JSON with an "array" of languages
     * @param searchType "LANGUAGE_CODE" or "LANGUAGE_NAME"
     * @return the matching language, or null
     */
    @Nullable public LangObject findLanguage(
            @NonNull String languageSearchString,
            @NonNull String languageJson,
            @NonNull String searchType) {
        Intrinsics.checkNotNullParameter(languageSearchString, "languageSearchString");
        Intrinsics.checkNotNullParameter(languageJson, "languageJson");
        Intrinsics.checkNotNullParameter(searchType, "searchType");
        // LANGUAGE_NAME is compared with the secondaryName that parseLanguages reads, not with the
        // "name" field.
        Iterator languageIterator = parseLanguages(languageJson).iterator();
        LangObject lang;
        if (Intrinsics.areEqual(searchType, "LANGUAGE_CODE")) {
            do {
                if (!languageIterator.hasNext()) {
                    return null;
                }
                lang = (LangObject)languageIterator.next();
            } while(!Intrinsics.areEqual(lang.getLangCode(), languageSearchString));

            return lang;
        } else if (Intrinsics.areEqual(searchType, "LANGUAGE_NAME")) {
            do {
                if (!languageIterator.hasNext()) {
                    return null;
                }
                lang = (LangObject)languageIterator.next();
            } while(!Intrinsics.areEqual(lang.getLangName(), languageSearchString));

            return lang;
        }
        return null;
    }

    /**
     * This method parses the language Json and returns LangObject items with code and secondary name
     *
     * @param json JSON with an "array" of languages
     * @return languages read before the first error
     */
    @NonNull public List<LangObject> parseLanguages(@NonNull String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        List<LangObject> languages = new ArrayList<>();

        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray languageArray = jsonObj.getJSONArray("array");

            for (int i = 0; i < languageArray.length(); ++i) {
                // An entry without secondaryName, which formatLanguageList writes when the native
                // name is blank, gets its name instead and parsing continues.
                JSONObject cntry = languageArray.getJSONObject(i);
                LangObject language = new LangObject(null, null, 3, null);
                language.setLangCode(cntry.getString("code"));
                language.setLangName(cntry.optString("secondaryName", cntry.optString("name")));
                languages.add(language);
            }
        } catch (Exception e) {
            Logger2.logError(e.toString());
        }

        return languages;
    }

    /**
     * This method formats the country list with secondary name, name and code.
     *
     * @param countryList string containing a list of country
     * @return country list with keys secondaryName, name and code, empty if an entry can not be read
     */
    @NonNull public String formatCountryListWithSecondaryName(@NonNull String countryList) throws JSONException {
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        // Malformed input throws to the caller. A JSONException while reading entries returns an
        // empty string.
        JSONArray countries = new JSONArray(countryList);

        String doneCountriesList;
        try {
            String key = "secondaryName";
            String key1 = "name";
            String key2 = "code";
            JSONArray countriesList = new JSONArray();
            int i = 0;

            for (int count = countries.length(); i < count; ++i) {
                JSONObject genCountryContent = new JSONObject();
                JSONArray ctry = countries.getJSONArray(i);
                genCountryContent.put(key, ctry.getString(0));
                genCountryContent.put(key1, ctry.getString(1));
                String codes = ctry.getString(2);
                Intrinsics.checkNotNullExpressionValue(codes, "countryArray.getString(2)");
                // Unlike matchCountry, this split keeps empty parts, so the code must follow the
                // first token after a single space: "ab cd" gives "cd". Fewer than two parts
                // throws IndexOutOfBoundsException, which is not caught here.
                List<String> codeParts = StringsKt.split(codes, new String[]{" "}, false, 0);
                genCountryContent.put(key2, codeParts.get(1));
                countriesList.put(genCountryContent);
            }

            JSONObject mainObject = new JSONObject();
            mainObject.put("array", countriesList);
            doneCountriesList = mainObject.toString();
            Intrinsics.checkNotNullExpressionValue(doneCountriesList, "JSONObject().put(\"array\", countries).toString()");
        } catch (JSONException e) {
            Logger2.logException(e);
            doneCountriesList = "";
        }

        return doneCountriesList;
    }

    /**
     * This method will check oneTrust enabling with remote config
     * @return whether OneTrust is enabled
     */
    public boolean isOneTrustEnabled() {
        // This is read on every call, unlike the ApiConfig values, which are read once.
        return StringUtilsKt.isAffirmative(RemoteConfig.instance.getString("enableOneTrust"));
    }
}
