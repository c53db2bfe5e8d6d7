// Stand-in for the consent SDK core's preference-center data model (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;

import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty;

import org.json.JSONObject;

public class PcDataModel {
    public PcDataConfig pcDataConfig;
    public final String pcLayoutName;
    public final JSONObject data;
    /** The vendor-detail / illustration styles, once a screen parsed them. */
    public UIProperty uiProperty;

    public PcDataModel(JSONObject data, PcDataConfig pcDataConfig, String pcLayoutName) {
        this.data = data;
        this.pcDataConfig = pcDataConfig;
        this.pcLayoutName = pcLayoutName;
    }

    /** The TV screens' name for pcDataConfig. */
    public PcDataConfig getPcUIProperty() { return pcDataConfig; }

    public String getTitle() { return pcDataConfig == null ? null : pcDataConfig.getTitle(); }

    /** Whether the illustrations screen opens for a group that has none. */
    public boolean getShowEmptyIllustrations() { return data != null && data.optBoolean("showEmptyIllustrations"); }
}
