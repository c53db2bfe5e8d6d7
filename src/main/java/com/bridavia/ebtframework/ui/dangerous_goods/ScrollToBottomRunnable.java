/*
 * Runnable form of the same scroll: when it runs, pageDown(true) jumps the held web view to the
 * bottom of its content.
 */
package com.bridavia.ebtframework.ui.dangerous_goods;

import app.bridavia.databinding.WebContentBinding;

final class ScrollToBottomRunnable implements Runnable {
   final WebContentBinding binding;

   ScrollToBottomRunnable(WebContentBinding binding) {
      this.binding = binding;
   }

   @Override
   public final void run() {
      this.binding.webView.pageDown(true);
   }
}
