/*
 * Binds an inflated custom header layout to typed fields. bind looks up the logo, title and
 * content by id under the given root and throws if any one is absent; inflate inflates the layout
 * and then binds it. The root itself becomes customHeaderContainer, so getRoot returns the very
 * view passed to bind.
 */
package com.dalrotia.mdp.uikit.customheader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.custom_header_layout, the views CustomHeader shows: logo, title and text. */
public final class CustomHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout customHeaderContainer;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView customHeaderTitle;

  @NonNull
  public final TextView customHeaderContent;

  private CustomHeaderLayoutBinding(@NonNull ConstraintLayout customHeaderContainer, @NonNull ImageView appLogo,
      @NonNull TextView customHeaderTitle, @NonNull TextView customHeaderContent) {
    this.customHeaderContainer = customHeaderContainer;
    this.appLogo = appLogo;
    this.customHeaderTitle = customHeaderTitle;
    this.customHeaderContent = customHeaderContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return customHeaderContainer;
  }

  @NonNull
  public static CustomHeaderLayoutBinding bind(@NonNull View rootView) {
    // id tracks the id being looked up at each step, so when a lookup fails the break leaves it
    // naming exactly the missing view for the error message below.
    int id = R.id.appLogo;
    missingId: {
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }
      id = R.id.customHeaderTitle;
      TextView customHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderTitle == null) {
        break missingId;
      }
      id = R.id.customHeaderContent;
      TextView customHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (customHeaderContent == null) {
        break missingId;
      }
      // The cast assumes the root is a ConstraintLayout; a root of another type fails here with a
      // ClassCastException rather than the missing-id error.
      return new CustomHeaderLayoutBinding((ConstraintLayout) rootView, appLogo, customHeaderTitle, customHeaderContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // needs; attaching is then done by hand, so the binding still wraps that root.
    View root = inflater.inflate(R.layout.custom_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
