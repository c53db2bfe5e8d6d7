/*
 * Click handler that pages the held binding's web view down. Passing true jumps to the bottom of
 * the content rather than one page.
 */
package com.bridavia.ebtframework.ui.dangerous_goods;

import android.view.View;

import app.bridavia.databinding.WebContentBinding;

final class ScrollToBottomClickListener implements View.OnClickListener {
   final WebContentBinding binding;

   ScrollToBottomClickListener(WebContentBinding binding) {
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      this.binding.webView.pageDown(true);
   }
}
