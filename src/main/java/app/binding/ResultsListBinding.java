/*
 * Binds the results list layout, a LinearLayout root with a FrameLayout, a Button and a
 * RecyclerView, to typed final fields. Callers reach it through inflate, which inflates and then
 * binds, or through bind on an existing tree. bind checks the three children in order and throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  private ResultsListBinding(@NonNull LinearLayout root, @NonNull FrameLayout frameLayout,
      @NonNull Button button, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ResultsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate with manual attach: the parent's layout params still apply, and parent
    // cannot be null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.resultsList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id tracks the current lookup, so a break leaves the failing id for the message below; for
    // example, a layout with the container but no button reports resultsButton.
    missingId: {
      id = ViewIds.resultsContainer;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.resultsButton;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.resultsRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the inflated root is another
      // type; it runs only after all three children are found.
      return new ResultsListBinding((LinearLayout) rootView, frameLayout, button, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root as passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
