// Stand-in for the consent SDK core's preference-center data factory (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp;

import android.content.Context;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.DataModels.PurposeItem;
import com.lansano.otpublishers.headless.UI.DataModels.UcPurposesOptionsModel;
import com.lansano.otpublishers.headless.UI.UIProperty.PreferenceCenterData;
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty;

import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PcDataFactory {
    public PcDataFactory(int themeMode, Context context) {
        this.context = context;
    }

    public PcDataModel createPcDataModel(JSONObject data, boolean mobile) {
        return new PcDataModel(data, new PcDataConfig(data), mobile ? "ot_preference_center" : "ot_tv_preference_center");
    }

    /** The vendor-detail / illustration styles of the data (its "vendorDetails" colours). */
    public UIProperty parseUiProperty(JSONObject data, boolean mobile, PcDataModel pcData) {
        return new UIProperty(data);
    }

    private Context context;

    /** The vendor screens' labels and styles of the domain data in use (its defaults without data). */
    public CmpUiData getUiData() {
        return new CmpUiData(context == null ? null : new OTPublishersHeadlessSDK(context).getPreferenceCenterData());
    }

    public PcDataModel parsePcData(JSONObject data, boolean mobile) {
        return createPcDataModel(data, mobile);
    }

    /**
     * The Universal Consent preference center of the domain data in use ("ucPurposes": title,
     * description, infoText, showPoweredBy, purposes with their options), or null when the data has none.
     */
    public static PreferenceCenterData createData(Context context) {
        JSONObject data = new OTPublishersHeadlessSDK(context).getPreferenceCenterData();
        JSONObject uc = data == null ? null : data.optJSONObject("ucPurposes");
        if (uc == null) return null;
        PreferenceCenterData result = new PreferenceCenterData();
        result.title = uc.optString("title", null);
        result.mainText = new TextProperty(uc.optString("description", null), null, null);
        result.mainInfoText = new TextProperty(uc.optString("infoText", null), null, null);
        result.showPoweredBy = uc.optBoolean("showPoweredBy");
        JSONArray purposes = uc.optJSONArray("purposes");
        for (int i = 0; purposes != null && i < purposes.length(); i++) {
            JSONObject purpose = purposes.optJSONObject(i);
            if (purpose == null) continue;
            String purposeId = purpose.optString("id", null);
            ArrayList<UcPurposesOptionsModel> options = new ArrayList<>();
            JSONArray optionList = purpose.optJSONArray("options");
            for (int j = 0; optionList != null && j < optionList.length(); j++) {
                JSONObject option = optionList.optJSONObject(j);
                if (option != null) options.add(new UcPurposesOptionsModel(option.optString("name"), option.optString("id", null), purposeId, purpose.optString("topicId", null), option.optString("consentStatus", null)));
            }
            result.purposes.add(new PurposeItem(purposeId, purpose.optString("title"), purpose.optString("description"), purpose.optString("selectionType", "CHECKBOXES"), options));
        }
        return result;
    }
}
