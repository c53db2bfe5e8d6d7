/*
 * Click handler that follows the dangerous-goods confirm action in the navigation graph. It finds
 * the NavController from the button it holds, not from the clicked view.
 */
package com.bridavia.ebtframework.ui.dangerous_goods;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.Navigation;

import app.res.Framework;
import app.res.IdRes;

final class NavigateOnClickListener implements View.OnClickListener {
   final AppCompatButton button;

   NavigateOnClickListener(AppCompatButton button) {
      this.button = button;
   }

   @Override
   public final void onClick(View view) {
      Navigation.findNavController(this.button).navigate(IdRes.dangerousGoodsConfirmAction);
      Framework.Companion.getInstance();
   }
}
