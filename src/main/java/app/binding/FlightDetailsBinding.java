/*
 * Gives typed access to an already inflated flight details layout: a divider, a separator and five
 * text labels. There is no inflate method, so callers build the view tree elsewhere and hand its
 * root to bind. bind looks up all seven children by id. It either returns a binding holding them
 * or throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlightDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final View separator;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  private FlightDetailsBinding(ConstraintLayout rootView, View divider, View separator,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
      TextView fifthLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.separator = separator;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }

  /**
   * Returns the same view object that was passed to bind, now typed as a ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order divider, separator, then the first to fifth labels. The first null
   * decides which name the message reports. A view that is found but is not the expected class
   * fails with ClassCastException instead.
   */
  public static FlightDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.detailsDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.detailsSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.detailsFirstLabel;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.detailsSecondLabel;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.detailsThirdLabel;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.detailsFourthLabel;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.detailsFifthLabel;
      TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root that is not a
      // ConstraintLayout therefore surfaces as ClassCastException here, not as a missing-view
      // error.
      return new FlightDetailsBinding((ConstraintLayout) rootView, divider, separator, firstLabel,
          secondLabel, thirdLabel, fourthLabel, fifthLabel);
    }
    // getResourceName converts the failing id into its resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
