package com.bridavia.ebtframework.ui;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.res.Framework;
import com.bridavia.ebtframework.di.ServiceLocator;
import app.resid.LayoutIds;
import com.bridavia.ebtframework.R;
import kotlin.Unit;

/**
 * Hosts the bag check-in flow (its navigation graph): "check in more bags" goes back to the list
 * of boarding passes; the end of the flow ends the host.
 */
public class BridaviaUpdateEbtActivity extends BridaviaEbtHostActivity {
    private NavHostFragment navHost;

    @Override
    protected int layoutId() {
        return LayoutIds.bridavia_activity_update;
    }

    @Override
    protected Fragment createScreen() {
        navHost = NavHostFragment.create(R.navigation.bridavia_check_in_navigation);
        return navHost;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // "Check in more bags": the tag screen follows the view model's refresh event back to the
        // list of boarding passes.
        Framework.getInstance().setMoreBagsHandler(() -> {
            ServiceLocator.getInstance().getCheckInViewModel().refresh();
            return Unit.INSTANCE;
        });
    }

    /** The tag shows the bag's label: the flow is done. */
    public void onTagComplete() {
        onComplete();
    }
}
