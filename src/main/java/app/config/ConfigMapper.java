/*
 * Turns a configuration JSONObject into an AppConfig and a small password-rule object. parseConfig
 * looks at six optional keys, each holding an array of objects. For each key present, it maps
 * every element to its model class with Gson, keeps the array order, and passes the list to the
 * matching AppConfig setter. A key that is absent leaves its setter uncalled. buildPasswordConfig
 * reads only the password entry and shares no state with parseConfig, so the two can be called in
 * either order on the same input.
 */
package app.config;

import enrollment.data.AppConfig;
import enrollment.data.CabinItem2;
import enrollment.data.Country;
import enrollment.data.CountryCode;
import enrollment.data.Gender;
import enrollment.data.Nationality;
import enrollment.data.Suffix;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigMapper {

    /**
     * A shared instance that holds no state; the private constructor blocks any other instance.
     */
    public static final ConfigMapper INSTANCE = new ConfigMapper();

    private ConfigMapper() {}

    /**
     * If a present key's value is not an array, or one of its elements is not an object,
     * getJSONArray or getJSONObject throws JSONException. The exception propagates, and the partly
     * filled config is never returned. An empty array still calls the setter, with an empty list,
     * which is not the same as an absent key.
     */
    public final AppConfig parseConfig(JSONObject configJsonData) throws JSONException {
        Intrinsics.checkNotNullParameter(configJsonData, "configJsonData");
        AppConfig config = new AppConfig();

        if (configJsonData.has("TITLES")) {
            ArrayList<CabinItem2> titles = new ArrayList<>();
            JSONArray jsonArray = configJsonData.getJSONArray("TITLES");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each element is turned back into a string and mapped onto the model class
                // through a fresh GsonBuilder chain.
                CabinItem2 titleObj = new GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(jsonObject.toString(), CabinItem2.class);
                titles.add(titleObj);
            }
            config.setTitles(titles);
        }

        // COUNTRYCODE feeds setPhoneCountries, not setCountries; the COUNTRY key further down
        // fills setCountries.
        if (configJsonData.has("COUNTRYCODE")) {
            ArrayList<CountryCode> countryCodes = new ArrayList<>();
            JSONArray jsonArray = configJsonData.getJSONArray("COUNTRYCODE");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CountryCode countryCodeObj = new GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(jsonObject.toString(), CountryCode.class);
                countryCodes.add(countryCodeObj);
            }
            config.setPhoneCountries(countryCodes);
        }

        if (configJsonData.has("NATIONALITY")) {
            ArrayList<Nationality> nationalities = new ArrayList<>();
            JSONArray jsonArray = configJsonData.getJSONArray("NATIONALITY");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Nationality nationalityObj = new GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(jsonObject.toString(), Nationality.class);
                nationalities.add(nationalityObj);
            }
            config.setNationalities(nationalities);
        }

        // The genders list comes from MEMBER_GENDER, not from a key named after the setter.
        if (configJsonData.has("MEMBER_GENDER")) {
            ArrayList<Gender> genders = new ArrayList<>();
            JSONArray jsonArray = configJsonData.getJSONArray("MEMBER_GENDER");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Gender genderObj = new GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(jsonObject.toString(), Gender.class);
                genders.add(genderObj);
            }
            config.setGenders(genders);
        }

        if (configJsonData.has("COUNTRY")) {
            ArrayList<Country> countries = new ArrayList<>();
            JSONArray jsonArray = configJsonData.getJSONArray("COUNTRY");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Country countryObj = new GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(jsonObject.toString(), Country.class);
                countries.add(countryObj);
            }
            config.setCountries(countries);
        }

        if (configJsonData.has("SUFFIX")) {
            ArrayList<Suffix> suffixList = new ArrayList<>();
            JSONArray jsonArray = configJsonData.getJSONArray("SUFFIX");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Suffix suffixObj = new GsonBuilder()
                        .serializeNulls()
                        .create()
                        .fromJson(jsonObject.toString(), Suffix.class);
                suffixList.add(suffixObj);
            }
            config.setSuffixes(suffixList);
        }

        return config;
    }

    /**
     * Returns {"regex": code}, taking code from the first element of PASSWORD_REGEX, or an empty
     * object when the key is absent. Later elements are ignored: [{"code":"A"},{"code":"B"}]
     * yields {"regex":"A"}. An empty array, or a first element with no code, throws JSONException.
     */
    public final JSONObject buildPasswordConfig(JSONObject configJsonData) throws JSONException {
        Intrinsics.checkNotNullParameter(configJsonData, "configJsonData");
        JSONObject passwordConfig = new JSONObject();
        if (configJsonData.has("PASSWORD_REGEX")) {
            passwordConfig.put("regex", configJsonData.getJSONArray("PASSWORD_REGEX").getJSONObject(0).getString("code"));
        }
        return passwordConfig;
    }
}
