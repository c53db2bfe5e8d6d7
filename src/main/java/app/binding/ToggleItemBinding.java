/*
 * Binds the toggle item layout: a ConstraintLayout root with an ImageView, a ProgressBar, a toggle
 * view and two TextViews. inflate inflates the tree and passes it to bind, which looks up the five
 * children in that order and constructs the binding only when all exist; otherwise it throws with
 * the resource name of the first missing id. Fields are final, so a binding always refers to the
 * one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToggleView toggleView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Private; bind is the only caller and passes every child after confirming it is non-null.
   */
  private ToggleItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull ToggleView toggleView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.toggleView = toggleView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply, then attached manually when
    // requested; parent must not be null in that case.
    View root = inflater.inflate(LayoutIds.toggleItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step sets id first, so a break leaves the id of the failed lookup; with the image and
    // progress bar present but no toggle view, the message names toggleView.
    missingId: {
      id = ViewIds.toggleImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.toggleProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.toggleView;
      // The cast throws ClassCastException if the view under this id is not a ToggleView.
      ToggleView toggleView = (ToggleView) ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      id = ViewIds.togglePrimaryText;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.toggleSecondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type is only detected once all five children are
      // found.
      return new ToggleItemBinding((ConstraintLayout) rootView, imageView, progressBar, toggleView,
          primaryText, secondaryText);
    }
    // getResourceName yields the full package:type/entry name and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root as passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
