// Stand-in for the consent SDK core's group-consent updater (outside code no registry serves): after
// the SDK list, each purpose group's consent follows its SDKs' (on while any of them is on).
package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GroupConsentUpdater {
    public GroupConsentUpdater(Context context) {
    }

    /**
     * The groups are the chosen purpose ids (a list of ids) or the SDK list's categories (an array of
     * {"id": ...}); a group without SDKs keeps its consent. The change is unsaved, as on the other
     * screens.
     */
    public void updateConsent(Object purposes, OTPublishersHeadlessSDK sdk) {
        List<String> groupIds = new ArrayList<>();
        if (purposes instanceof List) {
            for (Object id : (List<?>) purposes) groupIds.add(String.valueOf(id));
        } else if (purposes instanceof JSONArray) {
            JSONArray array = (JSONArray) purposes;
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.optJSONObject(i);
                groupIds.add(category != null ? category.optString("id") : array.optString(i));
            }
        }
        JSONArray sdks = sdk.getSdkListUI();
        for (String groupId : groupIds) {
            boolean hasSdks = false;
            boolean anyOn = false;
            for (int i = 0; i < sdks.length(); i++) {
                JSONObject item = sdks.optJSONObject(i);
                if (item == null || !groupId.equals(item.optString("groupId"))) continue;
                hasSdks = true;
                anyOn |= item.optInt("consent") == 1;
            }
            if (!hasSdks) continue;
            // The group's SDKs keep the consent the list showed them when the group's changes.
            for (int i = 0; i < sdks.length(); i++) {
                JSONObject item = sdks.optJSONObject(i);
                if (item != null && groupId.equals(item.optString("groupId"))) sdk.updateSdkConsent(item.optString("id"), item.optInt("consent") == 1);
            }
            sdk.updatePurposeConsent(groupId, anyOn);
        }
    }
}
