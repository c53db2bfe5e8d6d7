// Stand-in for the consent SDK core's CMP API config fetcher (outside code no registry serves):
// fetches the domain data again from where the SDK was started.
package com.lansano.otpublishers.headless.cmp.api;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwner;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public class ConfigFetcher {
    public ConfigFetcher(Context context) {
    }

    public void fetch(Context context, LifecycleOwner owner, ConfigFetchRequest request) {
        SharedPreferences prefs = context.getSharedPreferences(OTPublishersHeadlessSDK.PREFERENCE_FILE, Context.MODE_PRIVATE);
        OTPublishersHeadlessSDK sdk = request.sdk != null ? request.sdk : new OTPublishersHeadlessSDK(context);
        sdk.startSDK(prefs.getString("OT_CMP_STORAGE_LOCATION", null), prefs.getString("OT_CMP_DOMAIN_ID", null),
            prefs.getString("OT_CMP_LANGUAGE", "en"), null, false, request.callback);
    }
}
