package com.bridavia.ebtframework.ui;

import androidx.fragment.app.Fragment;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.ui.ebt.firmware.UpdateFirmwareFragment;

/**
 * Hosts the firmware screen of the bag-tag framework.
 */
public class BridaviaFirmwareEbtActivity extends BridaviaEbtHostActivity {
    @Override
    protected int layoutId() {
        return LayoutIds.bridavia_activity_firmware;
    }

    @Override
    protected Fragment createScreen() {
        return new UpdateFirmwareFragment();
    }

    /** Ends the framework's firmware screen. */
    public void closeFramework() {
        onComplete();
    }
}
