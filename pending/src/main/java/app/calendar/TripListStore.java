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
import com.dalrotia.mdp.parser.TripStorage;

import yg.Intrinsics;

public final class TripListStore {
    public static final TripListStore instance = new TripListStore();

    private TripListStore() {
    }

    /**
     * The home page data is touched only when the remote config value "dynamicHomeCard" is
     * non-empty.
     */
    private final void refreshDynamicHomeCard(Context context, String str) {
        if (RemoteConfig.INSTANCE.getString("dynamicHomeCard").length() > 0) {
            HomePageDataMerger.updateTripList(context, str);
        }
    }

    public final void storeJsonArray(JSONArray jSONArray, Context context) {
        Intrinsics.f(jSONArray, "newJsonArray");
        Intrinsics.f(context, "context");
        // Starts from a new, empty JSONObject rather than from the stored list.
        JSONObject jSONObject = new JSONObject();
        TripStorage tripStorage = TripStorage.INSTANCE;
        tripStorage.storeNewTrips(jSONArray, jSONObject, false);
        String jSONObject2 = jSONObject.toString();
        Intrinsics.e(jSONObject2, "source.toString()");
        if (jSONObject2.length() > 0) {
            TripStorage.saveTripList(tripStorage, jSONObject2, (String) null, 2, (Object) null);
            refreshDynamicHomeCard(context, jSONObject2);
        }
    }

    public final void mergeTripList(String str, JSONArray jSONArray, String str2, JSONArray jSONArray2, Context context) throws JSONException {
        Intrinsics.f(str, "tripList");
        Intrinsics.f(jSONArray, "newTripList");
        Intrinsics.f(str2, "key");
        Intrinsics.f(jSONArray2, "newJsonArray");
        Intrinsics.f(context, "context");
        // Throws JSONException if tripList is not JSON object text.
        JSONObject jSONObject = new JSONObject(str);
        // newTripList only decides the path. When it is empty, the stored list is saved back
        // unchanged under key, and nothing is merged or refreshed. Otherwise, the trips merged in
        // come from newJsonArray.
        if (jSONArray.length() <= 0) {
            TripStorage tripStorage = TripStorage.INSTANCE;
            String jSONObject2 = jSONObject.toString();
            Intrinsics.e(jSONObject2, "storedTripList.toString()");
            TripStorage.saveValue(tripStorage, str2, jSONObject2, false, 4, (Object) null);
            return;
        }
        TripStorage tripStorage2 = TripStorage.INSTANCE;
        tripStorage2.mergeTripsIntoStored(jSONArray2, jSONObject, false);
        String jSONObject3 = jSONObject.toString();
        Intrinsics.e(jSONObject3, "storedTripList.toString()");
        if (jSONObject3.length() > 0) {
            TripStorage.saveTripList(tripStorage2, jSONObject3, (String) null, 2, (Object) null);
            refreshDynamicHomeCard(context, jSONObject3);
        }
    }

    public final JSONArray extractFirstTrip(JSONArray jSONArray) throws JSONException {
        Intrinsics.f(jSONArray, "newJsonArray");
        List<TripObject> parseFirstTripArray = AirTripParser.INSTANCE.parseFirstTripArray(jSONArray);
        // A null or empty parse result gives null rather than an empty array, so callers must
        // check for null.
        if (parseFirstTripArray == null || parseFirstTripArray.isEmpty()) {
            return null;
        }
        JSONArray jSONArray2 = new JSONArray();
        // Returns a one-element array whose only element is the first trip's JSON array. That JSON
        // must be array text, or JSONException is thrown.
        jSONArray2.put(new JSONArray(parseFirstTripArray.get(0).getAllTripJson()));
        return jSONArray2;
    }
}
