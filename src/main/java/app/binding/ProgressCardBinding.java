/*
 * Gives typed access to a progress card layout: an icon, a badge, a frame, a label and a progress
 * bar, with the root doubling as content. inflate builds the tree and passes its root to bind.
 * bind checks five children by id in order. It returns the binding or throws a
 * NullPointerException naming the first one missing.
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

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  /**
   * Not found by id: bind stores the root view here, so it is the same object getRoot returns.
   */
  public final ConstraintLayout content;

  public final ImageView badge;

  public final FrameLayout frame;

  public final TextView label;

  public final ProgressBar progress;

  private ProgressCardBinding(ConstraintLayout rootView, ImageView icon,
      ConstraintLayout content, ImageView badge, FrameLayout frame, TextView label,
      ProgressBar progress) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.badge = badge;
    this.frame = frame;
    this.label = label;
    this.progress = progress;
  }

  /**
   * Lookups run icon, badge, frame, label, progress bar. A found view of a class other than its
   * field type fails with ClassCastException rather than the missing-view error.
   */
  public static ProgressCardBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // HeaderRowBinding also looks up ViewIds.rowIcon, so both layouts share this icon id.
      id = ViewIds.rowIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Runs after the icon lookup. A missing icon is reported before a root of the wrong type can
      // throw ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.progressBadge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.progressFrame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.progressLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is passed as both rootView and content.
      return new ProgressCardBinding(content, icon, content, badge, frame, label, progress);
    }
    // The id stored before the break is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProgressCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is only consulted for layout parameters. Attaching is done by addView when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.progressCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root that bind received, which is also the content field.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
