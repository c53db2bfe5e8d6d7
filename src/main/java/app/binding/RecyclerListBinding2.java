/*
 * Binds the title text and the list of the recycler_list layout under a ConstraintLayout root.
 * bind looks up headerTitle and then recyclerView below the given view, casts the root last, and
 * throws a NullPointerException naming the first missing id. inflate creates the tree, appends it
 * to the parent when asked, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.recycler_list. */
public final class RecyclerListBinding2 implements ViewBinding {
  /**
   * getRoot returns this field, which is the view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the descendant with R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /** Maps to {@code R.id.headerTitle} in the paired layout resource. */
  @NonNull
  public final TextView titleText;

  private RecyclerListBinding2(
      @NonNull ConstraintLayout root,
      @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView
  ) {
    this.root = root;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View view) {
    int id;
    // If headerTitle is absent, the break leaves id on R.id.headerTitle, and recyclerView is never
    // searched.
    missingId: {
      id = R.id.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }
      // This cast throws ClassCastException for a non-ConstraintLayout root, but only after both
      // children were found.
      return new RecyclerListBinding2((ConstraintLayout) view, titleText, recyclerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
