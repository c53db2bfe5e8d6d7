// Stand-in for the consent SDK core's vendor-detail data builder (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterProperty;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData;

import org.json.JSONObject;

public class CmpUiDataBuilder {
    private final Context context;

    public CmpUiDataBuilder(int themeMode, Context context) {
        this.context = context;
    }

    /** The labels and styles of the domain data in use, or null before the SDK has any data. */
    public CmpUiData build() {
        JSONObject data = new OTPublishersHeadlessSDK(context).getPreferenceCenterData();
        return data == null ? null : new CmpUiData(data);
    }

    /** The TV SDK list's title, colours and filter controls from the stored domain data. */
    public FilterProperty build(JSONObject data) {
        return new FilterProperty(data);
    }
}
