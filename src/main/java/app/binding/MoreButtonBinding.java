/*
 * Gives typed access to a layout holding a single MoreButton under a RelativeLayout root. inflate
 * builds the tree and passes it to bind. bind finds the button by id and throws, naming that id,
 * if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalrotia.mdp.uiKitCommon.customButton.MoreButton;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreButtonBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final MoreButton moreButton;

  private MoreButtonBinding(RelativeLayout rootView, MoreButton moreButton) {
    this.rootView = rootView;
    this.moreButton = moreButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MoreButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.moreButton;
      MoreButton moreButton = (MoreButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the button
      // lookup succeeds.
      return new MoreButtonBinding((RelativeLayout) rootView, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MoreButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaches to parent through addView only when asked. parent must then be non-null.
    View root = inflater.inflate(LayoutIds.moreButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
