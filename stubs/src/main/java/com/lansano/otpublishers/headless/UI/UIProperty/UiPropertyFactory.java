// Stand-in for the consent SDK core's UI property factory (outside code no registry serves): the default properties.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.content.Context;

public class UiPropertyFactory {
    public UiPropertyFactory(Context context) {
    }

    public PcDataConfig createPcDataConfig() {
        return new PcDataConfig(null);
    }

    public LinkStyle createLinkStyle() {
        return new LinkStyle(true);
    }

    public UIProperty loadUiProperty() {
        return new UIProperty(null);
    }

    public LinkStyle getOverrideConfig() {
        return createLinkStyle();
    }
}
