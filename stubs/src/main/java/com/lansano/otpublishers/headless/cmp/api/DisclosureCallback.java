// Stand-in for the consent SDK core's disclosure-fetch callback (outside code no registry serves):
// the fetched disclosures go to the vendor detail's handler on the main thread (null when the fetch failed).
package com.lansano.otpublishers.headless.cmp.api;

import android.os.Handler;
import android.os.Looper;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.VendorDisclosureHandler;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisclosureCallback implements Callback<String> {
    private final JSONObject[] result;
    private final VendorDisclosureHandler handler;

    public DisclosureCallback(JSONObject[] result, VendorDisclosureHandler handler) {
        this.result = result;
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            result[0] = response.isSuccessful() && response.body() != null ? new JSONObject(response.body()) : null;
        } catch (JSONException e) {
            OTLogger.log("NetworkRequestHandler", 6, "Disclosures are no JSON: " + e.getMessage());
            result[0] = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.showDisclosures(result[0]));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        OTLogger.log("NetworkRequestHandler", 6, "Disclosure fetch failed: " + t.getMessage());
        new Handler(Looper.getMainLooper()).post(() -> handler.showDisclosures(null));
    }
}
