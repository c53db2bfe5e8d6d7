/*
 * Checkbox listener that keeps the submit button's enabled state equal to the checkbox's checked
 * state, so unchecking disables confirmation again. It reads the button from the binding it was
 * built with.
 */
package com.bridavia.ebtframework.ui.dangerous_goods;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;

import app.bridavia.databinding.WebContentBinding;

final class SubmitEnabledListener implements CompoundButton.OnCheckedChangeListener {
   final WebContentBinding binding;

   SubmitEnabledListener(WebContentBinding binding) {
      this.binding = binding;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      AppCompatButton submitButton = this.binding.submitButton;
      submitButton.setEnabled(checked);
   }
}
