/*
 * Converts in both directions between visitor ID objects and plain maps keyed ID, ID_ORIGIN,
 * ID_TYPE and STATE.
 */
package app.util;

import com.adobe.marketing.mobile.VisitorID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorIdConverter {
    public static List<VisitorID> toVisitorIds(List<Map> lst) {
        List<VisitorID> ids = new ArrayList<VisitorID>();
        for (Map map : lst) {
            // Null entries are skipped; a missing ID, origin or type becomes the text "null", and
            // a missing or non-numeric STATE throws NumberFormatException.
            if (map != null) {
                String id, origin, type;
                id = String.valueOf(map.get("ID"));
                origin = String.valueOf(map.get("ID_ORIGIN"));
                type = String.valueOf(map.get("ID_TYPE"));
                int state = Integer.parseInt(String.valueOf(map.get("STATE")));
                ids.add(new VisitorID(origin, type, id, VisitorID.AuthenticationState.fromInteger(state)));
            }
        }
        return ids;
    }

    public static Map<String, Object> toMap(VisitorID visitorID) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ID", visitorID.getId());
        map.put("ID_ORIGIN", visitorID.getIdOrigin());
        map.put("ID_TYPE", visitorID.getIdType());
        // STATE is stored as the authentication state's integer value, which is the form
        // toVisitorIds parses back.
        map.put("STATE", visitorID.getAuthenticationState().getValue());
        return map;
    }

}
