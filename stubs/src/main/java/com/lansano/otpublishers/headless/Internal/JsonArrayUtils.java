// Stand-in for the consent SDK core's JSON helpers (outside code no registry serves).
package com.lansano.otpublishers.headless.Internal;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayUtils {
    private JsonArrayUtils() {
    }

    public static boolean isNullOrEmpty(JSONObject json) {
        return json == null || json.length() == 0;
    }

    public static boolean isNullOrEmpty(JSONArray json) {
        return json == null || json.length() == 0;
    }

    public static boolean isEmpty(JSONObject json) {
        return isNullOrEmpty(json);
    }

    public static boolean isEmpty(JSONArray json) {
        return isNullOrEmpty(json);
    }
}
