// Stand-in for the consent SDK core's preference-center data factory (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp;

import android.content.Context;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel;

import org.json.JSONObject;

public class PcDataFactory {
    public PcDataFactory(int themeMode, Context context) {
    }

    public PcDataModel createPcDataModel(JSONObject data, boolean mobile) {
        return new PcDataModel(data, new PcDataConfig(data), mobile ? "ot_preference_center" : "ot_tv_preference_center");
    }

    public PcDataModel parsePcData(JSONObject data, boolean mobile) {
        return createPcDataModel(data, mobile);
    }
}
