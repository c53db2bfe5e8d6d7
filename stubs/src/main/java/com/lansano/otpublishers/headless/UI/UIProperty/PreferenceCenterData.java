// Stand-in for the consent SDK core's Universal Consent preference-center data (outside code no registry serves).
package com.lansano.otpublishers.headless.UI.UIProperty;

import com.lansano.otpublishers.headless.UI.DataModels.PurposeItem;

import java.util.ArrayList;

public final class PreferenceCenterData {
    public String title;
    public TextProperty mainText;
    public TextProperty mainInfoText;
    public boolean showPoweredBy;
    public ArrayList<PurposeItem> purposes = new ArrayList<>();
}
