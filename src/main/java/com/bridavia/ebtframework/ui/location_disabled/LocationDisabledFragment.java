/*
 * Shows a screen telling the user that device location is off, with a button that opens the system
 * location settings. Each time the fragment starts, including on return from those settings, it
 * asks the location helper whether location is on. If it is, the fragment pops itself off the
 * parent back stack. Creating the view also reports an appear action to the framework.
 */
package com.bridavia.ebtframework.ui.location_disabled;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.framework.FrameworkAccess;
import app.bridavia.databinding.BridaviaDetailBindingBase;
import config.EbtAction;
import app.base.BaseToolbarFragment;

import java.util.HashMap;

public final class LocationDisabledFragment extends BaseToolbarFragment {
    private BridaviaDetailBindingBase binding;
    private HashMap findViewCache;

    @Override
    public void onStart() {
        super.onStart();
        // Back from the settings with location on, the screen that needed it comes back.
        if (getLocationHelper().isLocationEnabled()) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void clearViewIdCache() {
        HashMap map = findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaDetailBindingBase.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        BaseToolbarFragment.setupToolbarDefaults(this, binding.toolbar, false, false, false, null, 28, null);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Uses the standard location source settings intent action. Starting another
                // activity stops this fragment, so onStart runs again when the user comes back.
                LocationDisabledFragment.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                FrameworkAccess.Companion.getInstance();
            }
        });
        // Reported each time the view is created, not once per fragment instance.
        app.res.Framework.getInstance().onAction(EbtAction.ON_APPEAR);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewIdCache();
    }
}
