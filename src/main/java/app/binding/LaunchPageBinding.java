/*
 * Gives typed access to a launch page layout: a divider and a LaunchPage view under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds both children
 * by id and throws, naming the first missing one, if either lookup returns null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.launchpage.LaunchPage;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LaunchPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final LaunchPage launchPage;

  private LaunchPageBinding(ConstraintLayout rootView, View divider, LaunchPage page) {
    this.rootView = rootView;
    this.divider = divider;
    this.launchPage = page;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LaunchPageBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // StopoverBinding looks up this same ViewIds.divider id for its own divider.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.launchPage;
      LaunchPage page = (LaunchPage) ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type fails here with
      // ClassCastException.
      return new LaunchPageBinding((ConstraintLayout) rootView, divider, page);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LaunchPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.launchPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
