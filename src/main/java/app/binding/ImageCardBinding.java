/*
 * Binds the image card layout: inflate builds the tree and hands the root to bind, which looks up
 * the image, divider, badge and caption by id in that order and throws naming the first absent
 * one. The container field is not looked up; it is the root ConstraintLayout itself, so container
 * and getRoot() return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resid.LayoutIds;
import app.resources2.ViewIds;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView caption;

  /**
   * Parameter order differs from field declaration order: divider comes before container here, and
   * bind passes its arguments in this constructor order.
   */
  private ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull View divider, @NonNull ConstraintLayout container, @NonNull ImageView badge,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.divider = divider;
    this.badge = badge;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only provides layout params, and it must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(LayoutIds.imageCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.imageCardImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.imageCardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast here, before the badge lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when badge or caption is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.imageCardBadge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.imageCardCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new ImageCardBinding((ConstraintLayout) rootView, image, divider, container, badge,
          caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
