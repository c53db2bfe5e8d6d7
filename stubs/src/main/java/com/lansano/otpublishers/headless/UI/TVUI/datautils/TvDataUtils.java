// Stand-in for the consent SDK core's TV UI state (outside code no registry serves): one instance
// per process holding the button the TV consent host starts on and the TV screens' styles.
package com.lansano.otpublishers.headless.UI.TVUI.datautils;

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig;

public final class TvDataUtils {
    private static final TvDataUtils instance = new TvDataUtils();

    public int focusedButton;
    public PcDataConfig uiProperties = new PcDataConfig();

    private TvDataUtils() {
    }

    public static TvDataUtils getInstance() {
        return instance;
    }

    /** The TV UI state a consent event is sent with. */
    public static TvDataUtils getEventData() {
        return instance;
    }
}
