/*
 * Binds a layout with a ConstraintLayout root, a FrameLayout icon container, a label TextView and
 * an ImageView to typed final fields. inflate creates the tree and delegates to bind, which finds
 * each child by id in that order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView imageView;

  private ImageTextBinding2(@NonNull ConstraintLayout root, @NonNull FrameLayout iconContainer,
      @NonNull TextView labelText, @NonNull ImageView imageView) {
    this.root = root;
    this.iconContainer = iconContainer;
    this.labelText = labelText;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps the parent's layout params; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Order is container, label, image; if both label and image are missing, only imageLabelText
    // is reported because the search stops at the first miss.
    missingId: {
      id = ViewIds.iconContainer;
      FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = ViewIds.imageLabelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.imageTextImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast happens only after all three children are confirmed, so a wrong root type
      // surfaces as ClassCastException here.
      return new ImageTextBinding2((ConstraintLayout) rootView, iconContainer, labelText,
          imageView);
    }
    // The message carries the full resource name of the failed id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
