package com.bridavia.ebtframework.ui;

import androidx.fragment.app.Fragment;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.ui.ebt.deregister.DeregisterFragment;

/**
 * Hosts the deregister screen of the bag-tag framework.
 */
public class BridaviaDeregisterEbtActivity extends BridaviaEbtHostActivity {
    @Override
    protected int layoutId() {
        return LayoutIds.bridavia_activity_deregister;
    }

    @Override
    protected Fragment createScreen() {
        return new DeregisterFragment();
    }

    /** Ends the framework's deregister screen. */
    public void closeFramework() {
        onComplete();
    }
}
