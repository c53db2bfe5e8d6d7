/*
 * Provides typed access to the text and two image views of the text_image layout. bind looks up
 * text, imageView and imageView2 in that order below the given view, then casts the view to
 * ConstraintLayout. If a lookup fails, it throws a NullPointerException naming the missing id.
 * inflate builds the tree, appends it when asked, and delegates to bind.
 */
package app.binding;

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

/** ViewBinding for layout.text_image. */
public final class TextImageBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout root;

  /** Maps to {@code R.id.imageView} in the paired layout resource. */
  @NonNull
  public final ImageView icon1;

  /** Maps to {@code R.id.imageView2} in the paired layout resource. */
  @NonNull
  public final ImageView icon2;

  /** Maps to {@code R.id.text} in the paired layout resource. */
  @NonNull
  public final TextView titleText;

  private TextImageBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView titleText,
      @NonNull ImageView icon1,
      @NonNull ImageView icon2
  ) {
    this.root = root;
    this.titleText = titleText;
    this.icon1 = icon1;
    this.icon2 = icon2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextImageBinding bind(@NonNull View view) {
    int id;
    // A break leaves id on the first view not found; for example, if imageView is missing, the
    // message names it and imageView2 is never searched.
    missingId: {
      id = R.id.text;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView icon1 = ViewBindings.findChildViewById(view, id);
      if (icon1 == null) {
        break missingId;
      }
      id = R.id.imageView2;
      ImageView icon2 = ViewBindings.findChildViewById(view, id);
      if (icon2 == null) {
        break missingId;
      }
      // The root cast runs last, so a wrong root type is reported only after all three children
      // were found.
      return new TextImageBinding((ConstraintLayout) view, titleText, icon1, icon2);

    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
        .concat(missingId));
  }

  @NonNull
  public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params for the root; attaching happens
    // through the explicit addView.
    View root = inflater.inflate(R.layout.text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
