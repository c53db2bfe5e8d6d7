/*
 * Shows a screen explaining that location permission is missing, with the app's own name filled
 * into the description and a button that opens this app's system settings page. On each start the
 * fragment checks the permission helper and pops itself off the parent back stack once permissions
 * are held. Returning from settings after granting therefore closes the screen. Creating the view
 * also reports an appear action to the framework.
 */
package com.bridavia.ebtframework.ui.location_permission_disabled;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.framework.FrameworkAccess;
import com.bridavia.ebtframework.R;
import app.bridavia.databinding.BridaviaSummaryBindingBase;
import config.EbtAction;
import app.base.BaseToolbarFragment;
import app.util4.ActivityUtils;

import java.util.HashMap;

public final class LocationPermissionDisabledFragment extends BaseToolbarFragment {
    private BridaviaSummaryBindingBase binding;
    private HashMap findViewCache;

    /**
     * Looks up the label string resource from the application info, so the text shows the name the
     * app declares for itself. requireContext throws if the fragment is not attached, so this may
     * only run while it is attached.
     */
    private final String getApplicationName() {
        Context context = requireContext();
        return context.getString(requireContext().getApplicationInfo().labelRes);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back from the settings with the permission granted, the screen that needed it comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (getPermissionHelper().hasPermissions()) getParentFragmentManager().popBackStack();
            return;
        }
        if (getPermissionHelper().hasPermissions()) getParentFragmentManager().popBackStack();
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
        binding = BridaviaSummaryBindingBase.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        BaseToolbarFragment.setupToolbarDefaults(this, binding.toolbar, false, false, false, null, 28, null);

        // replace application name in description text
        binding.tvLocationPermissionDisabledDescription.setText(
                getString(R.string.bridavia_location_permission_disabled_description, getApplicationName()));

        binding.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity activity = LocationPermissionDisabledFragment.this.getActivity();
                // getActivity returns null once the fragment is detached. In that case no settings
                // screen opens and only the framework lookup runs.
                if (activity != null) {
                    ActivityUtils.openAppSettings(activity);
                }
                FrameworkAccess.Companion.getInstance();
            }
        });
        app.res.Framework.getInstance().onAction(EbtAction.ON_APPEAR);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewIdCache();
    }
}
