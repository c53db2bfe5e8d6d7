/*
 * Binds the page header, the list and the empty-state view of the empty_list layout, with the
 * ConstraintLayout root exposed again as contentLayout. It only resolves and holds these views; it
 * does not decide which one is visible. bind requires all three and throws a NullPointerException
 * naming the first missing id; inflate builds the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.R;

/** ViewBinding for layout.empty_list. */
public final class EmptyListBinding2 implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  /** Same view as the root. */
  @NonNull
  public final ConstraintLayout contentLayout;

  /** Maps to {@code R.id.listPageHeader} in the paired layout resource. */
  @NonNull
  public final PageHeader header;

  /** Maps to {@code R.id.listRecyclerView} in the paired layout resource. */
  @NonNull
  public final RecyclerView recyclerView;

  /** Maps to {@code R.id.emptyView} in the paired layout resource. */
  @NonNull
  public final EmptyView emptyView;

  private EmptyListBinding2(
      @NonNull ConstraintLayout root,
      @NonNull EmptyView emptyView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull PageHeader header,
      @NonNull RecyclerView recyclerView
  ) {
    this.root = root;
    this.emptyView = emptyView;
    this.contentLayout = contentLayout;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyListBinding2 bind(@NonNull View view) {
    int id;
    // The search order is emptyView, listPageHeader, listRecyclerView. When several are missing,
    // only the earliest in this order appears in the exception.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(view, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast only after emptyView is found, so a missing emptyView is reported before
      // any root type mismatch.
      ConstraintLayout _root = (ConstraintLayout) view;
      id = R.id.listPageHeader;
      PageHeader header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments are matched to constructor parameters by position, and that order differs from
      // the field declaration order. Reordering one side without the other would pass views to the
      // wrong parameters.
      return new EmptyListBinding2(_root, emptyView, _root, header, recyclerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyListBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater does not attach it; the
    // addView below appends it when asked.
    View root = inflater.inflate(R.layout.empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
