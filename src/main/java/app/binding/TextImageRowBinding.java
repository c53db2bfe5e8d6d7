/*
 * Gives typed access to a list row layout: a title, a subtitle, a divider, an image, an arrow
 * image and the root as content. inflate builds the row and passes its root to bind. bind checks
 * five children by id in a fixed order. It returns the binding or throws a NullPointerException
 * naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  public final View divider;

  public final ImageView icon;

  /**
   * Holds the root view itself, so it is the same object getRoot returns.
   */
  public final ConstraintLayout content;

  public final TextView subtitle;

  public final ImageView arrow;

  private TextImageRowBinding(ConstraintLayout rootView, TextView title, View divider,
      ImageView icon, ConstraintLayout content, TextView subtitle, ImageView arrow) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.icon = icon;
    this.content = content;
    this.subtitle = subtitle;
    this.arrow = arrow;
  }

  /**
   * Lookups run title, divider, image, subtitle, arrow. If several are missing, only the first in
   * this order is named. A found view of the wrong class throws ClassCastException instead.
   */
  public static TextImageRowBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.rowTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.rowDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The view found by ViewIds.rowImage is stored in the field named icon.
      id = ViewIds.rowImage;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Runs after the first three lookups. Missing views among those are reported before a root
      // of the wrong type throws ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.rowSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.rowArrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object already held as content.
      return new TextImageRowBinding((ConstraintLayout) rootView, title, divider, icon, content,
          subtitle, arrow);
    }
    // The id left by the break is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TextImageRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies only layout parameters during inflation. addView attaches the row when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.textImageRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root received by bind, also exposed as content.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
