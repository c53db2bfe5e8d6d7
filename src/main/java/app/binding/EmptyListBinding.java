/*
 * Binds the empty_list layout: a page header, an EmptyView and a RecyclerView, all found by ID
 * beneath a ConstraintLayout root that also serves as contentLayout. inflate and bind follow the
 * same path as the other bindings, and failures surface either as a NullPointerException naming
 * the missing ID or as a ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final PageHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  private EmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EmptyView emptyView,
      @NonNull PageHeader header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.empty_list, parent, false);
    if (attachToParent) {
      // Calls addView only when asked to, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any ID is assigned, so a root of the wrong class fails with ClassCastException
      // rather than the missing-view path.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.emptyView;
      // Searches the root's descendants only; the view found must be an EmptyView or a subclass of
      // it.
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The order of lookups decides the report: if emptyView and the header are both absent, only
      // emptyView is named.
      id = R.id.emptyListHeader;
      PageHeader header = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.emptyListRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so both fields refer to the
      // same object.
      return new EmptyListBinding((ConstraintLayout) rootView, contentLayout, emptyView, header,
          recyclerView);
    }
    // The block can only be left early through a break, after id has been set, so it always names
    // a real lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
