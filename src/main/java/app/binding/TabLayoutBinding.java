/*
 * Binds a layout whose root is itself a CustomTabLayout, with no children looked up by id. inflate
 * creates the view and bind wraps the root, exposing the same object both as tabLayout and through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrotia.mdp.uikit.tabview.tablayout.CustomTabLayout;

import app.resid.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomTabLayout root;

  /**
   * Same object as root; public so callers can use it without getRoot.
   */
  @NonNull
  public final CustomTabLayout tabLayout;

  private TabLayoutBinding(@NonNull CustomTabLayout root, @NonNull CustomTabLayout tabLayout) {
    this.root = root;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tabLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check, since no id lookup exists here to fail first; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomTabLayout.
    CustomTabLayout tabLayout = (CustomTabLayout) rootView;

    return new TabLayoutBinding((CustomTabLayout) rootView, tabLayout);
  }

  @Override
  @NonNull
  public CustomTabLayout getRoot() {
    return root;
  }
}
