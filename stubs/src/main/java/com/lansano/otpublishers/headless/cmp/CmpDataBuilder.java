// Stand-in for the consent SDK core's CMP vendor-list UI data builder (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp;

import android.content.Context;

import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyStyles;

import org.json.JSONObject;

public class CmpDataBuilder {
    public CmpDataBuilder(int themeMode, Context context) {
    }

    /** The vendor list's styles from the stored domain data (the vendor UI data adds nothing here). */
    public UIPropertyStyles build(JSONObject pcData, JSONObject vendorData, boolean mobile) {
        return new UIPropertyStyles(pcData);
    }
}
