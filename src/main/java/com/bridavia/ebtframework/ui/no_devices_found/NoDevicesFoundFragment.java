/*
 * Shows a screen reporting that no devices were found. Its single button moves on through the
 * navigation graph with the no-devices-found next action. The screen has no lifecycle checks and
 * never pops itself, so it is left only through that navigation. The binding is inflated again for
 * each view, and the view id cache is cleared on destroy.
 */
package com.bridavia.ebtframework.ui.no_devices_found;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.bridavia.ebtframework.R;
import app.bridavia.databinding.BridaviaProgressBindingBase;
import app.base.BaseToolbarFragment;

import java.util.HashMap;

public final class NoDevicesFoundFragment extends BaseToolbarFragment {
    private BridaviaProgressBindingBase binding;
    private HashMap findViewCache;

    @Override
    public void clearViewIdCache() {
        HashMap map = findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BridaviaProgressBindingBase.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        BaseToolbarFragment.setupToolbarDefaults(this, binding.toolbar, false, false, false, null, 28, null);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // findNavController searches up through the parent fragments for the hosting
                // NavHostFragment. The action id must be reachable from the current destination,
                // or navigate throws an IllegalArgumentException.
                NavHostFragment.findNavController(NoDevicesFoundFragment.this).navigate(R.id.action_no_devices_found_next);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewIdCache();
    }
}
