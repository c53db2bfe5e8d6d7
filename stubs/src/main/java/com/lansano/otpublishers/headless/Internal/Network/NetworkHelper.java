// Stand-in for the consent SDK core's network helper (outside code no registry serves).
package com.lansano.otpublishers.headless.Internal.Network;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;

public class NetworkHelper {
    public NetworkHelper(Context context) {
    }

    /** Anonymous unless the app gave a data-subject identifier, in the start params or stored before. */
    public boolean isAnonymousUser(OTSdkParams sdkParams, SharedPreferences preferences) {
        String identifier = sdkParams != null ? sdkParams.getIdentifier() : null;
        if (identifier == null) identifier = preferences.getString("OT_DATA_SUBJECT_IDENTIFIER", null);
        return identifier == null || identifier.isEmpty();
    }
}
