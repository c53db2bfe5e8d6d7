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
import resources.StringIds;
import app.util4.ActivityUtils;

import java.util.HashMap;

/**
 * Screen shown when Bluetooth permission is missing. Its button opens the app's system settings
 * page.
 */
public final class BluetoothPermissionDisabledFragment extends BaseToolbarFragment {
   private ButtonTextToolbarBinding binding;
   private HashMap viewCache;

   /**
    * Resolves the application's manifest label resource to a string, for use in the description
    * text.
    */
   private final String getAppName() {
      Context context = this.r6();
      Context labelContext = this.r6();
      String appName = context.getString(labelContext.getApplicationInfo().labelRes);
      return appName;
   }

   @Override
   public void J5() {
      super.J5();
      // From API 31 Bluetooth access uses its own runtime permissions, so that version takes a
      // separate branch.
      if(Build.VERSION.SDK_INT >= 31) {
         this.getPermissionHelper();
         throw null;
      }
      this.getPermissionHelper();
      throw null;
   }

   @Override
   public void clearViewIdCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ButtonTextToolbarBinding inflated = ButtonTextToolbarBinding.inflate(inflater, container, false);
      this.binding = inflated;
      inflated.setLifecycleOwner(this);
      ButtonTextToolbarBinding toolbarBinding = this.binding;

      // Mask 28 leaves the last three arguments at their defaults.
      BaseToolbarFragment.setupToolbar$default(this, toolbarBinding.toolbar, false, false, false, null, 28, null);
      ButtonTextToolbarBinding descriptionBinding = this.binding;

      TextView description = descriptionBinding.subtitleText;
      // The description string takes the app name as its format argument.
      description.setText(this.getString(StringIds.bluetoothPermissionDisabledDescription, this.getAppName()));
      ButtonTextToolbarBinding buttonBinding = this.binding;

      buttonBinding.button.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            FragmentActivity activity = BluetoothPermissionDisabledFragment.this.f4();
            // Settings open only when f4() gives a non-null activity.
            if(activity != null) {
               ActivityUtils.openAppSettings(activity);
            }
            Framework.Companion.getInstance();
            throw null;
         }
      });
      Framework.Companion.getInstance();
      throw null;
   }

   @Override
   public void v5() {
      super.v5();
      this.clearViewIdCache();
   }
}
