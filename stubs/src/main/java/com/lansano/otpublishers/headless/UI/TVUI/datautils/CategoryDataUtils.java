// Stand-in for the consent SDK core's SDK-category data (outside code no registry serves): the
// purpose groups that have SDKs, the categories the TV SDK list filters by.
package com.lansano.otpublishers.headless.UI.TVUI.datautils;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CategoryDataUtils {
    private static final CategoryDataUtils instance = new CategoryDataUtils();

    private CategoryDataUtils() {
    }

    public static CategoryDataUtils getInstance() {
        return instance;
    }

    /** [{"id", "name"}] of each group with at least one SDK, in the groups' order (none without a context). */
    public JSONArray getCategories(Context context) {
        JSONArray categories = new JSONArray();
        if (context == null) return categories;
        OTPublishersHeadlessSDK sdk = new OTPublishersHeadlessSDK(context);
        Set<String> used = new LinkedHashSet<>();
        JSONArray sdks = sdk.getSdkListUI();
        for (int i = 0; i < sdks.length(); i++) used.add(sdks.optJSONObject(i).optString("groupId"));
        JSONArray groups = sdk.getGroups();
        try {
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                if (used.contains(group.optString("id"))) {
                    categories.put(new JSONObject().put("id", group.optString("id")).put("name", group.optString("name")));
                }
            }
        } catch (JSONException e) {
            return categories;
        }
        return categories;
    }
}
