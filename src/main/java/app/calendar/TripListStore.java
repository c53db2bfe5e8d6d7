/*
 * Saves trip lists as JSON through the parser package's TripListStore singleton. After saving, it
 * refreshes the dynamic home card if the remote config string dynamicHomeCard is non-empty.
 * storeJsonArray writes new trips into a fresh JSON object. mergeTripList merges new trips into an
 * existing stored list, or saves the stored list under a key when there is nothing new.
 * extractFirstTrip wraps the first parsed trip's JSON in a one-element array.
 */
package app.calendar;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.booking.model2.TripObject;
import strings.RemoteConfig;
import app.homepage.HomePageDataMerger;

import com.dalrotia.mdp.parser.AirTripParser;

import kotlin.jvm.internal.Intrinsics;

public final class TripListStore {
    public static final TripListStore instance = new TripListStore();

    private TripListStore() {
    }

    private final void refreshDynamicHomeCard(Context context, String str) {
        // The HomePageDataMerger update runs only when the remote config string is non-empty. An
        // empty value skips it.
        if (RemoteConfig.INSTANCE.getString("dynamicHomeCard").length() > 0) {
            HomePageDataMerger.updateTripList(context, str);
        }
    }

    public final void storeJsonArray(JSONArray newJsonArray, Context context) throws JSONException {
        Intrinsics.checkNotNullParameter(newJsonArray, "newJsonArray");
        Intrinsics.checkNotNullParameter(context, "context");
        JSONObject jSONObject = new JSONObject();
        com.dalrotia.mdp.parser.TripListStore tripStorage = com.dalrotia.mdp.parser.TripListStore.INSTANCE;
        // Starts from an empty JSONObject, so the saved list contains only the trips in
        // newJsonArray and none that were stored before.
        tripStorage.storeNewTrips(newJsonArray, jSONObject, false);
        String jSONObject2 = jSONObject.toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject2, "source.toString()");
        if (jSONObject2.length() > 0) {
            // The save and the home-card refresh both receive the same serialized string.
            tripStorage.saveTripList(jSONObject2, null);
            refreshDynamicHomeCard(context, jSONObject2);
        }
    }

    public final void mergeTripList(String tripList, JSONArray newTripList, String key, JSONArray newJsonArray, Context context) throws JSONException {
        Intrinsics.checkNotNullParameter(tripList, "tripList");
        Intrinsics.checkNotNullParameter(newTripList, "newTripList");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(newJsonArray, "newJsonArray");
        Intrinsics.checkNotNullParameter(context, "context");
        // Throws JSONException if tripList is not a JSON object.
        JSONObject jSONObject = new JSONObject(tripList);
        // Only newTripList's length is checked here, while the merge below uses newJsonArray. On
        // an empty list the stored JSON is saved again under key through EntryStore, and the home
        // card is not refreshed.
        if (newTripList.length() <= 0) {
            com.dalrotia.mdp.parser.TripListStore tripStorage = com.dalrotia.mdp.parser.TripListStore.INSTANCE;
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "storedTripList.toString()");
            com.dalrotia.mdp.androidCommon.mdpstorage.EntryStore.instance.saveEntry(key, jSONObject2, null);
            return;
        }
        com.dalrotia.mdp.parser.TripListStore tripStorage2 = com.dalrotia.mdp.parser.TripListStore.INSTANCE;
        // Merges newJsonArray into the parsed stored object, which is then serialized and saved in
        // place of the old list.
        tripStorage2.mergeTripsIntoStored(newJsonArray, jSONObject, false);
        String jSONObject3 = jSONObject.toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject3, "storedTripList.toString()");
        if (jSONObject3.length() > 0) {
            tripStorage2.saveTripList(jSONObject3, null);
            refreshDynamicHomeCard(context, jSONObject3);
        }
    }

    public final JSONArray extractFirstTrip(JSONArray jSONArray) throws JSONException {
        Intrinsics.checkNotNullParameter(jSONArray, "newJsonArray");
        List<TripObject> parseFirstTripArray = AirTripParser.INSTANCE.parseFirstTripArray(jSONArray);
        // Returns null when the parser yields null or no trips, so callers must handle a null
        // array.
        if (parseFirstTripArray == null || parseFirstTripArray.isEmpty()) {
            return null;
        }
        JSONArray jSONArray2 = new JSONArray();
        // The first trip's getAllTripJson string is parsed as a JSONArray and nested, giving
        // [[...]]. This throws JSONException if the string is not a JSON array.
        jSONArray2.put(new JSONArray(parseFirstTripArray.get(0).getAllTripJson()));
        return jSONArray2;
    }
}
