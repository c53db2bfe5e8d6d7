/*
 * Turns the objects in a JSON response's "array" field into AutoCompleteItem entries, copying only
 * the fields each object has and tagging each with its array index; parseAirportList appends them
 * to a caller's list, while parseAirportMap returns them keyed by airport code in array order. The
 * two methods read different name fields, so one response can give different primary names.
 */
package airports;

import autocomplete.AutoCompleteItem;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * An Airport Parser.
 * <p>
 *     Parse airport data into an AutoCompleteItem
 * </p>
 */
public final class AirportParser {

    public static final void parseAirportList(List<AutoCompleteItem> listObjects, JSONObject jsonObject, boolean isFavorite) throws JSONException {
        // getJSONArray throws JSONException when "array" is missing or is not an array; an empty
        // array adds nothing.
        JSONArray responseArray = jsonObject.getJSONArray("array");
        int size = responseArray.length();
        for (int i = 0; i < size; i++) {
            AutoCompleteItem airport = new AutoCompleteItem();
            // The position is the index within this response, so appending to a list that already
            // holds items restarts the numbering at 0.
            airport.setPosition(i);
            if (responseArray.getJSONObject(i).has("name")) {
                airport.setPrimaryName(responseArray.getJSONObject(i).getString("name"));
            }
            if (responseArray.getJSONObject(i).has("code")) {
                airport.setCodeName(responseArray.getJSONObject(i).getString("code"));
            }
            if (responseArray.getJSONObject(i).has("secondaryName")) {
                airport.setSecondaryName(responseArray.getJSONObject(i).getString("secondaryName"));
            }
            // Checked after "name", so an object holding both ends with the airportName value:
            // {"name":"A","airportName":"B"} gives primary name B.
            if (responseArray.getJSONObject(i).has("airportName")) {
                airport.setPrimaryName(responseArray.getJSONObject(i).getString("airportName"));
            }
            if (responseArray.getJSONObject(i).has("countryName")) {
                airport.setCountryName(responseArray.getJSONObject(i).getString("countryName"));
            }
            if (responseArray.getJSONObject(i).has("cityName")) {
                airport.setCityName(responseArray.getJSONObject(i).getString("cityName"));
            }
            if (responseArray.getJSONObject(i).has("isEYOperated")) {
                airport.setIsEYOperated(responseArray.getJSONObject(i).getString("isEYOperated"));
            }
            if (responseArray.getJSONObject(i).has("isAirportList")) {
                // getBoolean also accepts the strings "true" or "false" and throws JSONException
                // for anything else, which stops the loop while items already appended stay in
                // listObjects.
                airport.setIsAirportList(responseArray.getJSONObject(i).getBoolean("isAirportList"));
            }
            // A false flag leaves the item's favorite state as it was rather than setting it to
            // false.
            if (isFavorite) {
                airport.setIsFavorite(true);
            }
            listObjects.add(airport);
        }
    }

    public static final LinkedHashMap<String, AutoCompleteItem> parseAirportMap(JSONObject jsonObject, boolean isFavorite) throws JSONException {
        LinkedHashMap<String, AutoCompleteItem> map = new LinkedHashMap<>();
        JSONArray responseArray = jsonObject.getJSONArray("array");
        int size = responseArray.length();
        for (int i = 0; i < size; i++) {
            AutoCompleteItem airport = new AutoCompleteItem();
            JSONObject object = responseArray.getJSONObject(i);
            airport.setPosition(i);
            // The map reads "primaryName", not the "name" or "airportName" fields the list reads.
            if (responseArray.getJSONObject(i).has("primaryName")) {
                airport.setPrimaryName(object.getString("primaryName"));
            }
            if (object.has("code")) {
                airport.setCodeName(object.getString("code"));
            }
            if (object.has("secondaryName")) {
                airport.setSecondaryName(object.getString("secondaryName"));
            }
            if (responseArray.getJSONObject(i).has("countryName")) {
                airport.setCountryName(responseArray.getJSONObject(i).getString("countryName"));
            }
            if (responseArray.getJSONObject(i).has("cityName")) {
                airport.setCityName(responseArray.getJSONObject(i).getString("cityName"));
            }
            if (object.has("isEYOperated")) {
                airport.setIsEYOperated(object.getString("isEYOperated"));
            }
            if (responseArray.getJSONObject(i).has("isAirportList")) {
                airport.setIsAirportList(responseArray.getJSONObject(i).getBoolean("isAirportList"));
            }
            if (isFavorite) {
                airport.setIsFavorite(true);
            }
            String codeName = airport.getCodeName();
            // When getCodeName returns null this throws NullPointerException, so the partly built
            // map is never returned.
            Intrinsics.checkNotNull(codeName);
            // A repeated code replaces the earlier item but keeps its first slot: codes X, Y, X
            // give X first, holding the item at position 2, then Y.
            map.put(codeName, airport);
        }
        return map;
    }

}
