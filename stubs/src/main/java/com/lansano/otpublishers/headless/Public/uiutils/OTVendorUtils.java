// Stand-in for the consent SDK core's vendor list helper (outside code no registry serves).
package com.lansano.otpublishers.headless.Public.uiutils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OTVendorUtils {
    /** Told of a vendor row chosen in a list. */
    public interface ItemListener {
        void onItemClick(String vendorMode, boolean isLegIntSettingEnabled);
    }

    /**
     * The vendors (by id) that use any purpose of the filter: its values are the chosen groups'
     * IAB purpose ids, comma separated. An empty filter keeps every vendor.
     */
    public JSONObject getVendorsByPurpose(Map<String, String> filter, JSONObject vendors) {
        if (vendors == null) return new JSONObject();
        if (filter == null || filter.isEmpty()) return vendors;
        JSONObject result = new JSONObject();
        Iterator<String> ids = vendors.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject vendor = vendors.optJSONObject(id);
            JSONArray purposes = vendor == null ? null : vendor.optJSONArray("purposes");
            for (int i = 0; purposes != null && i < purposes.length(); i++) {
                if (matches(filter, purposes.optString(i))) {
                    try {
                        result.put(id, vendor);
                    } catch (org.json.JSONException e) {
                        break;
                    }
                    break;
                }
            }
        }
        return result;
    }

    private static boolean matches(Map<String, String> filter, String purpose) {
        for (String ids : filter.values()) {
            for (String id : ids.split(",")) if (id.trim().equals(purpose)) return true;
        }
        return false;
    }
}
