package com.bridavia.ebtframework.ui;

import androidx.fragment.app.Fragment;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.ui.ebt.register.RegisterEbtFragment;

/**
 * Hosts the register screen of the bag-tag framework.
 */
public class BridaviaRegisterEbtActivity extends BridaviaEbtHostActivity {
    @Override
    protected int layoutId() {
        return LayoutIds.bridavia_activity_register;
    }

    @Override
    protected Fragment createScreen() {
        return new RegisterEbtFragment();
    }

    /** Ends the framework's register screen. */
    public void close() {
        onComplete();
    }
}
