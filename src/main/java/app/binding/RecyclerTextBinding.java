/*
 * Binds a layout with a ConstraintLayout root, a header TextView and a RecyclerView to typed final
 * fields. inflate creates the tree and calls bind, which resolves both children by id and throws
 * with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resid.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerTextBinding(@NonNull ConstraintLayout root, @NonNull TextView headerText,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent provides layout params, then attaches by hand when
    // asked; parent must then be non-null.
    View root = inflater.inflate(LayoutIds.recyclerText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The header is checked before the list, so a layout lacking both reports recyclerHeaderText;
    // the RecyclerView is returned as found, with no adapter or layout manager set here.
    missingId: {
      id = ViewIds.recyclerHeaderText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.recyclerTextList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root only after both lookups succeed means a missing child is reported before
      // a wrong root type.
      return new RecyclerTextBinding((ConstraintLayout) rootView, headerText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
