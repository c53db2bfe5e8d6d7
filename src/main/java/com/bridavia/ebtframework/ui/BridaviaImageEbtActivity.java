package com.bridavia.ebtframework.ui;

import androidx.fragment.app.Fragment;

import app.resid.LayoutIds;
import com.bridavia.ebtframework.ui.ebt.image.ImageFragment;

/**
 * Hosts the image screen of the bag-tag framework.
 */
public class BridaviaImageEbtActivity extends BridaviaEbtHostActivity {
    @Override
    protected int layoutId() {
        return LayoutIds.bridavia_activity_image;
    }

    @Override
    protected Fragment createScreen() {
        return new ImageFragment();
    }

    /** Ends the framework's image screen. */
    public void closeEbt() {
        onComplete();
    }
}
