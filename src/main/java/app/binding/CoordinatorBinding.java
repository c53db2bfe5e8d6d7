/*
 * Binds the coordinator layout, whose root must be a CoordinatorLayout. bind resolves a
 * LinearLayout, two untyped views and a title TextView by ID, then passes them to the private
 * constructor. A missing ID is reported by name through a NullPointerException, and the root cast
 * fails with ClassCastException if the root is some other class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View secondView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final View firstView;

  @NonNull
  public final TextView titleText;

  private CoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull View firstView, @NonNull View secondView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.firstView = firstView;
    this.secondView = secondView;
    this.titleText = titleText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so the returned View is the layout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.coordinator, parent, false);
    if (attachToParent) {
      // attachToParent true assumes a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first null one breaks out with id still set to it.
    missingId: {
      id = R.id.coordinatorContainer;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.firstView;
      // No cast is applied, so any view class with this ID is accepted; only its absence stops
      // binding.
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.coordinatorTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The unchecked root cast sits here, after every child lookup, so a missing child is
      // reported before a wrong root class would be.
      return new CoordinatorBinding((CoordinatorLayout) rootView, linearContainer, firstView,
          secondView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable by a break; the message carries the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
