/*
 * Gives typed access to an image-and-text layout: a frame, a title and an icon under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks up the
 * three children by id, returns the binding if all are present, and otherwise throws naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout frame;

  public final TextView title;

  public final ImageView icon;

  private ImageTextBinding3(ConstraintLayout rootView, FrameLayout frame, TextView title,
      ImageView icon) {
    this.rootView = rootView;
    this.frame = frame;
    this.title = title;
    this.icon = icon;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order of checks: frame, title, icon. If more than one is absent, only the first in this order
   * appears in the message. A found view of the wrong class throws ClassCastException.
   */
  public static ImageTextBinding3 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.imageTextFrame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.imageTextTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.imageTextIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new ImageTextBinding3((ConstraintLayout) rootView, frame, title, icon);
    }
    // The failing id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached from parent, then attaches with addView only when asked.
    View root = inflater.inflate(LayoutIds.imageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
