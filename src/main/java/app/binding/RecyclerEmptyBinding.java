/*
 * Binds the recycler_empty layout: a ConstraintLayout root holding a RecyclerView and an
 * empty-state view. inflate creates the tree and passes its root to bind. bind finds both views by
 * id, empty_view_check_in first, and builds the binding or throws NullPointerException with the
 * name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

import app.R;

public final class RecyclerEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyViewCheckIn;

  /**
   * Filled from the id recycler_view, not from an id matching the field name.
   */
  @NonNull
  public final RecyclerView recyclerViewCheckIn;

  private RecyclerEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyViewCheckIn, @NonNull RecyclerView recyclerViewCheckIn) {
    this.rootView = rootView;
    this.emptyViewCheckIn = emptyViewCheckIn;
    this.recyclerViewCheckIn = recyclerViewCheckIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.recycler_empty, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_check_in;
      EmptyView emptyViewCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewCheckIn == null) {
        break missingId;
      }

      // The lookup uses R.id.recycler_view, so a missing list is reported under that name.
      id = R.id.recycler_view;
      RecyclerView recyclerViewCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCheckIn == null) {
        break missingId;
      }

      return new RecyclerEmptyBinding((ConstraintLayout) rootView, emptyViewCheckIn,
          recyclerViewCheckIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
