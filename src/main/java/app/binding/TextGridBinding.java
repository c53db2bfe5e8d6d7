/*
 * Binds the four text labels and the footer row of the text_grid layout, with the ConstraintLayout
 * root also exposed as contentLayout. bind casts the root before any lookup. It then requires
 * text_1 through text_4 and gridFooter in that order, and throws a NullPointerException naming the
 * first id it cannot find. inflate creates the tree, appends it to the parent when asked, and
 * routes it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** ViewBinding for layout.text_grid. */
public final class TextGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /** Same view as the root. */
  @NonNull
  public final ConstraintLayout contentLayout;

  /** Maps to {@code R.id.gridFooter} in the paired layout resource. */
  @NonNull
  public final LinearLayout footerLayout;

  /** Maps to {@code R.id.text_1} in the paired layout resource. */
  @NonNull
  public final TextView label1;

  /** Maps to {@code R.id.text_2} in the paired layout resource. */
  @NonNull
  public final TextView label2;

  /** Maps to {@code R.id.text_3} in the paired layout resource. */
  @NonNull
  public final TextView label3;

  /** Maps to {@code R.id.text_4} in the paired layout resource. */
  @NonNull
  public final TextView label4;

  /**
   * label1 to label4 are positional parameters of the same type, so their order here must match
   * the arguments in bind, or labels would land in the wrong fields without a compile error.
   */
  private TextGridBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView label1,
      @NonNull TextView label2,
      @NonNull TextView label3,
      @NonNull TextView label4,
      @NonNull LinearLayout footerLayout
  ) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextGridBinding bind(@NonNull View view) {
    int id;
    // The cast happens first, so a non-ConstraintLayout root throws ClassCastException before any
    // missing-view check.
    ConstraintLayout _root = (ConstraintLayout) view;
    missingId: {
      // Labels are searched from text_1 to text_4, then gridFooter. If text_1 and text_2 exist but
      // text_3 does not, id stays R.id.text_3, and text_4 and gridFooter are not searched.
      id = R.id.text_1;
      TextView label1 = ViewBindings.findChildViewById(view, id);
      if (label1 == null) {
        break missingId;
      }
      id = R.id.text_2;
      TextView label2 = ViewBindings.findChildViewById(view, id);
      if (label2 == null) {
        break missingId;
      }
      id = R.id.text_3;
      TextView label3 = ViewBindings.findChildViewById(view, id);
      if (label3 == null) {
        break missingId;
      }
      id = R.id.text_4;
      TextView label4 = ViewBindings.findChildViewById(view, id);
      if (label4 == null) {
        break missingId;
      }
      id = R.id.gridFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
      if (footerLayout == null) {
        break missingId;
      }
      // _root is passed twice, so root and contentLayout refer to one object.
      return new TextGridBinding(_root, _root, label1, label2, label3, label4, footerLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params; the addView below performs the attach.
    View root = inflater.inflate(R.layout.text_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
