/*
 * Binds the recycler_with_empty layout: a ConstraintLayout root with a RecyclerView exposed as
 * body and an empty-state view. inflate builds the tree and passes its root to bind. bind finds
 * recycler_view before empty_inner_body and builds the binding, or throws NullPointerException
 * naming the first id not found.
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

public final class RecyclerWithEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id recycler_view; the field name does not match the id.
   */
  @NonNull
  public final RecyclerView body;

  @NonNull
  public final EmptyView emptyInnerBody;

  private RecyclerWithEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView body,
      @NonNull EmptyView emptyInnerBody) {
    this.rootView = rootView;
    this.body = body;
    this.emptyInnerBody = emptyInnerBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; attach is false so the inflater returns that root,
    // not parent.
    View root = inflater.inflate(R.layout.recycler_with_empty, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerWithEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.empty_inner_body;
      EmptyView emptyInnerBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyInnerBody == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecyclerWithEmptyBinding((ConstraintLayout) rootView, body, emptyInnerBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
