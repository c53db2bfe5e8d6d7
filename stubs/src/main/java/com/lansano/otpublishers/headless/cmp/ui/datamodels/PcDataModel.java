// Stand-in for the consent SDK core's preference-center data model (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;

import org.json.JSONObject;

public class PcDataModel {
    public PcDataConfig pcDataConfig;
    public final String pcLayoutName;
    public final JSONObject data;

    public PcDataModel(JSONObject data, PcDataConfig pcDataConfig, String pcLayoutName) {
        this.data = data;
        this.pcDataConfig = pcDataConfig;
        this.pcLayoutName = pcLayoutName;
    }
}
