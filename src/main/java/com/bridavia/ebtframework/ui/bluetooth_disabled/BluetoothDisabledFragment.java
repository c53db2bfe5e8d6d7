package com.bridavia.ebtframework.ui.bluetooth_disabled;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseToolbarFragment;
import app.bridavia.databinding.ButtonToolbarBinding;
import app.res.Framework;
import config.EbtAction;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen shown while Bluetooth is off. It watches adapter state changes and offers a button that
 * asks the adapter to turn on.
 */
public final class BluetoothDisabledFragment extends BaseToolbarFragment {
   private ButtonToolbarBinding binding;
   /**
    * Acts only on STATE_CHANGED broadcasts whose state extra is STATE_ON and while hasPermission()
    * holds. A broadcast without the extra reads as Integer.MIN_VALUE and is ignored.
    */
   private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         boolean bluetoothTurnedOn;
         // 12 is BluetoothAdapter.STATE_ON
         if(Intrinsics.areEqual(intent.getAction(), "android.bluetooth.adapter.action.STATE_CHANGED") && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE) == 12 && BluetoothDisabledFragment.isFragmentAttached(BluetoothDisabledFragment.this)) {
            bluetoothTurnedOn = true;
         } else {
            bluetoothTurnedOn = false;
         }

         if(bluetoothTurnedOn) {
            // Bluetooth is on: back to the screen that needed it.
            Framework.Companion.getInstance();
            getParentFragmentManager().popBackStack();
         }

      }
   };
   private HashMap viewCache;

   /**
    * Static bridge so the anonymous receiver can reach hasPermission() on the outer fragment.
    */
   public static final boolean isFragmentAttached(BluetoothDisabledFragment fragment) {
      return fragment.hasPermission();
   }

   @Override
   public void onStop() {
      super.onStop();
      // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
      // must stay paired with the registerReceiver call in onStart.
      this.requireActivity().unregisterReceiver(this.stateReceiver);
   }

   @Override
   public void clearViewIdCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   // Registered in onStart (it was onCreate, which left the receiver unregistered after a
   // stop/start and made the second onStop throw), paired with onStop.
   @Override
   public void onStart() {
      super.onStart();
      // Registered on the object from requireActivity(), the same one onStop unregisters from.
      this.requireActivity().registerReceiver(this.stateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ButtonToolbarBinding inflated = ButtonToolbarBinding.inflate(inflater, container, false);
      this.binding = inflated;
      inflated.setLifecycleOwner(this);
      ButtonToolbarBinding toolbarBinding = this.binding;

      // Mask 28 leaves the last three arguments at their defaults.
      BaseToolbarFragment.setupToolbarDefaults(this, toolbarBinding.toolbar, false, false, false, null, 28, null);
      ButtonToolbarBinding buttonBinding = this.binding;

      // One shared stateless listener serves every instance of this screen.
      buttonBinding.button.setOnClickListener(EnableBluetoothClickListener.INSTANCE);
      Framework.Companion.getInstance().onAction(EbtAction.ON_APPEAR);
      return this.binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewIdCache();
   }
}
