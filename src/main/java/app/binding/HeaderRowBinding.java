/*
 * Gives typed access to a header row layout: a title text and an icon, with the root doubling as
 * the content container. inflate creates the row and hands it to bind, which checks the two
 * children by id and throws naming the first one missing.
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

public final class HeaderRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final TextView title;

  public final ImageView icon;

  private HeaderRowBinding(ConstraintLayout rootView, ConstraintLayout content, TextView title,
      ImageView icon) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.icon = icon;
  }

  public static HeaderRowBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of the wrong type therefore fails with
      // ClassCastException before any missing view can be reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.headerTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ProgressCardBinding also looks up ViewIds.rowIcon, so both layouts use this id for their
      // icon.
      id = ViewIds.rowIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // content is the root, so the binding holds the same view in both rootView and content.
      return new HeaderRowBinding(content, content, title, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HeaderRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters. When attachToParent is true, addView attaches the
    // row and parent must not be null.
    View root = inflater.inflate(LayoutIds.headerRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
