package com.bridavia.ebtframework.ui.bluetooth_disabled;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import app.res.Framework;

/**
 * Holds no state, so the single INSTANCE can be reused.
 */
final class EnableBluetoothClickListener implements View.OnClickListener {
   public static final EnableBluetoothClickListener INSTANCE = new EnableBluetoothClickListener();

   @Override
   public final void onClick(View view) {
      // The screen's receiver takes the flow on once the adapter reports STATE_ON.
      BluetoothAdapter.getDefaultAdapter().enable();
      Framework.Companion.getInstance();
   }
}
