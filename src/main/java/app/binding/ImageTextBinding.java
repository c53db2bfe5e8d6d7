/*
 * Binds the image_with_text layout to two icons, a title, a subtitle, a FrameLayout and an inner
 * ConstraintLayout. Unlike most of these bindings, contentLayout here is a child found by ID, so
 * it is a different object from the root returned by getRoot. Lookups run in a fixed order, and
 * the first missing one ends binding with a NullPointerException naming it.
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

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView secondaryIcon;

  private ImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull ImageView primaryIcon, @NonNull TextView subtitleText,
      @NonNull FrameLayout frameContainer, @NonNull ImageView secondaryIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.primaryIcon = primaryIcon;
    this.subtitleText = subtitleText;
    this.frameContainer = frameContainer;
    this.secondaryIcon = secondaryIcon;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the result is the new root whether or not a
    // parent is given.
    View root = inflater.inflate(R.layout.image_with_text, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is primaryIcon, secondaryIcon, imageTitleText, contentLayout, subtitleText,
    // frameContainer, not the field order; for example, with both the title and the frame missing,
    // the title is reported.
    missingId: {
      id = R.id.primaryIcon;
      ImageView primaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.secondaryIcon;
      ImageView secondaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.imageTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Found among the root's descendants, because findChildViewById never returns the root, so a
      // root carrying this ID would not satisfy this lookup.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The outer root is cast only here, so a root that is not a ConstraintLayout is detected
      // after all six children have been found.
      return new ImageTextBinding((ConstraintLayout) rootView, contentLayout, titleText,
          primaryIcon, subtitleText, frameContainer, secondaryIcon);
    }
    // Only a break leads here; the resource name of the failed ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
