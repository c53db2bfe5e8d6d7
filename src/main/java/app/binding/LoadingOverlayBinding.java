/*
 * Binds the loading overlay layout, exposing its two images, frame, message text and progress bar
 * as typed fields on a ConstraintLayout root. inflate builds the view tree and hands it to bind,
 * which resolves each child by id and stops at the first one that is missing. The root is exposed
 * twice, through getRoot and through container, and both are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingOverlayBinding implements ViewBinding {
  /**
   * The root of this layout, can also be retrieved as {@link #getRoot}.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  public final FrameLayout frameContainer;

  public final TextView messageText;

  public final ProgressBar progressBar;

  /**
   * Parameter order differs from field order because container comes third, so the call in bind
   * must pass its arguments in this order, not in the fields' order.
   */
  private LoadingOverlayBinding(final ConstraintLayout rootView,
      final ImageView primaryImage, final ConstraintLayout container,
      final ImageView secondaryImage, final FrameLayout frameContainer,
      final TextView messageText, final ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.frameContainer = frameContainer;
    this.messageText = messageText;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoadingOverlayBinding bind(View rootView) {
    int id;
    missingId: {
      id = app.resources2.ViewIds.primaryImage;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      // The cast comes after the primaryImage lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once that lookup has passed; a missing primaryImage is
      // reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = app.resources2.ViewIds.secondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = app.resources2.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // container is passed both as rootView and as container, which is why the two fields refer
      // to one view.
      return new LoadingOverlayBinding(container, primaryImage, container,
          secondaryImage, frameContainer, messageText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoadingOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // adding the view; adding happens below only on request, and then parent must not be null.
    View root = inflater.inflate(app.resid.LayoutIds.loadingOverlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
