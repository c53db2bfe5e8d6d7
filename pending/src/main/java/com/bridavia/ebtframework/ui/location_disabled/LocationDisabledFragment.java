package com.bridavia.ebtframework.ui.location_disabled;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.framework.FrameworkAccess;
import com.bridavia.ebtframework.databinding.BridaviaFragmentLocationDisabledBinding;
import app.base.BaseToolbarFragment;

import java.util.HashMap;

public final class LocationDisabledFragment extends BaseToolbarFragment {
    private BridaviaFragmentLocationDisabledBinding binding;
    private HashMap findViewCache;

    @Override
    public void onStart() {
        super.onStart();
        getLocationHelper();
        throw null;
    }

    /**
     * Empties the view cache if one exists; a null cache means there is nothing to clear.
     */
    @Override
    public void clearViewIdCache() {
        HashMap map = findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaFragmentLocationDisabledBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        BaseToolbarFragment.setupToolbar$default(this, binding.toolbar, false, false, false, null, 28, null);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the system location settings screen so the user can switch location on.
                LocationDisabledFragment.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                FrameworkAccess.Companion.getInstance();
                throw null;
            }
        });
        FrameworkAccess.Companion.getInstance();
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so cached entries do not outlive this view.
        clearViewIdCache();
    }
}
