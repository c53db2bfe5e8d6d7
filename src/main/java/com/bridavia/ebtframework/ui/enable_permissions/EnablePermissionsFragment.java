/*
 * Shows a screen with a toolbar and one button that asks the permission helper inherited from the
 * base fragment to request permissions. When a permission result arrives, the fragment pops itself
 * off the parent back stack only if the helper now reports the permissions as held. Otherwise it
 * stays, so the user can tap again. The binding is inflated again for each view, and the view id
 * cache is cleared when that view is destroyed.
 */
package com.bridavia.ebtframework.ui.enable_permissions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.framework.FrameworkAccess;
import com.bridavia.ebtframework.databinding.BridaviaFragmentEnablePermissionsBinding;
import app.base.BaseToolbarFragment;

import java.util.HashMap;

public final class EnablePermissionsFragment extends BaseToolbarFragment {
    private BridaviaFragmentEnablePermissionsBinding binding;
    private HashMap findViewCache;

    public EnablePermissionsFragment() {
        FrameworkAccess.Companion.getInstance();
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
        binding = BridaviaFragmentEnablePermissionsBinding.inflate(inflater, container, false);
        // Setting the lifecycle owner lets data-binding expressions in the layout observe LiveData
        // while this fragment is active.
        binding.setLifecycleOwner(this);
        BaseToolbarFragment.setupToolbarDefaults(this, binding.toolbar, false, false, false, null, 28, null);
        // The fragment itself is passed to the helper as the one making the request.
        binding.btnEnablePermissions.setOnClickListener(view -> getPermissionHelper().requestPermissions(this));
        return binding.getRoot();
    }

    /** Once the permissions are granted, the screen that needed them comes back and carries on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getPermissionHelper().hasPermissions()) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewIdCache();
    }
}
