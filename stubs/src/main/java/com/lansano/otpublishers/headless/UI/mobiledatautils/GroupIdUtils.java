// Stand-in for the consent SDK core's group-id helper (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupIdUtils {
    private GroupIdUtils() {
    }

    /** The ids ("groupId") of the groups, sub-groups included. */
    public static List<String> extractGroupIds(JSONArray groups) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            if (group == null) continue;
            ids.add(group.optString("groupId"));
            ids.addAll(extractGroupIds(group.optJSONArray("subGroups")));
        }
        return ids;
    }
}
