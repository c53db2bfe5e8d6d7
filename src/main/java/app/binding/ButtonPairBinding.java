/*
 * Exposes the two buttons, the icon and the title of the button_pair layout as typed fields. bind
 * looks them up below the given view in the order left button, right button, icon, title. Only
 * after all four are found does it cast the view to ConstraintLayout. inflate creates the tree,
 * optionally appends it to the parent, and routes it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.button_pair. */
public final class ButtonPairBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, not a separate child, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  /** Maps to {@code R.id.actionButtonLeft} in the paired layout resource. */
  @NonNull
  public final Button firstButton;

  /** Maps to {@code R.id.actionButtonRight} in the paired layout resource. */
  @NonNull
  public final Button secondButton;

  /** Maps to {@code R.id.starImageView} in the paired layout resource. */
  @NonNull
  public final ImageView icon;

  /** Maps to {@code R.id.buttonPairTitle} in the paired layout resource. */
  @NonNull
  public final TextView titleText;

  private ButtonPairBinding(
      @NonNull ConstraintLayout root,
      @NonNull Button firstButton,
      @NonNull Button secondButton,
      @NonNull ImageView icon,
      @NonNull TextView titleText
  ) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View view) {
    int id;
    // A failed lookup jumps straight to the throw below and skips the constructor, so a binding
    // never holds a null view; id then identifies the child that was missing.
    missingId: {
      id = R.id.actionButtonLeft;
      Button firstButton = ViewBindings.findChildViewById(view, id);
      if (firstButton == null) {
        break missingId;
      }
      id = R.id.actionButtonRight;
      Button secondButton = ViewBindings.findChildViewById(view, id);
      if (secondButton == null) {
        break missingId;
      }
      id = R.id.starImageView;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.buttonPairTitle;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }
      // If the root is not a ConstraintLayout, this cast throws ClassCastException; that can
      // happen only after all four children were found.
      return new ButtonPairBinding((ConstraintLayout) view, firstButton, secondButton, icon,
          titleText);

    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
        .concat(missingId));
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root with the parent's layout params, while
    // false defers adding it to the addView call that follows.
    View root = inflater.inflate(R.layout.button_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
