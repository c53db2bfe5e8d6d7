// Stand-in for the consent SDK core's banner UI data provider (outside code no registry serves).
package com.lansano.otpublishers.headless.cmp;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.UIProperty.BannerUIProperty;

public class BannerUIPropertyProvider {
    private final Context context;

    public BannerUIPropertyProvider(int themeMode, Context context) {
        this.context = context;
    }

    /** The banner's styles and texts from the domain data in use. */
    public BannerUIProperty getBannerUIProperty(boolean mobile) {
        return new BannerUIProperty(new OTPublishersHeadlessSDK(context).getPreferenceCenterData());
    }
}
