/*
 * Screen shown while the app lacks its Bluetooth permissions. It explains the problem using the
 * app's own name and offers a button that opens the app's system settings. It leaves by popping
 * the back stack once the permission helper reports the permissions are held. The check runs in
 * onResume, so coming back from the settings screen re-checks without any result callback. The
 * binding is created in onCreateView and read by each later setup step there.
 */
package com.bridavia.ebtframework.ui.bluetooth_permission_disabled;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseToolbarFragment;
import app.bridavia.databinding.ButtonTextToolbarBinding;
import app.res.Framework;
import config.EbtAction;
import resources.StringIds;
import app.util4.ActivityUtils;

import java.util.HashMap;

public final class BluetoothPermissionDisabledFragment extends BaseToolbarFragment {
   private ButtonTextToolbarBinding binding;
   private HashMap viewCache;

   /**
    * Reads the application's label resource id from ApplicationInfo and resolves it to a string
    * for the current locale. The result is the format argument of the description text.
    */
   private final String getAppName() {
      Context context = this.requireContext();
      Context labelContext = this.requireContext();
      String appName = context.getString(labelContext.getApplicationInfo().labelRes);
      return appName;
   }

   @Override
   public void onResume() {
      super.onResume();
      // From API 31 Bluetooth access uses its own runtime permissions, so that version takes a
      // separate branch. Back from the settings with the permission granted, the screen that
      // needed it comes back.
      if(Build.VERSION.SDK_INT >= 31) {
         if (this.getPermissionHelper().hasPermissions()) getParentFragmentManager().popBackStack();
         return;
      }
      // Below API 31 the same check applies. While permissions are still missing the screen stays
      // and checks again on the next resume.
      if (this.getPermissionHelper().hasPermissions()) getParentFragmentManager().popBackStack();
   }

   @Override
   public void clearViewIdCache() {
      // Empties viewCache only when it exists; onDestroyView calls this after the view is torn
      // down.
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without attaching to the container, because the fragment manager adds the
      // returned root itself.
      ButtonTextToolbarBinding inflated = ButtonTextToolbarBinding.inflate(inflater, container, false);
      this.binding = inflated;
      inflated.setLifecycleOwner(this);
      ButtonTextToolbarBinding toolbarBinding = this.binding;

      // Mask 28 leaves the last three arguments at their defaults.
      BaseToolbarFragment.setupToolbarDefaults(this, toolbarBinding.toolbar, false, false, false, null, 28, null);
      ButtonTextToolbarBinding descriptionBinding = this.binding;

      TextView description = descriptionBinding.subtitleText;
      // The description template receives the app label from getAppName as its format argument.
      description.setText(this.getString(StringIds.bluetoothPermissionDisabledDescription, this.getAppName()));
      ButtonTextToolbarBinding buttonBinding = this.binding;

      buttonBinding.button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            FragmentActivity activity = BluetoothPermissionDisabledFragment.this.getActivity();
            // Settings open only when getActivity() gives a non-null activity.
            if(activity != null) {
               ActivityUtils.openAppSettings(activity);
            }
            Framework.Companion.getInstance();
         }
      });
      // Reported each time onCreateView runs, so also when the view is rebuilt after a return from
      // the back stack.
      Framework.Companion.getInstance().onAction(EbtAction.ON_APPEAR);
      return this.binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewIdCache();
   }
}
