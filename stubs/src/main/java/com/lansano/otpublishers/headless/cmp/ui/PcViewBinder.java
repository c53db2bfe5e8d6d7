// Stand-in for the consent SDK core's preference-center view binder (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp.ui;

import android.view.View;
import android.widget.TextView;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;

public final class PcViewBinder {
    private PcViewBinder() {
    }

    public static void bind(String tag, String layoutName, View view) {
        view.setTag(layoutName);
        OTLogger.log(tag, 3, "Preference center bound to " + layoutName);
    }

    /** This SDK shows no "powered by" logo. */
    public static void applyPoweredBy(TextView poweredBy, OTConfiguration configuration, PcDataConfig config) {
        poweredBy.setVisibility(View.GONE);
    }
}
