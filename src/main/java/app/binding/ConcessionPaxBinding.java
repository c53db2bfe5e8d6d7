/*
 * Gives typed access to the views of a concession passenger layout: a passenger selector, a
 * toggle, a divider and the root. inflate builds the view tree and passes its root to bind. bind
 * looks up each required child by id and returns a binding, or throws naming the first view it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.concessionPaxSelector.ConcessionPaxSelector;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConcessionPaxBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConcessionPaxSelector selector;

  /**
   * Not looked up by id: bind stores the root view itself here, so this is the same object getRoot
   * returns.
   */
  public final ConstraintLayout content;

  public final ToggleView toggle;

  public final View divider;

  private ConcessionPaxBinding(ConstraintLayout rootView, ConcessionPaxSelector selector,
      ConstraintLayout content, ToggleView toggle, View divider) {
    this.rootView = rootView;
    this.selector = selector;
    this.content = content;
    this.toggle = toggle;
    this.divider = divider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in the order selector, toggle, divider, so when several views are missing, the
   * message names the one checked first. The root must itself be a ConstraintLayout. A root of
   * another type fails with ClassCastException once the selector has been found.
   */
  public static ConcessionPaxBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.concessionPaxSelector;
      ConcessionPaxSelector selector = (ConcessionPaxSelector) ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.concessionToggle;
      ToggleView toggle = (ToggleView) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ViewIds.concessionDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as content.
      return new ConcessionPaxBinding(content, selector, content, toggle, divider);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ConcessionPaxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters. Attaching is
    // done by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.concessionPax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
