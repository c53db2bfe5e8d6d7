/*
 * Gives typed access to one multi-city search leg layout: a date selector, an airport selector, an
 * icon, a section, a footer, a label and a divider. The root doubles as the content container.
 * inflate builds the tree and passes its root to bind. bind checks seven children by id in a fixed
 * order and either returns the binding or throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.dateselector.MultiCityDateSelector;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MultiCitySearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MultiCityDateSelector selector;

  /**
   * Holds the root view itself, not a child found by id.
   */
  public final ConstraintLayout content;

  public final AirportSelector airportSelector;

  public final ImageView icon;

  /**
   * A ConstraintLayout child found by its own id, separate from the root held in content.
   */
  public final ConstraintLayout section;

  public final ConstraintLayout footer;

  public final TextView label;

  public final View divider;

  private MultiCitySearchBinding(ConstraintLayout rootView, MultiCityDateSelector selector,
      ConstraintLayout content, AirportSelector airportSelector, ImageView icon,
      ConstraintLayout section, ConstraintLayout footer, TextView label, View divider) {
    this.rootView = rootView;
    this.selector = selector;
    this.content = content;
    this.airportSelector = airportSelector;
    this.icon = icon;
    this.section = section;
    this.footer = footer;
    this.label = label;
    this.divider = divider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run date selector, airport selector, icon, section, footer, label, divider. If several
   * are missing, only the first in this order is reported. A view of the wrong class throws
   * ClassCastException instead.
   */
  public static MultiCitySearchBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.multiCityDateSelector;
      MultiCityDateSelector selector = (MultiCityDateSelector) ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs after the date selector lookup and
      // before the others.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.airportSelector;
      AirportSelector airportSelector = (AirportSelector) ViewBindings.findChildViewById(rootView, id);
      if (airportSelector == null) {
        break missingId;
      }

      id = ViewIds.multiCityIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.multiCitySection;
      ConstraintLayout section = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      // The footer is another ConstraintLayout child with its own id, distinct from both section
      // and the root.
      id = ViewIds.multiCityFooter;
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds.multiCityLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.multiCityDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView and content receive the same root object, cast once here and once above.
      return new MultiCitySearchBinding((ConstraintLayout) rootView, selector, content,
          airportSelector, icon, section, footer, label, divider);
    }
    // The id left by the break becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MultiCitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout parameters only. Attaching happens through addView when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.multiCitySearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
