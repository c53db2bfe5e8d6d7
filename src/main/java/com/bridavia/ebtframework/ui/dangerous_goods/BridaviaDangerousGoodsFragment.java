/*
 * Shows a dangerous-goods web page that the user must scroll to the end before confirming. The URL
 * comes from the shared check-in view model's LiveData and loads into a
 * BottomReachedListenerWebView. Once a page has finished, the fragment registers itself for the
 * bottom-reached event, and until then the submit button only pages the web view down. On reaching
 * the bottom, the confirmation checkbox fades in and the submit button is disabled, relabelled and
 * switched to navigating on. The checkbox's checked state then enables or disables that button.
 */
package com.bridavia.ebtframework.ui.dangerous_goods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import app.base.BaseToolbarFragment;
import app.base.CheckInViewModel;
import app.bridavia.databinding.WebContentBinding;
import app.framework.FrameworkAccess;
import com.bridavia.ebtframework.di.Injector;
import resources.StringIds;

import com.bridavia.ebtframework.util.component.BottomReachedListenerWebView;

import java.util.HashMap;

public final class BridaviaDangerousGoodsFragment extends BaseToolbarFragment implements BottomReachedListenerWebView.OnBottomReachedListener {
   private WebContentBinding binding;
   private CheckInViewModel viewModel;
   private HashMap viewCache;

   /**
    * Static accessor that reads the binding field at call time; the anonymous classes below use it
    * to reach the current binding.
    */
   public static final WebContentBinding getBinding(BridaviaDangerousGoodsFragment fragment) {
      WebContentBinding current = fragment.binding;
      return current;
   }

   private final void observeUrl() {
      CheckInViewModel model = this.viewModel;

      // Each value from getDangerousGoodsUrl() is loaded into the web view as a URL (the view
      // model's one value, read here as getSessionId()).
      model.getDangerousGoodsUrl().observe(this.getViewLifecycleOwner(), new Observer<String>() {
         @Override
         public final void onChanged(String url) {
            BridaviaDangerousGoodsFragment.getBinding(BridaviaDangerousGoodsFragment.this).webView.loadUrl(url);
         }
      });
   }

   /**
    * Before the bottom is reached, the submit button only pages down; onBottomReached later
    * replaces this listener.
    */
   private final void setupButtons() {
      WebContentBinding current = this.binding;

      current.submitButton.setOnClickListener(new ScrollToBottomClickListener(current));
      // The checkbox gates the submit button directly: checked enables it, unchecked disables it.
      current.checkBox.setOnCheckedChangeListener(new SubmitEnabledListener(current));
   }

   private final void setupWebView() {
      WebContentBinding current = this.binding;

      WebView webView = current.webView;
      webView.setWebViewClient(new WebViewClient() {
         @Override
         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            WebView loadedView = BridaviaDangerousGoodsFragment.getBinding(BridaviaDangerousGoodsFragment.this).webView;
            WebSettings settings = loadedView.getSettings();
            // Set once a page has finished, so it affects later loads.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            loadedView = BridaviaDangerousGoodsFragment.getBinding(BridaviaDangerousGoodsFragment.this).webView;
            // The web view shows only after a page has finished loading.
            loadedView.setVisibility(View.VISIBLE);
            // The listener is registered only after a page has finished, so the bottom can only be
            // reported for a loaded page.
            BridaviaDangerousGoodsFragment.getBinding(BridaviaDangerousGoodsFragment.this).webView.setBottomReachedListener(BridaviaDangerousGoodsFragment.this, 2);
         }
      });
   }

   @Override
   public void onBottomReached(View view) {
      WebContentBinding current = this.binding;

      View checkBox = current.checkBox;
      // Starts fully transparent so the animation below fades it from alpha 0 to 1 over 600 ms,
      // while it moves down by its own height.
      checkBox.setAlpha(0.0F);
      checkBox.setVisibility(View.VISIBLE);
      ViewPropertyAnimator animator = checkBox.animate();
      animator.setDuration(600L);
      animator = checkBox.animate();
      float height = (float)checkBox.getHeight();
      animator.translationY(height).alpha(1.0F);
      (new Handler(Looper.getMainLooper())).postDelayed(new ScrollToBottomRunnable(current), 150L);
      // Clears the web view's reached state. The page-down posted just above runs 150 ms later on
      // the main looper, after the checkbox has started to appear.
      current.webView.resetBottomReached();
      AppCompatButton button = current.submitButton;
      // Disabled until the checkbox is checked through SubmitEnabledListener. The new listener
      // replaces the page-down one, so the next enabled click navigates.
      button.setEnabled(false);
      button.setText(StringIds.dangerousGoodsConfirm);
      button.setOnClickListener(new NavigateOnClickListener(button));
   }

   @Override
   public void clearViewIdCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FrameworkAccess.getInstance();
      // The check-in screens share one view model.
      this.viewModel = Injector.get().provideCheckInViewModel();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      WebContentBinding inflated = WebContentBinding.inflate(this.getLayoutInflater(), container, false);
      this.binding = inflated;
      inflated.setLifecycleOwner(this);
      WebContentBinding toolbarBinding = this.binding;

      this.setupToolbar(toolbarBinding.toolbar, false, false, true, StringIds.dangerousGoodsTitle);
      this.setupWebView();
      this.setupButtons();
      // Observed with the view lifecycle owner, so the observer is dropped when the view is
      // destroyed and added again on the next onCreateView.
      this.observeUrl();
      ViewDataBinding rootBinding = this.binding;

      View root = rootBinding.getRoot();
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewIdCache();
   }
}
